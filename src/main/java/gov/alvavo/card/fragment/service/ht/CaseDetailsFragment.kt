/*
 * Fills the case page from one MyCaseDetails and its attachment list. The view binding comes from
 * a delegate. Setup after view creation is left to an observer of kind 11 on the activity's
 * lifecycle. bindCaseDetails writes every field, rebuilds the attachment rows, and only then shows
 * the content layout.
 */
package gov.alvavo.card.fragment.service.ht

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.allatia.DeferredAction
import app.binding.CaseItemBinding
import app.biometric.TextFormatter
import app.dialog.handlers.FragmentInitObserver
import app.home.ui.BaseActivityFragment
import delegate.createBinderWrapper
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.galnovik.MyCaseDetails
import io.reactivex.rxjava3.disposables.CompositeDisposable
import util.gone
import util.setLinkifyWithColor
import util.visible

/** The case details page of GalnoVikCaseDetailsActivity: the request as filed, its attachments and the password that opens them. */
class CaseDetailsFragment : BaseActivityFragment() {
    val binding: CaseItemBinding by createBinderWrapper(CaseItemBinding::bind)
    val disposables = CompositeDisposable()
    /**
     * Read by bindCaseDetails: zh, zh_TW and zh_tw pick the Chinese status, and any other value
     * picks statusUS.
     */
    var language = "zh_TW"
    var firstLoad = true
    /**
     * Keeps the password unmasked, while the screen shows only a masked form.
     */
    var decryptionPassword = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_case_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().lifecycle.addObserver(FragmentInitObserver(11, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    fun bindCaseDetails(details: MyCaseDetails, requestAttachment: List<attachments.Attachment>) {
        with(binding) {
            caseNoText.text = details.caseNo
            // For example, language en shows statusUS; a null caseProcessStatus leaves the text
            // null.
            statusText.text = if (language == "zh" || language == "zh_TW" || language == "zh_tw") details.caseProcessStatus?.status else details.caseProcessStatus?.statusUS
            dateText.text = details.applyDte
            subjectText.text = details.subject
            contentText.text = details.content
            // A null location falls back to the address.
            locationText.text = details.location ?: details.address
            decryptionPassword = details.decryptionPassword ?: ""
            passwordText.text = TextFormatter.mask(decryptionPassword)
            // Old rows are removed, so binding again does not add duplicates.
            attachmentLayout.removeAllViews()
            requestAttachment.forEach { attachment ->
                val url = attachment.url ?: attachment.name
                attachmentLayout.addView(TextView(requireContext()).apply {
                    // An empty name shows the URL's last path segment, so a URL ending in
                    // /docs/report.pdf shows report.pdf; with no segment, the whole URL is shown.
                    text = attachment.name.ifEmpty { Uri.parse(url).lastPathSegment ?: url }
                    setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
                })
            }
            if (details.satisfyMark) satisfyText.visible() else satisfyText.gone()
            setLinkifyWithColor(satisfyText, satisfyText.text.toString(), "satisfy://", R.color.link, DeferredAction(details, 2, this@CaseDetailsFragment))
            // The content appears only after every field above is filled.
            contentLayout.visible()
        }
    }
}
