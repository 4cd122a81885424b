/*
 * Routes many kinds of callbacks through one object: `callbackType` picks a branch, and `target`
 * is cast to the object that branch expects. Callers must pair each type code with a matching
 * target. Otherwise the cast in that branch fails when the callback fires. The two-argument
 * `accept` only hides a loading indicator on a presenter's screen. The one-argument `accept`
 * handles server responses, button taps, text edits and countdown ticks. The listener methods
 * handle a list click, a barcode result and paging. `refresh` and `onViewSelected` reuse
 * `onLoadMore` and `onViewClick`, and `fetchJson` reads a JSON document from a `URL` target.
 */
package app.dispatch6

import gov.alvavo.card.mvp.presenter.base.BasePresenter

import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import callbacks.IndexedConsumer

import clicks.IndexedClickListener

import com.google.firebase.perf.network.FirebasePerfUrlConnection

import app.biometric.ApiService as AppRepository

import dialogs.AlertBuilder

import errors.ErrorHandlers

import mh.RefreshEvent

import gov.alvavo.card.R
import gov.alvavo.card.activity.AccountLoginActivity
import gov.alvavo.card.activity.SubscribeListActivity
import gov.alvavo.card.activity.bill.EditWaterFeeActivity
import gov.alvavo.card.activity.bill.ParkingPaymentActivity
import gov.alvavo.card.activity.bill.QueryMansionPaymentActivity
import gov.alvavo.card.activity.bill.QueryParkingPaymentActivity
import gov.alvavo.card.activity.bill.QueryTuitionActivity
import gov.alvavo.card.activity.bill.QueryWaterFeeActivity
import gov.alvavo.card.activity.bill.WaterFeeActivity
import gov.alvavo.card.activity.card.ApplyBikeCardActivity
import gov.alvavo.card.activity.card.BindEasyCardActivity
import gov.alvavo.card.activity.card.CardInfoActivity
import gov.alvavo.card.activity.card.TaipeiCardInfoActivity
import gov.alvavo.card.activity.card.VerifyMyPhoneDataActivity
import gov.alvavo.card.activity.coupon.ScanPromoCodeActivity
import gov.alvavo.card.activity.fp.ForgetPasswordActivity
import gov.alvavo.card.activity.register.AccountSignUpActivity
import gov.alvavo.card.activity.register.IdCardAuthSettingPwdActivity
import gov.alvavo.card.activity.register.IdCardAuthStep3Activity
import gov.alvavo.card.activity.register.ImmigrationCardAuthStep2Activity
import gov.alvavo.card.activity.register.ImmigrationCardDataEditActivity
import gov.alvavo.card.activity.register.upgrade.IdCardUpgradeStep2Activity
import gov.alvavo.card.activity.register.upgrade.PhoneAuthUpgradeMemberActivity
import gov.alvavo.card.activity.service.ht.SatisfactionSurveyActivity
import gov.alvavo.card.activity.service.platform.ServicePlatformActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.PagesResponse
import gov.alvavo.card.api.entity.bill.paytaipei.FieldsItem
import gov.alvavo.card.api.entity.news.NewsDataItem
import gov.alvavo.card.fragment.logs.UserLogFragment

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.URL
import java.nio.charset.Charset

import lambdas.CompositeCallback

import listeners.OnLoadMoreListener
import listeners.OnViewClickListener

import app.rx.UserLogPresenter

import gov.alvavo.card.mvp.presenter.register.PhoneAuthSignUpPresenter as MemberPresenter

import org.json.JSONException
import org.json.JSONObject

import app.bill.ActivityStateObserver
import app.agreement.ErrorConsumer
import gov.alvavo.card.mvp.presenter.base.BasePresenter as FormPresenter
import app.bill.ActivityLifecycleTask as IdCardPresenter

import android.app.Activity

import bus.AppEventBus

import gov.alvavo.card.mvp.presenter.subscribe.SubscribePresenter

import coupon.CouponPromotionPresenter as UpgradePresenter

