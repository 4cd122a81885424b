/*
 * Coupon list kinds that can travel in a Parcel, written as the constant's name.
 */
package gov.alvavo.card.data;

import android.os.Parcel;
import android.os.Parcelable;

public enum CouponType implements Parcelable {
    GET,
    USE,
    HOMEPAGE,
    STORE,
    EXPIRED,
    HISTORY,
    MORE;

    /**
     * Reads back a name written by writeToParcel; an unknown name makes valueOf throw
     * IllegalArgumentException, so renaming a constant breaks parcels written under the old name.
     */
    public static final Parcelable.Creator<CouponType> CREATOR = new Parcelable.Creator<CouponType>() {
        @Override
        public CouponType createFromParcel(Parcel in) {
            return CouponType.valueOf(in.readString());
        }

        @Override
        public CouponType[] newArray(int size) {
            return new CouponType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.name());
    }
}
