/*
 * Wraps a Comment under the JSON key comment, defaulting to a new Comment().
 */
package gov.alvavo.card.api.entity

import com.google.gson.annotations.SerializedName

data class Extension(
    @SerializedName("comment") val comment: Comment = Comment()
)
