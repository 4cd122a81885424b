/*
 * Drives many unrelated screens from one presenter. The screens include bill queries, payment
 * lists, card editing, ID and immigration registration, surveys, feedback, promotions, messages
 * and third-party authorisations. Each constructor sets taskId, the host activity and two untyped
 * slots: source, usually an ApiService or UserViewModel, and extra, which holds per-task state.
 * onOwnerStart switches on taskId, casts host to the matching activity, reads intent extras or
 * arguments into extra, fills views and starts Rx requests kept in disposables. The later action
 * methods assume the same host type and expect onOwnerStart to have already filled extra, so the
 * call order is constructor, then onOwnerStart, then the screen's action methods.
 */
package app.bill


import app.agreement.CallbackAdapter
import com.jakewharton.rxbinding4.view.clicks
import app.webview.ActionHandler
import actions.TaskAction
import app.listeners.BaseActivity
import app.listeners.BaseAppBarActivity
import app.click.ObserverFunctionAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import bus.EventBus2
import event.Event
import app.galnovik.view.DispatchCallback
import app.click.ClickHandler
import app.events.EventConsumer
import app.dialog.handlers.DismissListener
import app.dialog.handlers.LambdaHandler
import app.dispatch6.ActionDispatcher
import app.dispatch6.CallbackDispatcher
import app.formdata.PaymentQueryData
import errorhandlers.EasyCardErrors
import errors.ErrorHandlers as ErrorHandling
import gov.alvavo.card.R
import gov.alvavo.card.activity.bill.EditParkingPaymentActivity
import gov.alvavo.card.activity.bill.EditWaterFeeActivity
import gov.alvavo.card.activity.bill.QueryBillActivity
import gov.alvavo.card.activity.bill.QueryHouseFeeActivity
import gov.alvavo.card.activity.bill.QueryMansionPaymentActivity
import gov.alvavo.card.activity.card.EditEasyCardActivity
import gov.alvavo.card.activity.promo.PassDetailActivity
import gov.alvavo.card.activity.register.BasicAccountSettingPwdActivity
import gov.alvavo.card.activity.register.IdCardAuthSettingPwdActivity
import gov.alvavo.card.activity.register.IdCardDataEditActivity
import gov.alvavo.card.activity.register.ImmigrationCardAuthSettingPwdActivity
import gov.alvavo.card.activity.register.ImmigrationCardDataEditActivity
import gov.alvavo.card.activity.register.PhoneAuthSettingPwdActivity
import gov.alvavo.card.activity.service.VoipActivity
import gov.alvavo.card.activity.service.ht.SatisfactionSurveyActivity
import gov.alvavo.card.activity.service.platform.ServicePlatformActivity
import gov.alvavo.card.activity.user.AuthProjectDetailsActivity
import gov.alvavo.card.activity.user.FeedbackActivity
import gov.alvavo.card.activity.user.MessageDetailsActivity
import gov.alvavo.card.activity.user.MyMessageActivity
import gov.alvavo.card.activity.user.ThAuthProjectDetailsActivity
import gov.alvavo.card.api.entity.OCRIdentifyData
import gov.alvavo.card.api.entity.ThAuthData
import gov.alvavo.card.api.entity.bill.paytaipei.PaymentItem
import gov.alvavo.card.api.entity.card.EasyCardInfo
import gov.alvavo.card.api.entity.galnovik.DiaChoiceDataItem
import gov.alvavo.card.api.entity.galnovik.SatisfactionSurveyData
import gov.alvavo.card.api.entity.message.MyMsgData
import gov.alvavo.card.api.entity.promotion.PromotionItem
import gov.alvavo.card.api.entity.service.MyAgreementData
import gov.alvavo.card.data.QueryType
import gov.alvavo.card.mvp.presenter.DialogClickHandler
import gov.alvavo.card.mvp.presenter.ResultCallbacks
import gov.alvavo.card.service.data.MsgExtra
import gov.alvavo.card.view.CustomTextInputEditText
import rxstub.SingleOp
import presenter.ErrorLogConsumer
import logging.LoggerHolder
import logging.Logger
import app.dispatch7.CallbackDispatcher as MessageDetailsAction
import messages.MessageDetailsConsumer
import app.callback.MultiTypeCallback
import app.biometric.ApiService
import app.biometric.DateUtils
import app.agreement.BaseActivityPresenter
import app.agreement.ErrorConsumer
import presenters.PresenterCallback
import app.dispatch8.CallbackDispatcher as ReadStateCallback
import app.galnovik.model.RegisterData
import app.signup.ActionCallback
import app.rx.ResultDispatcher
import schedulers.SchedulerProvider
import app.core.AppDependencies
import app.core.UserViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import java.util.concurrent.TimeUnit

