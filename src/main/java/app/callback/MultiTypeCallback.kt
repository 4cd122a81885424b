/*
 * Bundles three callback interfaces and several helpers into one class whose behaviour depends on
 * a kind number, a target object and one boolean, all set at construction and changeable
 * afterwards. accept() switches on kind to hand login errors, coupon pages or service responses to
 * the presenter held in target. The menu callbacks cast target to a toolbar holder, and the insets
 * callback casts it to a bottom-sheet behavior. The guarded boolean is a reentry lock in
 * onCloseMenu and recycle, a block-size switch in the RSA helpers, the fallback answer in isRtl,
 * and a flag passed on to response handlers. Most methods cast target to one fixed type, so a
 * caller must pair the constructor or kind with the method it will call.
 */
package app.callback

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.*
import app.bill.ActivityTask
import com.google.android.gms.internal.measurement.FlagDefinition
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.spongycastle.crypto.DataLengthException
import coupon.CouponListPresenter
import dialog.DialogUtils
import functional.ResultConsumer
import gov.alvavo.card.account.authenticator.LoginFailedException
import gov.alvavo.card.activity.accountInputLayout
import gov.alvavo.card.activity.errorMessageText
import gov.alvavo.card.activity.passwordInputLayout
import gov.alvavo.card.activity.rememberAccountCheckBox
import gov.alvavo.card.activity.user.AuthProjectDetailsActivity
import gov.alvavo.card.activity.user.ResumeAccountActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.mvp.presenter.LoginPresenter
import gov.alvavo.card.view.text.PwdDataInputLayout
import com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener
import com.google.android.material.internal.ViewUtils.RelativePadding
import com.google.android.material.internal.ViewUtils
import java.io.FileNotFoundException
import java.math.BigInteger
import java.net.UnknownHostException
import app.log.Logger2
import menu.MenuCallback
import androidx.appcompat.view.menu.MenuBuilder
import app.agreement.PaymentInstrumentPresenter
import app.agreement.ServiceResponseHandler
import org.spongycastle.crypto.params.RSAKeyParameters
import strings.StringUtils
import androidx.core.text.TextDirectionHeuristicCompat
import toolbar.ToolbarWindowHolder

/**
 * 可封装多種常見回呼介面的統一回呼類別，
 * 透過 kind 參數區分不同類型並委派至對應邏輯。
 *
 * 支援的回呼型別：
 * - ResultConsumer（結果消費）
 * - MenuCallback（ToolbarWindowHolder 關閉選單）
 * - OnApplyWindowInsetsListener（BottomSheetBehavior 套用 insets）
 *
 * 另提供 RSA 區塊轉換、文字方向判斷、資源回收與旗標建立等輔助方法。
 */
