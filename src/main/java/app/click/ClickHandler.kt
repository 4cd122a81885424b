/*
 * Routes taps from many screens through one View.OnClickListener. The constructor fixes an integer
 * action and two untyped objects, and onClick casts those objects to the types that action expects
 * before acting. The branches fall into a few kinds: toggling expandable views, validating form
 * fields and building a request object, launching map or payment intents, showing confirmation
 * dialogs, and pushing the tapped item into an adapter's subject. Request branches take the API,
 * host and disposable container from the screen's presenter. They chain a Single through SingleOp
 * and a scheduler, subscribe with success and error consumers, and add the result to
 * presenter.disposables. The handler keeps no state of its own; flags such as expansion or masking
 * live on the activity and are flipped on each tap.
 */
package app.click

import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapter.AgreementAdapter
import app.adapter.MessageListAdapter
import app.adapter.NewsListAdapter
import app.bill.list.PaymentItemAdapter
import app.adapter.StoreAdapter
import app.bill.ActionConsumer
import gov.alvavo.card.mvp.presenter.bill.ParkingPaymentPresenter as DataEditPresenter
import app.bill.PromotionCallback
import functional.ResultConsumer
import app.binding.ActivityPromotionUseCheckBinding
import app.binding.CardBinding2
import app.binding.CreateGalnoVikCaseBinding
import app.binding.EditAddressInfoBinding
import app.binding.EditUserInfoBinding
import app.binding.ExtendedFormInputBinding
import app.binding.FeedbackBinding
import app.binding.FormInputBinding
import app.binding.ImmigrationCardBinding
import app.binding.MultiVariantImageCardBinding
import app.binding.PhoneAuthSignUpBinding
import app.binding.PhoneAuthUpgradeMemberBinding
import app.binding.SatisfactionSurveyBinding
import app.binding.TextButtonBinding
import app.binding.VenueDetailBinding
import app.biometric.ApiService
import app.biometric.DateUtils
import app.biometric.DateValidator
import app.biometric.PaymentBundleFactory
import app.signup.CallbackConsumer
import app.common.ui.DismissCallback
import app.common.ui.MultiCaptureCallback
import coupon.CouponCallbacks
import coupon.CouponFlowHandler
import app.dialog.handlers.DismissListener
import app.dispatch6.CallbackDispatcher
import app.dispatch7.HostLoadingCallback
import app.dispatch7.SwitchingCallback
import app.event.CommonUtils
import app.formdata.AddressData
import app.formdata.PromotionData
import app.listeners.BaseAppBarActivity
import app.log.Logger2
import app.mapper.ResponseMapper
import app.rx.ResultDispatcher
import schedulers.SchedulerProvider
import app.signup.ErrorLogConsumer
import app.sip.LayoutInflaterUtils
import app.toolbar.AbstractToolbarController
import app.ui.main.MultiTypeAdapter
import datepicker.DatePickerDialog
import app.ui.router.ActionRouter
import app.user.AddressLoadHandler
import presenter.CommonResponseConsumer
import presenter.EditAddressResponseConsumer
import app.user.VerifyUserIdErrorHandler
import app.user.VerifyUserIdHandler
import dialog.DialogUtils
import gov.alvavo.card.R
import gov.alvavo.card.activity.bill.ParkingPaymentActivity
import gov.alvavo.card.activity.bill.PayTaipeiActivity
import gov.alvavo.card.activity.coupon.CouponInfoActivity
import gov.alvavo.card.activity.coupon.PromotionUseCheckActivity
import gov.alvavo.card.activity.coupon.PromotionUsedResultActivity
import gov.alvavo.card.activity.coupon.VenueDetailActivity
import gov.alvavo.card.activity.einvoice.SettingMobileVehicleNoActivity
import gov.alvavo.card.activity.register.IdCardDataEditActivity
import gov.alvavo.card.activity.register.ImmigrationCardDataEditActivity
import gov.alvavo.card.activity.register.PhoneAuthSignUpActivity
import gov.alvavo.card.activity.register.upgrade.IdCardUpgradeDataEditActivity
import gov.alvavo.card.activity.register.upgrade.PhoneAuthUpgradeMemberActivity
import gov.alvavo.card.activity.service.ht.CreateGalnoVikCaseActivity
import gov.alvavo.card.activity.service.ht.GalnoVikCaseDateSearchActivity
import gov.alvavo.card.activity.service.ht.SatisfactionSurveyActivity
import gov.alvavo.card.activity.user.AccountUserVerificationActivity
import gov.alvavo.card.activity.user.ChangePasswordActivity
import gov.alvavo.card.activity.user.DeactivateAccountVerificationActivity
import gov.alvavo.card.activity.user.EditAddressInfoActivity
import gov.alvavo.card.activity.user.EditUserInfoActivity
import gov.alvavo.card.activity.user.FeedbackActivity
import gov.alvavo.card.activity.user.VerifyUserIdActivity
import gov.alvavo.card.api.entity.OCRIdentifyData
import gov.alvavo.card.api.entity.bill.PaymentItems
import gov.alvavo.card.api.entity.card.ApplyCardServiceData
import gov.alvavo.card.api.entity.feedback.FeedbackCategory
import gov.alvavo.card.api.entity.message.MyMsgData
import gov.alvavo.card.api.entity.news.NewsDataItem
import gov.alvavo.card.api.entity.service.MyAgreementData
import gov.alvavo.card.api.entity.ticket.VenueResponse
import gov.alvavo.card.mvp.presenter.PasswordChangeResponseHandler
import gov.alvavo.card.mvp.presenter.PasswordUnlockConsumer
import gov.alvavo.card.view.text.DataInputLayout
import gov.alvavo.card.view.text.PwdDataInputLayout
import com.google.android.material.textfield.TextInputEditText
import rxstub.SingleOp
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import android.app.Activity