class ActivityTask : BaseActivityPresenter {

  /**
   * Picks the branch of onOwnerStart and so fixes which activity type every host cast expects. If
   * taskId and host disagree, for example taskId 13 with anything but EditWaterFeeActivity, the
   * cast throws ClassCastException.
   */
  val taskId: Int
  val host: BaseActivity
  val view get() = host
  /**
   * The type changes per task. Constructors store a HashMap (tasks 12, 13), a String (1, 2, 4), a
   * Context (15), AppDependencies (5) or a SimpleDateFormat (18). onOwnerStart then replaces it
   * for tasks 3, 4, 6 to 11, 17 and the default branch.
   */
  var extra: Any? = null
  /**
   * Usually the ApiService or UserViewModel a branch casts it to. The VoipActivity constructor
   * leaves it null, and task 5 reads only extra.
   */
  var source: Any? = null
  /**
   * Alias of extra with no storage of its own, so writing it replaces whatever the task had put in
   * extra.
   */
  var ocrData: Any? get() = extra; set(v) { extra = v }
  /**
   * Casts on every read, so it only succeeds when source was given an object of that type.
   */
  val client get() = source as app.api.TokenServiceClient

  constructor (host: EditWaterFeeActivity, service: ApiService) : super() {
    this.taskId = 13
    this.host = host
    source = service
    extra = HashMap<String, String>()
  }

  /**
   * Pairs with branch 2, which copies the user's idNo from this view model into the form. extra is
   * set to a fixed string here.
   */
  constructor (host: QueryMansionPaymentActivity, userVM: UserViewModel) : super() {
    this.taskId = 2
    this.host = host
    source = userVM
    extra = "21"

  }

  constructor (host: EditParkingPaymentActivity, service: ApiService) : super() {
    this.taskId = 12
    this.host = host
    source = service
    extra = HashMap<String, String>()
  }

  /**
   * General form for hosts whose task and starting extra are chosen by the caller instead of being
   * fixed by the activity type.
   */
  constructor (host: BaseAppBarActivity, source: ApiService, extra: Any?, taskId: Int) : super() {
    this.taskId = taskId
    this.host = host
    this.source = source
    this.extra = extra
  }

  /**
   * Pairs with branch 1. queryHouseFee later reads this fixed string back through token.
   */
  constructor (host: QueryHouseFeeActivity, userVM: UserViewModel) : super() {
    this.taskId = 1
    this.host = host
    source = userVM
    extra = "41"
  }

  /**
   * extra starts empty and is replaced by the caseNo argument in branch 4 before submitSurvey
   * reads it.
   */
  constructor (host: SatisfactionSurveyActivity, service: ApiService) : super() {
    this.taskId = 4
    this.host = host
    source = service
    extra = ""
  }

  /**
   * Leaves extra null. Branches 6 to 11 fill it from the intent, and the immigration constructor
   * below delegates here with taskId 8.
   */
  constructor (host: BaseActivity, source: Any?, taskId: Int) : super() {
    this.taskId = taskId
    this.host = host
    this.source = source
  }

  /**
   * The Context goes into extra so branch 15 can reach its cache directory.
   */
  constructor (host: PassDetailActivity, context: Context, service: ApiService) : super() {
    this.taskId = 15
    this.host = host
    this.extra = context
    source = service
  }

  /**
   * Only extra is set. Branch 5 observes the voip live data from these dependencies and never
   * touches source.
   */
  constructor (host: VoipActivity, voipDataVM: AppDependencies) : super() {
    this.taskId = 5
    this.host = host
    extra = voipDataVM
  }

