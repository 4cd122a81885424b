/*
 * Gives a case-details screen its data, either from what the launching intent and the session
 * cache already hold or by fetching it. onCreate must run before onViewCreated. It reads the case
 * object and hash number from the intent extras and copies any cached request and reply
 * attachments into the presenter's own collections. onViewCreated then shows the case at once if
 * one was passed in. Otherwise it shows loading and requests details by case number, keeping the
 * subscription in disposables.
 */
package gov.alvavo.card.mvp.presenter.galnovik

import androidx.lifecycle.LifecycleOwner
import gov.alvavo.card.activity.base.createErrorHandler
import gov.alvavo.card.api.entity.galnovik.MyCaseDetails
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import config.ApiUrls
import ii.Schedulers
import attachments.Attachment
import app.cachekey.TaipeiCardServiceApi
import rh.SessionCache
import vg.CaseDetailsPresenter
import vg.CaseDetailsView
import dh.CaseDetailsConsumer
import app.agreement.ErrorConsumer

class GalnoVikCaseDetailsPresenter(val view: CaseDetailsView,
                                      val api: TaipeiCardServiceApi): BasePresenter(), CaseDetailsPresenter {

    var caseNo: String? = null
    var caseData: MyCaseDetails? = null
    var requestAttachments = ArrayList<Attachment>()
    var replyAttachments = HashMap<String, java.util.ArrayList<Attachment>>()
    val scheduler = ApiUrls.instance

    override fun onCreate(owner: LifecycleOwner) {
        view.intent?.extras!!.apply {
            caseData =  getParcelable("caseData")
            caseNo = getString("caseHashNo")
            // The cached entries are copied with addAll and putAll, so the presenter's collections
            // stay its own instances. A missing cache entry just leaves them empty.
            val attachments = SessionCache.Holder.instance.get("requestAttachment") as List<Attachment>?
            val replyAttachments = SessionCache.Holder.instance.get("replyAttachments") as Map<String, ArrayList<Attachment>>?
            replyAttachments?.run {
                this@GalnoVikCaseDetailsPresenter.replyAttachments.putAll(this)
            }
            attachments?.run {
                requestAttachments.addAll(this)
            }
        }
    }
    override fun onViewCreated() {
        caseData?.run {
            view.showCaseDetails(this, requestAttachments, replyAttachments)
        }?: run {
            view.showLoading()
            // On this fallback path, caseNo!! throws when the extras held neither case data nor a
            // case hash number.
            api.getCaseDetails(caseNo!!)
                    .observeOn(Schedulers.mainThread())
                    .subscribe(CaseDetailsConsumer(this, 0), ErrorConsumer(view.createErrorHandler(), 27)).apply {
                        disposables.add(this@apply)
                    }
        }
    }
    val host get() = view
}
