/*
 * Bundles many unrelated orderings into one Comparator: the kind fixed at construction selects a
 * branch of compare. Each branch casts both arguments to the type it expects, so passing another
 * type throws ClassCastException. Most branches delegate to ResourceUtils.compareNullable on one
 * property, and branches that pass obj2 before obj1 reverse that order. The rest compare view
 * geometry, layout parameters, arrays or task fields directly, and any kind outside 0 to 28 falls
 * through to the default branch.
 */
package app.ui.main;

import android.view.View;

import androidx.core.view.ViewDepth;
import androidx.recyclerview.widget.GapWorkerTask;

import com.sinet.sinetsip.Contact;

import app.dispatch.SinetContact;
import dispatch.SinetGroup;
import app.barcode.EncodingState;
import pairs.ValuePair;
import app.formdata.AddressData;
import ordering.IndexedEntry;
import pager.PageItemInfo;
import pager.PageLayoutParams;

import gov.alvavo.card.api.entity.SubscriptionMsg;
import gov.alvavo.card.api.entity.bill.paytaipei.BindingItem;
import gov.alvavo.card.api.entity.coupon.CouponInfo;
import gov.alvavo.card.api.entity.coupon.CouponRecordsItem;
import gov.alvavo.card.api.entity.my.Address;
import gov.alvavo.card.api.entity.service.MyServiceInfo;
import gov.alvavo.card.api.entity.service.TPServiceCategory;
import gov.alvavo.card.api.entity.service.TPServiceInfo;
import gov.alvavo.card.api.entity.service.TPServiceTabInfo;

import java.util.Comparator;

import kotlin.NoWhenBranchMatchedException;

import app.event.ResourceUtils;

