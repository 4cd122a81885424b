/*
 * Pairs a query id with a BasicResponse whose payload is a list of the generic type.
 */
package gov.alvavo.card.api.entity.bill

import com.google.gson.annotations.SerializedName
import gov.alvavo.card.api.entity.BasicResponse

data class RecordQueryItem<T>(@SerializedName("queryId")
							  val queryId: String = "",

							  @SerializedName("queryResult")
                              val queryResult: BasicResponse<List<T>>)
