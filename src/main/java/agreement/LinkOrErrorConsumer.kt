/*
 * Consumes one of two results chosen by action: with 0 the argument is a URL string opened in the
 * fragment's web view, and with any other value it is a Throwable that is printed and turned into
 * an error dialog.
 */
package agreement

import android.os.Bundle

import dialog.DialogUtils
import functional.ResultConsumer
import gov.alvavo.card.R
import app.strings.ConfigStrings

class LinkOrErrorConsumer(
    val presenter: ScanCardPresenter,
    val action: Int
) : ResultConsumer {
    override fun accept(any: Any) {
        when (action) {
            0 -> {
                val str = any as String
                val bundle = Bundle()
                // The dark toolbar setting is added only when the URL starts with the configured
                // prefix, and the match is case-sensitive because ignoreCase is false.
                if (str.startsWith(ConfigStrings.resolve(1283495739834581293L), false)) {
                    bundle.putParcelable("toolbarSetting", presenter.darkToolbar)
                }
                presenter.fragment.showLoading()
                bundle.putString("url", str)
                presenter.fragment.openWebView(bundle)
            }
            else -> {
                val th = any as Throwable
                th.printStackTrace()
                presenter.fragment.showLoading()
                // Both paths call showLoading first; here the confirm button's listener is built
                // with the presenter and 7.
                val confirmClickListener = DialogButtonClickListener(presenter, 7)
                DialogUtils.showMessageDialog(
                    presenter.fragment,
                    presenter.fragment.getString(R.string.title_qrcode),
                    presenter.fragment.getString(R.string.message_error),
                    0,
                    confirmClickListener,
                    4
                )
            }
        }
    }
}
