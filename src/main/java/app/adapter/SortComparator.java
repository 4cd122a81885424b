/*
 * Raw comparator whose ordering depends on kind. Kind 0 orders FeedbackCategory items by getSeq,
 * and any other kind orders PlatformApplyData items by getApplydate.
 */
package app.adapter;

import gov.alvavo.card.api.entity.feedback.FeedbackCategory;
import gov.alvavo.card.api.entity.platform.PlatformApplyData;

import java.util.Comparator;

import ui.theme.ResourceUtils;

public final class SortComparator implements Comparator {

    public final int kind;

    public SortComparator(int sort) {
        this.kind = sort;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch(this.kind) {
            case 0: {
                // Kotlin's compareValues puts a null before any non-null value. The casts throw
                // ClassCastException if the list holds another type.
                return kotlin.comparisons.ComparisonsKt.compareValues(((FeedbackCategory)o1).getSeq(), ((FeedbackCategory)o2).getSeq());
            }
        }
        return kotlin.comparisons.ComparisonsKt.compareValues(((PlatformApplyData)o1).getApplydate(), ((PlatformApplyData)o2).getApplydate());
    }
}
