/*
 * Routes callbacks for several screens through one class. accept runs the UI update chosen by
 * mode. onFailure and onResponse turn a queue-status HTTP reply into a task posted to a
 * main-looper Handler. isInside and countTransitions check points and walk lines over the image
 * held in primary. The constructor decides which of these roles an instance can serve, because
 * every branch casts primary and secondary to the types its mode expects. A pairing that does not
 * match throws ClassCastException on the first call. No field changes after construction, so each
 * instance keeps the one role it was built for.
 */
package app.common.ui

import android.graphics.Bitmap
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.action.PresenterAction
import app.biometric.ApiService
import app.api.InputValidator
import app.binding.ContactInfoBinding
import app.binding.GalnoVikMapBinding
import app.binding.ImageInputBinding
import app.binding.ImmigrationCardAuthStep3Binding
import app.binding.MyServiceSettingBinding
import app.binding.DataInputBinding as UserDataVerificationBinding
import app.action.PresenterConsumer
import app.core.CardWebviewViewModel
import app.core.LedgerViewModel
import app.core.ProfileViewModel
import app.core.QrCodeServicesViewModel
import app.core.ServiceTabsViewModel
import app.core.TokenViewModel
import dialog.DialogUtils
import errors.ErrorHandlers
import app.card.info.CardAdapter
import app.listener.PreviewClickListener
import gov.alvavo.card.mvp.presenter.ErrorCallback
import app.queueit.QueueItErrorTask
import app.queueit.QueueItUtils
import app.signup.ActionCallback
import app.task.HttpErrorTask
import app.text.Strings
import app.ui.router.QueueItSuccessTask
import com.bumptech.glide.Glide
import com.google.zxing.NotFoundException
import gov.alvavo.card.account.authenticator.ContactType
import gov.alvavo.card.activity.MainActivity
import gov.alvavo.card.activity.register.ImmigrationCardAuthStep3Activity
import gov.alvavo.card.activity.service.MyServiceSettingActivity
import gov.alvavo.card.activity.service.ht.GalnoVikMapActivity
import gov.alvavo.card.activity.service.ht.SelectGalnoVikCaseActivity
import gov.alvavo.card.activity.user.EditMyContactInfoActivity
import gov.alvavo.card.activity.user.UserDataVerificationActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.my.GrantToken
import errors.ErrorHandlers as PresenterErrorHandlers
import gov.alvavo.card.mvp.presenter.ResetEmailResponseHandler
import gov.alvavo.card.mvp.presenter.ResetPhoneFinishAction
import gov.alvavo.card.mvp.presenter.ResetPhoneResponseHandler
import gov.alvavo.card.view.text.DataRightBtnInputLayout
import rxstub.SingleOp
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import org.json.JSONException
import org.json.JSONObject

/**
 * Consumer and HTTP callback whose behaviour is selected by [mode].
 */
class DispatchCallback : io.reactivex.rxjava3.functions.Consumer<Any>, Callback {
    /**
     * Selects the branch in accept. The image constructor fixes 13 and the HTTP constructor fixes
     * 12. Values 0 to 11 pick the listed UI branches, and any other value falls to the bitmap
     * branch.
     */
    @JvmField
    val mode: Int

    /**
     * First collaborator of the chosen mode. It is a binding, activity or view model for accept, a
     * main-looper Handler for the HTTP callbacks, or the image for the geometry methods.
     */
    @JvmField
    val primary: Any?

    @JvmField
    val secondary: Any?

