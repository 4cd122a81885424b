/*
 * A single ResultConsumer whose accept behaviour is chosen by the integer type, with owner,
 * argument and the incoming value cast to whatever classes that branch expects. Branches 0, 1, 3,
 * 4, 11 and 12 react to UI events such as countdown ticks, clicks and text changes. Branches 5, 6,
 * 8, 9, 10 and the else branch clear a view model or live data after an error and hand the
 * throwable on. Branches 2 and 7 handle a card record and a message-count response. Every cast is
 * unchecked, so the caller must pair each type with matching owner and argument objects, or accept
 * throws ClassCastException.
 */
package app.common.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import app.binding.CustomInputFormBinding
import app.binding.FeedbackBinding
import app.binding.FormBinding
import app.binding.MultiCardBinding
import app.binding.PwdFormBinding
import app.binding.TextInputLayoutBinding
import livedata.EasyCardInfoLiveData as EasyCardInfoData
import app.core.ErrorDialogHandler
import livedata.CardStatusLiveData
import app.core.PaymentViewModel
import app.core.RemoteDataViewModel
import app.core.ServiceListViewModel
import app.core.WebServicesViewModel
import app.shared.DataViewModel
import dialog.DialogUtils
import app.textchange.TextChangeEvent
import com.google.android.material.button.MaterialButton
import functional.ResultConsumer
import gov.alvavo.card.R
import gov.alvavo.card.activity.register.BasicAccountSignUpActivity
import gov.alvavo.card.activity.register.IdCardAuthStep3Activity
import gov.alvavo.card.activity.service.ht.GalnoVikCaseSearchActivity
import gov.alvavo.card.activity.service.ht.GalnoVikUserDataActivity
import gov.alvavo.card.activity.user.ChangePasswordActivity
import gov.alvavo.card.activity.user.FeedbackActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.database.dao.CardInfo
import gov.alvavo.card.database.dao.ExtraTaipeiCardInfo
import gov.alvavo.card.view.CustomTextInputEditText
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import push.handlers.CardDeleteHandler
import push.handlers.ThrowableConsumer

/**
 * owner and argument are mutable only so the secondary constructor can replace the nulls it passes
 * to the primary one.
 */
