/*
 * Holds the signed-in user's data holder as LiveData and refreshes it from the card service API,
 * keeping at most one request tracked in refreshJob. Each refresh disposes the previous tracked
 * request before subscribing, results arrive on the main thread, and going inactive cancels the
 * pending one. Several methods are aliases for refreshData, refreshUser or defaultErrorHandle.
 */
package gov.alvavo.card.service.livedata

import androidx.lifecycle.LiveData
import callback.RefreshUserSuccess
import callback.Step3ErrorAction
import logging.Logger
import app.agreement.ErrorConsumer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import callbacks.ConfirmDialogCallbacks
import callbacks.ContactServiceDialogCallbacks
import app.cachekey.TaipeiCardServiceApi
import ui.BaseView
import model.UserDataHolder
import gov.alvavo.card.service.TaipeiCardServiceException
import gov.alvavo.pass.R

class UserDataLiveData(
    val api: TaipeiCardServiceApi
) : LiveData<UserDataHolder?>() {

    /**
     * Only the latest subscription is kept; disposing it drops its success and error callbacks.
     */
    private var refreshJob: Disposable? = null


    fun getUserData() = value?.user

    fun refreshData(onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        Logger.debug("refreshData")
        refreshJob?.run {
            if (!isDisposed) {
                dispose()
            }
        }
        // observeOn moves the callbacks to the main thread, where LiveData values may be set
        // directly.
        refreshJob = api.userData
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Step3ErrorAction(this, onSuccess), ErrorConsumer(onError, 17))
    }


    fun refreshUser(onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        Logger.debug("refreshUser")
        // With no holder yet it falls back to the full user-data load; otherwise it fetches only
        // the user detail.
        if (value != null) {
            refreshJob?.run {
                if (!isDisposed) {
                    dispose()
                }
            }
            refreshJob = api.userDetail.observeOn(AndroidSchedulers.mainThread()).subscribe(RefreshUserSuccess(this, onSuccess, onError), ErrorConsumer(onError, 18))

        } else {
            refreshData(onSuccess, onError)
        }
    }


    /**
     * Runs when the last active observer goes away; a pending refresh is cancelled and its
     * callbacks never run, so a caller waiting on onSuccess or onError gets neither.
     */
    override fun onInactive() {
        refreshJob?.run {
            if (!isDisposed) {
                dispose()
            }
        }
    }

    /**
     * Hides loading first, then shows a dialog. A service exception shows its reason phrase with
     * status and host in fullwidth parentheses: status 404 with a null host gives reason（404）.
     * Anything else shows the generic connection error, and both paths use cancel actions.
     */
    fun defaultErrorHandle(view: BaseView): (Throwable) -> Unit {

        return {
            view.hideLoading()

            when (it) {
                is TaipeiCardServiceException -> {
                    val response = it.response
                    view.showErrorDialog(
                        view.getString(R.string.error),
                        response.reasonPhrase + "（${response.status}${response.host ?: ""}）",
                        R.drawable.ic_exclamation,
                        ContactServiceDialogCallbacks.cancelAction
                    )
                }
                else -> {
                    //  Unknown error
                    view.showErrorDialog(
                        view.getString(R.string.error),
                        view.getString(R.string.error_server_connect),
                        R.drawable.ic_exclamation,
                        ConfirmDialogCallbacks.cancelAction
                    )
                }
            }
        }
    }


    companion object {
        const val defaultState = 0
    }

    /**
     * Accepts a Response wrapper or a bare value. A holder replaces value, a User is wrapped
     * keeping the current photo, and null or any other type leaves value unchanged. value must be
     * set on the main thread.
     */
    fun setUser(result: Any?) {
        val data = if (result is gov.alvavo.card.api.entity.Response<*, *>) result.data else result
        when (data) {
            is UserDataHolder -> value = data
            is gov.alvavo.card.api.entity.my.User -> value = UserDataHolder(data, value?.photo)
        }
    }

    fun refresh(onSuccess: () -> Unit, onError: (Throwable) -> Unit) = refreshData(onSuccess, onError)

    fun errorHandle(view: BaseView): (Throwable) -> Unit = defaultErrorHandle(view)

    /**
     * onSuccess gets the user from the holder after the refresh, or null if there is none.
     */
    fun subscribe(onSuccess: (Any?) -> Unit, onError: (Throwable) -> Unit) = refreshUser({ onSuccess(value?.user) }, onError)

    fun createPresenter(view: BaseView): (Throwable) -> Unit = defaultErrorHandle(view)

    /**
     * onDone receives the current holder on success or the failure's throwable, so callers must
     * check its type.
     */
    fun handleFailure(error: Throwable?, onDone: io.reactivex.rxjava3.functions.Consumer<Any?>) =
        refreshUser({ onDone.accept(value) }, { onDone.accept(it) })

    /**
     * Reads and writes refreshJob directly; a job set here is the one that the next refresh or
     * onInactive disposes.
     */
    var disposable: Disposable?
        get() = refreshJob
        set(job) { refreshJob = job }

    fun execute(onSuccess: () -> Unit, onError: (Throwable) -> Unit) = refreshData(onSuccess, onError)

    fun createRequest(view: BaseView): (Throwable) -> Unit = defaultErrorHandle(view)
}
