/*
 * Loads promotions for PassView, either for one store named in the intent or the general list, and
 * routes items from publishPromotion through a throttled subject. onCreate starts the store path
 * and sets hasStoreId, which makes n return early. Without a store, n runs the general path at
 * most once, guarded by loaded. Each pipeline stage is a PassCallback chosen by an index, and
 * every subscription goes into the inherited disposables.
 */
package gov.alvavo.card.mvp.presenter

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import callback.PassCallback
import contract.PassContract
import app.agreement.PassView
import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.promotion.PromotionItem
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import io.reactivex.rxjava3.subjects.PublishSubject
import app.cachekey.TaipeiCardServiceApi
import java.io.File
import java.util.concurrent.TimeUnit

class PassPresenter(
    val view: PassView,
    val context: Context,
    val repository: TaipeiCardServiceApi
) : BasePresenter(), PassContract {

    /**
     * A PublishSubject passes an item only to observers subscribed at that moment, so promotions
     * published before either path subscribes are dropped.
     */
    val promotionSubject = PublishSubject.create<PromotionItem>()

    // set once the promotion list has been requested
    var loaded = false
    var hasStoreId = false

    override fun n(owner: LifecycleOwner) {
        // the list is loaded only once, and not at all when a store was given
        if (loaded || hasStoreId) return

        view.showLoading()
        // The list is requested with -1 for both numeric arguments, sorted by createTime
        // descending. Each response passes through PassCallback 0 before PassCallback 1 consumes
        // it.
        disposables.add(repository.getPromotionList(-1, -1, "createTime", "desc").observeOn(ii.Schedulers.mainThread())
            .map(PassCallback(this, 0))
            .subscribe(PassCallback(this, 1), defaultErrorHandle(view)))

        // throttleFirst passes the first item and drops others for one second. Items at 0 s, 0.4 s
        // and 1.2 s deliver the first and third.
        disposables.add(promotionSubject.throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(PassCallback(this, 2), mi.RxDefaults.errorConsumer, mi.RxDefaults.emptyAction, mi.RxDefaults.emptyConsumer))

        loaded = true
    }

    override fun onCreate(owner: LifecycleOwner) {
        File(context.cacheDir.path + File.separator + "promotion").run {

            view.intent?.extras?.run {
                val storeId = this.getString("storeId", "")
                // An empty or absent storeId (the default is "") skips the store path, leaving n
                // to load the general list.
                if (storeId.isNotEmpty()) {
                    hasStoreId = storeId.isNotEmpty()
                    view.showLoading()
                    disposables.add(repository.getStorePromotions(
                        this.getString("storeDetailCode", ""),
                        this.getString("storeId", ""))
                        .observeOn(ii.Schedulers.mainThread())
                        .map(PassCallback(this@PassPresenter, 3))
                        .subscribe(PassCallback(this@PassPresenter, 4), defaultErrorHandle(view)))

                    // This path uses its own indexes (3, 4, 5) for the same three stages, with the
                    // same one-second throttle.
                    disposables.add(promotionSubject.throttleFirst(1L, TimeUnit.SECONDS)
                        .subscribe(PassCallback(this@PassPresenter, 5), mi.RxDefaults.errorConsumer, mi.RxDefaults.emptyAction, mi.RxDefaults.emptyConsumer))
                }
            }
        }
    }

    override fun publishPromotion(item: PromotionItem) {
        promotionSubject.onNext(item)
    }

    class PromotionsLoadedLambda(val presenter: PassPresenter, val promotionResponse: BasicResponse<List<PromotionItem>>) : Function1<Any?, Unit> {
        override fun invoke(p1: Any?) {
            // The argument is ignored. The response given at construction is shown, and a null
            // data field throws.
            presenter.view.showPromotions(promotionResponse.data!!)
        }
    }
}
