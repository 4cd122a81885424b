package app.core

import app.biometric.ApiService
import gov.alvavo.card.activity.register.IdCardAuthSettingPwdActivity
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer
import rx.DisposableBag

/**
 * Holds a screen's collaborator: the coupon API ([primary]) or an owner; built with a kind it is
 * the consumer of that screen's input events (password typed: the rules view is refreshed).
 */
class MultiHolder(val primary: Any?, val kind: Int = -1, val extra: Any? = null) : Consumer<Any?> {
    val owner: Any? get() = primary
    val service: Any? get() = primary
    /** Requests made through [service] that the screen cancels with its own. */
    val secondary = DisposableBag()
    var callback: Any? = null

    override fun accept(t: Any?) {
        if (kind == 28) (primary as IdCardAuthSettingPwdActivity).run {
            pwdRulesViewHolder.updatePasswordRules(viewBinding.passwordInput.text.toString())
        }
    }

    companion object {
        /** Coupons of a category in a city (and district), one page, newest ending first. */
        @JvmStatic @Suppress("UNCHECKED_CAST")
        fun queryCategoryCity(repository: MultiHolder, categoryId: String?, city: String?, district: String?, page: Int, pageSize: Int): Single<Any> =
            Single.wrap((repository.primary as ApiService).searchCoupons(categoryId, city, district, null, page, pageSize, "convertEndTime", "desc") as SingleSource<Any>)
    }
}