/**
 * Click listener that dispatches on [action] to one of several screen-specific handlers,
 * each working on the captured [target] and [argument] objects.
 */
class ClickHandler(val target: Any, val action: Int, val argument: Any) : View.OnClickListener {

    /**
     * Shows the category-required error under the feedback form and clears
     * FeedbackActivity.selectedCategory. It acts only when the error hint is not already visible,
     * so repeated taps neither rewrite the text nor clear the selection again.
     */
    private fun showFeedbackError(view: View?) {
        val binding = target as FeedbackBinding
        // Visibility is read through the hint's layout cast to ConstraintLayout, and that cast
        // throws if the view is of another type.
        if ((binding.errorHint.layout as ConstraintLayout).visibility != View.VISIBLE) {
            val activity = argument as FeedbackActivity
            val string = activity.getString(R.string.feedback_select_category_hint)
            binding.errorText.text = string
            binding.errorHint.layout.visibility = View.VISIBLE
            activity.selectedCategory = null
        }
    }

    /**
     * Reads the ID text at tap time and sends it to presenter.api.verifyUserId, wrapping the
     * Single with the main-thread scheduler. Success goes through CallbackConsumer around
     * VerifyUserIdHandler, and failure goes to VerifyUserIdErrorHandler; both are bound to the
     * same presenter.
     */
    private fun submitVerification(view: View?) {
        val presenter = (target as VerifyUserIdActivity).presenter
        val idValue = (argument as TextInputEditText).text.toString()
        val single = SingleOp(presenter.api.verifyUserId(idValue), 0, SchedulerProvider.mainThread())
        val handler = VerifyUserIdHandler(presenter, 1)
        val observer = single.subscribe(CallbackConsumer(0, handler), VerifyUserIdErrorHandler(presenter, 0))
        // The subscription is added to the presenter's disposables alongside its other work, not
        // left unreferenced here.
        presenter.disposables.add(observer)
    }

    /**
     * Pushes the tapped feedback category into the adapter's subject, so whoever subscribes to
     * that subject decides what the tap does. An argument that is not a FeedbackCategory fails
     * with ClassCastException before anything is emitted.
     */
    private fun emitFeedbackCategory(view: View?) {
        (target as MultiTypeAdapter).subject.onNext(argument as FeedbackCategory)
    }

    /**
     * Follows the same pattern as the category emitter, but the item is a plain String.
     */
    private fun emitText(view: View?) {
        (target as MultiTypeAdapter).subject.onNext(argument as String)
    }

    /**
     * Forwards the tapped message to MessageListAdapter.clickSubject rather than to the generic
     * subject the other emitters use.
     */
    private fun emitMessage(view: View?) {
        (target as MessageListAdapter).clickSubject.onNext(argument as MyMsgData)
    }

    /**
     * Emits a news item through MultiTypeAdapter.subject. Compare selectNewsItem, which sends the
     * same item type to the NewsListAdapter presenter's subject instead.
     */
    private fun emitNewsItem(view: View?) {
        (target as MultiTypeAdapter).subject.onNext(argument as NewsDataItem)
    }

    /**
     * Routes the news item past the adapter, straight to its presenter's newsClickSubject.
     */
    private fun selectNewsItem(view: View?) {
        val presenter = (target as NewsListAdapter).presenter
        val newsItem = argument as NewsDataItem
        presenter.newsClickSubject.onNext(newsItem)
    }

