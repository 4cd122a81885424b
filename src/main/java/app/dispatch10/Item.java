/*
 * Parcelable with no fields: writing emits an empty SafeParcel object header, and reading checks
 * that header and then jumps past the object.
 */
package app.dispatch10;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcelbase.AbstractParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class Item extends AbstractParcelable {
    public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            // Checks the header and returns the position where the object ends.
            int end = SafeParcelReader.validateObjectHeader(source);
            // Moving to the header's end skips any fields a writer added, and leaves the parcel
            // positioned for the data that follows.
            source.setDataPosition(end);
            return new Item();
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Beginning and finishing back to back gives a header with zero length.
        SafeParcelWriter.finishObjectHeader(dest, SafeParcelWriter.beginObjectHeader(dest));
    }
}
