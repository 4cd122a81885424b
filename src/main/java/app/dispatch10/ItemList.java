/*
 * Wraps a raw list that is written as a SafeParcel typed list under id 1; CREATOR is ParcelCreator
 * kind 0.
 */
package app.dispatch10;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcelbase.AbstractParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import java.util.ArrayList;

public final class ItemList extends AbstractParcelable {
    public final ArrayList items;
    public static final Parcelable.Creator<ItemList> CREATOR = new ParcelCreator(0);

    public ItemList(ArrayList items) {
        this.items = items;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        // Each element must be Parcelable; because writeNull is false, a null list is left out of
        // the parcel.
        SafeParcelWriter.writeTypedList(dest, 1, items, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
