/*
 * Gathers several unrelated callbacks in one class and exposes shared instances through static
 * fields, each typed as one of the implemented interfaces. Blob rows from a Cursor are joined into
 * one byte array, a Context yields its minimum SDK as text, a Disposable handed in is disposed,
 * and a measurement value is read. State changes are ignored. Apart from the static arrays and the
 * AdsComponent, instances hold no state.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.os.Build;

import ads.AdsComponent;
import ads.Disposable;
import ads.Handler;
import ads.StateChangeListener;

import components.VersionComponent;

import eventstore.EventStore;

import flags.ConfigFlags;
import app.util2.Flag;
import app.util2.HelperContract;

import java.util.ArrayList;

import measurement.MeasurementSettings;

import transport.Encoding;

public final class ConfigLoader
  implements EventStore.Function, VersionComponent.VersionExtractor, HelperContract, Handler, StateChangeListener
{
  public static final ConfigLoader sharedTransform = new ConfigLoader();
  public static final ConfigLoader sharedExtractor = new ConfigLoader();
  public static final HelperContract flagSupplier = new ConfigLoader();
  public static final AdsComponent adsComponent = new AdsComponent();
  public static final Handler sharedHandler = new ConfigLoader();
  public static final StateChangeListener stateListener = new ConfigLoader();
  public static final int[] defaults = { 1, 2, 3 };
  public static final int[] values = { 1, 2, 3 };
  
  public static int[] getValues()
  {
    // Returns a copy, so callers cannot change the shared values array.
    return (int[])values.clone();
  }
  
  @Override
  public Object get()
  {
    Flag<Long> localFlag = ConfigFlags.longFlag;
    return MeasurementSettings.INSTANCE.get().readValue();
  }
  
  // concatenates the blobs of the first column of every row
  @Override
  public Object apply(Object paramObject)
  {
    Cursor localCursor = (Cursor)paramObject;
    Encoding localEncoding = VersionComponent.encoding;
    ArrayList localArrayList = new ArrayList();
    int j = 0;
    int i = 0;
    // The first pass only collects the blobs and sums their lengths, so the result can be
    // allocated once at its exact size.
    while (localCursor.moveToNext())
    {
      byte[] arrayOfByte = localCursor.getBlob(0);
      localArrayList.add(arrayOfByte);
      i += arrayOfByte.length;
    }
    byte[] localResult = new byte[i];
    i = j;
    // The second pass copies each blob at the running offset j: blobs of 3 and 5 bytes give an
    // 8-byte array, with the second blob starting at index 3.
    while (i < localArrayList.size())
    {
      byte[] arrayOfByte = (byte[])localArrayList.get(i);
      System.arraycopy(arrayOfByte, 0, localResult, j, arrayOfByte.length);
      j += arrayOfByte.length;
      i += 1;
    }
    return localResult;
  }
  
  @Override
  public String extract(Object paramObject)
  {
    // paramObject must be a Context; anything else throws ClassCastException.
    ApplicationInfo localApplicationInfo = ((Context)paramObject).getApplicationInfo();
    // ApplicationInfo.minSdkVersion exists only from API 24, so older devices and a null info get
    // an empty string.
    if ((localApplicationInfo != null) && (Build.VERSION.SDK_INT >= 24)) {
      return String.valueOf(localApplicationInfo.minSdkVersion);
    }
    return "";
  }
  
  @Override
  public void handle(Object paramObject)
  {
    ((Disposable)paramObject).dispose();
  }
  
  @Override
  public void onStateChanged(boolean paramBoolean, Context paramContext) {}
}
