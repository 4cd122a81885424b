/*
 * Orders BannerData items by their Integer seq using Kotlin's compareValues, which puts a null seq
 * before any number; any other object type fails the cast.
 */
package gov.alvavo.card.mvp.presenter;

import gov.alvavo.card.api.entity.BannerData;

import java.util.Comparator;

public final class BannerSeqComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        Integer seq = ((BannerData) obj).getSeq();
        Integer seq2 = ((BannerData) obj2).getSeq();
        return kotlin.comparisons.ComparisonsKt.compareValues(seq, seq2);
    }
}
