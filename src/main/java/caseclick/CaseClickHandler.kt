package caseclick

import android.content.Intent
import app.kinds.Kind
import gov.alvavo.card.activity.service.ht.CreateGalnoVikCaseActivity
import gov.alvavo.card.activity.service.ht.SelectGalnoVikCaseActivity
import gov.alvavo.card.api.entity.galnovik.GalnoVikAccountData
import gov.alvavo.card.api.entity.galnovik.GalnoVikType

/**
 * Kind 12: a case type picked on the case choice screen (target) opens the case form for it with the account (extra);
 * the form's RESULT_OK closes the choice screen too.
 */
class CaseClickHandler(target: Any?, kind: Int, extra: Any?) : Kind(kind, target, extra, null) {
    override fun call(value: Any?): Any? {
        val activity = target as SelectGalnoVikCaseActivity
        val type = value as GalnoVikType
        val language = activity.localeCode
        val intent = Intent(activity, CreateGalnoVikCaseActivity::class.java)
            .putExtra("categoryUID", type.categoryUID)
            .putExtra("categoryName", if (language == "zh_tw" || language == "zh") type.categoryName else type.categoryNameUS.trim())
            .putExtra("formType", type.formType)
            .putExtra("accountData", extra as GalnoVikAccountData)
        activity.startActivityForResult(intent, CreateGalnoVikCaseActivity.DEFAULT_INT)
        activity.overridePendingTransition(2130772031, 2130772032)
        return Unit
    }
}
