/*
 * An entry with no fields. writeToParcel emits an empty safe-parcel object, and the creator checks
 * the header and returns a new empty SubEntry.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcelbase.AbstractParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SubEntry extends AbstractParcelable {
    public static final Parcelable.Creator<SubEntry> CREATOR = new Parcelable.Creator<SubEntry>() {
        @Override
        public SubEntry createFromParcel(Parcel source) {
            int end = SafeParcelReader.validateObjectHeader(source);
            // Jumping to the end skips everything inside the object at once rather than field by
            // field, so any content is dropped.
            source.setDataPosition(end);
            return new SubEntry();
        }

        @Override
        public SubEntry[] newArray(int size) {
            return new SubEntry[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        SafeParcelWriter.finishObjectHeader(dest, SafeParcelWriter.beginObjectHeader(dest));
    }
}
