package push.handlers

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import app.biometric.TaipeiCardManager
import app.common.ui.ActionConsumer
import gov.alvavo.card.database.dao.DaoSession
import app.log.Logger2
import org.json.JSONObject
import java.util.Locale

/**
 * 處理卡片刪除訊息的處理器
 * 實現 MessageHandler 介面
 *
 * @property daoSession Dao 對象
 * @property session TaipeiCardManager 的實例
 * @property prefs SharedPreferences 的實例
 * @property context 應用程式的上下文
 */
class CardDeleteHandler(
    val daoSession: DaoSession,
    val session: TaipeiCardManager,
    val prefs: SharedPreferences,
    val context: Context
) : MessageHandler {

    // 獲取設備的唯一 Android ID，用於識別特定設備的消息
    val androidId: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * 處理接收到的卡片刪除消息
     *
     * @param data 包含卡片刪除信息的 JSON 字符串
     */
    override fun handle(data: String) {
        // Malformed JSON, or a missing serialsNo or deviceId key, throws JSONException out of
        // handle.
        val jError = JSONObject(data)
        val serial = jError.getString("serialsNo")
        // Locale.ROOT keeps the lowercasing the same whatever the device locale is.
        val card = serial.lowercase(Locale.ROOT)
        Logger2.i()
        val deviceId = jError.getString("deviceId")
        Logger2.i(androidId)
        // Only the device whose Android ID equals deviceId acts on the message; other devices do
        // nothing more.
        if (androidId == deviceId) {
            // Errors from the card info single go to REPORT, kind 1.
            session.createCardInfoSingle().subscribe(ActionConsumer(this, 2, card), ThrowableConsumer.REPORT)
        }
    }

    /**
     * 定義此處理器監聽的訊息路徑
     *
     * @return 此處理器處理的訊息路徑
     */
    override val path: String
        get() = "/delete/card"

    fun deleteCard() = session.clearAll()
}