class ActionConsumer(
    var owner: Any?,
    val type: Int,
    var argument: Any?,
) : ResultConsumer {

    // Type 15 carries no state; every other type starts with two empty rectangles
    constructor(type: Int) : this(null, type, null) {
        // Only type 15 keeps owner and argument null after this constructor.
        if (type != 15) {
            owner = Rect()
            argument = Rect()
        }
    }

    override fun accept(t: Any?) {
        when (type) {
            0 -> {
                t as Long
                with(owner as MultiCardBinding) {
                    // t is read as remaining milliseconds; only exactly 0L unlocks the input and
                    // turns the button back into the resend label.
                    if (t == 0L) {
                        (inputView as CustomTextInputEditText).isEnabled = true
                        with(subtitleView as MaterialButton) {
                            isEnabled = true
                            text = (argument as BasicAccountSignUpActivity).getString(R.string.resend_auth_code)
                        }
                    } else {
                        (inputView as CustomTextInputEditText).isEnabled = false
                        with(subtitleView as MaterialButton) {
                            isEnabled = false
                            // Integer division truncates, so 59999 shows 59, and 999 shows 0 while
                            // the button stays disabled until a tick of exactly 0 arrives.
                            text = (t / 1000).toString()
                        }
                    }
                }
            }

            1 -> {
                t as Unit
                with(owner as IdCardAuthStep3Activity) {
                    analytics.logEvent("signup_OCRcontactOTP_next", null)
                    (argument as CustomInputFormBinding).hintField.also {
                        // An empty hint field shows a warning dialog instead, so validateOcrCode
                        // never receives empty text.
                        if (TextUtils.isEmpty(it.text)) {
                            DialogUtils.showAlertDialog(
                                this,
                                getString(R.string.error_upper_case),
                                getString(R.string.confirm), R.drawable.warn_check,
                            )
                        } else {
                            presenter.validateOcrCode(it.text.toString())
                        }
                    }
                }
            }

            2 -> {
                t as ExtraTaipeiCardInfo
                val handler = owner as CardDeleteHandler
                // t must be an ExtraTaipeiCardInfo and is then read as CardInfo for its serial
                // number; deletion runs only when that serial equals the argument string.
                if ((t as CardInfo).serialNo == (argument as String)) {
                    // Removes the matching card in the background
                    Completable.fromAction { handler.deleteCard() }
                        .subscribeOn(Schedulers.io())
                        .subscribe(CallbackCompletableObserver(ThrowableConsumer.PRINT_STACK, Action { }))
                }
            }

            3 -> {
                t as Unit
                val intent = Intent()
                val bundle = Bundle()
                // The search text travels back to the calling screen under the key keyword in the
                // result intent.
                bundle.putString("keyword", (owner as databinding.HelloTaipeiCaseSearchBinding).inputField.text.toString())
                intent.putExtras(bundle)
                with(argument as GalnoVikCaseSearchActivity) {
                    // setResult comes before finish so the caller receives RESULT_OK together with
                    // this intent.
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }

            4 -> {
                // The five form values are read at click time and passed to the presenter
                // unchecked, in name, phone, email, password, remember order.
                t as Unit
                (owner as GalnoVikUserDataActivity).presenter.submitCaseWithAttachments(
                    (argument as FormBinding).nameInput.text.toString(),
                    (argument as FormBinding).phoneInput.text.toString(),
                    (argument as FormBinding).emailInput.text.toString(),
                    (argument as FormBinding).passwordInput.text.toString(),
                    (argument as FormBinding).rememberCheckBox.isChecked,
                )
            }

            5 -> {
                // The view model is cleared first, then the optional callback, if one was
                // supplied, receives the throwable.
                t as Throwable
                (owner as PaymentViewModel).setValue(null)
                (argument as ((Throwable) -> Unit)?)?.invoke(t)
            }

            6 -> {
                // Differs from type 5 only in using postValue instead of setValue.
                t as Throwable
                (owner as EasyCardInfoData).postValue(null)
                (argument as ((Throwable) -> Unit)?)?.invoke(t)
            }

            7 -> {
                t as BasicResponse<Int>
                with(owner as CardStatusLiveData) {
                    // Status 0 publishes data and caches it with the current time, so a status-0
                    // response must carry non-null data; any other status publishes 0 and leaves
                    // the cache alone. The optional callback runs in both cases.
                    if (t.status == 0) {
                        setValue(t.data!!)
                        cachePrefs.edit().putInt("cacheMsgCount", t.data!!)
                            .putLong("cacheMsgCountTime", System.currentTimeMillis()).apply()
                    } else {
                        setValue(0)
                    }
                }
                (argument as (() -> Unit)?)?.invoke()
            }

            8 -> {
                // Unlike the other error branches, this handler is required rather than nullable.
                t as Throwable
                (owner as RemoteDataViewModel).setValue(null)
                (argument as ErrorDialogHandler).invoke(t)
            }

            9 -> {
                // loaded is reset alongside the null value, so the list counts as not loaded after
                // an error.
                t as Throwable
                (owner as ServiceListViewModel).apply {
                    postValue(null)
                    loaded = false
                }
                (argument as ((Throwable) -> Unit)?)?.invoke(t)
            }

            10 -> {
                t as Throwable
                (owner as WebServicesViewModel).setValue(null)
                (argument as ((Throwable) -> Unit)?)?.invoke(t)
            }

            11 -> {
                // Each text change re-evaluates the button: 7 characters in confirmPwd disable it,
                // 8 enable it.
                t as TextChangeEvent
                (owner as PwdFormBinding).submitButton.isEnabled =
                    (argument as ChangePasswordActivity).confirmPwd.text!!.length >= 8
            }

            12 -> {
                t as Unit
                with(owner as FeedbackBinding) {
                    // Content is checked before the category, so with both missing only the
                    // content warning appears.
                    if (contentInput.text.isNullOrEmpty()) {
                        with(argument as FeedbackActivity) {
                            DialogUtils.showAlertDialog(
                                this,
                                getString(R.string.error_upper_case),
                                getString(R.string.input_feedback_content),
                                R.drawable.warn_check,
                            )
                        }
                    } else {
                        with(argument as FeedbackActivity) {
                            if (currentFeedbackCategoryCode == null) {
                                DialogUtils.showAlertDialog(
                                    this,
                                    getString(R.string.error_upper_case),
                                    getString(R.string.choose_feedback_category),
                                    R.drawable.warn_check,
                                )
                            } else {
                                presenter.sendFeedback(contentInput.text.toString(), currentFeedbackCategoryCode!!)
                            }
                        }
                    }
                }
            }

            else -> {
                // Every type without its own branch, including 13, 14 and 15, lands here and
                // expects a Throwable with a DataViewModel owner.
                t as Throwable
                (owner as DataViewModel).postValue(null)
                (argument as ((Throwable) -> Unit)?)?.invoke(t)
            }
        }
    }
}
