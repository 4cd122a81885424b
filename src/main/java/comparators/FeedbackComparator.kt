package comparators

import gov.alvavo.card.api.entity.feedback.FeedbackCategory

/** Orders feedback categories by their sequence number (kind 0); those without one go last. */
class FeedbackComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int =
        ((a as FeedbackCategory).seq ?: Int.MAX_VALUE).compareTo((b as FeedbackCategory).seq ?: Int.MAX_VALUE)
}
