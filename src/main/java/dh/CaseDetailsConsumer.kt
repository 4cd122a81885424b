/*
 * A kind-tagged callback for a case's details. With kind 0 and a ScreenLifecycleObserver target,
 * show checks the reply and stores the case, then fetches both file lists together and hands the
 * screen the case with its files. Every other kind or target goes to Kind's forward. As a
 * CompletableOnSubscribe, it runs call with the emitter and then completes.
 */
package dh

import agreement.ScreenLifecycleObserver
import app.strings.ConfigStrings
import app.kinds.Kind
import attachments.Attachment
import errors.ErrorHandlers
import gov.alvavo.card.activity.service.ht.GalnoVikCaseDetailsActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.galnovik.AttachmentFileData
import gov.alvavo.card.api.entity.galnovik.GalnoVikResponse
import gov.alvavo.card.api.entity.galnovik.MyCaseDetails
import gov.alvavo.card.mvp.presenter.ErrorCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

/** Kind consumer of a case's details; kind 0 takes the case-details screen's reply, loads the request and reply files of the case and shows them all. */
class CaseDetailsConsumer(target: Any?, kind: Int, extra: Any?) : Kind(kind, target, extra, null), CompletableOnSubscribe {
    constructor(target: Any?, kind: Int) : this(target, kind, null)
    /**
     * call receives the emitter itself as its value, and onComplete runs only if call returns
     * without throwing.
     */
    override fun subscribe(emitter: CompletableEmitter) { call(emitter); emitter.onComplete() }
    override fun call(value: Any?): Any? = if (kind == 0 && target is ScreenLifecycleObserver) show(target, value) else forward(value)

    private fun show(presenter: ScreenLifecycleObserver, value: Any?) {
        val view = presenter.view as GalnoVikCaseDetailsActivity
        val reply = (value as BasicResponse<*>).data as GalnoVikResponse<*>?
        val details = reply?.data as? MyCaseDetails
        // Returns with only the loader hidden on a non-zero status, an apiStatus other than 1, or
        // a reply without MyCaseDetails.
        if (value.status != 0 || reply?.apiStatus != 1 || details == null) return view.hideLoading()
        presenter.dataSource = details
        // Files are requested by hashCaseNo, falling back to the presenter's caseId; when both are
        // null, the !! throws.
        val hash = details.hashCaseNo ?: presenter.caseId!!
        // zip waits for both requests and fails if either fails. Its combiner runs once with both
        // lists and returns the details unchanged, and presenter.disposables keeps the
        // subscription.
        presenter.disposables.add(Single.zip(files(presenter.api.fetchAttachmentFiles(hash)), files(presenter.api.fetchAttachments(hash))) { asked, answered ->
            presenter.caseFiles.addAll(asked.map { attachment(it, "Apply") })
            // Replies are grouped in lists keyed by handleSerilNo, and files with no serial number
            // share one empty key.
            for (f in answered) presenter.caseReplies.getOrPut(f.handleSerilNo ?: "") { ArrayList() }.add(attachment(f, "Reply"))
            details
        }.observeOn(AndroidSchedulers.mainThread()).subscribe({
            view.hideLoading()
            view.showCaseDetails(it, presenter.caseFiles, presenter.caseReplies)
        }, ErrorCallback(ErrorHandlers.handlerFor(view), 8)))
    }

    /**
     * Casts each request to a Single of BasicResponse and unwraps the inner data as the file list.
     * A null at either level yields an empty list, so the combiner always receives two lists.
     */
    @Suppress("UNCHECKED_CAST")
    private fun files(request: SingleSource<*>): Single<List<AttachmentFileData>> = Single.wrap(request as SingleSource<BasicResponse<*>>)
        .map { ((it.data as GalnoVikResponse<*>?)?.data as List<AttachmentFileData>?) ?: emptyList() }

    /** A case file on the 1999 front site: its download and image addresses, as the case inquiry builds them. */
    private fun attachment(f: AttachmentFileData, type: String): Attachment {
        // The site base comes from ConfigStrings.decode; both the download and the Base64 handlers
        // sit under Front/Areas/Accept/.
        val site = ConfigStrings.decode(1283491728335126829L) + "Front/Areas/Accept/"
        // File name and case number are inserted as they are, without URL encoding; a null value
        // becomes the text "null".
        val query = "?FileType=$type&FileName=${f.saveFileNames}&FormKey=${f.caseNo}"
        // The two addresses share one query and differ only in the handler name. A null file name
        // or serial number becomes an empty string.
        return Attachment(f.saveFileNames ?: "", remoteFileName = site + "DownloadFile.ashx" + query, remoteBase64 = site + "ImgerToBase64.ashx" + query, remoteFileNo = f.handleSerilNo ?: "")
    }
}
