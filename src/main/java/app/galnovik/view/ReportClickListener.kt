/*
 * Handles clicks on the case report screen, with behavior chosen by kind. Kind 0 starts a voice
 * call when the microphone permission is granted, and otherwise shows a dialog that offers to open
 * settings. Any other kind opens a web view screen with a configured url and a slide transition.
 * Both paths read the fragment's homepageActivity, which must be non-null or !! throws.
 */
package app.galnovik.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.dialog.handlers.DismissListener
import androidx.core.content.PermissionChecker
import app.strings.ConfigStrings
import gov.alvavo.card.R
import gov.alvavo.card.activity.TPSWebViewActivity
import gov.alvavo.card.fragment.service.ht.GalnoVikCaseReportFragment

class ReportClickListener(val fragment: GalnoVikCaseReportFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {

            0 -> {
                fragment.apply {

                    // requireContext throws if the fragment is detached; only PERMISSION_GRANTED
                    // passes, so both PERMISSION_DENIED and PERMISSION_DENIED_APP_OP lead to the
                    // dialog.
                    if (PermissionChecker.checkSelfPermission(requireContext(), "android.permission.RECORD_AUDIO") == PermissionChecker.PERMISSION_GRANTED) {
                        // homepage activity
                        homepageActivity!!.presenter.startVoipCall()
                    } else {
                        val message = getString(R.string.re_req_permission_text)
                        val listener = ReportDialogListener(this, 1)
                        val dismissListener = DismissListener(10)
                        val positiveText = getString(R.string.to_settings)
                        val negativeText = getString(R.string.req_permission_later)

                        // The title is empty; the button and dismiss handling come from the
                        // ReportDialogListener and DismissListener built above.
                        showDialog(
                            "",
                            message,
                            R.drawable.hello_taipei_emergency_call,
                            listener,
                            dismissListener,
                            positiveText,
                            negativeText)
                    }
                } }
            else -> {
                val bundle = Bundle()
                bundle.putString("url", ConfigStrings.decode(1283493102724661549L))

                val fragment_context = fragment
                val web_intent = Intent(fragment_context.requireContext(), TPSWebViewActivity::class.java)
                web_intent.putExtras(bundle)

                fragment_context.startActivity(web_intent)
                // Called right after startActivity, so the slide animations replace the default
                // transition for this launch.
                fragment_context.homepageActivity!!.overridePendingTransition(R.anim.translate_up_show, R.anim.translate_down_hide) }}
    } }
