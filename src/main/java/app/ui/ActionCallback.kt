/*
 * Packs many unrelated callbacks into one class. The constructor fixes a variant and up to three
 * captured objects. invoke, which is also reached through the RxJava Consumer accept, switches on
 * the variant and casts those captures and the incoming value to the types that branch expects.
 * Branches either delegate to a response handler, drive a web view's token-based page load, chain
 * an upload or upgrade call and keep its subscription, show a sign-up success dialog, or fill a
 * card page from a user. Passing a mismatched type for a variant makes the first failing cast
 * throw.
 */
package app.ui

import rxstub.SingleOp
import app.bill.ActionConsumer
import app.bill.ActivityLifecycleTask
import app.bill.ActivityStateObserver
import app.biometric.DateValidator
import app.biometric.TextFormatter
import app.card.info.CardClickListener
import app.card.info.CardInfoItem
import app.card.info.CardPagerAdapter
import app.core.OnCaseStatusConsumer
import app.galnovik.model.RegisterData
import app.galnoVik.ActionClickListener
import app.listeners.HostView
import app.request.RequestHook
import app.request.RequestObserver
import app.dispatch6.ErrorCallbackConsumer
import app.signup.ErrorLogConsumer
import app.signup.RequestAction
import app.toolbar.AbstractToolbarController
import app.webview.ActionHandler2
import listeners.DialogAction
import coupon.ClickAction
import coupon.CouponFlowHandler
import app.ui.RegisterDialogListener
import gov.alvavo.card.R
import gov.alvavo.card.activity.TPSWebViewActivity
import gov.alvavo.card.activity.register.BasicAccountSignUpActivity
import gov.alvavo.card.activity.register.BasicAccountSignUpInputDataActivity
import gov.alvavo.card.activity.register.ImmigrationCardAuthStep2Activity
import gov.alvavo.card.activity.register.upgrade.IdCardUpgradeDataEditActivity
import gov.alvavo.card.activity.register.upgrade.IdCardUpgradeStep2Activity
import gov.alvavo.card.api.entity.AccountTokenData
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.ContractItem
import gov.alvavo.card.api.entity.OCRIdentifyData
import gov.alvavo.card.api.entity.ProxyApiData
import gov.alvavo.card.api.entity.ProxyResponse
import gov.alvavo.card.api.entity.bill.paytaipei.PayTaipeiResponse
import gov.alvavo.card.api.entity.my.GrantToken
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.database.dao.ExtraTaipeiCardInfo
import java.util.Objects
import kotlin.jvm.internal.Ref
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View

/**
 * receiver is the object a branch acts on. first and second are per-branch extras, such as the two
 * upload strings in branches 3, 4 and 8. variant selects the branch, and every value other than 0
 * to 8 goes to the card-view branch.
 */
