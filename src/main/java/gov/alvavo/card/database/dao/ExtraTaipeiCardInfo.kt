/*
 * Adapts a stored TaipeiCardInfo to the CardInfo interface and carries extra per-card display
 * state. Every CardInfo property reads from the wrapped object. The four settable ones
 * (certBase64, certCard, hasHealthService, note) write straight through to it, so a change made on
 * the wrapper shows on the wrapped card. The remaining fields exist only on the wrapper and start
 * as false, empty strings, empty lists or null.
 */
package gov.alvavo.card.database.dao

import livedata.EasyCardInfoLiveData as EasyCardInfoData
import app.core.UserViewModel
import app.formdata.ActionBtnControl
import gov.alvavo.card.api.entity.card.CustomDisplayField
import gov.alvavo.card.api.entity.card.ExternalAction
import gov.alvavo.card.api.entity.card.UnitItem

class ExtraTaipeiCardInfo(val taipeiCardInfo: TaipeiCardInfo) : CardInfo {

    /**
     * Returns the same instance as taipeiCardInfo, not a copy.
     */
    val cardInfo: TaipeiCardInfo
        get() = taipeiCardInfo

    override val authCode: String
        get() = taipeiCardInfo.authCode
    override val cardFace: String
        get() = taipeiCardInfo.cardFace
    override val cardId: String?
        get() = taipeiCardInfo.cardId
    override var certBase64: String
        get() = taipeiCardInfo.certBase64
        set(value) {
            taipeiCardInfo.certBase64 = value
        }
    override var certCard: String
        get() = taipeiCardInfo.certCard
        set(value) {
            taipeiCardInfo.certCard = value
        }
    override var hasHealthService: Boolean
        get() = taipeiCardInfo.hasHealthService
        set(value) {
            taipeiCardInfo.hasHealthService = value
        }
    override val lastUpdate: Long
        get() = taipeiCardInfo.lastUpdate
    override val name: String
        get() = taipeiCardInfo.name
    override val notAfter: String?
        get() = taipeiCardInfo.notAfter
    override var note: String?
        get() = taipeiCardInfo.note
        set(value) {
            taipeiCardInfo.note = value
        }
    override val serialNo: String
        get() = taipeiCardInfo.serialNo
    override val type: String
        get() = taipeiCardInfo.type
    override val visibility: Boolean
        get() = taipeiCardInfo.visibility

    var canHide = false

    var easyCardInfoData: EasyCardInfoData? = null

    var userDataLiveData :UserViewModel? =null

    /**
     * Starts empty and holds further wrappers of this same type.
     */
    var extraData :ArrayList<ExtraTaipeiCardInfo> = ArrayList()

    var myCertIsOpen = false

    var tpcardTypeId = ""

    var displayType = "" //顯示模式

    var hideExBtn = false

    var unitItem: UnitItem? = null

    var actionBtnControl = ActionBtnControl(0)

    var customDisplayFields: List<CustomDisplayField> = ArrayList()

    var externalActions: List<ExternalAction> = ArrayList()
    /**
     * Alias of hideExBtn for Java callers. Kotlin would name this setter setHideExBtn, which
     * clashes on the JVM with the setter generated for hideExBtn, so JvmName renames it.
     */
    var isHideExBtn: Boolean
        get() = hideExBtn
        @JvmName("setIsHideExBtn") set(value) { hideExBtn = value }
}
