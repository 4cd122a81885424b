/*
 * A safe-parcel record with no fields. Its own creator ignores whatever the incoming record holds.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcelbase.AbstractParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ImageHolder extends AbstractParcelable {
    public static final Parcelable.Creator<ImageHolder> CREATOR = new Parcelable.Creator<ImageHolder>() {
        @Override
        public ImageHolder createFromParcel(Parcel source) {
            // validateObjectHeader returns the record's end position. Jumping there skips every
            // field in the record, so the next read starts right after it.
            int end = SafeParcelReader.validateObjectHeader(source);
            source.setDataPosition(end);
            return new ImageHolder();
        }

        @Override
        public ImageHolder[] newArray(int size) {
            return new ImageHolder[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Writes only a header whose length covers no fields.
        SafeParcelWriter.finishObjectHeader(dest, SafeParcelWriter.beginObjectHeader(dest));
    }
}
