package push.handlers

import com.google.gson.Gson
import bus.EventBus2
import gov.alvavo.card.api.entity.app.InAppMsgData
import app.log.Logger2

/**
 * 處理應用內訊息的處理器
 * 實現 MessageHandler 介面
 */
class InAppMessageHandler : MessageHandler {
    // Gson 實例，用於 JSON 解析
    val gson = Gson()

    /**
     * 處理接收到的應用內訊息
     *
     * @param data 包含應用內訊息數據的 JSON 字符串
     */
    override fun handle(data: String) {
        // Any failure is caught here, so a bad payload never escapes handle, and nothing is posted
        // when parsing fails.
        try {
            // 將 JSON 字符串解析為 InAppMsgData 對象
            val msg: InAppMsgData = gson.fromJson(data, InAppMsgData::class.java) as InAppMsgData
            
            // 使用 EventBus2 發布訊息
            EventBus2.instance.post(msg)
        } catch (e: Throwable) {
            // 如果解析或處理過程中發生錯誤，記錄錯誤信息
            Logger2.error()
        }
    }

    /**
     * 定義此處理器監聽的訊息路徑
     *
     * @return 此處理器處理的訊息路徑
     */
    override val path: String
        get() = "/appMsg"
}
