package app.parcelbase;

/** A Parcelable written in the safe-parcel layout (see ParcelWriter). */
public abstract class AbstractParcelable extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
}
