/*
 * Holds the parameters of one ad request as a value that can be sent through a Parcel. The
 * constructor fixes every field and puts empty containers in place of null extras, customTargeting
 * and testDeviceIds. equals and hashCode work over the same 22 fields, and writeToParcel emits the
 * fields as numbered entries that CREATOR reads back.
 */
package app.di4;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import common.EqualityUtil;
import parcelio.ParcelWriter;
import safeparcel.AbstractSafeParcelable;

public final class AdRequestParcel extends AbstractSafeParcelable {
    /**
     * Parcelable requires a static CREATOR; it rebuilds instances from what writeToParcel writes,
     * so the field ids used there must stay in step with it.
     */
    public static final Parcelable.Creator<AdRequestParcel> CREATOR = new AdRequestCreator();
    public final AdSize adSize;
    public final int childProtection;
    public final String contentUrl;
    public final Bundle customTargeting;
    public final boolean designedForFamilies;
    public final Bundle extras;
    public final Location location;
    public final int maxAdContentRating;
    public final List<String> neighboringContentUrls;
    public final String publisherId;
    public final Bundle publisherExtras;
    public final String requestAgent;
    public final String requestId;
    public final String sessionId;
    public final boolean testDevice;
    public final List<String> testDeviceIds;
    public final VideoOptions videoOptions;
    public final int versionCode;
    /**
     * Although deprecated, birthday is still set, compared, hashed and written as field 2.
     */
    @Deprecated
    public final long birthday;
    @Deprecated
    public final int gender;
    public final List<String> keywords;
    @Deprecated
    public final boolean underAge;
    public final int requestType;

    /**
     * Arguments are stored as given, without copying. Only extras, customTargeting and
     * testDeviceIds get defaults, so those three are never null afterwards, while other references
     * such as keywords and publisherExtras may be.
     */
    public AdRequestParcel(int versionCode, long birthday, Bundle extras, int gender, List<String> keywords, boolean testDevice, int childProtection, boolean designedForFamilies, String publisherId, AdSize adSize, Location location, String contentUrl, Bundle customTargeting, Bundle publisherExtras, List<String> neighboringContentUrls, String requestAgent, String requestId, boolean underAge, VideoOptions videoOptions, int requestType, String sessionId, List<String> testDeviceIds, int maxAdContentRating) {
        this.versionCode = versionCode;
        this.birthday = birthday;
        this.extras = extras == null ? new Bundle() : extras;
        this.gender = gender;
        this.keywords = keywords;
        this.testDevice = testDevice;
        this.childProtection = childProtection;
        this.designedForFamilies = designedForFamilies;
        this.publisherId = publisherId;
        this.adSize = adSize;
        this.location = location;
        this.contentUrl = contentUrl;
        this.customTargeting = customTargeting == null ? new Bundle() : customTargeting;
        this.publisherExtras = publisherExtras;
        this.neighboringContentUrls = neighboringContentUrls;
        this.requestAgent = requestAgent;
        this.requestId = requestId;
        this.underAge = underAge;
        this.videoOptions = videoOptions;
        this.requestType = requestType;
        this.sessionId = sessionId;
        this.testDeviceIds = testDeviceIds == null ? new ArrayList<>() : testDeviceIds;
        this.maxAdContentRating = maxAdContentRating;
    }

