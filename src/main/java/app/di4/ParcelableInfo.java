/*
 * An immutable record of a version code, type, name and timestamp that writes itself to a Parcel
 * as numbered fields, with CREATOR used to build instances back from a Parcel.
 */
package app.di4;

import android.os.Parcel;
import android.os.Parcelable;

import javax.annotation.ParametersAreNonnullByDefault;

import parcel.ParcelWriter;
import parcelable.BaseParcelable;

@ParametersAreNonnullByDefault
public final class ParcelableInfo extends BaseParcelable {

  public static final Parcelable.Creator<ParcelableInfo> CREATOR = new ParcelableInfoCreator();

  public final String name;
  public final int type;
  public final int versionCode;
  public final long timestamp;

  public ParcelableInfo(int versionCode, int type, String name, long timestamp) {
    this.versionCode = versionCode;
    this.type = type;
    this.name = name;
    this.timestamp = timestamp;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    // beginObject returns the start position that finishObject needs to close the object. Each int
    // or long field is written after a header holding its field id and byte size, 4 for an int and
    // 8 for a long, while writeString handles its own header for field 3.
    int start = ParcelWriter.beginObject(out, 20293); ;
    ParcelWriter.writeHeader(out, 1, 4);out.writeInt(versionCode);
    ParcelWriter.writeHeader(out, 2, 4);out.writeInt(type);
    ParcelWriter.writeString(out, 3, name, false);
    long value = timestamp;ParcelWriter.writeHeader(out, 4, 8);out.writeLong(value);
    ParcelWriter.finishObject(out, start);
  }
}
