package vg

import android.content.Intent
import attachments.Attachment
import gov.alvavo.card.api.entity.galnovik.MyCaseDetails
import ui.BaseView

/** Screen side of a 1999 case's details, as GalnoVikCaseDetailsPresenter drives it. */
interface CaseDetailsView : BaseView {
    val intent: Intent?
    fun showCaseDetails(details: MyCaseDetails, requestAttachments: List<Attachment>, replyAttachments: Map<String, List<Attachment>>)
}
