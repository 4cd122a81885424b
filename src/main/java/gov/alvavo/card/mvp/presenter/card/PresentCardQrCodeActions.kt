/*
 * Implements the pass screen's contract by delegating lifecycle calls and clicks to the presenter,
 * and adds PDF export. A page is written to the chosen URI and remembered, and later opened in a
 * viewer. The auth request reports to CertStatusHandler.
 */
package gov.alvavo.card.mvp.presenter.card

import android.content.Intent
import android.graphics.pdf.PdfDocument
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import contract.PresentCardQrCodePresenterContract
import gov.alvavo.card.activity.base.errorHandler
import gov.alvavo.card.mvp.presenter.vaccine.CertStatusHandler
import ii.Schedulers

/** The digital-pass screen's actions, run by its PresentCardQrCodePresenter. */
class PresentCardQrCodeActions(val presenter: PresentCardQrCodePresenter) : PresentCardQrCodePresenterContract {
    /**
     * Set only after a PDF is written; until then the open link asks to save first.
     */
    var pdfUri: Uri? = null

    override fun onCreate(owner: LifecycleOwner) = presenter.onCreate(owner)

    override fun onStart(owner: LifecycleOwner) = presenter.onStart(owner)

    /**
     * onResumeView runs after the presenter's own resume handling.
     */
    override fun onResume(owner: LifecycleOwner) {
        presenter.onResume(owner)
        presenter.onResumeView()
    }

    override fun onPause(owner: LifecycleOwner) = presenter.onPause()

    override fun onDestroy(owner: LifecycleOwner) = presenter.onDestroy(owner)

    override fun onScanCard() = presenter.qrCodeView.goToScanCard(presenter.resultBundle)

    override fun onRefreshVaccineInfo() = presenter.onRefreshButtonClick()

    override fun onSavePdfDocument() = presenter.qrCodeView.savePdfDocument()

    override fun onPdfDocumentCreated(uri: Uri?) {
        // The PDF has one page, sized to the vaccine info layout and drawn from its current state.
        val page = presenter.getFragment().viewBinding.vaccineInfoLayout
        val document = PdfDocument()
        try {
            val pdfPage = document.startPage(PdfDocument.PageInfo.Builder(page.width, page.height, 1).create())
            page.draw(pdfPage.canvas)
            document.finishPage(pdfPage)
            // A null uri returns early, but finally still closes the document. A null output
            // stream throws at the !!, and catch passes that to the error handler.
            presenter.context.contentResolver.openOutputStream(uri ?: return)!!.use { document.writeTo(it) }
            pdfUri = uri
        } catch (e: Exception) {
            errorHandler(presenter.view)(e)
        } finally {
            document.close()
        }
    }

    override fun onOpenPdfPageLink() {
        // Without a saved PDF, the click starts the save flow instead.
        val uri = pdfUri ?: return presenter.qrCodeView.savePdfDocument()
        // Read permission is granted so the viewer app can read the content URI.
        presenter.getFragment().startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }

    override fun onAuth() {
        presenter.view.showLoading()
        // The subscription joins the presenter's disposables. Success goes to kind 0 and errors go
        // to kind 1.
        presenter.disposables.add(presenter.service.authVaccineData().subscribeOn(Schedulers.io()).observeOn(Schedulers.mainThread())
            .subscribe(CertStatusHandler(presenter, 0), CertStatusHandler(presenter, 1)))
    }
}
