package push.handlers

import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import app.biometric.TaipeiCardManager
import app.dispatch7.CallbackDispatcher
import gov.alvavo.card.database.dao.DaoSession

/**
 * 處理登出訊息的處理器
 * 實現 MessageHandler 介面
 *
 * @property daoSession Dao 對象
 * @property session TaipeiCardManager 的實例
 * @property prefs SharedPreferences 的實例
 * @property context 應用程式的上下文
 */
class LogoutHandler(
    val daoSession: DaoSession,
    val session: TaipeiCardManager,
    val prefs: SharedPreferences,
    val context: Context
) : MessageHandler {

    /**
     * 處理接收到的登出消息
     *
     * @param data 包含登出信息的數據字符串（目前未使用）
     */
    override fun handle(data: String) {
        // 訂閱卡片信息，結果交由 CallbackDispatcher 處理
        session.createCardInfoSingle().subscribe(CallbackDispatcher(22, this), ThrowableConsumer.REPORT_FALLBACK)
    }

    /**
     * 定義此處理器監聽的訊息路徑
     *
     * @return 此處理器處理的訊息路徑
     */
    override val path: String
        get() = "/logout/account"

    /**
     * 檢查應用程式是否在前台運行
     *
     * @return 如果應用程式在前台，則返回 true；否則返回 false
     */
    val isAppInForeground: Boolean
        get() {
            var isInForeground = false
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Only the topmost running task is asked for.
            val tasks = activityManager.getRunningTasks(1)
            val name = tasks.firstOrNull()?.topActivity?.packageName
            // A null or empty package name counts as not in the foreground. Only this app's own
            // package counts as foreground.
            if (!TextUtils.isEmpty(name) && name == context.packageName) {
                isInForeground = true
            }
            return isInForeground
        }

    /**
     * The background logout (CallbackDispatcher kind 22): this app's accounts leave the device and the card data and keys are
     * wiped; an app in front starts over at its launcher, which finds no account and opens the login screen.
     */
    fun logout() {
        val accounts = android.accounts.AccountManager.get(context)
        accounts.getAccountsByType(context.getString(gov.alvavo.card.R.string.account_type)).forEach { accounts.removeAccountExplicitly(it) }
        session.clearAll()
        if (isAppInForeground) context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            context.startActivity(it.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }
}
