/*
 * Receives a binding lookup result and decides whether the scanned payload can go on to an unlock
 * step. When the stored binding id matches this device's Android id and either biometrics or the
 * graphic pattern login is on, it wraps the payload and three strings into a P7Data and starts one
 * unlock route. Otherwise it inflates a status layout, checks every required child view, colours
 * two status lines and shows a non-cancelable dialog.
 */
package agreement

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView

import gov.alvavo.card.activity.GraphicUnlockActivity
import gov.alvavo.card.api.entity.BindingInfo

import kotlin.jvm.internal.Ref

import org.json.JSONObject

import app.ui.router.ActionRouter
import click.FragmentClickListener
import app.dialog.MessageDialogBuilder
import app.biometric.P7Data
import app.event.ViewFinder

/**
 * The three ObjectRef fields are read through element only inside invoke, so they give whatever
 * values were last stored in them before the callback fires, not their values at construction.
 */
class BindingInfoHandler(
    val presenter: ScanCardPresenter,
    val payload: JSONObject,
    val ref1: Ref.ObjectRef<String>,
    val ref2: Ref.ObjectRef<String>,
    val ref3: Ref.ObjectRef<String>
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // Any non-null value that is not a BindingInfo fails this cast with ClassCastException; a
        // null result does nothing beyond the showLoading call below.
        val bindingInfo = result as BindingInfo?
        presenter.fragment.showLoading()
        if (bindingInfo != null) {
            val biometricManager = presenter.scanCache
            val preferences = presenter.prefs
            // Unlocking is possible with biometrics or the graphic pattern login
            val unlockEnabled = biometricManager.isBiometricEnabled ||
                    preferences.getBoolean("graphicLoginOpen", false)
            val fragment = presenter.fragment
            // A binding made on another device gives false here, which forces the status dialog
            // even when unlocking is set up.
            val sameDevice = bindingInfo.bindingId == fragment.baseActivity.getAndroidId()
            // Both conditions must hold to go on; if either fails the dialog is shown, and it
            // reports each of the two states on its own line.
            if (!unlockEnabled || !sameDevice) {
                // The inflater is created once through onGetLayoutInflater and stored in
                // layoutInflaterCache, so later calls reuse it.
                var inflater = fragment.layoutInflaterCache
                if (inflater == null) {
                    inflater = fragment.onGetLayoutInflater(null)
                    fragment.layoutInflaterCache = inflater
                }
                val view = inflater.inflate(2131558627, null, false)
                // Binds the status dialog layout; the first missing view is reported below
                var missingId = 2131361934
                if ((ViewFinder.findChildViewById(view, 2131361934) as LottieAnimationView?) != null) {
                    missingId = 2131361935
                    if ((ViewFinder.findChildViewById(view, 2131361935) as LinearLayout?) != null) {
                        missingId = 2131362399
                        if ((ViewFinder.findChildViewById(view, 2131362399) as LinearLayout?) != null) {
                            missingId = 2131362579
                            if ((ViewFinder.findChildViewById(view, 2131362579) as TextView?) != null) {
                                missingId = 2131362581
                                val bindingStatusView = ViewFinder.findChildViewById(view, 2131362581) as TextView?
                                if (bindingStatusView != null) {
                                    missingId = 2131363171
                                    if ((ViewFinder.findChildViewById(view, 2131363171) as View?) != null) {
                                        missingId = 2131363693
                                        if ((ViewFinder.findChildViewById(view, 2131363693) as TextView?) != null) {
                                            missingId = 2131363745
                                            if ((ViewFinder.findChildViewById(view, 2131363745) as TextView?) != null) {
                                                missingId = 2131363747
                                                val unlockStatusView = ViewFinder.findChildViewById(view, 2131363747) as TextView?
                                                if (unlockStatusView != null) {
                                                    missingId = 2131364121
                                                    if ((ViewFinder.findChildViewById(view, 2131364121) as ScrollView?) != null) {
                                                        missingId = 2131364305
                                                        if ((ViewFinder.findChildViewById(view, 2131364305) as TextView?) != null) {
                                                            missingId = 2131364306
                                                            if ((ViewFinder.findChildViewById(view, 2131364306) as LinearLayout?) != null) {
                                                                // The root of the inflated layout is cast to
                                                                // LinearLayout and given to the dialog builder as
                                                                // its content.
                                                                val layout = view as LinearLayout
                                                                val bindingText: String
                                                                // Each status line gets one of two colour and text
                                                                // pairs: the first when its condition holds, the
                                                                // second when it fails; for example sameDevice false
                                                                // with unlockEnabled true gives the second binding
                                                                // pair and the first unlock pair.
                                                                if (sameDevice) {
                                                                    bindingStatusView.setTextColor(fragment.requireContext().getColor(2131099688))
                                                                    bindingText = fragment.getString(2131951801)
                                                                } else {
                                                                    bindingStatusView.setTextColor(fragment.requireContext().getColor(2131100562))
                                                                    bindingText = fragment.getString(2131953468)
                                                                }
                                                                bindingStatusView.text = bindingText
                                                                val unlockText: String
                                                                if (unlockEnabled) {
                                                                    unlockStatusView.setTextColor(fragment.requireContext().getColor(2131099688))
                                                                    unlockText = fragment.getString(2131951708)
                                                                } else {
                                                                    unlockStatusView.setTextColor(fragment.requireContext().getColor(2131100562))
                                                                    unlockText = fragment.getString(2131953516)
                                                                }
                                                                unlockStatusView.text = unlockText
                                                                val context = fragment.requireContext()
                                                                val builder = MessageDialogBuilder(context, layout)
                                                                // Because the dialog is not cancelable, back presses
                                                                // and outside touches cannot dismiss it; the
                                                                // positive button's listener is built with 7 and the
                                                                // fragment.
                                                                builder.cancelable = false
                                                                builder.setIcon(2131231115)
                                                                builder.setPositiveButton(fragment.getString(2131952290), FragmentClickListener(7, fragment))
                                                                builder.create().show()
                                                                return
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }
            // Built only when the device matches and an unlock method is on; the payload is
            // serialised with toString, and the three Ref values are read at this point.
            val p7Data = P7Data(
                payload.toString(),
                ref1.element,
                ref2.element,
                ref3.element
            )
            // Biometrics take precedence, so when both methods are enabled only authenticate runs,
            // with toolbarTexts and an ActionRouter holding the P7Data, 13 and false.
            if (biometricManager.isBiometricEnabled) {
                val actionHandler = ActionRouter(presenter, p7Data, 13, false)
                biometricManager.authenticate(presenter.toolbarTexts, actionHandler)
            } else if (preferences.getBoolean("graphicLoginOpen", false)) {
                val intent = Intent(fragment.requireActivity(), GraphicUnlockActivity::class.java)
                intent.putExtra("setting", false)
                fragment.startActivity(intent)
                presenter.pendingP7Data = p7Data
            }
        }
    }
}
