package app.parcelbase;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** A record written in the Play services field-header layout. */
public abstract class AbstractParcelable extends AbstractSafeParcelable {
}