class ActionCallback(
    @JvmField val receiver: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val variant: Int
) : kotlin.jvm.functions.Function1<Any?, Any>, io.reactivex.rxjava3.functions.Consumer<Any?> {

    /**
     * accept drops invoke's result, so the same object can be used where an RxJava Consumer is
     * needed.
     */
    override fun accept(value: Any?) { invoke(value) }
    override fun invoke(value: Any?): Any {
        // Branches 5 and 6 ignore value. Branch 2 and the last branch accept null. Every other
        // branch casts value to a non-null type, so a null value throws there.
        return when (variant) {

            // Branches 0 and 1 return the handler's own result. Every other branch returns
            // Unit.
            0 -> ProxyResponse.handleDefaultResponse(
                receiver as ProxyResponse<*>,
                first as kotlin.jvm.functions.Function1<Any?, Any>,
                second as HostView,
                value as ProxyApiData<*>
            )

            // Uses the same argument layout as branch 0, with a different response type as
            // receiver: first is a function, second the HostView and value the ProxyApiData.
            1 -> PayTaipeiResponse.handleDefaultResponse(
                receiver as PayTaipeiResponse<*>,
                first as kotlin.jvm.functions.Function1<Any?, Any>,
                second as HostView,
                value as ProxyApiData<*>
            )

            2 -> {
                // A non-null token loads the page at most once. A null token retries the fetch a
                // limited number of times and then shows an error dialog.
                val token = value as GrantToken?
                val activity = receiver as TPSWebViewActivity

                if (token != null) {
                    // The token is stored on every non-null call, even after the page is marked
                    // ready, so a later token replaces the earlier one without a reload.
                    activity.grantTokenValue = token.grantToken
                    if (activity.isPageReady) return Unit

                    // The ready flag is set before the URL is built, so a second token arriving
                    // later returns at the check above.
                    activity.isPageReady = true
                    // first is a shared Ref.ObjectRef. Writing the rewritten URL into element
                    // makes it visible to whoever captured that ref.
                    val ref = first as Ref.ObjectRef<String>
                    ref.element = activity.buildLoadUrl(ref.element)

                    val query = second as String?
                    if (query != null) {
                        // If buildLoadUrl returns X and second is "a=1", the URL loaded is X&a=1.
                        // A null second leaves X unchanged.
                        ref.element = ref.element + "&" + query
                    }

                    app.log.Logger2.i()
                    activity.viewBiding.webView.loadUrl(ref.element)
                    return Unit

                } else if (activity.pendingCount < 3) {
                    activity.pendingCount++
                    activity.grantToken.fetchToken()
                    return Unit

                } else {
                    // The dialog shows the network_error title and ie_user_id_info_error message,
                    // with DialogAction mode 1 as its action.
                    activity.hideLoading()
                    activity.showDialog(
                        activity.getString(R.string.network_error),
                        activity.getString(R.string.ie_user_id_info_error),
                        R.drawable.icon_error,
                        DialogAction(activity, 1)
                    )
                    return Unit
                }
            }

            // Branches 3, 4 and 8 run the same chain. They make an upload call with a contract
            // token, apply .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()), wrap it with SingleOp modes 0 and 3, and keep the subscription
            // in the state's disposables.
            3 -> {
                // value must be a BasicResponse whose data is a ContractItem. Its contract token,
                // followed by first and second as Strings, goes to uploadOcrIdCardPhoto.
                val token = ((value as BasicResponse<*>).data as ContractItem).contractToken
                val state = receiver as ActivityStateObserver

                val result: SingleOp = SingleOp(
                    SingleOp(
                        state.client.api
                            .uploadOcrIdCardPhoto(token, first as String, second as String)
                            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()),
                        0,
                        io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
                    ),
                    3,
                    RequestHook(7, state)
                )

                // Keeping the Disposable in state.disposables lets whoever clears that collection
                // cancel a pending upload.
                state.disposables.add(
                    result.subscribe(
                        ErrorCallbackConsumer(
                            0,
                            ActionHandler2(5, state)
                        ),
                        ErrorLogConsumer.ERROR_LOG_0
                    )
                )
                Unit
            }

            4 -> {
                // Takes the same input shape as branch 3, but uploads through
                // uploadOcrImmigrationPhoto. The hook after SingleOp mode 3 is RequestObserver
                // mode 7.
                val token = ((value as BasicResponse<*>).data as ContractItem).contractToken
                val state = receiver as ActivityStateObserver

                val flow: SingleOp = SingleOp(
                    SingleOp(
                        state.client.api
                            .uploadOcrImmigrationPhoto(token, first as String, second as String)
                            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()),
                        0,
                        io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
                    ),
                    3,
                    RequestObserver(7, state)
                )

                state.disposables.add(
                    flow.subscribe(
                        ClickAction(
                            1,
                            ActionHandler2(
                                7,
                                state
                            )
                        ),
                        ClickAction(
                            1,
                            AbstractToolbarController.wrapInView(
                                state.host as ImmigrationCardAuthStep2Activity
                            )
                        )
                    )
                )
                Unit
            }

            // Branches 5 and 6 differ only in the host activity class and the last RegisterDialogListener argument, 1
            // or 2. The dialog title comes from q_read_success, the message from basic_sign_up_set_password,
            // formatted with first.
            5 -> {
                val coordinator = receiver as CouponFlowHandler
                // Here the coordinator's host must be a BasicAccountSignUpInputDataActivity.
                // Branch 6 needs a BasicAccountSignUpActivity instead.
                val activity = coordinator.host as BasicAccountSignUpInputDataActivity

                // The event is logged with null parameters before the dialog is built.
                activity.analytics.logEvent("signup_QRNumberSuccess_view", null)

                activity.showDialog(
                    activity.getString(R.string.q_read_success),
                    String.format(
                        activity.getString(R.string.basic_sign_up_set_password),
                        first as String
                    ),
                    R.drawable.icon_check_circle,
                    RegisterDialogListener(
                        second as RegisterData,
                        first,
                        coordinator,
                        1
                    )
                )
                Unit
            }

            6 -> {
                val coordinator = receiver as CouponFlowHandler
                // The cast requires the host to be a BasicAccountSignUpActivity. Everything else
                // matches branch 5.
                val activity = coordinator.host as BasicAccountSignUpActivity

                activity.analytics.logEvent("signup_QRNumberSuccess_view", null)

                activity.showDialog(
                    activity.getString(R.string.q_read_success),
                    String.format(
                        activity.getString(R.string.basic_sign_up_set_password),
                        first as String
                    ),
                    R.drawable.icon_check_circle,
                    RegisterDialogListener(
                        second as RegisterData,
                        first,
                        coordinator,
                        2
                    )
                )
                Unit
            }

            7 -> {
                // Unlike branches 3, 4 and 8, value here must be AccountTokenData. The upgrade
                // call takes state.accessToken, this account token, and first's contract and OCR
                // tokens.
                val accountToken = (value as AccountTokenData).accountToken
                val state = receiver as ActivityStateObserver

                val result: SingleOp = SingleOp(
                    SingleOp(
                        state.client.api
                            .applyUpgradeIdCardAccount(
                                state.accessToken as String,
                                accountToken,
                                (first as OCRIdentifyData).contractToken,
                                first.ocrIdCardToken
                            )
                            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()),
                        0,
                        io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
                    ),
                    3,
                    RequestAction(27, state)
                )

                state.disposables.add(
                    result.subscribe(
                        OnCaseStatusConsumer(
                            second as BasicResponse<*>,
                            26,
                            state
                        ),
                        ActionConsumer(
                            AbstractToolbarController.wrapInView(
                                state.host as IdCardUpgradeDataEditActivity
                            ),
                            10
                        )
                    )
                )
                Unit
            }

            8 -> {
                val token = ((value as BasicResponse<*>).data as ContractItem).contractToken
                // receiver here is an ActivityLifecycleTask, not an ActivityStateObserver. Its
                // source must be a TokenServiceClient, and its activity field, not host, must be
                // an IdCardUpgradeStep2Activity.
                val state = receiver as ActivityLifecycleTask

                val action: SingleOp = SingleOp(
                    SingleOp(
                        (state.source as app.api.TokenServiceClient).api
                            .uploadUpgradeIdCardPhoto(
                                state.accessToken as String,
                                token,
                                first as String,
                                second as String
                            )
                            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()),
                        0,
                        io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
                    ),
                    3,
                    RequestObserver(28, state)
                )

                state.disposables.add(
                    action.subscribe(
                        ClickAction(
                            2,
                            ActionHandler2(18, state)
                        ),
                        ClickAction(
                            2,
                            AbstractToolbarController.wrapInView(
                                state.activity as IdCardUpgradeStep2Activity
                            )
                        )
                    )
                )
                Unit
            }

            else -> {
                // A null user changes no views, and this branch still returns Unit.
                val user = value as User?
                if (user != null) {
                    // receiver must be the CardPagerAdapter, first the page's CardInfoItem and
                    // second its extra card info, whose extraData is scanned below.
                    val adapter = receiver as CardPagerAdapter
                    val citizen = user.citizen
                    val scan = first as CardInfoItem
                    val cardInfo = second as ExtraTaipeiCardInfo

                    val vTransit = scan.leftIcon
                    val vMedical = scan.rightIcon
                    val txtId = scan.idText
                    val txtBirthday = scan.birthdayText
                    val ivQr = scan.qrIcon
                    val txtName = scan.nameText
                    val context = adapter.context

                    val photo: Bitmap

                    // The citizen flag picks the layout. Citizen pages show the QR icon, can show
                    // both extra icons, and use color_main with the blue logo. Other pages hide
                    // all icons, use color_f8 with the white logo, and can show only the right
                    // icon.
                    if (citizen) {
                        app.log.Logger2.i()
                        Objects.toString(ivQr)
                        app.log.Logger2.i()
                        ivQr.visibility = View.VISIBLE
                        // The QR icon's click goes to ActionClickListener mode 28 on the adapter.
                        ivQr.setOnClickListener(ActionClickListener(28, adapter))

                        // Entries are matched by tpcardTypeId. Two IDs show the left icon with
                        // CardClickListener mode 0, a third shows the right icon with mode 1, and
                        // unmatched IDs change nothing. If several entries match one icon, the
                        // last one's listener wins, since setOnClickListener replaces the earlier
                        // one.
                        for (card in cardInfo.extraData) {
                            when (card.tpcardTypeId) {
                                "789700d0-f323-47f1-a83e-a25296210b10" -> {
                                    vTransit.visibility = View.VISIBLE
                                    vTransit.setOnClickListener(
                                        CardClickListener(adapter, card, 0)
                                    )
                                }

                                "dcc8109d-a619-44c3-83e4-b573394826d0" -> {
                                    vTransit.visibility = View.VISIBLE
                                    vTransit.setOnClickListener(
                                        CardClickListener(adapter, card, 0)
                                    )
                                }

                                "f509c528-03fd-4656-9c0b-5bbe0e34c66d" -> {
                                    vMedical.visibility = View.VISIBLE
                                    vMedical.setOnClickListener(
                                        CardClickListener(adapter, card, 1)
                                    )
                                }
                            }
                        }

                        CardPagerAdapter.applyTextColor(txtBirthday, R.color.color_main)
                        CardPagerAdapter.applyTextColor(txtId, R.color.color_main)
                        CardPagerAdapter.applyTextColor(txtName, R.color.color_main)
                        photo = BitmapFactory.decodeResource(
                            context.resources,
                            R.drawable.img_taipeicard_blue_logo
                        )

                    } else {
                        // Icons are hidden first, so here the left icon always stays hidden. The
                        // right icon reappears only for an entry with the third type ID, and then
                        // with CardClickListener mode 2 instead of 1.
                        ivQr.visibility = View.GONE
                        vTransit.visibility = View.GONE
                        vMedical.visibility = View.GONE

                        CardPagerAdapter.applyTextColor(txtBirthday, R.color.color_f8)
                        CardPagerAdapter.applyTextColor(txtId, R.color.color_f8)
                        CardPagerAdapter.applyTextColor(txtName, R.color.color_f8)

                        for (card in cardInfo.extraData) {
                            if (card.tpcardTypeId == "f509c528-03fd-4656-9c0b-5bbe0e34c66d") {
                                vMedical.visibility = View.VISIBLE
                                vMedical.setOnClickListener(
                                    CardClickListener(adapter, card, 2)
                                )
                            }
                        }

                        photo = BitmapFactory.decodeResource(
                            context.resources,
                            R.drawable.img_taipeicard_white_logo
                        )
                    }

                    // The name, ID and birthday views are made visible in both layouts.
                    txtName.visibility = View.VISIBLE
                    txtId.visibility = View.VISIBLE
                    txtBirthday.visibility = View.VISIBLE

                    // Only a birthday that DateValidator accepts is formatted. Otherwise
                    // txtBirthday keeps whatever text it already had, while still shown.
                    if (DateValidator.isValidDate(user.birthday)) {
                        txtBirthday.text = TextFormatter.formatBirthday(
                            user.birthday
                        )
                    }

                    txtId.text = TextFormatter.formatIdNo(user.idNo)
                    txtName.text = TextFormatter.formatName(user.name)
                    // photo is definitely assigned by one of the two layout branches, so every
                    // non-null user gets one of the two logo bitmaps in scan.photo.
                    scan.photo.setImageBitmap(photo)
                }

                Unit
            }
        }
    }
}
