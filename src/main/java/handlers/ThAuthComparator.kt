/*
 * Orders auth data with unexpired entries first, then by later expiration. For example, of two
 * unexpired entries expiring at 5 and 9, the one at 9 comes first.
 */
package handlers

import gov.alvavo.card.api.entity.ThAuthData

class ThAuthComparator : Comparator<ThAuthData> {
    override fun compare(a: ThAuthData, b: ThAuthData): Int =
        compareValuesBy(a, b, { it.isExpired }, { -it.expiration })
}
