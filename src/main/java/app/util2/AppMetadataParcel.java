/*
 * Carries an immutable snapshot of app and session metadata as a safe parcelable. The two
 * constructors fill the same final fields, but only the first validates the package name and turns
 * an empty instance id into null. writeToParcel serializes each field under a numeric field id,
 * with a size header for primitives, and CREATOR is the Parcelable entry point for reading
 * instances back.
 */
package app.util2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

import ij.AbstractSafeParcelable;

import hj.Preconditions;

import hl.ParcelWriter;

public final class AppMetadataParcel
extends AbstractSafeParcelable {
    /**
     * Platform hook for rebuilding instances from a parcel; its reads have to agree with the field
     * ids written in writeToParcel.
     */
    public static final Parcelable.Creator<AppMetadataParcel> CREATOR = new AppMetadataCreator();
    public final String appId;
    public final String appInstanceId;
    public final String gmpAppId;
    public final long firstOpenTime;
    public final String appVersion;
    public final long startTime;
    public final long endTime;
    public final String osVersion;
    public final boolean isFirstOpen;
    public final boolean isOptedIn;
    public final String countryCode;
    public final long lastTime;
    public final long timeZoneOffset;
    public final int sessionCount;
    public final boolean isDebugMode;
    public final boolean isAnonymous;
    public final String consentValue;
    public final Boolean adsEnabled;
    public final long timestamp;
    public final List<String> eventNames;
    public final String adIdentifier;
    public final String configVersion;

    /**
     * Validating constructor: checkNotEmpty rejects a null or empty package name, and a null or
     * empty instance id is stored as null, so readers need only a null check. firstOpenTime is the
     * fourth parameter here but the tenth in the other overload; that position is what tells the
     * two apart, so check argument order when calling.
     */
    public AppMetadataParcel(String packageName, String appInstanceId, String gmpAppId, long firstOpenTime, String appVersion, long startTime, long endTime, String osVersion, boolean isFirstOpen, boolean isOptedIn, String countryCode, long lastTime, long timeZoneOffset, int sessionCount, boolean isDebugMode, boolean isAnonymous, String consentValue, Boolean adsEnabled, long timestamp, List<String> eventNames, String adIdentifier, String configVersion) {
        Preconditions.checkNotEmpty(packageName);
        this.appId = packageName;
        this.appInstanceId = true != TextUtils.isEmpty(appInstanceId) ? appInstanceId : null;
        this.gmpAppId = gmpAppId;
        this.firstOpenTime = firstOpenTime;
        this.appVersion = appVersion;
        this.startTime = startTime;
        this.endTime = endTime;
        this.osVersion = osVersion;
        this.isFirstOpen = isFirstOpen;
        this.isOptedIn = isOptedIn;
        this.countryCode = countryCode;
        this.lastTime = lastTime;
        this.timeZoneOffset = timeZoneOffset;
        this.sessionCount = sessionCount;
        this.isDebugMode = isDebugMode;
        this.isAnonymous = isAnonymous;
        this.consentValue = consentValue;
        this.adsEnabled = adsEnabled;
        this.timestamp = timestamp;
        this.eventNames = eventNames;
        this.adIdentifier = adIdentifier;
        this.configVersion = configVersion;
    }

    /**
     * Non-validating overload that stores every argument as given, including an empty package name
     * or instance id.
     */
    public AppMetadataParcel(String packageName, String appInstanceId, String gmpAppId, String appVersion, long startTime, long endTime, String osVersion, boolean isFirstOpen, boolean isOptedIn, long firstOpenTime, String countryCode, long lastTime, long timeZoneOffset, int sessionCount, boolean isDebugMode, boolean isAnonymous, String consentValue, Boolean adsEnabled, long timestamp, List<String> eventNames, String adIdentifier, String configVersion) {
        this.appId = packageName;
        this.appInstanceId = appInstanceId;
        this.gmpAppId = gmpAppId;
        this.firstOpenTime = firstOpenTime;
        this.appVersion = appVersion;
        this.startTime = startTime;
        this.endTime = endTime;
        this.osVersion = osVersion;
        this.isFirstOpen = isFirstOpen;
        this.isOptedIn = isOptedIn;
        this.countryCode = countryCode;
        this.lastTime = lastTime;
        this.timeZoneOffset = timeZoneOffset;
        this.sessionCount = sessionCount;
        this.isDebugMode = isDebugMode;
        this.isAnonymous = isAnonymous;
        this.consentValue = consentValue;
        this.adsEnabled = adsEnabled;
        this.timestamp = timestamp;
        this.eventNames = eventNames;
        this.adIdentifier = adIdentifier;
        this.configVersion = configVersion;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned header value has to be handed to finishObjectHeader after the last field,
        // so every field write belongs between these two calls.
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.appId, false);
        ParcelWriter.writeString(parcel, 3, this.appInstanceId, false);
        ParcelWriter.writeString(parcel, 4, this.gmpAppId, false);
        ParcelWriter.writeString(parcel, 5, this.appVersion, false);
        // Primitive fields get an explicit header giving their byte size, 8 for a long and 4 for
        // an int or boolean, followed by the raw value.
        ParcelWriter.writeHeader(parcel, 6, 8);
        parcel.writeLong(this.startTime);
        ParcelWriter.writeHeader(parcel, 7, 8);
        parcel.writeLong(this.endTime);
        ParcelWriter.writeString(parcel, 8, this.osVersion, false);
        ParcelWriter.writeHeader(parcel, 9, 4);
        // Booleans are encoded as the int 1 or 0.
        parcel.writeInt(this.isFirstOpen ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 10, 4);
        parcel.writeInt(this.isOptedIn ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 11, 8);
        parcel.writeLong(this.firstOpenTime);
        ParcelWriter.writeString(parcel, 12, this.countryCode, false);
        ParcelWriter.writeHeader(parcel, 13, 8);
        parcel.writeLong(this.lastTime);
        ParcelWriter.writeHeader(parcel, 14, 8);
        parcel.writeLong(this.timeZoneOffset);
        ParcelWriter.writeHeader(parcel, 15, 4);
        parcel.writeInt(this.sessionCount);
        ParcelWriter.writeHeader(parcel, 16, 4);
        parcel.writeInt(this.isDebugMode ? 1 : 0);
        // Field ids 17 and 20 are never written; ids are not contiguous, so a new field needs an
        // id not used here rather than simply the next number.
        ParcelWriter.writeHeader(parcel, 18, 4);
        parcel.writeInt(this.isAnonymous ? 1 : 0);
        ParcelWriter.writeString(parcel, 19, this.consentValue, false);
        Boolean adsEnabled = this.adsEnabled;
        // The nullable Boolean is written only when set; when null, field 21 is absent rather than
        // encoded as false, so unknown and false stay distinguishable.
        if (adsEnabled != null) {
            ParcelWriter.writeHeader(parcel, 21, 4);
            parcel.writeInt(adsEnabled.booleanValue() ? 1 : 0);
        }
        ParcelWriter.writeHeader(parcel, 22, 8);
        parcel.writeLong(this.timestamp);
        ParcelWriter.writeStringList(parcel, 23, this.eventNames, false);
        ParcelWriter.writeString(parcel, 24, this.adIdentifier, false);
        ParcelWriter.writeString(parcel, 25, this.configVersion, false);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
