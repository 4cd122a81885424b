package kh

import config.AppConfig
import util.CollectionUtils

class TaipeiCardParams {
    var accountUuid: String = ""
    var type: String = ""

    fun build(serviceType: String, paymentType: String, params: List<String>): String {
        val query = StringBuilder(AppConfig.instance.baseUrl).append("payment?serviceType=").append(CollectionUtils.encode(serviceType))
            .append("&paymentType=").append(CollectionUtils.encode(paymentType))
            .append("&accountUuid=").append(CollectionUtils.encode(accountUuid))
            .append("&lang=").append(CollectionUtils.encode(type))
        params.forEachIndexed { i, p -> query.append("&parameter").append(i + 1).append('=').append(p) }
        return query.toString()
    }

    fun build(serviceType: String, paymentType: String, param: String): String = build(serviceType, paymentType, listOf(param))

    companion object {
        @JvmField val instance = TaipeiCardParams()
    }
}
