/*
 * Routes callbacks from several screens through one object. The kind fixed at construction picks a
 * branch in accept. Target and extra carry that branch's receiver and helper, cast to whatever the
 * branch expects. Store-loading kinds write the result into a store, then run an optional
 * Function0 from extra as a completion hook. The slide callbacks and closeScreen expect the kind
 * 13 constructor's pairing of a BaseActivity with a slide config.
 */
package app.common.ui

import android.animation.ArgbEvaluator
import android.graphics.Bitmap
import android.view.View
import app.binding.ContactInfoBinding
import app.binding.PwdInputBinding
import app.binding.RecyclerButtonBinding3
import app.card.info.CardAdapter
import app.click.ChoiceAdapter
import app.click.LanguageItem
import app.core.DataListStore
import app.core.ListComparator
import app.core.PassObjectStore
import app.core.PaymentCategoryStore
import app.core.ServiceInfoStore
import app.core.SortedListStore
import app.core.SortedResponseStore
import app.dialog.handlers.DismissListener
import app.listeners.BaseActivity
import app.textchange.TextChangeEvent
import com.onesignal.inAppMessages.internal.MessageClickListener
import functional.ResultConsumer
import gov.alvavo.card.R
import gov.alvavo.card.activity.register.ImmigrationCardAuthSettingPwdActivity
import gov.alvavo.card.activity.service.ht.GalnoVikChoiceCategoryActivity
import gov.alvavo.card.activity.service.ht.SelectGalnoVikCaseActivity
import gov.alvavo.card.activity.user.EditMyContactInfoActivity
import gov.alvavo.card.activity.user.LanguageSettingActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.ProxyApiData
import gov.alvavo.card.api.entity.bill.PaymentItemCategoryData
import gov.alvavo.card.api.entity.bill.paytaipei.BasicPayTaipeiResponse
import gov.alvavo.card.api.entity.bill.paytaipei.PayTaipeiResponse
import gov.alvavo.card.api.entity.card.PassObject
import gov.alvavo.card.api.entity.galnovik.GalnoVikType
import gov.alvavo.card.api.entity.service.TPServiceInfo
import gov.alvavo.card.view.text.DataRightBtnInputLayout
import app.widget.ViewSelectionListener
import slide.SlideListener
import swipe.SlideOptions as SwipeConfig
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

class DispatchingCallback : ResultConsumer, ViewSelectionListener, SlideListener {

    /**
     * Never changes after construction. Any value without its own branch in accept runs the else
     * branch.
     */
    val kind: Int
    /**
     * Both are untyped and mutable, and every use casts them, so a mismatched pair throws
     * ClassCastException when the callback fires.
     */
    var target: Any? = null
    var extra: Any? = null

    constructor() : this(null, 12, null)

    /**
     * Stores the locale's short month names in extra under kind 1.
     */
    constructor(locale: Locale) : this(locale, 1, DateFormatSymbols.getInstance(locale).shortMonths) {
        // Day-of-month labels are built here but not kept
        val calendar = Calendar.getInstance(locale)
        // For a Gregorian calendar minimum is 1 and maximum 31, giving 31 slots "01" to "31".
        // Subtracting minimum puts the first day at index 0.
        val minimum = calendar.getMinimum(Calendar.DAY_OF_MONTH)
        val maximum = calendar.getMaximum(Calendar.DAY_OF_MONTH)
        val days = arrayOfNulls<String>(maximum - minimum + 1)
        for (i in minimum..maximum) {
            days[i - minimum] = String.format("%02d", i)
        }
    }

    /**
     * Kind 13 places the activity in target and the config in extra, as closeScreen expects.
     */
    constructor(activity: BaseActivity, config: SwipeConfig) : this(activity, 13, config) {
        ArgbEvaluator()
    }

    constructor(target: Any?, kind: Int, extra: Any?) {
        this.kind = kind
        this.target = target
        this.extra = extra
    }