class ActionDispatcher(
    @JvmField val callbackType: Int,
    @JvmField var target: Any?
) : io.reactivex.rxjava3.functions.BiConsumer<Any?, Any?>, io.reactivex.rxjava3.functions.Consumer<Any?>, OnViewClickListener, OnLoadMoreListener, com.journeyapps.barcodescanner.ScanResultCallback, app.view.SelectionClickListener, app.widget.Refreshable, app.widget.ViewSelectionListener {

    /**
     * The no-argument form uses type 26, which matches none of the listed cases, so every callback
     * made with it reaches the `else` branches.
     */
    constructor() : this(26, null)

    /**
     * Both the result and the throwable are ignored. Each branch only reaches the screen behind
     * `target` and hides its loading indicator, so it runs the same way on success and on failure.
     */
    override fun accept(response: Any?, throwable: Any?) {
        when (callbackType) {
            // `CaseSubmitPresenter.onCreate` builds this type with itself as target, so this hides
            // the loading that `onCreate` shows before fetching the user.
            0 -> {
                (target as CaseSubmitPresenter).activity.hideLoading()
            }
            5 -> {
                val presenter = target as FormPresenter
                (presenter.host as IdCardAuthSettingPwdActivity).hideLoading()
            }
            6 -> {
                val presenter = target as IdCardPresenter
                (presenter.host as IdCardAuthStep3Activity).hideLoading()
            }
            7 -> {
                val presenter = target as ActivityStateObserver
                (presenter.host as ImmigrationCardAuthStep2Activity).hideLoading()
            }
            8 -> {
                val presenter = target as FormPresenter
                (presenter.host as ImmigrationCardDataEditActivity).hideLoading()
            }
            9 -> {
                val presenter = target as MemberPresenter
                // Here, and for type 25, the screen comes from the presenter's `view` instead of a
                // cast of `host`.
                presenter.view.hideLoading()
            }
            10 -> {
                val presenter = target as UpgradePresenter
                (presenter.host as PhoneAuthUpgradeMemberActivity).hideLoading()
            }
            12 -> {
                val presenter = target as BasePresenter
                (presenter.host as BindEasyCardActivity).hideLoading()
            }
            25 -> {
                val presenter = target as SubscribePresenter
                presenter.view.hideLoading()
            }
            else -> {
                // Any type without its own case, including 26, expects an `IdCardPresenter` whose
                // host is the ID card upgrade screen.
                val presenter = target as IdCardPresenter
                (presenter.host as IdCardUpgradeStep2Activity).hideLoading()
            }
        }
    }

    /**
     * The meaning of `o` depends on the branch: a response, an ignored click value, a text-change
     * event or a `Long` countdown value.
     */
    override fun accept(o: Any?) {
        when (callbackType) {
            1 -> {
                val response = o as BasicResponse<*>
                val presenter = target as FormPresenter
                // The shared response handler runs on the survey screen, and the
                // `FormResultAction` is passed as its success step.
                response.defaultResponseHandler(
                    presenter.host as SatisfactionSurveyActivity,
                    onSuccess = FormResultAction(presenter, 1)
                )
            }
            // Type 2 ignores `o`. It opens the forgot-password screen from the login screen and
            // then logs the analytics event.
            2 -> {
                val activity_ = target as AccountLoginActivity
                val intent_ = Intent(activity_, ForgetPasswordActivity::class.java)
                activity_.startActivity(intent_)
                activity_.analytics().logEvent("signin_signin_forgetPW", null)
            }
            4 -> {
                val response = o as PagesResponse<*>
                // Only status 0 is handled. Any other status leaves the list and its spinners
                // exactly as they were.
                if (response.status == 0) {
                    val maxPages = response.maxPages
                    val presenter = target as UserLogPresenter
                    // `maxPages` is stored before the page checks, so it is updated even when the
                    // page turns out empty.
                    presenter.maxPages = maxPages
                    val fragmentView_ = presenter.view
                    // Page 1 replaces the whole list, and any later page is appended to it.
                    if (presenter.page == 1) {
                        // The empty state appears both when the raw page is empty and when
                        // `toLogItems` turns a non-empty page into no items.
                        if ((response.data!! as List<*>).isEmpty()) {
                            (fragmentView_ as UserLogFragment).showEmpty()
                        } else {
                            val logItems_ = UserLogPresenter.toLogItems(presenter, response.data)
                            if (logItems_.isEmpty()) {
                                (fragmentView_ as UserLogFragment).showEmpty()
                            } else {
                                val fragment_ = fragmentView_ as UserLogFragment
                                val binding_ = fragment_.binding()
                                // Both the pull-to-refresh and load-more spinners are stopped, the
                                // list is shown and both placeholders are hidden.
                                binding_.swipeRefresh.isRefreshing = false
                                val refreshView_ = binding_.swipeRefresh
                                refreshView_.isLoading = false
                                refreshView_.visibility = View.VISIBLE
                                binding_.placeholderImage.visibility = View.GONE
                                binding_.placeholderText.visibility = View.GONE
                                val adapter_ = fragment_.userLogsAdapter
                                val items_ = adapter_.items
                                // The items are replaced in place and regrouped before the adapter
                                // is notified, so the full redraw sees the new grouping.
                                items_.clear()
                                items_.addAll(logItems_)
                                adapter_.regroup()
                                adapter_.notifyDataSetChanged()
                            }
                        }
                    } else {
                        // An empty later page changes nothing, not even the spinners.
                        if (!(response.data!! as Collection<*>).isEmpty()) {
                            val logItems_ = UserLogPresenter.toLogItems(presenter, response.data as List<*>)
                            val fragment_ = fragmentView_ as UserLogFragment
                            val binding_ = fragment_.binding()
                            binding_.swipeRefresh.isRefreshing = false
                            binding_.swipeRefresh.isLoading = false
                            val adapter_ = fragment_.userLogsAdapter
                            val items_ = adapter_.items
                            // The old size is taken before appending so that only the new rows are
                            // announced. For example, 20 existing items plus 10 new ones gives
                            // `notifyItemRangeInserted(20, 10)`.
                            val originDataSize_ = items_.size
                            items_.addAll(logItems_)
                            adapter_.regroup()
                            adapter_.notifyItemRangeInserted(originDataSize_, items_.size - originDataSize_)
                        }
                    }
                }
            }
            11 -> {
                val response = o as BasicResponse<*>
                // A null `data` skips the dialog entirely.
                val data_ = response.data as NewsDataItem?
                data_?.let {
                    val activity_ = (target as BasePresenter).host as AccountSignUpActivity
                    // The news description is HTML and is rendered in compact mode into a styled
                    // text.
                    val content_ = Html.fromHtml(it.description, Html.FROM_HTML_MODE_COMPACT)
                    val builder_ = AlertBuilder(activity_)
                    builder_.title(it.title)
                    builder_.icon(R.drawable.icon_close)
                    val contentView_ = builder_.view
                    // With empty content, the guideline view above the content is hidden.
                    // Otherwise the text view gets the content and its links are made clickable.
                    if (TextUtils.isEmpty(content_)) {
                        contentView_.findViewById<View>(R.id.guideline_content_top).visibility =
                            View.GONE
                    } else {
                        (contentView_.findViewById<View>(R.id.tv_content) as TextView).text = content_
                        AlertBuilder.makeLinksClickable(
                            contentView_.findViewById<View>(R.id.tv_content) as TextView
                        )
                    }
                    builder_.positiveButton(
                        activity_.getString(R.string.btn_sure),
                        IndexedClickListener(10)
                    )
                    val dialog_ = builder_.build()
                    // The dialog is kept on the activity as `newsDialog` before it is shown.
                    activity_.newsDialog = dialog_
                    dialog_.show()
                }
            }
            13 -> {
                // RefreshEvent is posted first, then the edit screen closes.
                AppEventBus.instance.post(RefreshEvent())
                ((target as FormPresenter).host as EditWaterFeeActivity).hideLoading()
                ((target as FormPresenter).host as EditWaterFeeActivity).finish()
            }
            14 -> {
                val response = o as BasicResponse<*>
                val presenter = target as FormPresenter
                // As in type 1, the shared handler decides success. On success the
                // `CompositeCallback` gets the presenter, the code 24 and this response.
                response.defaultResponseHandler(
                    presenter.host as ServicePlatformActivity,
                    onSuccess = CompositeCallback(presenter, 24, response)
                )
            }
            // After every text change, the current text is copied into the target field item's
            // `fieldData`.
            15 -> {
                val event_ = o as com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent
                val data_ = event_.editable.toString()
                val item_ = target as FieldsItem
                item_.fieldData = data_
            }
            // Type 16 finishes whatever activity is the target, whatever `o` holds.
            16 -> {
                val screen_ = target as Activity
                screen_.finish()
            }
            17 -> {
                val activity_ = target as ParkingPaymentActivity
                // The event is logged before navigation. `overridePendingTransition` comes right
                // after `startActivity`, so the new screen opens with the scale-in and fade-out
                // animations.
                activity_.analytics().logEvent("bill_parking_add", null)
                val intent_ = Intent(activity_, QueryParkingPaymentActivity::class.java)
                activity_.startActivity(intent_)
                activity_.overridePendingTransition(R.anim.scale_in, R.anim.fade_out)
            }
            19 -> {
                val activity_ = target as QueryTuitionActivity
                activity_.analytics()
                    .logEvent("bill_tuition_scan", null)
                // After logging the scan event, the tuition screen starts its own scanner.
                activity_.startScan()
            }
            20 -> {
                val activity_ = target as WaterFeeActivity
                activity_.analytics().logEvent("bill_waterbill_submit", null)
                val intent_ = Intent(activity_, QueryWaterFeeActivity::class.java)
                // The query screen is opened with the boolean extra "save" set to true.
                intent_.putExtra("save", true)
                activity_.startActivity(intent_)
                activity_.overridePendingTransition(R.anim.scale_in, R.anim.fade_out)
            }
            21 -> {
                // The target is the bike-card screen. Its presenter must be non-null, and that
                // presenter's host is cast back to the same screen.
                val presenter = (target as ApplyBikeCardActivity).presenter
                val activity_ = presenter!!.host as ApplyBikeCardActivity
                // Loading is shown before the apply request is subscribed. The request's success
                // goes to `IndexedConsumer(8, presenter)`, and its errors go to the screen's
                // shared error handler.
                activity_.showLoading()
                val source_ = rxstub.SingleOp(
                    (presenter.repository as AppRepository).applyBikeCard(),
                    0,
                    io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
                )
                val cardInfo_ = source_.subscribe(
                    IndexedConsumer(8, presenter),
                    ErrorConsumer(ErrorHandlers.forView(activity_), 1)
                )
                // The subscription is kept in the presenter's `disposables`.
                presenter!!.disposables.add(cardInfo_)
            }
            22 -> {
                (target as CardInfoActivity).cardPresenter().handleCardAction()
            }
            23 -> {
                (target as TaipeiCardInfoActivity).cardPresenter().handleCardAction()
            }
            else -> {
                // Any other type is a countdown tick for the phone-verification screen. `o` must
                // be a `Long`.
                val second_ = o as Long
                val activity_ = target as VerifyMyPhoneDataActivity
                val binding_ = activity_.viewBinding()
                // Zero ends the countdown: the phone field and the send button are enabled again,
                // and the button gets its normal label back.
                if (second_ == 0L) {
                    binding_.phoneInput.isEnabled = true
                    binding_.sendCodeButton.apply {
                        isEnabled = true
                        text = activity_.getString(R.string.btn_get_vertification_code)
                    }
                } else {
                    // Any non-zero value locks both views and shows the value divided by 1000. For
                    // example, 45000 shows "45", and 999 shows "0" while the button is still
                    // disabled.
                    binding_.phoneInput.isEnabled = false
                    binding_.sendCodeButton.apply {
                        isEnabled = false
                        text = (second_ / 1000).toString()
                    }
                }
            }
        }
    }

    /**
     * Logs the delete-ID analytics event on the mansion payment screen and does nothing else with
     * the clicked view.
     */
    override fun onViewClick(view: View) {
        val activity_ = target as QueryMansionPaymentActivity
        activity_.analytics().logEvent("bill_rentalIDsheet_deleteID", null)
    }

    // Intermediate result points are not shown.
    override fun n(resultPoints: List<*>) {
    }

    /**
     * A result is passed to the screen's `scanResults` only when `result.a.a` is non-null.
     * Otherwise it is dropped.
     */
    override fun t(result: com.journeyapps.barcodescanner.ScanResult) {
        if (result.a.a != null) {
            val activity_ = target as ScanPromoCodeActivity
            activity_.scanResults.onNext(result)
        }
    }

    /**
     * Loads the next page only while it stays within `maxPages`. With page 2 of 3, the page
     * becomes 3 and `loadPage` runs. With page 3 of 3, nothing happens.
     */
    override fun onLoadMore() {
        val activity_ = target as SubscribeListActivity
        val presenter_ = activity_.subscribePresenter()
        val nextPage = presenter_.page + 1
        if (nextPage <= presenter_.maxPages) {
            // The page is raised before `loadPage` runs, so the presenter already holds the new
            // page number when it loads.
            presenter_.page = nextPage
            presenter_.loadPage()
        }
    }


    /*Get JSON data from specific URL*/
    @Throws(IOException::class, JSONException::class)
    fun fetchJson(): JSONObject {
        // `target` must be a `URL`. The stream is opened through Firebase Performance's `URL`
        // connection wrapper, and opening failures surface as `IOException`.
        val inputStream_ =
            FirebasePerfUrlConnection.openStream((target as URL))
        try {
            val reader = BufferedReader(
                InputStreamReader(
                    inputStream_, Charset.forName("UTF-8")
                )
            )
            // The whole body is read one character at a time until `read` returns -1, decoding as
            // UTF-8.
            val buffer = StringBuilder()
            var character = reader.read()
            while (character != -1) {
                buffer.append(character.toChar())
                character = reader.read()
            }
            // Text that is not a JSON object raises `JSONException`. The stream is still closed by
            // the `finally` block.
            return JSONObject(buffer.toString())
        } finally {
            inputStream_.close()
        }
    }

    /**
     * Refreshing reuses the load-more path, so it asks for the next page under the same `maxPages`
     * limit.
     */
    override fun refresh() = onLoadMore()
    /**
     * Selection is handled like a click, so `target` must be the mansion payment screen here as
     * well.
     */
    override fun onViewSelected(result: View) = onViewClick(result)
}