  constructor (host: MessageDetailsActivity, service: ApiService) : super() {
    this.taskId = 18
    this.host = host
    source = service
    // A 24-hour timestamp formatter pinned to Locale.TAIWAN, so its output does not depend on the
    // device locale.
    extra = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN)
  }

  /**
   * Runs once the owner starts. Each branch does that screen's first load, and any subscription it
   * makes goes into disposables or clickDisposables so it ends with the presenter.
   */
  override fun onOwnerStart(owner: androidx.lifecycle.LifecycleOwner) {
    when (taskId) {
      0 -> {
        val realHost = host as QueryBillActivity
        // Missing arguments finish the screen through the trailing elvis.
        realHost.arguments?.run {
          // A PaymentItem already in the arguments wins: tabs are shown at once, with the query
          // type derived by resolveQueryType.
          getParcelable<PaymentItem>("paymentItem")
            ?.also { item ->
              realHost.showPaymentTabs(item, resolveQueryType(item), null)
            }
            ?: kotlin.run {
              realHost.hideLoading()
              // Without an item, "data" must hold URL-safe Base64 of UTF-8 JSON for
              // PaymentQueryData. If it is absent the screen finishes. If it decodes, the user
              // live data is observed with a QueryBillCallback carrying the parsed query.
              getString("data")
                ?.also { data ->
                  try {
                    val paymentQueryData =
                      com.google.gson.Gson().fromJson(
                        String(Base64.decode(data, Base64.URL_SAFE), Charsets.UTF_8),
                        PaymentQueryData::class.java
                      ) as PaymentQueryData
                    val userData = (extra as AppDependencies).getUserLiveData()
                    userData.e(
                      owner,
                      ObserverFunctionAdapter(
                        7,
                        QueryBillCallback(
                          this@ActivityTask,
                          paymentQueryData,
                          0
                        )
                      )
                    )
                  } catch (error: Throwable) {
                    // Any Base64 or Gson failure lands here and shows an error dialog whose
                    // listener is a FinishQueryBillClickListener, instead of letting the exception
                    // escape.
                    realHost.showDialog(
                      realHost.getString(R.string.dialog_card_error_title),
                      realHost.getString(R.string.query_bill_activity_qr_code_decode_error),
                      R.drawable.ic_error,
                      FinishQueryBillClickListener(this@ActivityTask, 0)
                    )
                  }
                }
                ?: realHost.finish()
            }
        }
          ?: realHost.finish()
      }
      // The !! throws if no user data is loaded yet, so this screen assumes a signed-in user.
      1 -> {
        (source as UserViewModel).getUserData()!!.idNo
          .also {
            ((host as QueryHouseFeeActivity).binding.edtIdNo as CustomTextInputEditText).setText(it)
          }
      }
      2 -> {
        (source as UserViewModel).getUserData()!!.idNo
          .also {
            ((host as QueryMansionPaymentActivity).binding.edtIdNo as CustomTextInputEditText).setText(it)
          }
      }


      3 -> {
        with(host as EditEasyCardActivity) {
          // The card must arrive as the "easyCardInfo" parcelable. Either !! throws when extras or
          // the card are missing.
          extra = intent?.extras!!.getParcelable<EasyCardInfo>("easyCardInfo")!!

          hideLoading()
          (extra as EasyCardInfo).also { easyCardInfo ->
            with(binding) {
              edtCardName.setText(easyCardInfo.name)
              edtCardNumber.setText(easyCardInfo.externalSN)
            }

            // Listens to the shared event bus, keeping only Event instances observed on the
            // default scheduler. The subscription is held in disposables with the detail request
            // below.
            disposables.add(
              (EventBus2.instance.service as io.reactivex.rxjava3.subjects.PublishSubject<*>)
                .ofType(Event::class.java)
                .observeOn(SchedulerProvider.defaultScheduler())
                .subscribe(EventConsumer(9, this@ActivityTask))
            )

            // The request-loading branches share this two-layer shape: an inner SingleOp with mode
            // 0 and a scheduler, and an outer SingleOp with mode 3 and an action object. Success
            // and error are then routed to separate handlers, here DispatchCallback and
            // ON_LOAD_ERROR.
            disposables.add(
              SingleOp(
                SingleOp(
                  (source as ApiService).getEasyCardDetail(),
                  0,
                  SchedulerProvider.defaultScheduler()
                ),
                3,
                TaskAction(12, this@ActivityTask)
              ).subscribe(
                DispatchCallback(11, this@ActivityTask),
                EasyCardErrors.ON_LOAD_ERROR
              )
            )
          }
        }
      }
      4 -> {
        with(host as SatisfactionSurveyActivity) {
          // getString with a default returns "" when caseNo is absent, but a null arguments bundle
          // still throws at !!. An empty caseNo closes the screen without loading anything.
          extra = arguments?.getString("caseNo", "")!!
          if ((extra as String).isNotEmpty()) {
            showLoading()

            // Unlike most branches, this request is passed the main-thread scheduler.
            disposables.add(
              SingleOp(
                (source as ApiService).getSatisfactionSurveyList(extra as String),
                0,
                SchedulerProvider.mainThread()
              ).subscribe(
                CallbackDispatcher(2, this@ActivityTask),
                ErrorConsumer(
                  ErrorHandling.errorHandlerOf(this),
                  3
                )
              )
            )
          } else {
            finish()
          }
        }
      }
      5 -> {
        (extra as AppDependencies).getVoipLiveData()
          .e(
            owner, ObserverFunctionAdapter(
              23, LambdaHandler(
                29, this@ActivityTask
              )
            )
          )
      }
      // Keeps the registration data in extra, which the registerData getter reads back. The !!
      // fails if the intent carries none.
      6 -> {
        (host as IdCardAuthSettingPwdActivity).intent
          ?.extras!!.getParcelable<RegisterData>("registerData")
          .also { extra = it!! }
      }
      7 -> {
        with(host as IdCardDataEditActivity) {
          extra =
            intent?.extras!!.getParcelable<OCRIdentifyData>("ocrData")!!

          binding.apply {
            (extra as OCRIdentifyData).also { ocrData ->
              tvIdNo.setText(ocrData.idNo)
              edtIdNo.setText(ocrData.idNo)
              tvFullName.setText(ocrData.fullName)
              edtFullName.setText(ocrData.fullName)

              // An empty birthday skips parsing, since ocrDateFormat.parse would throw on it. Both
              // fields then stay blank.
              if (ocrData.birthday.isNotEmpty()) {
                ocrData.birthday.also {
                  // The OCR string is parsed with ocrDateFormat and re-rendered by
                  // DateUtils.formatDate. The read-only text and the editable field get the same
                  // value.
                  tvBirthday.setText(DateUtils.formatDate(ocrDateFormat.parse(it)))
                  edtBirthday.setText(DateUtils.formatDate(ocrDateFormat.parse(it)))
                }
              }

              if (ocrData.issueDate.isNotEmpty()) {
                ocrData.issueDate.also {
                  tvIssueDate.setText(DateUtils.formatDate(ocrDateFormat.parse(it)))
                  edtIssueDate.setText(DateUtils.formatDate(ocrDateFormat.parse(it)))
                }
              }
              // throttleFirst keeps the first tap on the edit button (the revise page, MultiTypeHolder 17)
              // and drops the rest within one second.
              btnConfirm.clicks()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(app.common.MultiTypeHolder(this@with, ocrData, this, 17))
                .also {
                  // Click streams go into clickDisposables, a list separate from the request
                  // disposables.
                  clickDisposables.add(it)
                }
              btnAction.setOnClickListener(
                ClickHandler(
                  this@with, 6, this
                )
              )
            }
          }
        }
      }
      8 -> {
        (host as ImmigrationCardAuthSettingPwdActivity).intent?.extras!!.getParcelable<RegisterData>("registerData")
          .also { extra = it!! }
      }
      9 -> {

        with(host as ImmigrationCardDataEditActivity) {
          extra =
            intent?.extras!!.getParcelable<OCRIdentifyData>("ocrData")!!

          binding.apply {
            (extra as OCRIdentifyData).also { ocrData ->
              tvIdNo.setText(ocrData.idNo)
              edtIdNo.setText(ocrData.idNo)
              tvName.setText(ocrData.name)
              edtName.setText(ocrData.name)
              if (ocrData.birthday.isNotEmpty()) {
                ocrData.birthday
                  .also {
                    tvBirthday.setText(DateUtils.formatDate(ocrDateFormat.parse(it)))
                    edtBirthday.setText(DateUtils.formatDate(ocrDateFormat.parse(it)))
                  }
              }

              if (ocrData.expirationDate.isNotEmpty()) {
                ocrData.expirationDate
                  .also {
                    tvExpirationDate.setText(DateUtils.formatDate(ocrDateFormat.parse(it)))
                    edtExpirationDate.setText(DateUtils.formatDate(ocrDateFormat.parse(it)))
                  }
              }

              // Switches the immigration form to edit mode. The read-only group and hint go away,
              // and the input layouts show. The plain texts become INVISIBLE, not GONE, so they
              // still take up layout space.
              with(binding) {
                groupReadOnly.visibility = View.GONE
                tvReadOnlyHint.visibility = View.GONE
                tilName.visibility = View.VISIBLE
                tvName.visibility = View.INVISIBLE
                tilBirthday.visibility = View.VISIBLE
                tvBirthday.visibility = View.INVISIBLE
                tilIdNo.visibility = View.VISIBLE
                tvIdNo.visibility = View.INVISIBLE
                tilExpirationDate.visibility = View.VISIBLE
                tvExpirationDate.visibility = View.INVISIBLE
              }

              // A picker is attached to each of three date fields, seeded with the OCR string.
              // Expiration and issue date also pass the current Date plus, for expiration, two
              // extra flags.
              ocrData.birthday
                .run {
                  setupDatePicker(
                    this,
                    birthdayFormat,
                    edtBirthday
                  )
                }

              ocrData.expirationDate
                .run {
                  setupDatePicker(
                    this,
                    expirationDateFormat,
                    edtExpirationDate,
                    Date(),
                    false,
                    true
                  )
                }

              ocrData.issueDate
                .run {
                  setupDatePicker(
                    this,
                    issueDateFormat,
                    edtIssueDate,
                    Date()
                  )
                }

              btnAction.setOnClickListener(
                ClickHandler(
                  this@with, 7, this
                )
              )
            }
          }
        }
      }

      10 -> {
        (host as PhoneAuthSettingPwdActivity).intent?.extras!!.getParcelable<RegisterData>("registerData")
          .also { extra = it!! }
      }
      11 -> {
        (host as BasicAccountSettingPwdActivity).intent?.extras!!.getParcelable<RegisterData>("registerData")
          .also { extra = it!! }
      }
      // Same flow as branch 13 apart from the argument to getPaymentList and the callback objects.
      // The loading indicator is hidden before the request starts.
      12 -> {
        (host as EditParkingPaymentActivity).hideLoading()
        disposables.add(
          SingleOp(
            SingleOp(
              (source as ApiService).getPaymentList("2"),
              0,
              SchedulerProvider.defaultScheduler()
            ),
            3,
            ActionCallback(9, this@ActivityTask)
          ).subscribe(
            ActionHandler(16, this@ActivityTask),
            ResultCallbacks.PARKING_PAYMENT_ERROR
          )
        )
      }
      // Water-fee payment list. Failures go to WATER_FEE_ERROR rather than to the per-activity
      // error handler.
      13 -> {
        (host as EditWaterFeeActivity).hideLoading()
        disposables.add(
          SingleOp(
            SingleOp(
              (source as ApiService).getPaymentList("1"),
              0,
              SchedulerProvider.defaultScheduler()
            ),
            3,
            ActionHandler(17, this@ActivityTask)
          ).subscribe(
            CallbackDispatcher(15, this@ActivityTask),
            ResultCallbacks.WATER_FEE_ERROR
          )
        )
      }
      // Fetches the function expiry date for the feedback screen. Errors go through this
      // activity's error handler with code 7.
      14 -> {
        (host as FeedbackActivity).also { activity ->
          activity.hideLoading()
          disposables.add(
            SingleOp(
              SingleOp(
                (source as ApiService).getFuncExpireDate(),
                0,
                SchedulerProvider.defaultScheduler()
              ),
              3,
              ResultDispatcher(17, this@ActivityTask)
            ).subscribe(
              ActionCallback(11, this@ActivityTask),
              ErrorConsumer(
                ErrorHandling.errorHandlerOf(activity),
                7
              )
            )
          )
        }

      }
      // The promotion arrives as a JSON string in the intent, and Gson parses it into a
      // PromotionItem. The !! throws when the intent has no extras.
      15 -> {

        val path = (extra as Context).cacheDir.path
        File(
          path + File.separator + "promotion"
        )

        (com.google.gson.Gson().fromJson(
          (host as PassDetailActivity).intent?.extras!!.getString("promotionItem"),
          PromotionItem::class.java
        ) as PromotionItem)
          .also { promotionItem ->

            Bundle().also {
              with(it) {
                // The item id is logged as ticket_id on the coupon analytics event before any view
                // is filled.
                putString("ticket_id", promotionItem.id)
              }
              host.analytics.logEvent("coupon_ticketsheet_tickettotal", it)
            }

            (host.viewBinding.tvTitle as TextView).setText(promotionItem.title)

            // The detail fragment receives the whole item, while the title and top image are set
            // here directly.
            host.promoInfoDetailsFragment.setData(promotionItem)

            promotionItem.imageUrl
              .also { imageUrl ->
                val imageView = host.viewBinding.ivImgTop as ImageView
                (com.bumptech.glide.Glide.with(imageView)
                  .load(imageUrl)
                  .placeholder(R.drawable.loading) as com.bumptech.glide.RequestBuilder<*>)
                  .into(imageView)
              }

            // The loading indicator is hidden before the usage-status request, so that request
            // runs without a spinner.
            host.hideLoading()
            disposables.add(
              SingleOp(
                SingleOp(
                  (source as ApiService).getPromotionUsageStatus(promotionItem.id),
                  0,
                  SchedulerProvider.defaultScheduler()
                ),
                3,
                ResultDispatcher(18, this@ActivityTask)
              ).subscribe(
                ActionCallback(13, this@ActivityTask),
                CallbackAdapter(ErrorHandling.errorHandlerOf(host), 8)
              )
            )

          }
      }
      // Here extra must be a UserViewModel and source an ApiService, so this screen uses one of
      // the general constructors. The user's id requests an access token.
      16 -> {

        (host as ServicePlatformActivity).also { activity ->
          activity.hideLoading()
          (extra as UserViewModel).getUserData()!!
            .also {
              with(source as ApiService) {
                disposables.add(
                  SingleOp(
                    SingleOp(
                      getAccessToken(it.id),
                      0,
                      SchedulerProvider.defaultScheduler()
                    ),
                    3,
                    CallbackDispatcher(18, this@ActivityTask)
                  ).subscribe(
                    ActionDispatcher(14, this@ActivityTask),
                    ErrorConsumer(
                      ErrorHandling.errorHandlerOf(activity),
                      8
                    )
                  )
                )
              }
            }

        }
      }
      17 -> {
        with(host as AuthProjectDetailsActivity) {
          arguments
            ?.also { bundle ->
              bundle.getParcelable<MyAgreementData>("agreementData")
                ?.also { myAgreement ->
                  extra = myAgreement
                  // deleteCheck defaults to false and is handed to MultiTypeCallback together with
                  // the agreement response.
                  val deleteCheck = bundle.getBoolean("deleteCheck", false)
                  // If arguments or agreementData is missing, nothing is requested and the screen
                  // stays as it is.
                  SingleOp(
                    (source as ApiService)
                      .getAgreement((extra as MyAgreementData).serviceAgreementId),
                    0,
                    SchedulerProvider.defaultScheduler()
                  )
                    .subscribe(
                      MultiTypeCallback(
                        10,
                        this@ActivityTask,
                        deleteCheck
                      ),
                      CallbackAdapter(
                        ErrorHandling.errorHandlerOf(this@with),
                        11
                      )
                    )

                    .also {
                      disposables.add(it)
                    }
                }
            }
        }
      }
      18 -> {
        with(host as MessageDetailsActivity) {
          // Two ways to get the message id: the "msgItem" parcelable, or else the "extra" JSON
          // string parsed as MsgExtra and its msgId.
          val extras = intent?.extras!!
          val msgItem = extras.getParcelable<MyMsgData>("msgItem")
          (if (msgItem != null) {
            msgItem.messageId
          } else {
            extras.getString("extra", "")
              .run {
                LoggerHolder.logger.i()
                com.google.gson.Gson().fromJson(this, MsgExtra::class.java)
                  .also {
                    Objects.toString(it)
                    Logger.i()
                  }
                  ?.msgId
              }
          })?.also { msgId ->
            hideLoading()
            val service = source as ApiService

            SingleOp(
              SingleOp(
                service.getMessageDetails(msgId),
                0,
                SchedulerProvider.defaultScheduler()
              ),
              3,
              MessageDetailsAction(9, this@ActivityTask)
            ).subscribe(
              MessageDetailsConsumer(8, this@ActivityTask),
              ErrorLogConsumer.ON_DETAILS_ERROR
            ).also {
              disposables.add(it)
            }

            // Marks as read whenever the read state is unknown (no msgItem) or hasRead is 0. A
            // msgItem with hasRead 1 skips the call.
            if ((msgItem != null && msgItem.hasRead == 0) || msgItem == null) {

              SingleOp(
                service.markMessageAsRead(msgId),
                0,
                SchedulerProvider.defaultScheduler()
              ).subscribe(
                ReadStateCallback(4, msgItem),
                ErrorLogConsumer.ON_MARK_READ_ERROR
              ).also {
                disposables.add(it)
              }

            }
          } ?: run {
            // If neither source yields an id, the user is sent to the message list and this page
            // closes.
            startActivity(
              Intent(this, MyMessageActivity::class.java)
            )
            finishPage()
          }
        }
      }
      else -> {
        // Every taskId not listed above, including any above 18, lands here and is treated as a
        // ThAuthProjectDetailsActivity.
        with(host as ThAuthProjectDetailsActivity) {
          extra = arguments?.getParcelable<ThAuthData>("thAuthData")!!

          // Splits approveScopes on commas and maps each piece through ScopeLabel. Results that
          // are blank after trimming are dropped, so the list may be shorter than the number of
          // pieces.
          val approveScopes = (extra as ThAuthData).approveScopes
            .split(",")
            .map {
              app.oauth.ScopeLabel.r(applicationContext, it).a
            }.filter {
              it.trim().isNotEmpty()
            }

          val projectName = (extra as ThAuthData).name
          val agreementTime = (extra as ThAuthData).expiration
          val expired = (extra as ThAuthData).isExpired

          binding.apply {
            tvProjectName.setText(projectName)

            this@with.title = projectName

            (toolbar.tvToolbarTitle as TextView).setText(projectName)

            // With no labels left, the list is hidden. Otherwise the adapter's items are replaced
            // wholesale and fully redrawn.
            if (approveScopes.isNotEmpty()) {
              recyclerView.setVisibility(View.VISIBLE)
              servicePackageListAdapter.items.clear()
              servicePackageListAdapter.items.addAll(approveScopes)
              servicePackageListAdapter.notifyDataSetChanged()
            } else {
              recyclerView.setVisibility(View.GONE)
            }

            Date(agreementTime)
                    .also {
                    tvAgreeTime.setText(timeFormat.format(it))
            }

            // An expired authorisation hides the action bar, so no action is offered for it.
            actionBar.setVisibility(if (expired) View.GONE else View.VISIBLE)
          }


        }
      }
    }
  }

  /**
   * Only valid on AuthProjectDetailsActivity. The OK and cancel buttons route through
   * DialogClickHandler with code 7 and DismissListener with code 17.
   */
  fun showConfirmDialog() {
    (host as AuthProjectDetailsActivity)
      .apply {

        showInputDialog(
          getString(R.string.dialog_alert_title),
          getString(R.string.auth_project_details_disagree_dialog_msg),
          -2,
          DialogClickHandler(
            7, this@ActivityTask
          ),
          DismissListener(17),
          getString(R.string.btn_ok), getString(R.string.btn_cancel)
        )

      }
  }

  fun submitSurvey(which: Int, code: String, otherDescription: String) {
    (host as SatisfactionSurveyActivity).also { activity ->
      activity.showLoading()

      // Answers 1 to 5 each map to a fixed code, and any other value falls back to the same code
      // as 3. For example, which 2 gives 31 and the choice ("8", "31").
      val i = when (which) {
        1 -> 32
        2 -> 31
        3 -> 63
        4 -> 41
        5 -> 40
        else -> 63
      }

      val choices = mutableListOf<DiaChoiceDataItem>().apply {
        add(DiaChoiceDataItem("8", "$i"))

        // Only answers 1 and 2 add the second choice carrying code and otherDescription. Answers 3
        // and above send just one.
        if (which < 3) {
          add(DiaChoiceDataItem("9", code, otherDescription))
        }
      }

      // extra must still be the caseNo string set by branch 4, or the cast throws.
      val data = SatisfactionSurveyData(extra as String, choices)
      disposables.add(
        SingleOp(
          (source as ApiService).submitSatisfactionSurvey(data),
          0,
          SchedulerProvider.mainThread()
        ).subscribe(
          ActionDispatcher(1, this@ActivityTask),
          ErrorConsumer(
            ErrorHandling.errorHandlerOf(activity),
            3
          )
        )
      )
    }
  }

  /**
   * Reloads the card for EditEasyCardActivity and is also reached through onDialogConfirm. Errors
   * go to ON_REFRESH_ERROR.
   */
  fun refreshData() {
    (host as EditEasyCardActivity).also { activity ->
      activity.hideLoading()
      disposables.add(
        SingleOp(
          SingleOp(
            (source as ApiService).getEasyCard(),
            0,
            SchedulerProvider.defaultScheduler()
          ),
          3,
          CallbackHandler(7, this@ActivityTask)
        ).subscribe(
          PresenterCallback(9, this@ActivityTask),
          EasyCardErrors.ON_REFRESH_ERROR
        )
      )
    }
  }

  companion object {
    // Each query flag of the item adds its own bit: parameter 1, bill number 2, scanner 4.
    @JvmStatic
    fun resolveQueryType(paymentItem: PaymentItem): QueryType {
      with(paymentItem) {
        val value = ((if (isParameter) 1 else 0) +
                (if (isBillNumber) 2 else 0) +
                (if (isScanner) 4 else 0))
        // find returns the first entry whose code equals the sum. For example, parameter plus
        // scanner gives 5, and a sum no entry matches, such as 0, gives UNKNOWN.
        return QueryType.values().find { it.code == value }
          ?: QueryType.UNKNOWN
      }
    }
  }

  /**
   * These getters are views over host, extra and source and add no state. Typed ones such as
   * registerData throw unless extra currently holds that type.
   */
  val screen get() = host
  val easyCardInfo get() = extra

  val data get() = extra

  val registerData: RegisterData get() = extra as RegisterData
  val tokenServiceClient: Any? get() = source
  fun onDialogConfirm() = refreshData()
  val token get() = extra
  val agreementData get() = extra
  val repository get() = source
  /**
   * Delegates to the general constructor with taskId 8, so branch 8 loads the registration data
   * this screen later submits.
   */
  constructor (host: ImmigrationCardAuthSettingPwdActivity, service: Any) : this(host, service, 8)
  /**
   * Opens PayTaipeiActivity with a bundle built from extra, read as a nullable String, a
   * single-element id list and a fixed "1".
   */
  fun queryHouseFee(idNo: String) = (host as QueryHouseFeeActivity).let { it.startActivity(Intent(it, gov.alvavo.card.activity.bill.PayTaipeiActivity::class.java).putExtras(app.binding.PayTaipeiBundles.shared.forIds(token as String?, arrayListOf(idNo), "1"))) }
  /**
   * Runs the feedback ActionConsumer once with Unit. sendClearFeedback takes the same path.
   */
  fun submitFeedback() = (host as FeedbackActivity).let { app.common.ui.ActionConsumer(it.feedbackBinding, 12, it).accept(Unit) }
  fun sendClearFeedback() = submitFeedback()
  fun openCooperative() = (host as FeedbackActivity).let { dialog.DialogUtils.showAlertDialog(it, it.getString(R.string.title_hint_default), it.getString(R.string.dialog_feedback_cooperative), R.drawable.warn_check) }
  /**
   * The feedback request passes categoryId, content and extra, so extra must be a String on this
   * host. Errors use this activity's handler with code 7.
   */
  fun sendFeedback(content: String, categoryId: Int) {
    val activity = host as FeedbackActivity
    disposables.add(SingleOp(SingleOp((source as ApiService).sendFeedback(categoryId, content, extra as String), 0, SchedulerProvider.defaultScheduler()), 3, ActionHandler(18, this))
      .subscribe(app.dispatch6.CallbackDispatcher(16, this), ErrorConsumer(ErrorHandling.errorHandlerOf(activity), 7)))
  }
  /**
   * extra must be the RegisterData from branch 8. getValue throws NoSuchElementException if
   * accountToken or ocrIdCardToken is absent from its params.
   */
  fun applyImmigrationCardAuth(password: String, confirmPassword: String) {
    val activity = host as ImmigrationCardAuthSettingPwdActivity
    activity.showLoading()
    val params = (extra as RegisterData).params
    // Takes the registration API from the application's network module rather than from source.
    val request = activity.getApplicationInstance().appComponent().networkModule.tokenServiceClient().registrationApi
      .applyOcrImmigrationAccount(params.getValue("accountToken"), (extra as RegisterData).contractToken, params.getValue("ocrIdCardToken"), password, confirmPassword)
    // Subscribes the request on the io scheduler and observes it on the Android main thread,
    // inside the usual two-layer SingleOp wrapping.
    disposables.add(SingleOp(SingleOp(request.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()), 0, io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()), 3, app.action.PresenterAction(5, this))
      .subscribe(presenters.PresenterCallback(2, this), ErrorConsumer(ErrorHandling.errorHandlerOf(activity), 7)))
  }
}
