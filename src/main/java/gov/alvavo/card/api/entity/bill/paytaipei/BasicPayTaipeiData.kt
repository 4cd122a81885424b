package gov.alvavo.card.api.entity.bill.paytaipei

import d5.SerializedName

/**
 * Request wrapper that puts the payload under the "param" key; null until set.
 */
open class BasicPayTaipeiData<T>(@SerializedName("param") var param: T? = null)
