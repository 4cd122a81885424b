/*
 * Orders banners by ascending seq; equal seq values compare as zero.
 */
package gov.alvavo.card.mvp.presenter

import gov.alvavo.card.api.entity.BannerData

class BannerComparator : Comparator<BannerData> {
    override fun compare(a: BannerData, b: BannerData): Int = a.seq.compareTo(b.seq)
}
