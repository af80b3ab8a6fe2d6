/*
 * Builds Android drawables, error text, Bundle entries and ZIP record lookups through static
 * methods that share no state. A cover placeholder becomes a LayerDrawable: a solid base color
 * with a GradientDrawable on top, whose orientation comes from a bucketed angle and whose colors
 * come from the gradient points. Network errors become one-line text by subtype. The Bundle
 * helpers write a key only when a flag or a non-null list allows it. The ZIP lookup reads the
 * file's tail into a little-endian buffer and scans it backwards for the end-of-central-directory
 * record.
 */
package app.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;



import kotlin.collections.CollectionsKt;


import com.dormevan.base.networking.NetworkError;




import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;


import kotlin.NoWhenBranchMatchedException;



import app.music.model.CoverPlaceholderAppEntity;
import app.music.model.Gradient;
import app.music.model.GradientPointAppEntity;




import kotlin.jvm.internal.Intrinsics;


public class AppUtils
{
  public AppUtils() {}
  
  /**
   * Only a LinearGradient configures the gradient layer; for any other gradient type the top layer
   * stays an unconfigured GradientDrawable over the base color.
   */
  public static final Drawable toGradientDrawable(CoverPlaceholderAppEntity paramCoverPlaceholderAppEntity)
  {
    Intrinsics.checkParameterIsNotNull(paramCoverPlaceholderAppEntity, "<this>");
    GradientDrawable localGradientDrawable = new GradientDrawable();
    Gradient localGradient = paramCoverPlaceholderAppEntity.getGradient();
    if ((localGradient instanceof Gradient.LinearGradient))
    {
      // Java's % keeps the sign of the dividend, so an angle of -45 gives -45 here and 405 gives
      // 45.
      float f = ((Gradient.LinearGradient)localGradient).getAngle() % 360.0F;
      // shift a negative remainder into [0, 360)
      if ((f != 0.0F) && (Math.signum(f) != Math.signum(360.0F))) {
        f += 360.0F;
      }
      GradientDrawable.Orientation localOrientation;
      // Each bucket is 45 degrees wide and centred on a multiple of 45: 90 gives LEFT_RIGHT and
      // 315 gives BR_TL, while 0 and anything in [337.5, 360) fall through to BOTTOM_TOP.
      if ((22.5F <= f) && (f < 67.5F)) {
        localOrientation = GradientDrawable.Orientation.BL_TR;
      } else if ((67.5F <= f) && (f < 112.5F)) {
        localOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
      } else if ((112.5F <= f) && (f < 157.5F)) {
        localOrientation = GradientDrawable.Orientation.TL_BR;
      } else if ((157.5F <= f) && (f < 202.5F)) {
        localOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
      } else if ((202.5F <= f) && (f < 247.5F)) {
        localOrientation = GradientDrawable.Orientation.TR_BL;
      } else if ((247.5F <= f) && (f < 292.5F)) {
        localOrientation = GradientDrawable.Orientation.RIGHT_LEFT;
      } else if ((292.5F <= f) && (f < 337.5F)) {
        localOrientation = GradientDrawable.Orientation.BR_TL;
      } else {
        localOrientation = GradientDrawable.Orientation.BOTTOM_TOP;
      }
      localGradientDrawable.setOrientation(localOrientation);
      int n = localGradient.getPoints().size();
      // With fewer than two points no colors are set on the gradient layer.
      if (n >= 2)
      {
        int[] arrayOfInt = new int[n];
        int i = 0;
        while (i < n)
        {
          GradientPointAppEntity localGradientPointAppEntity = CollectionsKt.getOrNull(localGradient.getPoints(), i);
          // A missing point or a null color falls back to opaque black; a color string that
          // Color.parseColor cannot read throws IllegalArgumentException.
          String str = "#FF000000";
          if ((localGradientPointAppEntity != null) && (localGradientPointAppEntity.getColor() != null)) {
            str = localGradientPointAppEntity.getColor();
          }
          arrayOfInt[i] = Color.parseColor(str);
          i += 1;
        }
        // The setColors overload that takes offsets exists only from API 29, so older devices get
        // the colors without stop positions.
        if (Build.VERSION.SDK_INT >= 29)
        {
          float[] arrayOfFloat = new float[n];
          i = 0;
          while (i < n)
          {
            GradientPointAppEntity localPoint = CollectionsKt.getOrNull(localGradient.getPoints(), i);
            float f2;
            if (localPoint == null) {
              // A missing point gets stop 0 so that the offsets array stays the same length as the
              // colors array.
              f2 = 0.0F;
            } else {
              f2 = localPoint.getStop();
            }
            arrayOfFloat[i] = f2;
            i += 1;
          }
          localGradientDrawable.setColors(arrayOfInt, arrayOfFloat);
        }
        else
        {
          localGradientDrawable.setColors(arrayOfInt);
        }
      }
    }
    ColorDrawable localColorDrawable = new ColorDrawable(Color.parseColor(paramCoverPlaceholderAppEntity.getBaseColor()));
    // Layers draw in array order, so the base color sits beneath the gradient.
    return new LayerDrawable(new Drawable[] { localColorDrawable, localGradientDrawable });
  }
  