    @Override
    public final boolean equals(Object obj) {
        // A null argument fails the instanceof test and yields false; because the class is final,
        // no subclass instance can match.
        if (!(obj instanceof AdRequestParcel)) {
            return false;
        }
        AdRequestParcel adRequestParcel = (AdRequestParcel) obj;
        // Reference fields go through EqualityUtil.equal and primitives through ==; the first
        // mismatch ends the chain.
        if (this.versionCode == adRequestParcel.versionCode && this.birthday == adRequestParcel.birthday && EqualityUtil.equal(this.extras, adRequestParcel.extras) && this.gender == adRequestParcel.gender && EqualityUtil.equal(this.keywords, adRequestParcel.keywords) && this.testDevice == adRequestParcel.testDevice && this.childProtection == adRequestParcel.childProtection && this.designedForFamilies == adRequestParcel.designedForFamilies && EqualityUtil.equal(this.publisherId, adRequestParcel.publisherId) && EqualityUtil.equal(this.adSize, adRequestParcel.adSize) && EqualityUtil.equal(this.location, adRequestParcel.location) && EqualityUtil.equal(this.contentUrl, adRequestParcel.contentUrl) && EqualityUtil.equal(this.customTargeting, adRequestParcel.customTargeting) && EqualityUtil.equal(this.publisherExtras, adRequestParcel.publisherExtras) && EqualityUtil.equal(this.neighboringContentUrls, adRequestParcel.neighboringContentUrls) && EqualityUtil.equal(this.requestAgent, adRequestParcel.requestAgent) && EqualityUtil.equal(this.requestId, adRequestParcel.requestId) && this.underAge == adRequestParcel.underAge && this.requestType == adRequestParcel.requestType && EqualityUtil.equal(this.sessionId, adRequestParcel.sessionId) && EqualityUtil.equal(this.testDeviceIds, adRequestParcel.testDeviceIds) && this.maxAdContentRating == adRequestParcel.maxAdContentRating) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Boxes the same fields that equals compares, in the same order, so the two agree on which
        // fields matter.
        return Arrays.hashCode(new Object[]{
            this.versionCode,
            this.birthday,
            this.extras,
            this.gender,
            this.keywords,
            this.testDevice,
            this.childProtection,
            this.designedForFamilies,
            this.publisherId,
            this.adSize,
            this.location,
            this.contentUrl,
            this.customTargeting,
            this.publisherExtras,
            this.neighboringContentUrls,
            this.requestAgent,
            this.requestId,
            this.underAge,
            this.requestType,
            this.sessionId,
            this.testDeviceIds,
            this.maxAdContentRating
        });
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Keep the returned header position: finishObject needs it to complete the object at the
        // end.
        int headerPosition = ParcelWriter.beginObject(parcel, 20293);
        int intValue = this.versionCode;

        // Each primitive field is a header holding its field id and payload length, 4 for an int,
        // followed by the value itself.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(intValue);

        long longValue = birthday;

        // The long is declared with a length of 8 to match writeLong.
        ParcelWriter.writeHeader(parcel, 2, 8);
        parcel.writeLong(longValue);

        // Bundles, strings, lists and parcelables go through ParcelWriter helpers that take the
        // field id themselves.
        ParcelWriter.writeBundle(parcel, 3, this.extras, false);

        intValue = gender;

        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(intValue);

        ParcelWriter.writeStringList(parcel, 5, keywords, false);

        boolean flag = testDevice;

        ParcelWriter.writeHeader(parcel, 6, 4);
        // Booleans travel as ints: true becomes 1 and false becomes 0.
        parcel.writeInt(flag ? 1 : 0);

        intValue = childProtection;

        ParcelWriter.writeHeader(parcel, 7, 4);
        parcel.writeInt(intValue);

        flag = designedForFamilies;

        ParcelWriter.writeHeader(parcel, 8, 4);
        parcel.writeInt(flag ? 1 : 0);

        ParcelWriter.writeString(parcel, 9, this.publisherId, false);
        // Nested parcelables receive the caller's flags i unchanged.
        ParcelWriter.writeParcelable(parcel, 10, this.adSize, i, false);
        ParcelWriter.writeParcelable(parcel, 11, this.location, i, false);
        ParcelWriter.writeString(parcel, 12, this.contentUrl, false);
        ParcelWriter.writeBundle(parcel, 13, this.customTargeting, false);
        ParcelWriter.writeBundle(parcel, 14, this.publisherExtras, false);
        ParcelWriter.writeStringList(parcel, 15, this.neighboringContentUrls, false);
        ParcelWriter.writeString(parcel, 16, this.requestAgent, false);
        ParcelWriter.writeString(parcel, 17, this.requestId, false);

        flag = underAge;

        ParcelWriter.writeHeader(parcel, 18, 4);
        parcel.writeInt(flag ? 1 : 0);

        ParcelWriter.writeParcelable(parcel, 19, videoOptions, i, false);

        intValue = requestType;

        ParcelWriter.writeHeader(parcel, 20, 4);
        parcel.writeInt(intValue);

        ParcelWriter.writeString(parcel, 21, sessionId, false);
        // Field ids run from 1 to 23 with no gaps.
        ParcelWriter.writeStringList(parcel, 22, testDeviceIds, false);

        intValue = maxAdContentRating;

        ParcelWriter.writeHeader(parcel, 23, 4);
        parcel.writeInt(intValue);

        // Completes the object begun by beginObject, using the header position saved at the start.
        ParcelWriter.finishObject(parcel, headerPosition);
    }
}
