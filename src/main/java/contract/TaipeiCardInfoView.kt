package contract

import android.os.Bundle
import app.agreement.ProfileView
import gov.alvavo.card.database.dao.ExtraTaipeiCardInfo

/** The Taipei card info screen as its presenter drives it: the card view plus the extra-info entries. */
interface TaipeiCardInfoView : ProfileView {
    fun showInfoDialog(info: ExtraTaipeiCardInfo)

    fun showInfoSection()

    fun restoreState(bundle: Bundle?)

    override fun showCardInfo(info: ExtraTaipeiCardInfo) = updateCardInfo(info)

    override fun showContent() {}

    override fun applyExtras(savedInstanceState: Bundle?) = restoreState(savedInstanceState)
}
