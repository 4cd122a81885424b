/*
 * Immutable event record of eight values, four of them boxed so that a missing value can be null.
 * Writing is delegated to ParcelCreator, and CREATOR is ParcelCreator kind 1.
 */
package app.dispatch10;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcelbase.AbstractParcelable;

public final class EventRecord extends AbstractParcelable {
    public final int code;
    public final String label;
    public final long timestamp;
    public final Long optionalLong;
    public final Float ratio;
    public final String name;
    public final String nickname;
    public final Double score;
    /**
     * Must read back the same layout that writeRecordToParcel writes.
     */
    public static final Parcelable.Creator<EventRecord> CREATOR = new ParcelCreator(1);

    public EventRecord(int code, String label, long timestamp, Long optionalLong, Float ratio, String name, String nickname, Double score) {
        this.code = code;
        this.label = label;
        this.timestamp = timestamp;
        this.optionalLong = optionalLong;
        this.ratio = ratio;
        this.name = name;
        this.nickname = nickname;
        this.score = score;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Serialization is handed whole to ParcelCreator, and the flags are not passed on.
        ParcelCreator.writeRecordToParcel(this, dest);
    }
}
