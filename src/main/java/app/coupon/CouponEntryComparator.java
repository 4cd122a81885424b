/*
 * Orders PickData items by the name of the CountyItem key in each item's Map.Entry data, leaving
 * null names to Comparisons.compareNullable.
 */
package app.coupon;

import app.galnovik.model.CountyItem;
import app.dialog.PickData;
import sorting.Comparisons;

import java.util.Comparator;
import java.util.Map;

public final class CouponEntryComparator implements Comparator {
  @Override
  public final int compare(Object first, Object second) {
    return Comparisons.compareNullable(((CountyItem) ((Map.Entry) ((PickData) first).data).getKey()).name, ((CountyItem) ((Map.Entry) ((PickData) second).data).getKey()).name);
  }
}