class MultiTypeCallback @JvmOverloads constructor(

    /** 回呼類型識別碼，決定 accept() 的行為 */
    @JvmField var kind: Int,

    /** 委派目標物件（Handler / BottomSheetBehavior / LoginPresenter 等） */
    @JvmField var target: Any?,

    /** 旗標參數，各 kind 用途不同（如：關閉選單時的重入防護、是否重置等） */
    @JvmField var guarded: Boolean = false

) : ResultConsumer, MenuCallback, OnApplyWindowInsetsListener {

    /**
     * Uses kind 7 with the Uri as target; the third argument is accepted but never read.
     */
    constructor(uri: Uri, flag: Boolean, ignoredFlag: Boolean) : this(7, uri, flag)

    /**
     * Uses kind 8, which is TYPE_THROWABLE, so accept() treats results as login failures for this
     * presenter.
     */
    constructor(flag: Boolean, presenter: LoginPresenter) : this(8, presenter, flag)

    /** 類型 1 與 5 不帶目標，其餘類型以主執行緒 Handler 作為目標 */
    constructor(kind: Int) : this(
        kind,
        when (kind) {
            // For kinds other than 1 and 5, recycle() later posts deferred resources to this
            // main-looper Handler as message what=1.
            1, 5 -> null
            else -> Handler(Looper.getMainLooper(), RecycleCallback(0))
        },
        false
    )

    /**
     * Uses kind 2 with the heuristic as target; isRtl only checks that target is non-null and
     * never calls it.
     */
    constructor(heuristic: TextDirectionHeuristicCompat, flag: Boolean) : this(2, heuristic, flag)

    // --- MenuCallback 實作 ---

    override fun onMenuOpened(menu: MenuBuilder): Boolean {
        // Assumes this instance was built with a ToolbarWindowHolder as target; any other target
        // throws ClassCastException.
        val holder = target as ToolbarWindowHolder
        holder.windowCallback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu)
        // Always reports the menu as handled.
        return true
    }

    override fun onCloseMenu(menu: MenuBuilder, atRoot: Boolean) {
        // guarded acts as a reentry lock: dismissing the overflow or submenu popup below can call
        // back into onCloseMenu, and that nested call returns here at once.
        if (guarded) return
        guarded = true

        val holder = target as ToolbarWindowHolder
        val menuView = holder.decorToolbar.toolbar.a
        if (menuView != null) {
            val presenter = menuView.U1
            if (presenter != null) {
                presenter.hideOverflowMenu()
                val popupHelper = presenter.subMenuPopup
                if (popupHelper != null && popupHelper.isShowing) {
                    popupHelper.popup.dismiss()
                }
            }
        }

        // 108：支援型 ActionBar 的面板 ID
        holder.windowCallback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu)
        // Clears the lock only after the panel-closed notification, so the next close request is
        // handled again.
        guarded = false
    }

    // --- OnApplyWindowInsetsListener.onApplyWindowInsets 實作 ---

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
        padding: RelativePadding
    ): WindowInsetsCompat {
        // Reads only the insets and returns them unchanged, so views further down still receive
        // them.
        val compat = insets
        val systemBars = compat.getInsets(519)
        val gestureInsets = compat.getInsets(32)
        val bottomInset = systemBars.top

        val behavior = target as BottomSheetBehavior<*>
        // The behavior field receives the top value of systemBars.
        behavior.w = bottomInset

        val rtl = ViewUtils.isLayoutRtl(view)
        var bottomPadding = view.paddingBottom
        var leftPadding = view.paddingLeft
        var rightPadding = view.paddingRight

        // Each flag on the behavior opts one side into inset handling; sides whose flag is false
        // keep the view's current padding.
        if (behavior.o) {
            behavior.v = insets.systemWindowInsetBottom
            bottomPadding = behavior.v + padding.bottom
        }
        if (behavior.p) {
            // Start and end are swapped in right-to-left layouts. For example, with rtl true,
            // padding.start 16, padding.end 8 and systemBars.left 24, the left padding becomes 8 +
            // 24 = 32.
            leftPadding = (if (rtl) padding.end else padding.start) + systemBars.left
        }
        if (behavior.q) {
            rightPadding = (if (rtl) padding.start else padding.end) + systemBars.right
        }

        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        var layoutChanged = false

        // A margin is rewritten only when it differs, so repeated inset passes with the same
        // values do not reassign layoutParams.
        if (behavior.s && params.leftMargin != systemBars.left) {
            params.leftMargin = systemBars.left
            layoutChanged = true
        }
        if (behavior.t && params.rightMargin != systemBars.right) {
            params.rightMargin = systemBars.right
            layoutChanged = true
        }
        if (behavior.u && params.topMargin != systemBars.top) {
            val topInset = systemBars.top
            layoutChanged = true
            params.topMargin = topInset
        }
        // Assigning layoutParams requests a new layout, so it is done once and only if at least
        // one margin changed.
        if (layoutChanged) {
            view.layoutParams = params
        }

        // Top padding is always kept as it is, and only left, right and bottom can change.
        view.setPadding(leftPadding, view.paddingTop, rightPadding, bottomPadding)

        // Here guarded records the bottom gesture inset, and it also forces the P() call below
        // even when o is false.
        if (guarded) {
            behavior.m = gestureInsets.bottom
        }
        if (behavior.o || guarded) {
            behavior.P()
        }

        return insets
    }

    // --- ResultConsumer.accept 實作 ---

    override fun accept(result: Any?) {
        when (kind) {
            TYPE_BASIC_RESPONSE_2 -> {
                // Kind 3 shows the fragment's loading state first, then hands the response to its
                // default handler with a success callback that carries the guarded flag and mode
                // 0.
                val response = result as BasicResponse<*>
                val presenter = target as PaymentInstrumentPresenter
                presenter.fragment.showLoading()
                response.defaultResponseHandler(
                    presenter.fragment,
                    onSuccess = ServiceResponseHandler(presenter, guarded, 0)
                )
            }

            TYPE_LIST_RESPONSE -> {
                val list = result as ArrayList<*>
                val presenter = target as CouponListPresenter
                val page = presenter.page
                val view = presenter.view

                // The first page goes to showResults together with the guarded flag, and later
                // pages go to showItems. isLast is true only on the final page, for example page 3
                // with maxPages 3.
                if (page == 1) {
                    val viewMode = presenter.viewMode
                    val isLast = presenter.maxPages == page
                    view.showResults(list, viewMode, guarded, isLast)
                } else {
                    view.showItems(
                        list, presenter.viewMode, presenter.maxPages == page
                    )
                }
            }

            TYPE_THROWABLE -> {
                val throwable = result as Throwable
                val clear = guarded
                val presenter = target as LoginPresenter
                val activity = presenter.activity

                // With guarded set, a failed login always clears the password field, and clears
                // the account field too unless the remember-account box is checked.
                if (clear) {
                    Logger2.i()

                    if (!(activity.viewBinding.rememberAccountCheckBox as CheckBox).isChecked) {
                        activity.accountEditText.setText("")
                    }
                    activity.passwordEditText.setText("")
                }

                activity.hideLoading()
                presenter.activity.hideLoading()
                throwable.printStackTrace()

                var needResume: Boolean
                var title: String
                var message: String

                // Picks the dialog title and message from the error type. Network and missing-file
                // errors get one fixed pair, login failures are sorted by whether the message
                // contains "102", "107" or "108", and every other error gets a generic pair.
                when {
                    throwable is UnknownHostException || throwable is FileNotFoundException -> {
                        title = activity.getString(2131951951)
                        message = activity.getString(2131951950)
                        needResume = false
                    }
                    throwable is LoginFailedException -> {
                        needResume = true
                        val msg = throwable.message
                        // Only a message containing "102" leaves needResume true. Every other
                        // login-failure code falls through to a dialog.
                        if (msg != null && msg.contains("102", false)) {
                            message = activity.getString(2131951655)
                            title = activity.getString(2131951654)
                        } else {
                            val msg2 = throwable.message
                            if (msg2 != null && msg2.contains("107", false)) {
                                message = activity.getString(2131952497)
                                title = activity.getString(2131952127)
                            } else {
                                val msg3 = throwable.message
                                if (msg3 != null && msg3.contains("108", false)) {
                                    message = activity.getString(2131952497)
                                    title = activity.getString(2131952728)
                                } else {
                                    message = activity.getString(2131952497)
                                    title = activity.getString(2131952496)
                                }
                            }
                            needResume = false
                        }
                        // For any login failure, the inline error text and both field errors are
                        // cleared before the dialog or resume screen appears.
                        val binding = activity.viewBinding
                        val errorText = binding.errorMessageText as TextView
                        errorText.setVisibility(View.GONE)
                        errorText.setText("")
                        (binding.accountInputLayout as PwdDataInputLayout).setError(null)
                        (binding.passwordInputLayout as PwdDataInputLayout).setError(null)
                    }
                    else -> {
                        needResume = false
                        message = activity.getString(2131952497)
                        title = activity.getString(2131952124)
                    }
                }

                if (needResume) {
                    // 錯誤訊息以逗號分隔，第 3、4 段為帳號與 token
                    val parts = StringUtils.split(throwable.message!!, arrayOf(","), 0, 6)
                    val extras = Bundle()
                    extras.putString("account", parts[2])
                    extras.putString("token", parts[3])
                    val intent = Intent(activity, ResumeAccountActivity::class.java)
                    intent.putExtras(extras)
                    activity.startActivity(intent)
                } else {
                    DialogUtils.showAlert(presenter.activity, title, message, 2131231113, null, 8)
                }

                // Resets the presenter's in-progress flag on every path, whether a dialog was
                // shown or the resume screen was started.
                presenter.loginInProgress = false
            }

            else -> {
                // Covers every kind except 3, 4 and 8. It needs a BasicResponse result and an
                // ActivityTask target whose host is an AuthProjectDetailsActivity.
                val response = result as BasicResponse<*>
                val host = target as ActivityTask
                val activity = host.host as AuthProjectDetailsActivity
                activity.showLoading()
                response.defaultResponseHandler(
                    host.host,
                    onSuccess = ServiceResponseHandler(host, guarded, 2)
                )
            }
        }
    }

    // --- RSA 區塊轉換 ---

    /** 將輸入位元組轉為 BigInteger，超出模數範圍時拋出 DataLengthException */
    fun convertInput(length: Int, input: ByteArray): BigInteger {
        // Accepts at most inputBlockSize()+1 bytes when guarded and inputBlockSize() bytes
        // otherwise. With a 2048-bit modulus the limit is 256 bytes in both cases, because the
        // block size is 255 when guarded and 256 when not.
        if (length > inputBlockSize() + 1) {
            throw DataLengthException("input too large for RSA cipher.")
        }
        if (length == inputBlockSize() + 1 && !guarded) {
            throw DataLengthException("input too large for RSA cipher.")
        }
        var block = input
        // When length is shorter than the array, only its first length bytes are used.
        if (length != block.size) {
            val copy = ByteArray(length)
            System.arraycopy(block, 0, copy, 0, length)
            block = copy
        }
        // Reads the bytes as an unsigned value, so a leading byte of 0x80 or more never makes the
        // number negative. Any value equal to or above the modulus is rejected.
        val value = BigInteger(1, block)
        if (value.compareTo((target as RSAKeyParameters).modulus) >= 0) {
            throw DataLengthException("input too large for RSA cipher.")
        }
        return value
    }

    /** 將結果轉回位元組：去除前置的符號位元組，或補零至輸出區塊長度 */
    fun convertOutput(value: BigInteger): ByteArray {
        // toByteArray is big-endian, always returns at least one byte, and adds a leading zero
        // when the top bit is set.
        val output = value.toByteArray()
        if (guarded) {
            // With a 256-byte output block, a 257-byte array with a leading zero is trimmed to
            // 256, and a 250-byte array is left-padded with six zero bytes to 256.
            if (output[0] == 0.toByte() && output.size > outputBlockSize()) {
                val trimmed = ByteArray(output.size - 1)
                System.arraycopy(output, 1, trimmed, 0, trimmed.size)
                return trimmed
            }
            if (output.size < outputBlockSize()) {
                val size = outputBlockSize()
                val padded = ByteArray(size)
                System.arraycopy(output, 0, padded, size - output.size, output.size)
                return padded
            }
        } else if (output[0] == 0.toByte()) {
            val trimmed = ByteArray(output.size - 1)
            System.arraycopy(output, 1, trimmed, 0, trimmed.size)
            return trimmed
        }
        return output
    }

    /**
     * Serves as the answer isRtl falls back to when no character decides the direction.
     */
    fun defaultIsRtl(): Boolean {
        return guarded
    }

    fun inputBlockSize(): Int {
        val bitLength = (target as RSAKeyParameters).modulus.bitLength()
        // Both sizes come from ceil(bitLength/8). For a 2048-bit modulus that is 256, giving input
        // 255 and output 256 when guarded, and the reverse when not.
        return if (guarded) (bitLength + 7) / 8 - 1 else (bitLength + 7) / 8
    }

    fun outputBlockSize(): Int {
        val bitLength = (target as RSAKeyParameters).modulus.bitLength()
        return if (guarded) (bitLength + 7) / 8 else (bitLength + 7) / 8 - 1
    }

    // --- 文字方向判斷 ---

    /** 依前 length 個字元中第一個強方向字元判斷是否為右至左，無法判斷時回傳預設值 */
    fun isRtl(length: Int, text: CharSequence?): Boolean {
        // length must lie between 0 and text.length. For example, length 5 on a 3-character text
        // throws.
        if (text == null || length < 0 || text.length - length < 0) {
            throw IllegalArgumentException()
        }
        if (target == null) {
            // With no target, the text is not scanned at all.
            return defaultIsRtl()
        }
        // 0：右至左，1：左至右，2：尚未決定
        var state = 2
        var index = 0
        // Stops at the first character whose directionality maps to state 0 or 1, so later
        // characters are never read.
        while (index < length && state == 2) {
            state = when (Character.getDirectionality(text[index]).toInt()) {
                0, 14, 15 -> 1
                1, 2, 16, 17 -> 0
                else -> 2
            }
            index++
        }
        return when (state) {
            0 -> true
            1 -> false
            else -> defaultIsRtl()
        }
    }

    // --- 資源回收 ---

    /** 非重入且不強制延後時立即回收，否則交由主執行緒 Handler 處理 */
    @Synchronized
    fun recycle(resource: com.bumptech.glide.load.engine.Resource<*>, forceNextFrame: Boolean) {
        // The method is synchronized, and a lock on the same thread can be taken again, so guarded
        // catches a recycle() call made from inside resource.recycle(). That nested call, or any
        // call with forceNextFrame set, is posted to the Handler instead of recycling right away.
        if (!guarded && !forceNextFrame) {
            guarded = true
            resource.recycle()
            guarded = false
        } else {
            (target as Handler).obtainMessage(1, resource).sendToTarget()
        }
    }

    // --- 旗標建立 ---

    fun longFlag(value: Long, name: String): FlagDefinition {
        // Each builder passes this instance, the name, the value and a fixed type code: 0 for
        // long, 1 for boolean and 3 for string.
        return FlagDefinition(this, name, value, 0)
    }

    fun booleanFlag(name: String, value: Boolean): FlagDefinition {
        return FlagDefinition(this, name, value, 1)
    }

    fun stringFlag(name: String, value: String): FlagDefinition {
        return FlagDefinition(this, name, value, 3)
    }

    /**
     * Kinds that are not listed here, such as 7 from the Uri constructor, take the else branch of
     * accept().
     */
    private companion object {
        /** accept() 類型：BasicResponse → PaymentInstrumentPresenter */
        const val TYPE_BASIC_RESPONSE_2 = 3

        /** accept() 類型：ArrayList → CouponListPresenter */
        const val TYPE_LIST_RESPONSE = 4

        /** accept() 類型：Throwable → LoginPresenter */
        const val TYPE_THROWABLE = 8
    }
}