    /**
     * Starts PayTaipeiActivity for a payment item only when both named fields are present;
     * otherwise the tap does nothing. The adapter's viewData must be the payment presenter, and
     * that presenter's host must be a ParkingPaymentActivity.
     */
    private fun launchPayment(view: View?) {
        val presenter = (target as app.adapter.MultiTypeAdapter).viewData as DataEditPresenter
        var parameter2: String? = null
        var parameter1: String? = null
        // Each matching field overwrites the earlier value, so with duplicate names the last one
        // wins. Example: fields parameter1=A and parameter2=B give the list [A, B]. With only
        // parameter1=A, parameter2 stays null and no screen opens.
        for (item in (argument as PaymentItems).fields) {
            if (item.name == "parameter2") {
                parameter2 = item.value
                continue
            }
            if (item.name == "parameter1") {
                parameter1 = item.value
            }
        }
        if (parameter2 != null && parameter1 != null) {
            // parameter1 goes first in the list handed to the bundle factory, whatever order the
            // fields arrived in.
            val list = listOf(parameter1, parameter2)
            // accessToken and requestData are cast to nullable String, so null values pass through
            // to the factory instead of throwing.
            val bundle = PaymentBundleFactory.createBundle(presenter.accessToken as String?, list, presenter.requestData as String?)
            val context = presenter.host as ParkingPaymentActivity
            val intent = Intent(context, PayTaipeiActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * The action number chosen at construction selects a branch. Each branch casts target and
     * argument to the types it expects, so pairing an action with the wrong objects fails with
     * ClassCastException on tap. Any number outside 0 to 28 reaches the store-address branch at
     * the end.
     */
    override fun onClick(v: View?) {
        when (action) {
            // This is the redeem button. With the agreement box ticked it sends the promotion
            // request; without it, it marks the box red and shows why nothing was sent.
            0 -> {
                val binding = target as ActivityPromotionUseCheckBinding
                val activity = argument as PromotionUseCheckActivity
                if (binding.agreeCheckBox.isChecked) {
                    val presenter = activity.presenter
                    // storeId has to be set before the request is logged and sent
                    presenter.storeId
                    Logger2.log()
                    (presenter.host as PromotionUseCheckActivity).hideLoading()
                    val promoData = presenter.promoData as PromotionData
                    val storeId = presenter.storeId
                    val redeemCode = presenter.redeemCode
                    // The request carries the promotion's id, the presenter's storeId and its
                    // redeemCode, with null in the third position.
                    val single = (presenter.api as ApiService).usePromotion(promoData.promotionId, storeId, null, redeemCode)
                    // The Single is wrapped twice, first with the IO scheduler and then with
                    // PromotionCallback. It is then subscribed with CallbackDispatcher for results
                    // and the shared error logger for failures.
                    val observeOn = SingleOp(single, 0, SchedulerProvider.io())
                    val observer = SingleOp(observeOn, 3, PromotionCallback(19, presenter)).subscribe(CallbackDispatcher(17, presenter), agreement.ViewLogTag.ERROR_LOGGER)
                    presenter.disposables.add(observer)
                } else {
                    val resources = activity.resources
                    val checkBox = binding.agreeCheckBox
                    // The label colour and the box tint are both set to the same red, so the
                    // unticked box stands out.
                    checkBox.setTextColor(CommonUtils.getColorCompat(resources, R.color.ht_red_d51729))
                    checkBox.buttonTintList = ColorStateList.valueOf(CommonUtils.getColorCompat(activity.resources, R.color.ht_red_d51729))
                    activity.showMessage(activity.getString(R.string.alert_title_voucher_redemption_agreement), activity.getString(R.string.alert_voucher_redemption_agreement_tips))
                }
            }
            // Expand/collapse toggle driven by the group's current visibility. A visible group is
            // hidden and shows the closed arrow. Any other state (GONE or INVISIBLE) is made
            // visible with the open arrow.
            1 -> {
                val holder = argument as PromotionUseCheckActivity
                val b2 = (target as MultiVariantImageCardBinding)
                val visibility = b2.group.visibility
                val group = b2.group
                val view = b2.imageView
                if (visibility == View.VISIBLE) {
                    view.setImageDrawable(CommonUtils.getDrawableCompat(holder.resources, R.drawable.task_ic_arrow))
                    group.visibility = View.GONE
                } else {
                    view.setImageDrawable(CommonUtils.getDrawableCompat(holder.resources, R.drawable.task_ic_arrow1))
                    group.visibility = View.VISIBLE
                }
            }
            // Same toggle as action 1, for the result screen. Expanding also logs an analytics
            // event; collapsing logs nothing.
            2 -> {
                val holder = argument as PromotionUsedResultActivity
                val b3 = (target as MultiVariantImageCardBinding)
                val visibility = b3.group.visibility
                val group = b3.group
                val view = b3.imageView
                if (visibility == View.VISIBLE) {
                    view.setImageDrawable(CommonUtils.getDrawableCompat(holder.resources, R.drawable.task_ic_arrow))
                    group.visibility = View.GONE
                } else {
                    holder.analytics.logEvent("wallet_redeem_carrier", null)
                    view.setImageDrawable(CommonUtils.getDrawableCompat(holder.resources, R.drawable.task_ic_arrow1))
                    group.visibility = View.VISIBLE
                }
            }
            // shouldLoad works as a collapsed flag. When true, the next tap expands: the icon
            // rotates to 180 degrees and the line limit is removed. When false, the tap collapses
            // back to 5 lines and rotation 0. The flag is flipped after the view is updated.
            3 -> {
                val holder = target as VenueDetailActivity
                if (holder.shouldLoad) {
                    val b = argument as VenueDetailBinding
                    // ViewPropertyAnimator starts on its own without start(), so this call alone
                    // runs the 150 ms rotation.
                    b.expandIcon.animate().rotation(180f).setDuration(150)
                    b.descriptionView.maxLines = Integer.MAX_VALUE
                } else {
                    val b2 = argument as VenueDetailBinding
                    b2.expandIcon.animate().rotation(0f).setDuration(150)
                    b2.descriptionView.maxLines = 5
                }
                holder.shouldLoad = !holder.shouldLoad
            }
            // Opens the venue address in the maps app after a confirmation dialog. If no activity
            // in that package can handle the geo URI, an alert is shown instead.
            4 -> {
                val venueAddr = (argument as VenueResponse).venueAddr
                val holder = target as VenueDetailActivity
                // geo:0,0?q= asks the map app to search for the query text rather than centre on
                // fixed coordinates.
                val uri = Uri.parse("geo:0,0?q=" + venueAddr)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // Restricting the intent to one package makes resolveActivity return null when
                // that app is missing, which leads to the alert branch.
                intent.setPackage("com.google.android.apps.maps")
                if (intent.resolveActivity(holder.packageManager) != null) {
                    // The intent is not started here. It is handed to the ClickDispatcher for the
                    // dialog's positive button, while DismissListener handles cancel.
                    holder.showInputDialog(holder.getString(R.string.venue_navigate_title), holder.getString(R.string.venue_navigate_message), R.drawable.ic_alert, ClickDispatcher(intent, 21, holder), DismissListener(22), holder.getString(R.string.venue_navigate_positive_text), holder.getString(R.string.general_alert_cancel))
                } else {
                    DialogUtils.showAlert(holder, holder.getString(R.string.api_message_21000), holder.getString(R.string.api_message_21000), R.drawable.ic_alert)
                }
            }
            // Mobile vehicle number check. The whole field text must match vehiclePattern, because
            // matches() rejects partial matches. A valid number is bound through the presenter; an
            // invalid one shows an inline error on the input layout.
            5 -> {
                val holder = target as CardBinding2
                val text = (holder.contentView as DataInputLayout).editText.text.toString()
                val matches = DateValidator.vehiclePattern.matcher(text).matches()
                val activity = argument as SettingMobileVehicleNoActivity
                if (matches) {
                    (activity.presenter.view as BaseAppBarActivity).hideLoading()
                    activity.presenter.bindMobileVNo(text)
                } else {
                    holder.contentView.setError(activity.getString(R.string.invalid_mobile_vehicle_no_alert))
                }
            }
            // OCR ID-card confirmation. The analytics event name depends on isDateValid. The event
            // is logged before validation, so it is recorded even when isInputValid then blocks
            // the request.
            6 -> {
                val holder = target as IdCardDataEditActivity
                if (holder.isDateValid) {
                    holder.analytics.logEvent("signup_OCRRevise_next", null)
                } else {
                    holder.analytics.logEvent("signup_OCRcheckPage_next", null)
                }
                Logger2.log()
                if (holder.isInputValid()) {
                    val binding = argument as FormInputBinding
                    val addressInput = binding.addressInput
                    // The value from addressInput is optional: empty text yields an empty string,
                    // and otherwise it is parsed and reformatted with the activity's dateFormat.
                    // The nameInput date below has no such guard and is parsed unconditionally.
                    val phoneInput = if (TextUtils.isEmpty(addressInput.text)) "" else holder.dateFormat.format(DateUtils.parseDate(addressInput.text.toString()))
                    val presenter = holder.presenter
                    val idNumber = binding.phoneInput.text.toString().trim()
                    val passwordValue = binding.emailInput.text.toString().trim()
                    val dob = holder.dateFormat.format(DateUtils.parseDate(binding.nameInput.text.toString()))
                    val host = presenter.host as IdCardDataEditActivity
                    host.hideLoading()
                    val ocrData = presenter.ocrData as OCRIdentifyData
                    // A new OCRIdentifyData is built from the edited fields. issueType,
                    // ocrIdCardToken, attemptCount and contractToken are carried over from the
                    // presenter's stored OCR result.
                    val requestBody = OCRIdentifyData(dob, ocrData.issueType, ocrData.ocrIdCardToken, passwordValue, ocrData.attemptCount, phoneInput, idNumber, ocrData.contractToken)
                    val registrationApiService = presenter.client.service
                    val it1 = registrationApiService.confirmOcrIdCardRecognition(requestBody)
                    // The confirm call is passed to LayoutInflaterUtils.zip as both arguments,
                    // together with the IO scheduler, and the result is subscribed on
                    // ResponseMapper.scheduler.
                    val single = LayoutInflaterUtils.zip(it1, it1, SchedulerProvider.io()).subscribeOn(ResponseMapper.scheduler)
                    // SwitchingCallback wraps the Single. Success goes to ActionRouter with the
                    // request body first, and failure goes to ResultConsumer over the host's
                    // wrapped view.
                    val observer = SingleOp(single, 3, SwitchingCallback(8, presenter)).subscribe(ActionRouter(requestBody, presenter, 21, false), ResultConsumer(AbstractToolbarController.wrapInView(host), 4))
                    presenter.disposables.add(observer)
                }
            }
            // Immigration-card confirmation. The card number is validated first. Any length,
            // pattern or check-digit failure falls out of the nested ifs to the shared error at
            // the end of this branch. Each later failure shows its own alert and returns from
            // onClick.
            7 -> {
                val holder = target as ImmigrationCardDataEditActivity
                val b = holder.binding
                val it2 = DateUtils.parseDate(b.startDateInput.text.toString())
                val it3 = DateUtils.parseDate(b.endDateInput.text.toString())
                val idNumberInput = b.idNumberInput
                val idNumberInput2 = idNumberInput.text.toString().trim()
                // The number must be exactly 10 characters and, upper-cased with the default
                // locale, must match arcPattern. The two leading characters are read from the
                // upper-cased copy, while positions 2 to 9 are read from the original text.
                if (idNumberInput2.length == 10 && DateValidator.arcPattern.matcher(idNumberInput2.uppercase(Locale.getDefault())).matches()) {
                    // The first letter's index in the table plus 10 gives a two-digit code.
                    // Example: 'A' at index 0 gives 10, and 'B' gives 11.
                    val firstLetterCode = "ABCDEFGHJKLMNPQRSTUVXYWZIO".indexOf(idNumberInput2.uppercase(Locale.getDefault()).get(0)) + 10
                    val secondLetter = idNumberInput2.uppercase(Locale.getDefault()).get(1)
                    // A second character of '8' or '0' is used as its own digit value; any other
                    // character is looked up in the same table. Example: 'B' gives 11, while '8'
                    // gives 8.
                    val secondLetterCode = if (secondLetter != '8' && secondLetter != '0')
                        "ABCDEFGHJKLMNPQRSTUVXYWZIO".indexOf(secondLetter) + 10
                    else
                        secondLetter - '0'
                    // The first code is split into digits: the tens digit gets weight 1 and the
                    // units digit weight 9. Only the units digit of the second code is kept, with
                    // weight 8. Example: a first letter 'A' (10) gives n0 = 1 + 0*9 = 1. A second
                    // character 'B' (11) gives n3 = 8, and '8' gives n3 = 64.
                    val n1 = firstLetterCode % 10
                    val n2 = firstLetterCode / 10
                    val n3 = (secondLetterCode % 10) * 8
                    val n0 = n2 + n1 * 9
                    // Characters at positions 2 to 8 are weighted 7 down to 1 and added to n0 and
                    // n3. Subtracting '0' turns each digit character into its numeric value.
                    val nXSuffix = n0 + n3 + (idNumberInput2.get(2) - '0') * 7 + (idNumberInput2.get(3) - '0') * 6 + (idNumberInput2.get(4) - '0') * 5 + (idNumberInput2.get(5) - '0') * 4 + (idNumberInput2.get(6) - '0') * 3 + (idNumberInput2.get(7) - '0') * 2 + (idNumberInput2.get(8) - '0')
                    val n4 = idNumberInput2.get(9)
                    // The last character is added with weight 1, and the total must end in 0.
                    // Example: if the weighted sum is 127, only a final digit of 3 passes.
                    if ((nXSuffix + (n4 - '0')) % 10 == 0) {
                        val nameInput = b.nameInput
                        // From here on, each failed check shows its own alert and returns from
                        // onClick. The order is: empty name, missing start date, missing end date,
                        // start date after today, end date after today.
                        if (TextUtils.isEmpty(nameInput.text?.trim())) {
                            nameInput.requestFocus()
                            DialogUtils.showAlert(holder, holder.getString(R.string.alert_title_error), holder.getString(R.string.profile_alert_field_empty_name1), R.drawable.ic_alert)
                            return
                        }
                        // it2 and it3 were parsed before the card checks, and a null from
                        // parseDate is reported as missing input.
                        if (it2 == null) {
                            DialogUtils.showAlert(holder, holder.getString(R.string.alert_title_error), holder.getString(R.string.ocr_promopt_need_input_arc_start_date), R.drawable.ic_alert)
                            return
                        }
                        if (it3 == null) {
                            DialogUtils.showAlert(holder, holder.getString(R.string.alert_title_error), holder.getString(R.string.ocr_promopt_need_input_arc_post_date), R.drawable.ic_alert)
                            return
                        }
                        // Dates are compared by epoch milliseconds against holder.todayDate, so
                        // only a date later than todayDate is rejected; an equal value passes.
                        if (it2.time > holder.todayDate.time) {
                            DialogUtils.showAlert(holder, holder.getString(R.string.alert_title_error), holder.getString(R.string.ocr_promopt_need_date_before), R.drawable.ic_alert)
                            return
                        }
                        if (it3.time > holder.todayDate.time) {
                            DialogUtils.showAlert(holder, holder.getString(R.string.alert_title_error), holder.getString(R.string.ocr_promopt_need_date_before3), R.drawable.ic_alert)
                            return
                        }
                        // A final sweep over ID, name, start date and issue date returns silently,
                        // with no alert, if any of them still carries an error or is empty. The
                        // end-date field is not part of this sweep.
                        val cards = arrayOf(idNumberInput, nameInput, b.startDateInput, b.issueDateInput)
                        for (i in 0..3) {
                            if (cards[i].error != null || cards[i].text.toString().length == 0) return
                        }
                        holder.analytics.logEvent("signup_ARCRevise_next", null)
                        val presenter = holder.presenter
                        // Request values are read from the argument binding, while the checks
                        // above used holder.binding. The two must refer to the same form for the
                        // checked values to be the ones sent.
                        val binding = argument as ImmigrationCardBinding
                        val hcid = binding.idNumberInput.text.toString().trim()
                        val username = binding.nameInput.text.toString().trim()
                        val format = holder.dateFormat.format(DateUtils.parseDate(binding.startDateInput.text.toString()))
                        val format2 = holder.dateFormat.format(DateUtils.parseDate(binding.issueDateInput.text.toString()))
                        val format3 = holder.dateFormat.format(DateUtils.parseDate(binding.endDateInput.text.toString()))
                        val ocrData = presenter.ocrData as OCRIdentifyData
                        // The start date goes in the first position and the issue-date field in
                        // the eleventh, along with the trimmed ID and name. The tokens and
                        // attemptCount are copied from the previous OCR data.
                        val data = OCRIdentifyData(format, ocrData.issueType, ocrData.ocrIdCardToken, null, ocrData.attemptCount, null, hcid, ocrData.contractToken, null, null, format2, username)
                        // These fields are assigned after construction, and issueDate receives the
                        // end-date field's value rather than the issue-date field's.
                        data.contractToken = ocrData.contractToken
                        data.ocrImmigrationCardToken = ocrData.ocrImmigrationCardToken
                        data.issueType = ocrData.issueType
                        data.issueDate = format3
                        // The new object replaces presenter.ocrData before the request, and the
                        // request body is read back from it, so the presenter keeps exactly what
                        // was sent.
                        presenter.ocrData = data
                        (presenter.host as ImmigrationCardDataEditActivity).hideLoading()
                        val registrationApiService = presenter.client.service
                        val ocrData2 = presenter.ocrData as OCRIdentifyData
                        val it6 = registrationApiService.confirmOcrImmigrationRecognition(ocrData2)
                        // Unlike the ID-card branch, this zip uses SchedulerProvider.main().
                        val single = LayoutInflaterUtils.zip(it6, it6, SchedulerProvider.main()).subscribeOn(ResponseMapper.scheduler)
                        // HostLoadingCallback wraps the Single. ResultDispatcher handles success
                        // and ERROR_LOG_0 handles failure.
                        val observer = SingleOp(single, 3, HostLoadingCallback(8, presenter)).subscribe(ResultDispatcher(5, presenter), ErrorLogConsumer.ERROR_LOG_0)
                        presenter.disposables.add(observer)
                        return
                    }
                }
                // Reached only when the length, pattern or check-digit test fails. It focuses the
                // ID field, shows the error and turns the field's text red.
                idNumberInput.requestFocus()
                DialogUtils.showAlert(holder, holder.getString(R.string.alert_title_error), holder.getString(R.string.ocr_promopt_need_input_id), R.drawable.ic_alert)
                idNumberInput.setTextColor(holder.resources.getColor(R.color.ht_red_d51729))
            }
            // Birth-date picker for sign-up. The allowed range runs from 1 January 1900 (month 0
            // is January) to today at midnight, because the max calendar is rebuilt from year,
            // month and day only.
            8 -> {
                val selectedDate = Date()
                val calendar = Calendar.getInstance()
                calendar.time = selectedDate
                GregorianCalendar(1980, 0, 1)
                val calendar3 = GregorianCalendar(1900, 0, 1)
                GregorianCalendar(2100, 0, 1)
                val binding = argument as PhoneAuthSignUpBinding
                val activity = target as PhoneAuthSignUpActivity
                val multiCaptureCallback = MultiCaptureCallback(activity, 5, binding)
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                val calendar4 = GregorianCalendar(year, month, day)
                val defaultYear = activity.defaultYear
                val retryCount = activity.retryCount
                val defaultMonth = activity.defaultMonth
                // The initial selection is built from defaultYear, retryCount and defaultMonth,
                // passed in that order as year, zero-based month and day of month.
                val calendar5 = GregorianCalendar(defaultYear, retryCount, defaultMonth)
                // The picker is shown only when today is after the minimum date. Otherwise the
                // branch throws IllegalArgumentException, which only a device clock set before
                // 1900 could trigger.
                if (calendar4.time.time > calendar3.time.time) {
                    val dialog = DatePickerDialog(activity, multiCaptureCallback, calendar5, calendar3, calendar4)
                    dialog.show()
                    return
                }
                throw IllegalArgumentException("Max date is not after Min date")
            }
            // Upgrade ID-card confirmation. The event is logged first. Then the ID number and name
            // are checked, each with its own alert, followed by a silent sweep over all four
            // fields, and finally the request is sent.
            9 -> {
                val holder = target as IdCardUpgradeDataEditActivity
                holder.logEvent("upgrade_OCRcheckPage_next", null)
                val binding = holder.binding
                // phoneInput holds the ID number here, and isValidIdNumber receives it trimmed.
                if (!DateValidator.isValidIdNumber(binding.phoneInput.text.toString().trim())) {
                    binding.phoneInput.requestFocus()
                    DialogUtils.showAlert(holder, holder.getString(R.string.alert_title_error), holder.getString(R.string.ocr_upgrade_warning_message_needValidID), R.drawable.ic_alert)
                    binding.phoneInput.setTextColor(holder.resources.getColor(R.color.ht_red_d51729))
                } else if (TextUtils.isEmpty(binding.emailInput.text?.trim())) {
                    binding.emailInput.requestFocus()
                    DialogUtils.showAlert(holder, holder.getString(R.string.alert_title_error), holder.getString(R.string.profile_alert_field_empty_name1), R.drawable.ic_alert)
                } else {
                    val editTexts = arrayOf(binding.phoneInput, binding.emailInput, binding.nameInput, binding.addressInput)
                    for (i in 0..3) {
                        // Any field with an error or empty text ends the tap without a message.
                        if (editTexts[i].error != null || editTexts[i].text.toString().length == 0) return
                    }
                    val presenter = holder.presenter
                    val input = argument as ExtendedFormInputBinding
                    val idNumber = input.phoneInput.text.toString().trim()
                    val passwordValue = input.emailInput.text.toString().trim()
                    val issueDate = holder.dateFormat.format(DateUtils.parseDate(input.nameInput.text.toString()))
                    val expiryDate = holder.dateFormat.format(DateUtils.parseDate(input.addressInput.text.toString()))
                    val host = presenter.host as IdCardUpgradeDataEditActivity
                    host.hideLoading()
                    // The previous OCR data comes from requestData here, not from ocrData as in
                    // the sign-up branches.
                    val ocrData = presenter.requestData as OCRIdentifyData
                    val requestBody = OCRIdentifyData(issueDate, ocrData.issueType, ocrData.ocrIdCardToken, passwordValue, ocrData.attemptCount, expiryDate, idNumber, ocrData.contractToken, null, null, null, null)
                    val registrationApiService = presenter.client.service
                    // accessToken is cast to a non-null String, so a null token throws before the
                    // request is made.
                    val it1 = registrationApiService.confirmUpgradeIdCardRecognition(presenter.accessToken as String, requestBody)
                    val single = LayoutInflaterUtils.zip(it1, it1, SchedulerProvider.io()).subscribeOn(ResponseMapper.scheduler)
                    // No callback wrapper sits between zip and subscribe here. ActionRouter
                    // receives the presenter first and the request second, with code 25.
                    val observer = single.subscribe(ActionRouter(presenter, requestBody, 25, false), ActionConsumer(AbstractToolbarController.wrapInView(host), 10))
                    presenter.disposables.add(observer)
                }
            }
            // Same date picker as action 8, for the upgrade screen. The range is 1900-01-01 to
            // today. The initial date uses timeoutMillis, requestCounter and stepIndex as year,
            // zero-based month and day. MultiCaptureCallback is built with 7 instead of 5.
            10 -> {
                val selectedDate = Date()
                val calendar = Calendar.getInstance()
                calendar.time = selectedDate
                GregorianCalendar(1980, 0, 1)
                val calendar3 = GregorianCalendar(1900, 0, 1)
                GregorianCalendar(2100, 0, 1)
                val binding = argument as PhoneAuthUpgradeMemberBinding
                val activity = target as PhoneAuthUpgradeMemberActivity
                val multiCaptureCallback = MultiCaptureCallback(activity, 7, binding)
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                val calendar4 = GregorianCalendar(year, month, day)
                val defaultYear = activity.timeoutMillis
                val retryCount = activity.requestCounter
                val defaultMonth = activity.stepIndex
                val calendar5 = GregorianCalendar(defaultYear, retryCount, defaultMonth)
                if (calendar4.time.time > calendar3.time.time) {
                    val dialog = DatePickerDialog(activity, multiCaptureCallback, calendar5, calendar3, calendar4)
                    dialog.show()
                    return
                }
                throw IllegalArgumentException("Max date is not after Min date")
            }
            // Hands the occurrence field's EditText to the activity's map picker.
            11 -> {
                val text = (argument as CreateGalnoVikCaseBinding).occurrenceLayout.editText
                CreateGalnoVikCaseActivity.openMapPicker(target as CreateGalnoVikCaseActivity, text)
            }
            // Returns the entered date range to the screen that started this one, then closes this
            // screen.
            12 -> {
                val intent = Intent()
                val bundle = Bundle()
                val b = target as databinding.CaseDateSearchBinding
                // Both values are the raw text of the two fields; no date parsing happens here.
                bundle.putString("startTime", b.startDate.text.toString())
                bundle.putString("endTime", b.endDate.text.toString())
                intent.putExtras(bundle)
                val activity = argument as GalnoVikCaseDateSearchActivity
                // -1 is Activity.RESULT_OK. The caller receives startTime from startDate and
                // endTime from endDate.
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            // Survey submit. The star rating is truncated to Int, so 2.5 becomes 2. Ratings below
            // 3 require a selected option and a comment of at most 500 characters, and both are
            // sent. Ratings of 3 or more send empty strings for the option code and the comment,
            // ignoring anything entered.
            13 -> {
                val b = target as SatisfactionSurveyBinding
                val rating = b.ratingBar.rating.toInt()
                val activity = argument as SatisfactionSurveyActivity
                if (rating < 3) {
                    if (activity.selectedOption == null) {
                        activity.showMessage(activity.getString(R.string.satisfaction_survey_without_selected_alert_content), "")
                        return
                    }
                    if (b.commentInput.text.toString().length > 500) {
                        DialogUtils.showAlert(activity, activity.getString(R.string.alert_title_error), activity.getString(R.string.satisfaction_survey_alert_message_out_of_length), R.drawable.ic_alert)
                        return
                    }
                    val presenter = activity.presenter
                    // The null check above guards the !! on selectedOption.
                    presenter.submitSurvey(rating, activity.selectedOption!!.code, b.commentInput.text.toString())
                } else {
                    val presenter = activity.presenter
                    presenter.submitSurvey(rating, "", "")
                }
            }
            // Account lock guide. It picks the recovery or default title and message from
            // presenter.type, then shows a dialog whose next button runs
            // AccountCodeConfirmListener. The ID text is read at tap time and captured in that
            // listener, so edits made while the dialog is open do not reach it.
            14 -> {
                val activity = target as AccountUserVerificationActivity
                val presenter = activity.presenter
                val idValue = (argument as TextInputEditText).text.toString()
                val isRecoveryFlow = (presenter.type == "recovery")
                val hostActivity = presenter.activity
                val titleText: String
                val messageText: String
                if (isRecoveryFlow) {
                    titleText = hostActivity.getString(R.string.lock_guide_alert_dialog_title_account_recovery)
                    messageText = hostActivity.getString(R.string.lock_guide_alert_dialog_message_account_recovery)
                } else {
                    titleText = hostActivity.getString(R.string.lock_guide_alert_dialog_title)
                    messageText = hostActivity.getString(R.string.lock_guide_alert_dialog_message)
                }
                hostActivity.showInputDialog(titleText, messageText, R.drawable.dialog_ic_lock, AccountCodeConfirmListener(hostActivity, presenter, idValue, 3), DismissListener(17), hostActivity.getString(R.string.sign_next), hostActivity.getString(R.string.general_alert_cancel))
            }
            // Current-password check before a change. Empty input shows an alert. Otherwise the
            // account field is compared with presenter.accountName before verifyPassword runs.
            15 -> {
                val holder = target as TextInputEditText
                val activity = argument as ChangePasswordActivity
                if (TextUtils.isEmpty(holder.text)) {
                    DialogUtils.showAlert(activity, activity.getString(R.string.alert_title_error), activity.getString(R.string.reset_password_alert_field_empty_current_password), R.drawable.ic_alert)
                } else {
                    val presenter = activity.presenter()
                    val password = holder.text.toString()
                    val account = activity.binding().pwdSettingsEmail.text.toString()
                    val hostActivity = presenter.activity
                    hostActivity.hideLoading()
                    "autoFillAccount:" + account
                    Logger2.log()
                    // The mismatch check runs only when the account field is non-empty; an empty
                    // field skips it. On a mismatch the alert is shown, the password field is
                    // cleared and showLoading is called before returning, so no request is sent.
                    if (!TextUtils.isEmpty(account) && account != presenter.accountName) {
                        DialogUtils.showAlert(hostActivity, hostActivity.getString(R.string.alert_change_password_current_fail_because_of_account_name_title), hostActivity.getString(R.string.alert_change_password_current_fail_because_of_account_name_message), R.drawable.ic_account_warning)
                        (hostActivity.binding().progressToggle.pwdTxtInputLayout as PwdDataInputLayout).editText.text?.clear()
                        hostActivity.showLoading()
                        return
                    }
                    // verifyPassword is wrapped with the IO scheduler.
                    // PasswordChangeResponseHandler also receives the typed password, and
                    // PasswordUnlockConsumer is passed as the second handler.
                    val observer = SingleOp(presenter.userApi.verifyPassword(password), 0, SchedulerProvider.io()).d(PasswordChangeResponseHandler(presenter, password, 0), PasswordUnlockConsumer(presenter, 0))
                    presenter.disposables.add(observer)
                }
            }
            // Deactivation confirmation dialog. The positive button's ClickDispatcher receives the
            // activity and the ID field itself, with code 24.
            16 -> {
                val holder = target as DeactivateAccountVerificationActivity
                val title = holder.getString(R.string.account_deactivate_verification_confirm_title)
                val message = holder.getString(R.string.account_deactivate_verification_confirm_message)
                val etNode2 = argument as TextInputEditText
                holder.showInputDialog(title, message, R.drawable.ic_alert, ClickDispatcher(holder, 24, etNode2), DismissCallback(20), holder.getString(R.string.sign_next), holder.getString(R.string.general_alert_cancel))
            }
            // Address save. Checks run in order and stop at the first failure with a message:
            // city, then township, then village (only when the picked city's label equals the
            // literal below), then street after trimming.
            17 -> {
                val holder = target as EditAddressInfoActivity
                val b4 = holder.binding().addressForm
                if (TextUtils.isEmpty(b4.cityInput.text)) {
                    holder.showMessage(holder.getString(R.string.alert_title_error), holder.getString(R.string.cin_promopt_need_select))
                    return
                }
                if (TextUtils.isEmpty(b4.townshipInput.text)) {
                    holder.showMessage(holder.getString(R.string.alert_title_error), holder.getString(R.string.contact_promopt_need_select_address))
                    return
                } else {
                    if ("臺北市" == holder.cityZoneDataPicker.selectedItem?.label && TextUtils.isEmpty(b4.villageInput.text)) {
                        holder.showMessage(holder.getString(R.string.alert_title_error), holder.getString(R.string.edit_address_info_alert_village_empty))
                        return
                    }
                    // streetInput.text is asserted non-null with !! before trimming, so a null
                    // text throws instead of showing the message.
                    if (TextUtils.isEmpty(b4.streetInput.text!!.trim())) {
                        holder.showMessage(holder.getString(R.string.alert_title_error), holder.getString(R.string.contact_promopt_need_input_address))
                        return
                    } else {
                        // Field values come from the argument binding, while the checks above read
                        // holder.binding().addressForm.
                        val holder2 = AddressData()
                        val form = argument as EditAddressInfoBinding
                        holder2.city = form.cityInput.text.toString()
                        holder2.town = form.townshipInput.text.toString()
                        holder2.village = form.villageInput.text.toString()
                        holder2.street = form.streetInput.text.toString()
                        holder2.isDefault = form.defaultCheckBox.isChecked
                        // usageType is 1 or 2 for the first or second radio button, and 0 when
                        // neither is checked.
                        holder2.usageType = if (form.usageRadio1.isChecked) 1 else if (form.usageRadio2.isChecked) 2 else 0
                        val presenter = holder.presenter
                        holder2.toString()
                        Logger2.log()
                        val hostActivity = presenter.activity
                        hostActivity.hideLoading()
                        // An existing address id is copied in when the presenter holds an initial
                        // address with one. A non-empty id then selects updateAddress, and an
                        // empty one selects createAddress.
                        if (presenter.initialAddress?.id != null) {
                            val initialAddress = presenter.initialAddress!!
                            holder2.id = initialAddress.id
                        }
                        val disposables = presenter.disposables
                        val api = presenter.api
                        if (holder2.id.length > 0) {
                            val single = SingleOp(api.updateAddress(holder2), 0, SchedulerProvider.io())
                            // Update path: the Single is wrapped with AddressLoadHandler, success
                            // goes to CommonResponseConsumer and failure to the shared error
                            // logger.
                            disposables.add(SingleOp(single, 3, AddressLoadHandler(presenter, 1)).d(CommonResponseConsumer(presenter, 2), app.signup.ErrorLogConsumer.ERROR_LOG_0))
                        } else {
                            val single = SingleOp(api.createAddress(holder2), 0, SchedulerProvider.io())
                            val withCallback = SingleOp(single, 3, CommonResponseConsumer(presenter, 0))
                            // The create path uses different consumers. CommonResponseConsumer
                            // wraps the Single, EditAddressResponseConsumer gets the success, and
                            // ResultConsumer over the host's view gets the failure.
                            disposables.add(withCallback.d(EditAddressResponseConsumer(presenter), ResultConsumer(AbstractToolbarController.wrapInView(hostActivity), 11)))
                        }
                    }
                }
            }
            // Personal-info mask toggle. The icon is chosen from the value before the flip (masked
            // shows ic_eye_hide). The flag is then inverted, and bindUserInfo redraws the form
            // with the new value.
            18 -> {
                val profileHolder = target as EditUserInfoActivity
                val isMasked = profileHolder.maskPersonalInfo
                val b3 = argument as EditUserInfoBinding
                val maskIcon = b3.maskIcon
                if (isMasked) {
                    maskIcon.setImageDrawable(CommonUtils.getDrawableCompat(profileHolder.resources, R.drawable.ic_eye_hide))
                } else {
                    maskIcon.setImageDrawable(CommonUtils.getDrawableCompat(profileHolder.resources, R.drawable.ic_eye_show))
                }
                profileHolder.maskPersonalInfo = !profileHolder.maskPersonalInfo
                profileHolder.bindUserInfo()
            }
            // Actions 19, 20 and 23 to 28 delegate to the private helpers above, while 21 and 22
            // emit inline.
            19 -> {
                showFeedbackError(v)
            }
            20 -> {
                submitVerification(v)
            }
            // Emits the card-service item through the adapter's shared subject.
            21 -> {
                val holder = target as MultiTypeAdapter
                holder.subject.onNext(argument as ApplyCardServiceData)
            }
            // Agreement items go through AgreementAdapter's own clickSubject.
            22 -> {
                val holder = target as AgreementAdapter
                holder.clickSubject.onNext(argument as MyAgreementData)
            }
            23 -> {
                emitFeedbackCategory(v)
            }
            24 -> {
                emitText(v)
            }
            25 -> {
                emitMessage(v)
            }
            26 -> {
                emitNewsItem(v)
            }
            27 -> {
                selectNewsItem(v)
            }
            28 -> {
                launchPayment(v)
            }
            else -> {
                // Fallback for any other action: opens a store address in maps, following the same
                // flow as action 4. Here the host comes from the StoreAdapter callback and must be
                // a CouponInfoActivity, and the dispatcher and dismiss codes are both 20.
                val holder = target as StoreAdapter
                val view = holder.callback
                val addrText = argument as String
                val h = view.host as CouponInfoActivity
                val uri = Uri.parse("geo:0,0?q=$addrText")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.setPackage("com.google.android.apps.maps")
                if (intent.resolveActivity(h.packageManager) != null) {
                    h.showInputDialog(h.getString(R.string.venue_navigate_title), h.getString(R.string.venue_navigate_message), R.drawable.ic_alert, ClickDispatcher(intent, 20, h), DismissListener(20), h.getString(R.string.venue_navigate_positive_text), h.getString(R.string.general_alert_cancel))
                } else {
                    // The alert title uses api_message_20000, whereas action 4 uses
                    // api_message_21000 for both title and message.
                    DialogUtils.showAlert(h, h.getString(R.string.api_message_20000), h.getString(R.string.api_message_21000), R.drawable.ic_alert)
                }
            }
        }
    }
}