  /**
   * Each error subtype maps to one labelled line; for example, an HttpError with code 404 gives
   * "Http Error: http code=404, data=" followed by its body.
   */
  public static final String describeNetworkError(NetworkError paramNetworkError)
  {
    Intrinsics.checkParameterIsNotNull(paramNetworkError, "<this>");
    StringBuilder localStringBuilder;
    if ((paramNetworkError instanceof NetworkError.HttpError))
    {
      localStringBuilder = new StringBuilder();
      localStringBuilder.append("Http Error: http code=");
      localStringBuilder.append(((NetworkError.HttpError)paramNetworkError).getCode());
      localStringBuilder.append(", data=");
      localStringBuilder.append(((NetworkError.HttpError)paramNetworkError).getBody());
      return localStringBuilder.toString();
    }
    if ((paramNetworkError instanceof NetworkError.NoConnection)) {
      return Intrinsics.stringPlus("IO Error: message=", ((NetworkError.NoConnection)paramNetworkError).getCause().getMessage());
    }
    if ((paramNetworkError instanceof NetworkError.Decoding)) {
      return Intrinsics.stringPlus("Json Parsing Error: message=", ((NetworkError.Decoding)paramNetworkError).getCause().getMessage());
    }
    if ((paramNetworkError instanceof NetworkError.Timeout)) {
      return Intrinsics.stringPlus("Timeout Error: message=", ((NetworkError.Timeout)paramNetworkError).getCause().getMessage());
    }
    if ((paramNetworkError instanceof NetworkError.Unknown)) {
      return Intrinsics.stringPlus("Unknown Error: message=", ((NetworkError.Unknown)paramNetworkError).getCause().getMessage());
    }
    // Reached only by a NetworkError subtype that none of the checks above covers.
    throw new NoWhenBranchMatchedException();
  }
  
  public static Bundle getBundleOrEmpty(Bundle paramBundle, String paramString)
  {
    Bundle localBundle = paramBundle.getBundle(paramString);
    // The empty Bundle is not stored under the key, so writes to it do not reach paramBundle.
    return localBundle == null ? new Bundle() : localBundle;
  }
  
  /**
   * Locates the ZIP end-of-central-directory record at the end of the file and returns it
   * together with its offset in the file, or null if there is none.
   */
  public static Pair findEndOfCentralDirectory(RandomAccessFile paramRandomAccessFile, int paramInt)
    throws IOException
  {
    // The ZIP comment-length field is 16 bits wide, so a comment can never be longer than 65535
    // bytes.
    if ((paramInt < 0) || (paramInt > 65535)) {
      throw new IllegalArgumentException("maxCommentSize: " + paramInt);
    }
    long length = paramRandomAccessFile.length();
    if (length < 22L) {
      return null;
    }
    // 22 bytes is the size of the record without its trailing comment
    ByteBuffer localByteBuffer = ByteBuffer.allocate((int)Math.min(paramInt, length - 22L) + 22);
    localByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
    // l is the file offset where the buffer starts: a 100-byte file gives a 100-byte buffer at
    // offset 0, while a 1,000,000-byte file with a limit of 65535 gives 65557 bytes at offset
    // 934443.
    long l = length - localByteBuffer.capacity();
    paramRandomAccessFile.seek(l);
    paramRandomAccessFile.readFully(localByteBuffer.array(), localByteBuffer.arrayOffset(), localByteBuffer.capacity());
    requireLittleEndian(localByteBuffer);
    int capacity = localByteBuffer.capacity();
    int i1;
    search:
    {
      if (capacity >= 22)
      {
        int i2 = capacity - 22;
        int min = Math.min(i2, 65535);
        // i3 is the assumed comment length, tried from 0 upward, so the candidate record nearest
        // the end of the file is found first; i1 is that candidate's start in the buffer.
        for (int i3 = 0; i3 <= min; i3++)
        {
          i1 = i2 - i3;
          // record signature 0x06054b50 followed by a comment length matching the bytes after it
          if ((localByteBuffer.getInt(i1) == 101010256) && ((localByteBuffer.getShort(i1 + 20) & 0xffff) == i3)) {
            break search;
          }
        }
      }
      // Reached only when the loop finishes without a match.
      i1 = -1;
    }
    if (i1 == -1) {
      return null;
    }
    ((Buffer)localByteBuffer).position(i1);
    // The slice runs from the record to the end of the buffer, comment included, and a new slice
    // is big-endian, so the next line sets its order again.
    ByteBuffer localRecord = localByteBuffer.slice();
    localRecord.order(ByteOrder.LITTLE_ENDIAN);
    // The second element is the record's absolute file offset: buffer start plus its position in
    // the buffer.
    return Pair.create(localRecord, l + i1);
  }
  
  public static void putBooleanIf(Bundle paramBundle, String paramString, Boolean paramBoolean, boolean paramCondition)
  {
    if (paramCondition) {
      // When the condition holds, the Boolean is unboxed, so a null value throws
      // NullPointerException; when it does not, the key is left untouched.
      paramBundle.putBoolean(paramString, paramBoolean);
    }
  }
  
  public static void putIntIf(Bundle paramBundle, String paramString, Integer paramInteger, boolean paramCondition)
  {
    if (paramCondition) {
      // As in putBooleanIf, a null Integer throws only when the condition is true.
      paramBundle.putInt(paramString, paramInteger);
    }
  }
  
  public static void putStringListIfNotNull(Bundle paramBundle, String paramString, List paramList)
  {
    if (paramList != null) {
      // A fresh ArrayList is built, so later changes to the caller's list do not alter what was
      // put; a null list writes nothing.
      paramBundle.putStringArrayList(paramString, new ArrayList<>(paramList));
    }
  }
  
  public static void requireLittleEndian(ByteBuffer paramByteBuffer)
  {
    // findEndOfCentralDirectory relies on this order to read the signature and the comment length
    // through getInt and getShort.
    if (paramByteBuffer.order() != ByteOrder.LITTLE_ENDIAN) {
      throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
    }
  }
  
}
