/*
 * Provides shared callback instances, one for each kind from 0 to 13, whose behavior depends only
 * on that kind. As a one-argument consumer, kinds 0, 1 and 4 to 9 print the received Throwable's
 * stack trace. As a two-argument consumer it does nothing, and as a mapper it reads a card
 * response.
 */
package agreement

import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.card.TPCardInfo
import functional.Mapper
import io.reactivex.rxjava3.functions.BiConsumer
import functional.ResultConsumer

/**
 * 卡片頁的處理
 * @property kind 類型
 */
class CardCallbacks(val kind: Int): ResultConsumer, Mapper, BiConsumer<Any?, Any?> {
    override fun accept(p1: Any?) {
        when (kind) {
            0, 1, 4, 5, 6, 7, 8, 9 -> {
                val error = p1 as Throwable
                error.printStackTrace()
            }
            11 -> {
                ArrayList<Any>()
            }
        }
    }

    override fun accept(t: Any?, u: Any?) {
        // 不處理結果
    }

    override fun apply(p1: Any?): Any? {
        return when (kind) {
            2 -> {
                val response = p1 as BasicResponse<*>
                // Status 0 returns the TPCardInfo extension, and data must then be non-null; any
                // other status maps to an empty string. Both branches of the when behave the same,
                // so the result does not depend on kind.
                if (response.status == 0) {
                    (response.data!! as TPCardInfo).extension
                } else {
                    ""
                }
            }

            else -> {
                val response = p1 as BasicResponse<*>
                if (response.status == 0) {
                    (response.data!! as TPCardInfo).extension
                } else {
                    ""
                }
            }
        }
    }
    companion object {
        val logErrorA = CardCallbacks(0)
        val logErrorB = CardCallbacks(1)
        val infoError = CardCallbacks(2)
        val infoErrorB = CardCallbacks(3)
        val logErrorE = CardCallbacks(4)
        val logErrorF = CardCallbacks(5)
        val logErrorG = CardCallbacks(6)
        val logErrorH = CardCallbacks(7)
        val logErrorI = CardCallbacks(8)
        val logErrorJ = CardCallbacks(9)
        val ignoreError = CardCallbacks(10)
        val nullMapper = CardCallbacks(11)
        val skipError = CardCallbacks(12)
        val skipErrorB = CardCallbacks(13)
    }
}
