package gov.alvavo.card.api.entity.bill

import com.google.gson.annotations.SerializedName as b_2
import gov.alvavo.card.api.entity.BasicResponse

/**
 * T is the element type of the list in queryResult, which has no default.
 */
data class RecordQueryItem<T>(@b_2("queryId")
							  val queryId: String = "",

							  @b_2("queryResult")
                              val queryResult: BasicResponse<List<T>>)
