/*
 * Holds one feedback entry's title, which is empty by default.
 */
package gov.alvavo.card.api.entity.my

data class FeedbackItem
(
    val title: String = ""
)
