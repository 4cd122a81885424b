/*
 * Comparator whose mode decides what is compared. Mode 0 orders BillsItem objects by payment date,
 * and any other mode orders PickData objects by their Integer data, both through
 * ResourceUtils.compareNullable. Elements are cast, so each instance must only sort the matching
 * type.
 */
package app.bill;

import gov.alvavo.card.api.entity.bill.paytaipei.BillsItem;

import app.dialog.PickData;
import ui.theme.ResourceUtils;

import java.util.Comparator;

public final class SortComparator implements Comparator {

    public final int mode;

    public SortComparator(int i) {
        this.mode = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                return ResourceUtils.INSTANCE.compareNullable(((BillsItem) obj).getPaymentDate(), ((BillsItem) obj2).getPaymentDate());
            default:
                return ResourceUtils.INSTANCE.compareNullable((Integer) ((PickData) obj).data, (Integer) ((PickData) obj2).data);
        }
    }
}
