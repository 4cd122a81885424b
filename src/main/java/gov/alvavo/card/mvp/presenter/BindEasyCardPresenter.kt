package gov.alvavo.card.mvp.presenter

import adapter.ResponseConsumer
import androidx.lifecycle.LifecycleOwner
import gov.alvavo.card.mvp.presenter.PresenterCallback
import functional.ResultConsumer
import contract.BindEasyCardPresenterContract
import contract.BindEasyCardViewContract
import gc.SuccessDialogListener
import errors.ProfileErrorConsumer
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.card.EasyCardInfo
import gov.alvavo.card.api.entity.card.TPCardInfo
import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import gov.alvavo.pass.R
import logging.Logger
import app.biometric.ImageCache
import app.cachekey.TaipeiCardServiceApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * Presenter for bind easy card view
 *
 * @param view The view
 * @param cardService The card service api
 * @param config The config
 */
class BindEasyCardPresenter(val view: BindEasyCardViewContract,
                            val cardService: TaipeiCardServiceApi,
                            config: ImageCache) : BasePresenter(), BindEasyCardPresenterContract {

    /**
     * Closes the view only; requests still running stay in disposables.
     */
    override fun cancel() {
        this.view.closeView()
    }

    override fun onCreate(owner: LifecycleOwner) {
        view.showLoading()
        val bundle = view.getIntent()?.extras
        val info = bundle?.getParcelable<EasyCardInfo>("easyCardInfo")
        // Only an EasyCardInfo in the extras switches the hint and button text to the change-card
        // wording; without one the view keeps its defaults.
        info?.let {
            view.setHintAndButtonText(
                view.getString(R.string.please_select_the_card_you_want_to_change),
                view.getString(R.string.change)
            )
        }
        // ResultConsumer receives info as well, which is null when no card was passed in.
        val disposable = cardService.getCards()
            .observeOn(AndroidSchedulers.mainThread())
            .f(PresenterCallback(this, 0))
            .subscribe(
                PresenterCallback(info, 3, this),
                ProfileErrorConsumer.DEFAULT
            )

        disposables.add(disposable)
    }

    override fun bindEasyCard(cardId: String) {
        view.showLoading()
        val disposable = cardService.postBindEasyCard(cardId)
            .observeOn(AndroidSchedulers.mainThread())
            .f(PresenterCallback(this, 1))
            .subscribe(
                ResponseConsumer(processResponse(), 9),
                defaultErrorHandle(view) {}
            )
        disposables.add(disposable)
    }

    /**
     * Both bind calls share processResponse, so EasyCard and TP card binds show the same success
     * and failure messages; a failed request shows the error dialog and keeps the screen open.
     */
    override fun bindTpCard(tpCardInfo: TPCardInfo) {
        view.showLoading()
        Logger.log("tpCardInfo:$tpCardInfo")
        val disposable = cardService.postBindTpCard(tpCardInfo.id)
            .observeOn(AndroidSchedulers.mainThread())
            .f(PresenterCallback(this, 2))
            .subscribe(
                ResponseConsumer(processResponse(), 10),
                defaultErrorHandle(view) {}
            )
        disposables.add(disposable)
    }

    // Shows a success dialog for status 0, otherwise the default failure handling
    private fun processResponse(): (BasicResponse<*>) -> Unit = { response ->
        if (response.status == 0) {
            view.showResultDialog(
                view.getString(R.string.easy_card_bind_success),
                "",
                R.drawable.ic_check,
                SuccessDialogListener(this)
            )
        } else {
            // Any status other than 0 goes to the shared handler with the bind-failed text; the
            // trailing lambda ignores the EasyCardInfo it is given.
            response.defaultResponseHandler(view as app.listeners.HostView, view.getString(R.string.easy_card_bind_failed)) { _: Any? -> }
        }
    }

    val repository get() = cardService

    /** A bind's reply from the bind button (CallbackDispatcher kind 0): the same dialogs as the presenter's own binds. */
    fun showBindResult(response: BasicResponse<*>) = processResponse()(response)
}