    /**
     * The type of t depends on kind. The fallback branch shows a card photo from the Bitmap in
     * extra, and a null bitmap throws at !!.
     */
    override fun accept(t: Any) {
        when (kind) {

            // Re-checks the password rules against the password field's current text on each
            // change.
            0 -> {
                val event = t as TextChangeEvent
                event.text.toString()
                (target as ImmigrationCardAuthSettingPwdActivity).pwdRules.updatePasswordRules((extra as PwdInputBinding).etPassword.text.toString())
            }

            // Keeps the chosen type and enables the button once a type exists.
            2 -> {
                (target as GalnoVikChoiceCategoryActivity).chosenType = t as GalnoVikType
                (extra as RecyclerButtonBinding3).button.isEnabled = true
            }

            // Keys services by id; with duplicate ids, associateBy keeps the last one.
            4 -> (target as ServiceInfoStore).setData((t as List<TPServiceInfo>).associateBy { it.id }).also {
                (extra as Function0<Unit>?)?.invoke()
            }

            5 -> (target as PassObjectStore).setData((t as BasicResponse<*>).data as PassObject?).also {
                (extra as Function0<Unit>?)?.invoke()
            }

            // Null data stores null; otherwise the list is sorted with ListComparator(0) first.
            6 -> (target as SortedResponseStore).setData(((t as BasicResponse<*>).data as List<Any?>?)?.sortedWith(ListComparator(0))).also {
                (extra as Function0<Unit>?)?.invoke()
            }

            7 -> (target as PaymentCategoryStore).also {
                val data = (t as PayTaipeiResponse<*>).data as ProxyApiData<*>?
                val apiResult = data?.apiResult as BasicPayTaipeiResponse<*>?
                if (apiResult != null && apiResult.retCode == "0000") {
                    it.setData(apiResult.content as PaymentItemCategoryData?)
                }
                (extra as Function0<Unit>?)?.invoke()

            }
            8 -> {
                (target as DataListStore).setData(t as List<Any?>).also {
                    (extra as Function0<Unit>?)?.invoke()
                }
            }

            9 -> (target as SortedListStore).setData((t as List<Any?>).sortedWith(ListComparator(2))).also {
                (extra as Function0<Unit>?)?.invoke()
            }

            // t is the remaining time in milliseconds. At 0 the field and button unlock with the
            // normal label. Otherwise both lock and the button shows whole seconds: 45500 becomes
            // "45", then serves as the countdown string's argument.
            10 -> {
                val time = t as Long
                (target as ContactInfoBinding).also {
                    if (time == 0L) {
                        it.contactInput.isEnabled = true
                        it.authButton.let {
                            it.isEnabled = true
                            it.text = (extra as EditMyContactInfoActivity).getString(R.string.msg_btn_auth)
                        }
                    } else {
                        it.contactInput.isEnabled = false
                        it.authButton.let {
                            it.isEnabled = false
                            it.text = (time / 1000).toString()
                            it.text = (extra as EditMyContactInfoActivity).getString(R.string.msg_btn_auth_countdown, it.text)
                        }
                    }
                }
            }
            // Asks for confirmation before switching language, handing the adapter, chosen item
            // and activity to the click listener.
            11 -> {
                val future = t as LanguageItem
                val parent = target as LanguageSettingActivity
                parent.also {
                    val title = it.getString(R.string.msg_select_language)
                    val message = it.getString(R.string.msg_select_language_after7_days)
                    it.showErrorDialog(
                        title,
                        message,
                        R.drawable.ic_err_face,
                        MessageClickListener(extra as ChoiceAdapter<*>, future, it, 6),
                        DismissListener(17)
                    )
                }
            }
            else -> (target as CardAdapter).presenter.showCardPhoto((extra as Bitmap?)!!)
        }
    }

    /**
     * Enters search mode: drops focus from the input, shows the search layout and hides the case
     * and hint layouts.
     */
    override fun onViewSelected(view: View) {
        (target as DataRightBtnInputLayout).editText.clearFocus()
        (extra as SelectGalnoVikCaseActivity).let {
            it.binding.searchLayout.visibility = View.VISIBLE
            it.binding.caseLayout.visibility = View.GONE
            it.binding.hintLayout.visibility = View.GONE
        }
    }

    override fun onSlide(offset: Float) {
        (extra as SwipeConfig).let {

        }
    }

    override fun onOpen() {
        (extra as SwipeConfig).let {

        }
    }

    override fun onDismiss() {
        (extra as SwipeConfig).let {

        }
    }

    /**
     * Calling overridePendingTransition(0, 0) right after finish removes the exit animation.
     */
    override fun closeScreen() {
        (extra as SwipeConfig).let {

        }
        (target as BaseActivity).let {
            it.finish()
            it.overridePendingTransition(0, 0)
        }
    }
}
