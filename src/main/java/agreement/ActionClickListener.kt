/*
 * Handles a dialog button press in one of two ways chosen by action: 0 opens url with a view
 * intent in whatever app handles it, and any other value builds a signed Bundle from url and the
 * presenter's user and starts PayTaipeiActivity with it as extras.
 */
package agreement

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

import gov.alvavo.card.activity.bill.PayTaipeiActivity

import app.biometric.RequestSigner

class ActionClickListener(
    val url: String,
    val presenter: ScanCardPresenter,
    val action: Int
) : DialogInterface.OnClickListener {
    /**
     * The pressed button index i is ignored, so every button using this listener behaves the same
     * way.
     */
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        when (action) {
            0 -> {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                presenter.fragment.requireActivity().startActivity(intent)
            }
            else -> {
                val bundle = RequestSigner.instance.build(url, presenter.user)
                val intent = Intent(presenter.fragment.requireContext(), PayTaipeiActivity::class.java)
                intent.putExtras(bundle)
                presenter.fragment.startActivity(intent)
            }
        }
    }
}
