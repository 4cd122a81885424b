/*
 * Only kind 13 with a case details presenter as target is handled here; everything else forwards.
 */
package caseactions

import app.kinds.Kind
import gov.alvavo.card.api.entity.galnovik.MyCaseDetails
import gov.alvavo.card.mvp.presenter.galnovik.GalnoVikCaseDetailsPresenter

/** Kind action; 13 shows the loaded case details once the attachments are ready. */
class CaseDetailsAction(target: Any?, kind: Int, extra: Any?) : Kind(kind, target, extra, null) {
    override fun call(value: Any?): Any? {
        if (kind == 13 && target is GalnoVikCaseDetailsPresenter) {
            val details = extra as MyCaseDetails
            // The presenter keeps the details as caseData before the view shows them with its
            // current attachment lists.
            target.caseData = details
            return target.view.showCaseDetails(details, target.requestAttachments, target.replyAttachments)
        }
        return forward(value)
    }
}
