package callback

import android.os.Bundle
import app.kinds.Kind
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.promotion.PromotionItem
import gov.alvavo.card.mvp.presenter.PassPresenter

/** Kind callback of the pass list: 0/3 hand the response on, 1/4 show its promotions, 2/5 open a tapped pass. */
class PassCallback(target: Any?, kind: Int) : Kind(kind, target, null, null) {
    @Suppress("UNCHECKED_CAST")
    override fun call(value: Any?): Any? {
        val p = target as? PassPresenter ?: return forward(value)
        when (kind) {
            // The promotion list (an untyped reply) and a store's passes (its coupon search) are read again as passes.
            0, 3 -> return com.google.gson.Gson().let { gson ->
                val json = gson.toJsonTree(value)
                // A store's pass runs over its coupon's use period.
                if (kind == 3) json.asJsonObject.getAsJsonArray("data")?.forEach { it.asJsonObject.run { add("promotionStartTime", get("convertStartTime")); add("promotionEndTime", get("convertEndTime")) } }
                gson.fromJson<BasicResponse<List<PromotionItem>>>(json, object : com.google.gson.reflect.TypeToken<BasicResponse<List<PromotionItem>>>() {}.type)
            }
            1, 4 -> {
                p.view.hideLoading()
                val response = value as BasicResponse<List<PromotionItem>>
                response.defaultResponseHandler(p.view, onSuccess = PassPresenter.PromotionsLoadedLambda(p, response))
            }
            2, 5 -> p.view.openPassDetail(Bundle().apply { putString("promotionItem", com.google.gson.Gson().toJson(value)) })
        }
        return Unit
    }
}
