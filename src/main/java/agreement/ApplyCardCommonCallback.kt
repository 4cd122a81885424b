/*
 * Reacts to the card application request. The two-argument accept shows loading whatever it
 * receives, and the one-argument accept passes the response to its default handler with a kind 2
 * ApplyCardCallback.
 */
package agreement


import agreement.ScreenLifecycleObserver
import gov.alvavo.card.activity.card.ApplyLibraryCardActivity
import gov.alvavo.card.api.entity.CommonResponse
import io.reactivex.rxjava3.functions.BiConsumer
import functional.ResultConsumer

/**
 * 申辦卡片
 */
class ApplyCardCommonCallback (
        val owner: ScreenLifecycleObserver
): BiConsumer<Any?, Any?>, ResultConsumer {
    override fun accept(t: Any?, u: Any?) {
        (owner.view as ApplyLibraryCardActivity).showLoading()
    }

    override fun accept(p1: Any?) {
        val r = p1 as CommonResponse
        val owner = owner
        val callback = ApplyCardCallback(owner, 2)
        r.defaultResponseHandler(owner.view as ApplyLibraryCardActivity, callback = callback)
    }
}
