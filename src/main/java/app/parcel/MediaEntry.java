/*
 * An entry with no fields. writeToParcel emits an empty safe-parcel object, and the creator reads
 * one back by jumping past whatever the object holds.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcelbase.AbstractParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class MediaEntry extends AbstractParcelable {
    public static final Parcelable.Creator<MediaEntry> CREATOR = new Parcelable.Creator<MediaEntry>() {
        @Override
        public MediaEntry createFromParcel(Parcel source) {
            int end = SafeParcelReader.validateObjectHeader(source);
            // Moving straight to the object's end drops any fields that a writer put inside, so
            // the result is always a fresh empty entry.
            source.setDataPosition(end);
            return new MediaEntry();
        }

        @Override
        public MediaEntry[] newArray(int size) {
            return new MediaEntry[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        SafeParcelWriter.finishObjectHeader(dest, SafeParcelWriter.beginObjectHeader(dest));
    }
}