public final class SortComparator implements Comparator {
    /**
     * Shared instance of kind 18, which orders boxed Long values ascending.
     */
    public static final SortComparator LONG_COMPARATOR = new SortComparator(18);
    /**
     * Kinds 0 and 1, 25 and 27, 26 and 28, and 24 and the default branch each behave identically.
     */
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        switch (this.kind) {
            case 0:
                return ResourceUtils.compareNullable(((SubscriptionMsg) obj1).getCreateTime(), ((SubscriptionMsg) obj2).getCreateTime());
            case 1:
                return ResourceUtils.compareNullable(((SubscriptionMsg) obj1).getCreateTime(), ((SubscriptionMsg) obj2).getCreateTime());
            // Descending by the value ViewDepth.g returns for each view. Equal values tie.
            case 2: {
                View view = (View) obj1;
                View view2 = (View) obj2;
                int i;
                float z1 = ViewDepth.g(view);
                float z2 = ViewDepth.g(view2);
                // NaN compares neither greater nor less than anything here, so it ties with every
                // value. Example: values 4 and 1 give -1, which puts the first view ahead.
                if (z1 > z2) {
                    i = -1;
                } else if (z1 < z2) {
                    i = 1;
                } else {
                    i = 0;
                }
                return i;
            }
            case 3: {
                View view3 = (View) obj1;
                View view4 = (View) obj2;
                // Ascending by top edge: tops 100 and 40 give 60, so the second view comes first.
                return view3.getTop() - view4.getTop();
            }
            case 4: {
                PageItemInfo info1 = (PageItemInfo) obj1;
                PageItemInfo info2 = (PageItemInfo) obj2;
                return info1.position - info2.position;
            }
            case 5: {
                View view5 = (View) obj1;
                View view6 = (View) obj2;
                PageLayoutParams params1 = (PageLayoutParams) view5.getLayoutParams();
                PageLayoutParams params2 = (PageLayoutParams) view6.getLayoutParams();
                // Unpinned views sort before pinned ones, and views with the same pinned flag sort
                // by ascending position. Example: pinned versus unpinned returns 1, which places
                // the pinned view second.
                boolean pinned = params1.pinned;
                if (pinned != params2.pinned) {
                    if (pinned) {
                        return 1;
                    }
                    return -1;
                }
                return params1.position - params2.position;
            }
            case 6: {
                int i1 = (Integer) obj1;
                int i2 = (Integer) obj2;
                // Descending: 3 and 5 give 2, so 5 comes first.
                return i2 - i1;
            }
            case 7: {
                int[] array2 = (int[]) obj1;
                int[] array1 = (int[]) obj2;
                // Descending by span, element 1 minus element 0: [0,2] against [1,6] gives 5 - 2 =
                // 3, so the wider array comes first.
                return (array1[1] - array1[0]) - (array2[1] - array2[0]);
            }
            case 8: {
                int[] array12 = (int[]) obj1;
                int[] array22 = (int[]) obj2;
                // Same span as kind 7, but ascending.
                return (array12[1] - array12[0]) - (array22[1] - array22[0]);
            }
            case 9: {
                GapWorkerTask task1 = (GapWorkerTask) obj1;
                GapWorkerTask task2 = (GapWorkerTask) obj2;
                // Tasks whose d is null sort after those where it is set; if the first is null and
                // the second is not, 1 is returned.
                boolean firstViewNull = task1.d == null;
                boolean secondViewNull = task2.d == null;
                if ((firstViewNull ^ secondViewNull)) {
                    return !secondViewNull ? 1 : -1;
                }
                // Next, tasks with a true sort first, then b descending (task2.b - task1.b), then
                // c ascending. For example, b values of 3 and 7 yield 4, which puts task1 after
                // task2.
                boolean firstFlag = task1.a;
                if (firstFlag == task2.a) {
                    int diff = task2.b;
                    if ((diff = diff - task1.b) == 0) {
                        int diff2 = task1.c;
                        if ((diff2 = diff2 - task2.c) == 0) return 0;
                        return diff2;
                    } else return diff;
                } else if (!firstFlag) {
                    return 1;
                } else {
                    return -1;
                }
            }
            case 10: {
                // Only SinetContact and SinetGroup supply a name here; any other Contact type
                // throws NoWhenBranchMatchedException before anything is compared.
                Contact contact = (Contact) obj1;
                String name1;
                if (contact instanceof SinetContact) {
                    name1 = ((SinetContact) contact).name;
                } else if (contact instanceof SinetGroup) {
                    name1 = ((SinetGroup) contact).name;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                Contact contact2 = (Contact) obj2;
                String name2;
                if (contact2 instanceof SinetContact) {
                    name2 = ((SinetContact) contact2).name;
                } else if (contact2 instanceof SinetGroup) {
                    name2 = ((SinetGroup) contact2).name;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                return ResourceUtils.compareNullable(name1, name2);
            }
            case 11:
                // Natural ordering; both arguments must be Comparable to each other.
                return ((Comparable) obj1).compareTo((Comparable) obj2);
            case 12:
                // Kinds 12 to 15 pass obj2 first, reversing compareNullable's order of the
                // sequence values.
                return ResourceUtils.compareNullable(((MyServiceInfo) obj2).getSeq(), ((MyServiceInfo) obj1).getSeq());
            case 13:
                return ResourceUtils.compareNullable(((TPServiceCategory) obj2).getSeq(), ((TPServiceCategory) obj1).getSeq());
            case 14:
                return ResourceUtils.compareNullable(((TPServiceInfo) obj2).getSeqInCategory(), ((TPServiceInfo) obj1).getSeqInCategory());
            case 15:
                return ResourceUtils.compareNullable(((TPServiceTabInfo) obj2).getSeq(), ((TPServiceTabInfo) obj1).getSeq());
            case 16:
                // Sequence in compareNullable's own order, not reversed as in kinds 12 to 15.
                return ResourceUtils.compareNullable(((Address) obj1).getSeq(), ((Address) obj2).getSeq());
            case 17:
                // Reversed order of the pair's second value, which must be a String.
                return ResourceUtils.compareNullable((String) ((ValuePair) obj2).second, (String) ((ValuePair) obj1).second);
            case 18: {
                Long posix1 = (Long) obj1;
                Long posix2 = (Long) obj2;
                // Long.compare avoids the overflow that subtracting two longs could produce; a
                // null element fails on unboxing.
                return Long.compare(posix1, posix2);
            }
            case 19: {
                EncodingState encodingState1 = (EncodingState) obj1;
                EncodingState encodingState2 = (EncodingState) obj2;
                // Ascending by bits: 5 and 8 give -3.
                return encodingState1.bits - encodingState2.bits;
            }
            case 20:
                // By each zip entry's canonical path, in compareNullable's order.
                return ResourceUtils.compareNullable(((okio.internal.ZipEntry) obj1).getCanonicalPath(), ((okio.internal.ZipEntry) obj2).getCanonicalPath());
            case 21:
                // Kinds 21 and 22 pass obj2 first, reversing compareNullable's order of id and
                // bill count.
                return ResourceUtils.compareNullable(((AddressData) obj2).id, ((AddressData) obj1).id);
            case 22:
                return ResourceUtils.compareNullable(((BindingItem) obj2).getBillCount(), ((BindingItem) obj1).getBillCount());
            case 23: {
                IndexedEntry entry1 = (IndexedEntry) obj1;
                IndexedEntry entry2 = (IndexedEntry) obj2;
                return entry1.index - entry2.index;
            }
            case 24:
                // Conversion end time in compareNullable's order, not reversed.
                return ResourceUtils.compareNullable(((CouponInfo) obj1).getConvertEndTime(), ((CouponInfo) obj2).getConvertEndTime());
            case 25:
                return ResourceUtils.compareNullable(((CouponRecordsItem) obj1).getLastUpdateTime(),
                        ((CouponRecordsItem) obj2).getLastUpdateTime());
            case 26:
                return ResourceUtils.compareNullable(((CouponRecordsItem) obj1).getConvertEndTime(),
                        ((CouponRecordsItem) obj2).getConvertEndTime());
            case 27:
                return ResourceUtils.compareNullable(((CouponRecordsItem) obj1).getLastUpdateTime(),
                        ((CouponRecordsItem) obj2).getLastUpdateTime());
            case 28:
                return ResourceUtils.compareNullable(((CouponRecordsItem) obj1).getConvertEndTime(),
                        ((CouponRecordsItem) obj2).getConvertEndTime());
            default:
                // Any kind not listed lands here and treats both arguments as CouponInfo.
                return ResourceUtils.compareNullable(((CouponInfo) obj1).getConvertEndTime(), ((CouponInfo) obj2).getConvertEndTime());
        }
    }
}
