/*
 * Routes many unrelated callbacks through one function object. The constructor's kind picks a
 * branch of the when in invoke, target is cast to whatever that branch needs (an activity, a
 * presenter task, a view binding or a lambda), and o is the value the callback delivers. Most
 * branches update the UI, post bus events or start Rx work, then return Unit. Kinds 2 and 13
 * return a key/value Pair, and kind 28 returns whatever its target lambda returns. If kind is
 * paired with the wrong target or o type, the cast in that branch throws. The companion invoke
 * builds a separate dialog lambda that ignores kind.
 */
package app.webview

import gov.alvavo.card.activity.service.ht.GalnoVikHomepageActivity
import android.app.Dialog
import app.ui.MultiRoleHolder
import actions.CompletionAction
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.view.View
import android.widget.EditText
import areas.AreaResult
import app.listeners.BaseActivity
import binding.ActivityCheckResidentAddressBinding
import app.binding.CleansingPackageView
import app.binding.TypeTabBinding2 as ActivityQueryHospitalPaymentBinding
import app.binding.EditAddressInfoBinding
import bus.RxBus
import cases.TextValueConsumer
import clicks.UserClickListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding4.widget.textChanges
import com.jaredrummler.android.device.DeviceName
import callbacks.ResponseCallback
import coupon.CouponFlowHandler as ContractTask
import countdown.RegisterCountDownHandler
import callbacks.DialogCallback
import app.events.BusEvent
import functional.AuthProjectChangedEvent
import functional.RegisterVoiceOtpCountDownTimerService
import functional.ThAuthProjectChangedEvent
import gov.alvavo.card.R
import gov.alvavo.card.activity.MainActivity
import gov.alvavo.card.activity.ShowQRCodeDataActivity
import gov.alvavo.card.activity.TPSWebViewActivity
import gov.alvavo.card.activity.bill.AddBindingBillActivity
import gov.alvavo.card.activity.bill.PayTaipeiActivity
import gov.alvavo.card.activity.card.ApplyLibraryCardActivity
import gov.alvavo.card.activity.card.BindEasyCardActivity
import gov.alvavo.card.activity.card.CheckResidentAddressActivity
import gov.alvavo.card.activity.register.BasicAccountSignUpActivity
import gov.alvavo.card.activity.register.IdCardAuthSettingPwdActivity
import gov.alvavo.card.activity.register.IdCardAuthStep2Activity
import gov.alvavo.card.activity.register.ImmigrationCardAuthSettingPwdActivity
import gov.alvavo.card.activity.register.ImmigrationCardAuthStep2Activity
import gov.alvavo.card.activity.register.PhoneAuthSettingPwdActivity
import gov.alvavo.card.activity.register.upgrade.IdCardUpgradeDataEditActivity
import gov.alvavo.card.activity.register.upgrade.IdCardUpgradeStep2Activity
import gov.alvavo.card.activity.service.ht.CreateGalnoVikCaseActivity
import gov.alvavo.card.activity.user.AppSettingActivity
import gov.alvavo.card.activity.user.AuthProjectDetailsActivity
import gov.alvavo.card.activity.user.EditUserInfoActivity
import gov.alvavo.card.activity.user.ThAuthProjectDetailsActivity
import gov.alvavo.card.api.entity.AccountTokenData
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.CityZoneData
import gov.alvavo.card.api.entity.ContractItem
import gov.alvavo.card.api.entity.bill.paytaipei.FieldsItem
import gov.alvavo.card.api.entity.bill.paytaipei.PaymentItem
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.fragment.logs.ThAuthFragment
import gov.alvavo.card.mvp.presenter.AccountActionTask
import gov.alvavo.card.mvp.presenter.AppSettingConsumer
import gov.alvavo.card.mvp.presenter.ErrorCallback
import gov.alvavo.card.mvp.presenter.PayPresenter
import gov.alvavo.card.service.GetDataException
import gov.alvavo.card.service.TaipeiCardServiceException
import gov.alvavo.card.view.CustomPwdTextInputEditText
import handlers.FieldValueConsumer
import handlers.ThAuthComparator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import kotlin.Pair
import app.formdata.Fields as PaymentFieldInfo
import pickers.DatePickerClickListener
import presenters.BaseTask
import listeners.DialogAction
import pages.ResponseAction
import runners.FieldSetupRunnable
import rx.SchedulerHelper
import com.journeyapps.barcodescanner.BarcodeResult
import app.dialog.PickData as SelectOption
import coupon.CouponFlowHandler as SignUpTask
import app.bill.ActivityLifecycleTask
import app.bill.ActivityTask
import app.bill.ActivityStateObserver
import timber.log.Timber
import ui.ClickHandler
import ui.PayTypeCheckedListener
import upgrade.UpgradeAction
import utils.DisplayFormat
import verification.VerificationTask
import verify.StepResponseAction

