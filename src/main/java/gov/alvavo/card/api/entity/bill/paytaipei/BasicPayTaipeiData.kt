/*
 * Generic Gson wrapper that holds one payload under the "param" JSON key.
 */
package gov.alvavo.card.api.entity.bill.paytaipei

import com.google.gson.annotations.SerializedName

open class BasicPayTaipeiData<T>(@SerializedName("param") var param: T? = null)
