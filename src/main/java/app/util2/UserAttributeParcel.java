/*
 * Parcelable holder for one named user attribute with a timestamp, an origin and a value kept in
 * one of three nullable fields: long, double or string. Writing to a Parcel is delegated to
 * UserAttributeCreator, which also supplies CREATOR. The constructors decide which field is
 * filled, and getValue reads the fields back in a fixed order.
 */
package app.util2;

import android.os.Parcel;
import android.os.Parcelable;

import common.Preconditions;
import safeparcel.AbstractSafeParcelable;

public final class UserAttributeParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<UserAttributeParcel> CREATOR = new UserAttributeCreator();
    /**
     * Format tag: the value-based constructor sets 2, and 1 means the value arrived as a float.
     */
    public final int type;
    public final String name;
    public final long timestamp;
    public final Long longValue;
    public final Double doubleValue;
    public final String stringValue;
    public final String origin;

    public UserAttributeParcel(AttributeSpec attributeSpec) {
        this(attributeSpec.name, attributeSpec.timestamp, attributeSpec.value, attributeSpec.origin);
    }

    public UserAttributeParcel(int type, String name, long timestamp, Long longValue, Float floatValue, String stringValue, String origin, Double doubleValue) {
        this.type = type;
        this.name = name;
        this.timestamp = timestamp;
        this.longValue = longValue;
        // With type 1, a float value is widened to double and the doubleValue argument is ignored;
        // with any other type, floatValue is ignored.
        if (type == 1) {
            this.doubleValue = floatValue != null ? Double.valueOf(floatValue.doubleValue()) : null;
        } else {
            this.doubleValue = doubleValue;
        }
        this.stringValue = stringValue;
        this.origin = origin;
    }

    public UserAttributeParcel(String name, long timestamp, Object value, String origin) {
        Preconditions.checkNotEmpty(name);
        this.type = 2;
        this.name = name;
        this.timestamp = timestamp;
        this.origin = origin;
        // A null value leaves all three value fields null, so getValue returns null. Integer or
        // Float inputs are not converted and throw.
        if (value == null) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = null;
        } else if (value instanceof Long) {
            this.longValue = (Long) value;
            this.doubleValue = null;
            this.stringValue = null;
        } else if (value instanceof String) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = (String) value;
        } else if (value instanceof Double) {
            this.longValue = null;
            this.doubleValue = (Double) value;
            this.stringValue = null;
        } else {
            throw new IllegalArgumentException("User attribute given of un-supported type");
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        UserAttributeCreator.write(this, parcel, flags);
    }

    public final Object getValue() {
        // The order is long, then double, then string; the value-based constructor fills at most
        // one field, so the order matters only for the eight-argument form.
        Long longValue = this.longValue;
        if (longValue != null) {
            return longValue;
        }
        Double doubleValue = this.doubleValue;
        if (doubleValue != null) {
            return doubleValue;
        }
        String stringValue = this.stringValue;
        if (stringValue != null) {
            return stringValue;
        }
        return null;
    }
}