class ActionHandler2(@JvmField val kind: Int, @JvmField val target: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(o: Any?): Any?
    {
        // Each kind from 0 through 28 has its own branch; every other value, including negatives,
        // falls to else and toggles password visibility.
        when (kind)
        {
            0 -> {
                // A null scan result skips all work, so nothing is started or added to the
                // composite.
                val res = o as BarcodeResult?

                if (res != null) {
                    // The main presenter must be a PayPresenter; it supplies the background
                    // action, the completion target and the composite that holds the subscription.
                    val presenter = (target as MainActivity).mainPresenter() as PayPresenter
                    // 在背景執行，完成後於主執行緒回呼
                    val disposable = Completable.fromAction(AccountActionTask(presenter, 0))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(CompletionAction(res, 18, presenter), ErrorCallback.DEFAULT)
                    // Tracking the disposable in the presenter's composite lets it be disposed
                    // together with the presenter's other subscriptions.
                    presenter.composite.add(disposable)
                }
            }
            1 -> {
                // The cast does not allow null, so a null o throws before any Intent is built.
                val url = o as String

                // Any string is accepted by Uri.parse; if no installed app handles the VIEW
                // intent, startActivity throws ActivityNotFoundException.
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).also {
                    (target as ShowQRCodeDataActivity).startActivity(it)
                }
            }
            2 -> {
                val url = o as String

                // 以第一個 "=" 拆成鍵與值
                val index = url.indexOf("=")
                // Worked cases: "a=b=c" gives index 1, key "a", value "b=c"; "=abc" gives index 0,
                // so the whole string is the key; "abc" has no "=" (index -1) and is also kept
                // whole.
                val key = if (index > 0) url.substring(0, index) else url
                var value = ""
                if (index > 0 && url.length > index + 1) {
                    // Guarded so "abc=" yields value "" instead of calling substring at the end.
                    value = url.substring(index + 1)
                }
                return Pair(key, value)
            }
            3 -> {
                val trustAccountList = o as List<Any?>?
                val task = target as BaseTask

                // A null list still reaches the fragment as an empty list, so old logs are
                // replaced rather than left on screen.
                if (trustAccountList != null) {
                    (task.view as ThAuthFragment).showAuthLogs(
                        trustAccountList.sortedWith(ThAuthComparator() as Comparator<Any?>))
                }
                else {
                    (task.view as ThAuthFragment).showAuthLogs(ArrayList<Any?>())
                }
            }
            4 -> {
                val task = target as ActivityTask
                val view = task.view as IdCardAuthSettingPwdActivity

                // The dialog result goes to DialogCallback kind 23 with the same task; kind 6
                // shows the same texts but uses callback 24.
                view.showMessageDialog(view.getString(R.string.attention),
                               view.getString(R.string
                               .apply_idcard_pwd_check_alert_message1),
                               R.drawable.ic_info_24dp, DialogCallback(23, task))
            }
            5 -> {
                val response = o as BasicResponse<*>
                Timber.d(response.toString())
                val task = target as ActivityStateObserver
                val view = task.view as IdCardAuthStep2Activity

                // The response is logged first; defaultResponseHandler gets the view, a
                // notification title and ResponseAction kind 15 bound to this response and task.
                response.defaultResponseHandler(view, view.getString(R.string.notification),
                    ResponseAction(response, 15, task))
            }
            6 -> {
                val task = target as ActivityTask
                val view = task.view as ImmigrationCardAuthSettingPwdActivity

                view.showMessageDialog(view.getString(R.string.attention),
                               view.getString(R.string
                               .apply_idcard_pwd_check_alert_message1),
                               R.drawable.ic_info_24dp, DialogCallback(24, task))
            }
            7 -> {
                val response = o as BasicResponse<*>
                Timber.d(response.toString())
                val task = target as ActivityStateObserver
                val view = task.view as ImmigrationCardAuthStep2Activity

                response.defaultResponseHandler(view, view.getString(R.string.notification),
                    ResponseAction(response, 17, task))
            }
            8 -> {
                val task = target as ActivityTask
                val view = task.view as PhoneAuthSettingPwdActivity

                // Only a title is given; the message is an empty string.
                view.showMessageDialog(view.getString(R.string
                               .apply_counter_authentication_alert_message),
                               "",
                               R.drawable.ic_info_24dp, DialogCallback(25, task))
            }
            9 -> {
                val contractItem = o as ContractItem

                (target as ContractTask).contractToken = contractItem.contractToken
            }
            10 -> {
                val data = o as AccountTokenData
                val task = target as SignUpTask

                // The token is stored before the countdown starts, so it is already on the task
                // when the countdown handler first runs.
                task.token = data.accountToken

                val view = task.view as BasicAccountSignUpActivity
                val viewBinding = view.viewBinding
                (viewBinding.sendVerificationBtn as MaterialButton).isEnabled = true
                // 120000L ms is a 120-second countdown; its ticks are observed on the main thread
                // and drawn by RegisterCountDownHandler into the same binding.
                val clock = RegisterVoiceOtpCountDownTimerService.startClock(120000L)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RegisterCountDownHandler(viewBinding, 0, view))
                // Held in the view's disposable container so the countdown can be stopped together
                // with the view's other subscriptions.
                view.disposable.add(clock)

                view.showMessageDialog(view.getString(R.string.please_pick_up_phone), "",
                                      R.drawable.ic_info_24dp)
            }
            11 -> {
                val response = o as BasicResponse<*>
                val task = target as BaseTask

                // Status 0 is the only success path; it opens a dialog whose result goes to
                // DialogCallback 29.
                if (response.status == 0) {
                    val view = task.view as BindEasyCardActivity
                    view.showMessageDialog(view.getString(R.string.preparation_successful),
                                          "",
                                          R.drawable.ic_info_24dp, DialogCallback(29, task))
                }
                else {
                    val view = task.view as BindEasyCardActivity
                    // Every non-zero status goes through defaultResponseHandler with the failure
                    // title and ResponseCallback 12.
                    response.defaultResponseHandler(view, view.getString(R.string.preparation_failed),
                        ResponseCallback(12))
                }
            }
            12 -> {
                val option = o as SelectOption?

                if (option != null) {
                    // The picked option's data must be a PaymentItem; a null option leaves the
                    // form unchanged.
                    val selectPayTypeRes = option.data as PaymentItem
                    val activity = target as AddBindingBillActivity
                    activity.selectPayTypeRes = selectPayTypeRes
                    val binding = activity.obtainBinding()
                    val htmlString = selectPayTypeRes.itemInformation
                    // The first parse decodes entities and drops tags, and toString keeps only the
                    // text. Any literal h3 tags in that text become h5 and render on the second
                    // parse. For example, "&lt;h3&gt;Fee&lt;/h3&gt;" becomes "<h3>Fee</h3>" and
                    // then "<h5>Fee</h5>". The replace is case-sensitive, so "<H3>" is not
                    // changed.
                    val htmlSpanned = Html.fromHtml(htmlString, Html.FROM_HTML_MODE_COMPACT)
                    val htmlString1 = htmlSpanned.toString()
                    var htmlString2 = htmlString1.replace("</h3>", "</h5>", false)
                    htmlString2 = htmlString2.replace("<h3>", "<h5>", false)
                    val htmlSpanned1 =
                        Html.fromHtml(htmlString2, Html.FROM_HTML_MODE_COMPACT)
                    activity.obtainBinding().tvItemInformation.text = htmlSpanned1
                    // Blank information, including text that is only whitespace after parsing,
                    // hides the view instead of leaving an empty gap.
                    activity.obtainBinding().tvItemInformation.visibility = if (htmlSpanned1.isBlank()) View.GONE else View.VISIBLE
                    binding.tvItemName.text = option.text
                    // Every input section is hidden and every hint and text is emptied before the
                    // fields are rebuilt, so nothing from the previously selected item stays
                    // visible.
                    binding.oneLine.visibility = View.GONE
                    binding.multipleLine.visibility = View.GONE
                    binding.oneLineSelect.visibility = View.GONE
                    binding.textInputLayout5.visibility = View.GONE
                    binding.textInputLayout6.visibility = View.GONE
                    val editText1 = binding.one
                    editText1.hint = ""
                    val editText2 = binding.two
                    editText2.hint = ""
                    val editTextTmp1 = editText1.text
                    editTextTmp1?.clear()
                    val editTextTmp2 = editText2.text
                    editTextTmp2?.clear()
                    val editText3 = binding.multi
                    editText3.hint = ""
                    val editTextTmp3 = editText3.text
                    editTextTmp3?.clear()
                    val editTextTmp4 = editText3.text
                    editTextTmp4?.clear()

                    // Clearing the list also ends older text subscriptions: their takeWhile looks
                    // for their own FieldsItem by identity, so the next emission after a new
                    // selection completes them.
                    activity.selectItemInfoList.clear()
                    val mPresenter = activity.presenter

                    for (item in selectPayTypeRes.fields) {
                        // 依語系選擇欄位名稱、說明與提示
                        val language = mPresenter.language as String
                        var itemName: String
                        // The field name uses startsWith with ignoreCase. For example, "zh_CN"
                        // picks fieldName, while "en" picks fieldEngName and falls back to
                        // fieldName when that is empty.
                        if (language.startsWith("zh", true)) {
                            itemName = item.fieldName
                        } else {
                            itemName = item.fieldEngName
                            if (itemName.isEmpty()) {
                                itemName = item.fieldName
                            }
                        }

                        // Tips and hints use exact matches instead. "zh_CN" or "zh_TW" are neither
                        // "zh_tw" nor "zh", so they take the English tips and hints even though
                        // the name uses fieldName.
                        val itemMsg = if (language != "zh_tw" && language != "zh") {
                            item.fieldEngTips
                        } else {
                            item.fieldTips
                        }

                        val itemHint = if (language != "zh_tw" && language != "zh") {
                            item.fieldEngHint
                        } else {
                            item.fieldHint
                        }
                        val fieldId = item.fieldId
                        val fieldType = item.fieldType
                        // Built for every field, but only the non-itemId-2 branches pass it on.
                        val info = PaymentFieldInfo(fieldId,
                            itemName,
                            fieldType,
                            itemMsg,
                            itemHint,
                            item.fieldOption)
                        val view = mPresenter.view as AddBindingBillActivity
                        // itemId 2 uses the fixed choice and first/second input layout; every
                        // other item is built field by field from fieldType.
                        if (selectPayTypeRes.itemId == 2) {
                            val itemBinding = view.obtainBinding()
                            val infoList = view.selectItemInfoList
                            // fieldType 1 becomes radio choices; every other type on this item is
                            // treated as free text.
                            if (fieldType == 1) {
                                //顯示
                                itemBinding.oneLineSelect.visibility = View.VISIBLE
                                val fieldsItem = FieldsItem("",
                                    fieldId,
                                    itemName)
                                infoList.add(fieldsItem)
                                // One choice a field option, tagged with its optionId (the value the listener reads), named in the screen's language.
                                for (group in listOf(itemBinding.radioBtnList, itemBinding.radioBtnListMulti)) {
                                    // Views are removed first, so picking the item again does not
                                    // stack duplicate buttons. The 48 multiplier is in dp: at
                                    // density 2.0, both minHeight and minWidth are 96 px.
                                    group.removeAllViews()
                                    item.fieldOption.orEmpty().forEach { group.addView(android.widget.RadioButton(view).apply { id = View.generateViewId(); tag = it.optionId; text = if (language.startsWith("zh", true)) it.optionName else it.optionEngName; minHeight = (48 * resources.displayMetrics.density).toInt(); minWidth = minHeight }) }
                                }
                                // Both groups report into the same FieldsItem; the last argument
                                // (0 or 1) tells the listener which group fired.
                                itemBinding.radioBtnList.setOnCheckedChangeListener(
                                    PayTypeCheckedListener(itemBinding, fieldsItem, 0))
                                itemBinding.radioBtnListMulti.setOnCheckedChangeListener(
                                    PayTypeCheckedListener(itemBinding, fieldsItem, 1))
                            } else {
                                //提示資訊
                                itemBinding.tvFirstTips.text = itemMsg
                                itemBinding.tvSecondTips.text = itemMsg
                                val editSecond = itemBinding.editSecond
                                editSecond.hint = itemHint
                                val editFirst = itemBinding.editFirst
                                editFirst.hint = itemHint
                                val fieldsItem = FieldsItem("",
                                    fieldId,
                                    itemName)
                                infoList.add(fieldsItem)

                                // 編輯欄位的監聽輸入值
                                val editTextDisposable1 =
                                    editFirst.textChanges()
                                        .takeWhile { infoList.any { entry -> entry === fieldsItem } }
                                        .subscribe(TextValueConsumer(15, fieldsItem))
                                val composite = view.composite
                                composite.add(editTextDisposable1)

                                val editTextDisposable2 =
                                    editSecond.textChanges()
                                        .takeWhile { infoList.any { entry -> entry === fieldsItem } }
                                        .subscribe(FieldValueConsumer(19, fieldsItem))
                                // Both subscriptions go into the view's composite, so they are
                                // also disposed with the view.
                                composite.add(editTextDisposable2)
                            }
                        } else {
                            // fieldType 0 is single-line text, 1 and 4 add a payment field, and 2
                            // is a date; any other type adds nothing.
                            when (item.fieldType) {
                                0 -> {
                                    Timber.d(info.toString())
                                    val lineBinding = view.obtainBinding()
                                    // Posting defers the setup to a later run of the UI thread's
                                    // queue, after the current pass over the fields.
                                    lineBinding.oneLine.post(
                                        FieldSetupRunnable(lineBinding, info, view, 14))
                                }
                                1 -> {
                                    view.addPaymentField(info)
                                }
                                2 -> {
                                    // 日期選取，預設為 2000/01/01
                                    val dateBinding = view.obtainBinding()
                                    dateBinding.textInputLayout5.visibility = View.VISIBLE
                                    dateBinding.tvDateTitle.text = itemName
                                    val dateInput = dateBinding.dateInput
                                    dateInput.hint = itemHint
                                    val calendar = Calendar.getInstance()
                                    // The default date comes from parsing "20000101" with the
                                    // view's formatter; if the parse returns null, the !! throws.
                                    val date = view.dateFormat.parse("20000101")
                                    calendar.time = date!!
                                    val selectedDate = view.selectedDate
                                    selectedDate.year = calendar.get(Calendar.YEAR)
                                    // Calendar months start at 0, so the default stores month 0
                                    // for January, with year 2000 and day 1.
                                    selectedDate.month = calendar.get(Calendar.MONTH)
                                    selectedDate.day = calendar.get(Calendar.DAY_OF_MONTH)
                                    val fieldsItem = FieldsItem("",
                                        fieldId,
                                        itemName)
                                    view.selectItemInfoList.add(fieldsItem)
                                    // The picker listener writes the chosen date into this same
                                    // FieldsItem, which is also in selectItemInfoList.
                                    dateInput.setOnClickListener(
                                        DatePickerClickListener(view, dateBinding, fieldsItem, 4))
                                }
                                4 -> {
                                    view.addPaymentField(info)
                                }
                            }
                        }
                    }
                }
            }
            13 -> {
                val qrCodeResult = o as String

                // 以第一個 "=" 拆成鍵與值
                val index = qrCodeResult.indexOf("=")
                // The same first-"=" split as kind 2; for example "k=" gives ("k", "").
                val key = if (index > 0) qrCodeResult.substring(0, index) else qrCodeResult
                var value = ""
                if (index > 0 && qrCodeResult.length > index + 1) {
                    value = qrCodeResult.substring(index + 1)
                }
                return Pair(key, value)
            }
            14 -> {
                val option = o as SelectOption?

                val binding = target as ActivityQueryHospitalPaymentBinding

                // A null option clears the city zone field instead of leaving the old text.
                if (option != null) {
                    (binding.cityZone as TextInputEditText).setText(option.text)
                }
                else {
                    (binding.cityZone as TextInputEditText).text?.clear()
                }
            }
            15 -> {
                val option = o as SelectOption?
                val data = option?.data as CityZoneData?

                // The library form's address fields (ApplyLibraryCardActivity's village picker).
                val binding = target as CleansingPackageView

                // Null data clears the village field. If option is not null but its data is
                // another type, the cast above throws.
                if (data != null) {
                    binding.actvVillage.setText(data.name)
                }
                else {
                    binding.actvVillage.text?.clear()
                }
            }
            16 -> {
                val user = o as User?

                if (user != null) {
                    val activity = target as CheckResidentAddressActivity
                    // Reading value forces the lazy binding to initialize if it has not been yet;
                    // a null user leaves the screen untouched.
                    val binding = (activity.bindingLazy as Lazy<*>).value as ActivityCheckResidentAddressBinding
                    binding.residentAddress.setText(user.residentAddress)
                    // Confirm gets UserClickListener 26 bound to this user; cancel gets
                    // ClickHandler 6 bound to the activity.
                    binding.confirmBtn.setOnClickListener(UserClickListener(activity, 26, user))
                    binding.cancelBtn.setOnClickListener(ClickHandler(6, activity))
                }
            }
            17 -> {
                // The bus event is posted before the overwrite dialog is shown; the dialog's
                // answer goes to UpgradeAction kind 1.
                RxBus.instance.post(BusEvent(21))
                val task = target as ActivityStateObserver
                val view = task.view as IdCardUpgradeDataEditActivity

                view.showMessageDialog(view.getString(R.string.attention),
                               view.getString(R.string
                               .apply_idcard_upgrade_overwrite),
                               R.drawable.ic_info_24dp, UpgradeAction(task, 1))
            }
            18 -> {
                val response = o as BasicResponse<*>
                Timber.d(response.toString())
                val task = target as ActivityLifecycleTask
                val view = task.view as IdCardUpgradeStep2Activity

                response.defaultResponseHandler(view, view.getString(R.string.notification),
                    StepResponseAction(response, 1, task))
            }
            19 -> {
                val task = target as VerificationTask
                val activity = task.activity

                // Loading is hidden first, and updateView runs after the dialog in both outcomes;
                // only the dialog texts depend on isPaymentFound.
                activity.hideLoading()
                if (task.isPaymentFound) {
                    activity.showMessageDialog(activity.getString(R.string.please_pick_up_phone), "",
                        R.drawable.ic_info_24dp)
                    activity.updateView()
                } else {
                    activity.showMessageDialog(activity.getString(2131953236), activity.getString(2131953235),
                        R.drawable.ic_info_24dp)
                    activity.updateView()
                }
            }
            20 -> {
                // The change event is posted before finish, so subscribers are told while the
                // details screen closes.
                RxBus.instance.post(AuthProjectChangedEvent())
                ((target as ActivityTask).view as AuthProjectDetailsActivity).finish()
            }
            21 -> {
                val user = o as User

                val view = (target as BaseTask).view
                view.obtainBinding().apply {
                    val phoneNo = DisplayFormat.formatPhone(user.phoneNo)
                    // 無手機號碼時改顯示 Email
                    phone.text = if (phoneNo.isEmpty()) DisplayFormat.formatEmail(user.email) else phoneNo
                    idNo.text = DisplayFormat.formatIdNo(user.idNo)
                    // Shown as formatted name, a space, then the account in parentheses, for
                    // example "name (account)".
                    name.text = DisplayFormat.formatName(user.name) + " (" + user.account + ")"
                }
            }
            22 -> {
                RxBus.instance.post(ThAuthProjectChangedEvent())
                ((target as ActivityTask).view as ThAuthProjectDetailsActivity).finish()
            }
            23 -> {
                val data = o as AreaResult
                val presenter = (target as CreateGalnoVikCaseActivity).casePresenter()

                // The area result is passed unchanged to the case presenter's success handler.
                presenter.onGetMeasAreasApiResponseSuccess(data)
            }
            24 -> {
                val e = o as Throwable

                val activity = target as BaseActivity

                activity.hideLoading()

                // For GetDataException, the message is reasonPhrase, then full-width parentheses
                // around status and host, with a null host as "". For example, "Not Found", 404
                // and null host give "Not Found（404）".
                if (e is GetDataException) {
                    val errorResult = e.response
                    val errorTarget = errorResult.host ?: ""

                    activity.showMessageDialog(activity.getString(R.string.renew_failed),
                        errorResult.reasonPhrase + "（" + errorResult.status + errorTarget + "）",
                        R.drawable.ic_error, DialogAction(17))
                }
                else {
                    // Any other throwable gets the generic service message; both outcomes use
                    // DialogAction 17.
                    activity.showMessageDialog(activity.getString(R.string.renew_failed),
                        activity.getString(R.string.service_exception_msg),
                        R.drawable.ic_error, DialogAction(17))
                }
            }
            25 -> {
                val e = o as Throwable

                val activity = target as EditUserInfoActivity

                activity.hideLoading()

                // The same formatting as kind 24, but keyed on TaipeiCardServiceException and
                // using getResponse().
                if (e is TaipeiCardServiceException) {
                    val errorResult = e.getResponse()
                    val errorTarget = errorResult.host ?: ""

                    activity.showMessageDialog(activity.getString(R.string.renew_failed),
                        errorResult.reasonPhrase + "（" + errorResult.status + errorTarget + "）",
                        R.drawable.ic_error, DialogAction(17))
                }
                else {
                    activity.showMessageDialog(activity.getString(R.string.renew_failed),
                        activity.getString(R.string.service_exception_msg),
                        R.drawable.ic_error, DialogAction(17))
                }
            }
            26 -> {
                // o is the OTP that is sent with the unregister request.
                val otp = o as String

                val activity = target as AppSettingActivity
                val presenter = activity.settingPresenter()
                val appSetting = presenter.appSetting
                // load() runs before getDeviceId(), so the id is read after the settings are
                // loaded.
                appSetting.load()
                val deviceId = appSetting.getDeviceId()
                val deviceName = DeviceName.getDeviceName()
                val single = presenter.apiClient.unregisterDevice(deviceId, deviceName, otp)
                // The same Single is passed as both of the first two arguments; results go to
                // AppSettingConsumer kind 1, and the disposable is tracked by the presenter.
                val disposable = SchedulerHelper.applySchedulers(single, single, AndroidSchedulers.mainThread())
                    .subscribe(AppSettingConsumer(presenter, 1))
                presenter.disposables.add(disposable)

                // The dialog is dismissed right after subscribing, without waiting for the
                // request; if there is no dialog, nothing happens.
                activity.deactivateDialog?.dismiss()
            }
            27 -> {
                val option = o as SelectOption?
                val data = option?.data as CityZoneData?

                val binding = target as EditAddressInfoBinding

                if (data != null) {
                    // Same pattern as kind 15, but writes into the address edit binding's
                    // inputEdit.
                    binding.inputEdit.setText(data.name)
                }
                else {
                    binding.inputEdit.text?.clear()
                }
            }
            28 -> {
                // The only branch besides 2 and 13 that returns a value; the target lambda's
                // result is passed through as-is.
                return (target as () -> Any?).invoke()
            }
            else -> {
                // Here target is the password field and o is the EditText whose visibility is
                // toggled.
                CustomPwdTextInputEditText.togglePasswordVisibility(target as CustomPwdTextInputEditText, o as EditText)
            }
        }
        // Every branch that does not return earlier yields Unit.
        return Unit
    }

    /**
     * Untyped alias for target; callers must cast it themselves.
     */
    val view get() = target

    companion object {
        /**
         * Builds a separate lambda; kind is not used. The dialog is always dismissed first. The
         * fallback starts a VoIP call only when cancelListener is null (or its call yields null)
         * and holder.first is a GalnoVikHomepageActivity with a presenter; otherwise nothing else
         * happens.
         */
        operator fun invoke(holder: MultiRoleHolder, kind: Int, dialog: Dialog): () -> Any? = {
            dialog.dismiss()
            holder.cancelListener?.invoke() ?: (holder.first as? GalnoVikHomepageActivity)?.presenter?.startVoipCall()
        }
    }
}