    constructor(primary: Any?, mode: Int, secondary: Any?) {
        // General constructor for the accept branches. The caller must supply primary and
        // secondary of the exact types that the given mode casts them to.
        this.mode = mode
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Image constructor. It fixes mode 13 and builds a WhiteRectangleDetectorRef from the same
     * image into secondary. It declares NotFoundException, so callers must handle a failure during
     * construction.
     */
    @Throws(NotFoundException::class)
    constructor(image: com.google.zxing.common.BitMatrixAccess) {
        mode = 13
        primary = image
        secondary = com.google.zxing.common.detector.WhiteRectangleDetectorRef(image)
    }

    /**
     * HTTP constructor. It fixes mode 12 and creates a Handler on the activity's main looper.
     * OkHttp calls onFailure and onResponse off the main thread for enqueued calls, so they pass
     * their results to the main thread by posting tasks to this Handler.
     */
    constructor(queueIt: QueueItUtils, activity: MainActivity) {
        mode = 12
        secondary = queueIt
        primary = Handler(activity.mainLooper)
    }

    /**
     * Returns true only when x is at least 0 and at most width − 1, and y is above 0 and at most
     * image.b − 1. For width 10, x = 9.0 passes and x = 9.5 fails. primary is cast to the image,
     * so only a mode-13 instance can use this.
     */
    fun isInside(point: com.google.zxing.ResultPointAccess): Boolean {
        val x = point.a
        if (x >= 0.0f) {
            val image = primary as com.google.zxing.common.BitMatrixAccess
            val width = image.a
            val inside = true
            if (x <= width - 1) {
                val y = point.b
                if (y > 0.0f && y <= image.b - 1) {
                    return inside
                }
            }
        }
        return false
    }

    /**
     * Each branch casts the emitted value to its own expected type: Long, Boolean, String,
     * Throwable, BasicResponse or Bitmap. A wrongly typed emission throws before any view changes.
     * Modes 10 and 11 ignore the emitted value entirely.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(o: Any) {
        val secondary = this.secondary
        val primary = this.primary
        when (mode) {
            0 -> {
                val time = o as Long
                val binding = primary as ImmigrationCardAuthStep3Binding
                // A value of 0 re-enables both buttons and restores the resend label from a string
                // resource.
                if (time == 0L) {
                    binding.sendButton.isEnabled = true
                    val resendButton = binding.resendButton
                    resendButton.isEnabled = true
                    resendButton.text = (secondary as ImmigrationCardAuthStep3Activity).getString(2131953240)
                } else {
                    binding.sendButton.isEnabled = false
                    val resendButton = binding.resendButton
                    resendButton.isEnabled = false
                    // Integer division truncates, so 45000 shows "45" and 999 shows "0". Both
                    // buttons stay disabled while the value is non-zero.
                    resendButton.text = (time / 1000).toString()
                }
            }
            1 -> {
                val editing = o as Boolean
                val activity = secondary as MyServiceSettingActivity
                val binding = primary as MyServiceSettingBinding
                // True switches the title and shows the editable list in place of the normal one.
                // False reverses both changes.
                if (editing) {
                    val toolbar = binding.toolbar
                    activity.title = activity.getString(2131952094)
                    (toolbar.titleView as TextView).text = activity.getString(2131952094)
                    binding.serviceList.visibility = View.GONE
                    binding.editServiceList.visibility = View.VISIBLE
                } else {
                    binding.editServiceList.visibility = View.GONE
                    binding.serviceList.visibility = View.VISIBLE
                    activity.title = activity.getString(2131952665)
                    (binding.toolbar.titleView as TextView).text = activity.getString(2131952665)
                }
                val adapter = activity.serviceAdapter
                // The adapter is changed only when its flag differs. Repeated emissions of the
                // same value therefore trigger neither a full notifyDataSetChanged nor a second
                // onEditModeChanged.
                if (adapter.isEditing != editing) {
                    adapter.isEditing = editing
                    adapter.notifyDataSetChanged()
                    adapter.onEditModeChanged()
                }
            }
            2 -> {
                // Stores the address on the activity and mirrors it in the text field, so the two
                // stay in step.
                val address = o as String
                (primary as GalnoVikMapActivity).address = address
                (secondary as GalnoVikMapBinding).addressText.setText(address)
            }
            3 -> {
                val historyItem = o as String
                val layout = primary as DataRightBtnInputLayout
                // Puts the chosen entry in the field and drops focus before anything reacts to the
                // text.
                layout.editText.setText(historyItem)
                layout.editText.clearFocus()
                // Runs whatever click listener the right button has. The explicit presenter search
                // below still follows, and then the history list is hidden.
                layout.rightBtn.performClick()
                val activity = secondary as SelectGalnoVikCaseActivity
                activity.presenter.search(historyItem)
                activity.binding.historyList.visibility = View.GONE
            }
            4 -> {
                // Error branch: clears the view model's data with null, then passes the error to
                // the optional handler in secondary. A null handler is skipped by the safe call.
                // Modes 6 to 9 repeat this pattern for other view models.
                val error = o as Throwable
                (primary as CardWebviewViewModel).setData(null)
                val onError = secondary as ((Throwable) -> Unit)?
                onError?.invoke(error)
            }
            5 -> {
                // The data is cast to a nullable GrantToken, so a response without data stores a
                // null token. The optional callback in secondary runs afterwards.
                val response = o as BasicResponse<*>
                val data = response.data as GrantToken?
                (primary as TokenViewModel).setToken(data)
                val onSuccess = secondary as (() -> Unit)?
                onSuccess?.invoke()
            }
            6 -> {
                val error = o as Throwable
                (primary as LedgerViewModel).setData(null)
                val onError = secondary as ((Throwable) -> Unit)?
                onError?.invoke(error)
            }
            7 -> {
                val error = o as Throwable
                (primary as ProfileViewModel).setData(null)
                val onError = secondary as ((Throwable) -> Unit)?
                onError?.invoke(error)
            }
            8 -> {
                val error = o as Throwable
                (primary as QrCodeServicesViewModel).setData(null)
                val onError = secondary as ((Throwable) -> Unit)?
                onError?.invoke(error)
            }
            9 -> {
                val error = o as Throwable
                (primary as ServiceTabsViewModel).setData(null)
                val onError = secondary as ((Throwable) -> Unit)?
                onError?.invoke(error)
            }
            10 -> {
                // Validation follows the activity's contact type. On failure the field gets focus,
                // a message dialog is shown, and the branch returns before any request is built.
                val contactInput = (secondary as ContactInfoBinding).contactInput
                val activity = primary as EditMyContactInfoActivity
                when (activity.contactType) {
                    ContactType.EMAIL -> {
                        val email = contactInput.text.toString().trim()
                        if (!InputValidator.EMAIL_PATTERN.matcher(email).matches()) {
                            contactInput.requestFocus()
                            val title = activity.getString(2131953563)
                            val message = activity.getString(2131952143)
                            DialogUtils.showMessage(activity, title, message, 2131231115, null, 8)
                            return
                        }
                    }
                    ContactType.PHONE -> {
                        if (!InputValidator.isValidPhone(contactInput.text.toString().trim())) {
                            contactInput.requestFocus()
                            val title = activity.getString(2131953563)
                            val message = activity.getString(2131952193)
                            DialogUtils.showMessage(activity, title, message, 2131231115, null, 8)
                            return
                        }
                    }
                }
                // The request is chosen by presenter.contactType, not by the activity's field used
                // for validation. Both must agree for the check and the request to concern the
                // same kind of contact.
                val presenter = activity.presenter
                // Reads and trims the text again. Nothing runs in between, so this is the same
                // value that passed validation.
                val contactData = contactInput.text.toString().trim()
                (presenter.view as EditMyContactInfoActivity).showLoading()
                val contactType = presenter.contactType as ContactType
                val disposables = presenter.disposables
                val api = presenter.api
                // Ordinal 0 sends an email update and ordinal 1 a phone update. Any other ordinal
                // throws NoWhenBranchMatchedException.
                when (contactType.ordinal) {
                    0 -> {
                        val request = api.updateEmail(contactData)
                        val scheduler = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
                        // The request is wrapped with the main-thread scheduler, then with the
                        // finish action under op 3. The success and error handlers are passed to
                        // d, and the result is kept in the presenter's disposables.
                        val observed = SingleOp(request, 0, scheduler)
                        val finishAction = ActionCallback(8, presenter)
                        disposables.add(
                            SingleOp(observed, 3, finishAction)
                                .d(ResetEmailResponseHandler(presenter), PresenterErrorHandlers.RESET_EMAIL_ERROR)
                        )
                    }
                    1 -> {
                        val request = api.updatePhone(contactData)
                        val scheduler = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
                        val observed = SingleOp(request, 0, scheduler)
                        // Same chain as the email branch, with the phone finish action, response
                        // handler and error handler.
                        val finishAction = ResetPhoneFinishAction(presenter)
                        disposables.add(
                            SingleOp(observed, 3, finishAction)
                                .d(ResetPhoneResponseHandler(presenter), PresenterErrorHandlers.RESET_PHONE_ERROR)
                        )
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            11 -> {
                val presenter = (primary as UserDataVerificationActivity).presenter
                // The !! throws NullPointerException if the layout has no edit text. The code is
                // sent as typed, without trimming, together with the presenter's request id cast
                // to String.
                val input = (secondary as UserDataVerificationBinding).codeInputLayout.editText!!.text.toString()
                val request = (presenter.service as ApiService).verifyUserData(input, presenter.requestId as String)
                val scheduler = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
                val observed = SingleOp(request, 0, scheduler)
                // Same chain shape as mode 10: scheduler wrap, finish action under op 3, then a
                // success consumer and an ErrorCallback built from the view's error handlers. The
                // result is stored in the presenter's disposables.
                val finishAction = PresenterAction(8, presenter)
                val finishing = SingleOp(observed, 3, finishAction)
                val onSuccess = PresenterConsumer(3, presenter)
                val errorHandler = ErrorHandlers.of(presenter.view as UserDataVerificationActivity)
                val observer = finishing.d(onSuccess, ErrorCallback(errorHandler, 13))
                presenter.disposables.add(observer)
            }
            else -> {
                // Every mode not matched above lands here and needs an ImageInputBinding primary
                // and a CardAdapter secondary. The bitmap goes to the background image through
                // Glide and straight into the preview image. A tap on the preview layout hands the
                // same bitmap to PreviewClickListener.
                val bitmap = o as Bitmap
                val binding = primary as ImageInputBinding
                val previewImage = binding.previewImage as ImageView
                Glide.with(previewImage).load(bitmap).into(binding.backgroundImage as ImageView)
                val listener = PreviewClickListener(secondary as CardAdapter, 15, bitmap)
                val previewLayout: View = binding.previewLayout as ConstraintLayout
                previewLayout.setOnClickListener(listener)
                previewImage.setImageBitmap(bitmap)
                previewLayout.visibility = View.VISIBLE
                previewImage.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Walks the line between the two points over the image and counts how often the bit value changes.
     */
    fun countTransitions(from: com.google.zxing.ResultPointAccess, to: com.google.zxing.ResultPointAccess): Int {
        // Coordinates are truncated by toInt, so 3.7 becomes 3. Only toY is clamped, to height −
        // 1.
        var fromX = from.a.toInt()
        var fromY = from.b.toInt()
        var toX = to.a.toInt()
        val image = primary as com.google.zxing.common.BitMatrixAccess
        val height = image.b
        var xStep = 1
        var toY = Math.min(height - 1, to.b.toInt())
        val dyBefore = Math.abs(toY - fromY)
        val dxBefore = Math.abs(toX - fromX)
        var transitions = 0
        // When the line rises more than it runs, x and y are swapped. The loop then always steps
        // one unit along the longer axis per iteration.
        val steep = dyBefore > dxBefore
        if (steep) {
            val tmpFrom = fromX
            fromX = fromY
            fromY = tmpFrom
            val tmpTo = toX
            toX = toY
            toY = tmpTo
        }
        val dx = Math.abs(toX - fromX)
        val dy = Math.abs(toY - fromY)
        // The error term starts at −dx/2. Each step adds dy, and y moves once whenever the term
        // turns positive. Tracing (0,0) to (4,1): the term goes −1, 0, 1, so y steps at x = 2. The
        // points visited are (0,0), (1,0), (2,0) and (3,1).
        var error = -dx / 2
        val yStep = if (fromY < toY) 1 else -1
        if (fromX >= toX) {
            xStep = -1
        }
        // Swaps coordinates back when steep to get the starting value for comparison. The end
        // point itself is never read, because the loop stops once fromX reaches toX.
        var lastBit = image.b(if (steep) fromY else fromX, if (steep) fromX else fromY)
        while (fromX != toX) {
            val bit = image.b(if (steep) fromY else fromX, if (steep) fromX else fromY)
            if (bit != lastBit) {
                transitions++
                lastBit = bit
            }
            error += dy
            if (error > 0) {
                // Returns early rather than stepping y past toY.
                if (fromY == toY) {
                    return transitions
                }
                fromY += yStep
                error -= dx
            }
            fromX += xStep
        }
        return transitions
    }

    /**
     * Posts a QueueItErrorTask with the exception text and code 0 to the main-looper handler
     * instead of acting on the OkHttp thread.
     */
    override fun onFailure(call: Call, e: IOException) {
        val message = e.toString()
        (primary as Handler).post(QueueItErrorTask(this, message, 0))
    }

    override fun onResponse(call: Call, response: okhttp3.Response) {
        val queueIt = secondary as QueueItUtils
        val successful = response.isSuccessful
        val handler = primary as Handler
        if (!successful) {
            // A status outside 200–299 builds a message from the status text, a space and the
            // body. It is posted as an HttpErrorTask carrying the HTTP code.
            val message = Strings.concat(response.message, " ", response.body!!.string())
            val code = response.code
            handler.post(HttpErrorTask(this, message, code, 3, false))
            return
        }
        // An OkHttp body can be consumed only once, so it is read into a string here. The same
        // text is reused in the JSON error branch.
        val body = response.body!!.string()
        try {
            val json = JSONObject(body)
            val queueId = QueueItUtils.readString(queueIt, json, "QueueId")
            val queueUrl = QueueItUtils.readString(queueIt, json, "QueueUrl")
            // isNull is true for both a missing key and an explicit null, so either case gives 0.
            // A value of 5 gives 5.
            val ttlMinutes =
                if (json.isNull("QueueUrlTTLInMinutes")) 0 else json.optInt("QueueUrlTTLInMinutes", 0)
            val targetUrl = QueueItUtils.readString(queueIt, json, "EventTargetUrl")
            val token = QueueItUtils.readString(queueIt, json, "QueueitToken")
            handler.post(QueueItSuccessTask(this, queueUrl, queueId, ttlMinutes, targetUrl, token))
        } catch (e: JSONException) {
            // Unparseable JSON posts the raw body with code 1, keeping it apart from the transport
            // failure code 0 used in onFailure.
            handler.post(QueueItErrorTask(this, body, 1))
        }
    }

    companion object {
        /** Moves the point one unit away from (fromX, fromY) on each axis. */
        @JvmStatic
        fun stepAway(point: com.google.zxing.ResultPointAccess, fromX: Float, fromY: Float): com.google.zxing.ResultPointAccess {
            val x = point.a
            // A coordinate equal to the reference moves by +1. For example, point (5,5) moved away
            // from (10,2) becomes (4,6).
            val newX = if (x < fromX) x - 1.0f else x + 1.0f
            val y = point.b
            val newY = if (y < fromY) y - 1.0f else y + 1.0f
            return com.google.zxing.ResultPointAccess(newX, newY)
        }

        /** Moves the point towards [to] by the distance divided by (divisor + 1). */
        @JvmStatic
        fun shiftToward(point: com.google.zxing.ResultPointAccess, to: com.google.zxing.ResultPointAccess, divisor: Int): com.google.zxing.ResultPointAccess {
            val toX = to.a
            val x = point.a
            // Point (0,0) toward (9,3) with divisor 2 divides by 3 and gives (3,1). Divisor 0
            // returns the target itself.
            val steps = (divisor + 1).toFloat()
            val toY = to.b
            val y = point.b
            return com.google.zxing.ResultPointAccess(x + (toX - x) / steps, y + (toY - y) / steps)
        }
    }
}
