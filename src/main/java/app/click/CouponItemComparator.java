/*
 * Orders picker entries by the name of the county item each one carries, for sorting lists in a
 * pick dialog. The mode tells where that item sits: modes 0 and 1 read it directly from the
 * entry's data, and modes 2 and up read it as the key of a map entry stored as the data.
 */
package app.click;

import app.dialog.PickData;
import app.galnovik.model.CountyItem;

import java.util.Comparator;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;

public final class CouponItemComparator implements Comparator {
    public final int mode;

    public CouponItemComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // compareValues ranks null below any name, so entries without a name sort first. A mode
        // that does not match the data's shape fails with a ClassCastException.
        switch (mode) {
            case 0:
                return ComparisonsKt.compareValues(((CountyItem) ((PickData) o1).data).name,
                        ((CountyItem) ((PickData) o2).data).name);
            case 1:
                return ComparisonsKt.compareValues(((CountyItem) ((PickData) o1).data).name,
                        ((CountyItem) ((PickData) o2).data).name);
            case 2:
                return ComparisonsKt.compareValues(((CountyItem) ((Map.Entry) ((PickData) o1).data).getKey()).name,
                        ((CountyItem) ((Map.Entry) ((PickData) o2).data).getKey()).name);
            default:
                return ComparisonsKt.compareValues(((CountyItem) ((Map.Entry) ((PickData) o1).data).getKey()).name,
                        ((CountyItem) ((Map.Entry) ((PickData) o2).data).getKey()).name);
        }
    }
}
