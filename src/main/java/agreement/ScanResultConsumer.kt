/*
 * Applies scan results in two modes chosen by action. With 0 the argument is a list of strings
 * that, once trimmed, replaces presenter.allowedPrefixes. Otherwise it is a QrcodeResult whose
 * type picks the next screen: "doc" stores the result and opens ShowQRCodeDataActivity, "webview"
 * opens a web view, and any other type shows a titled dialog or finishes the fragment.
 */
package agreement

import android.content.Intent
import android.os.Bundle

import app.analytics.AnalyticsHolder
import functional.ResultConsumer
import gov.alvavo.card.R
import gov.alvavo.card.activity.ShowQRCodeDataActivity
import gov.alvavo.card.service.data.QrcodeResult
import app.log.Logger2

class ScanResultConsumer(
    val presenter: ScanCardPresenter,
    val action: Int
) : ResultConsumer {
    override fun accept(any: Any) {
        when (action) {
            0 -> {
                val list = any as List<String>
                // The list is cleared first so prefixes from an earlier load do not remain; an
                // empty argument leaves it empty.
                presenter.allowedPrefixes.clear()
                val arrayList = ArrayList<String>(list.size)
                for (i in list) {
                    arrayList.add(
                        i.trim()
                    )
                }
                presenter.allowedPrefixes.addAll(arrayList)
            }
            else -> {
                val qrcodeResult = any as QrcodeResult
                presenter.fragment.hideLoading()
                qrcodeResult.toString()
                Logger2.i()
                val type = qrcodeResult.type
                if (type == "doc") {
                    // The result is stored in the shared AnalyticsHolder under "data" before the
                    // activity starts, and this fragment then finishes.
                    AnalyticsHolder.instance.put(qrcodeResult, "data")
                    presenter.fragment.startActivity(Intent(presenter.fragment.requireContext(), ShowQRCodeDataActivity::class.java))
                    presenter.fragment.finish()
                } else if (type == "webview") {
                    val bundle = Bundle()
                    bundle.putString("url", qrcodeResult.url)
                    bundle.putBoolean("sendToken", false)
                    if (qrcodeResult.toolbar != null) {
                        bundle.putParcelable("toolbarSetting", qrcodeResult.toolbar)
                    }
                    presenter.fragment.openWebView(bundle)
                } else {
                    val status = qrcodeResult.status
                    // A status of -1, a null title or an empty title each finish without a dialog;
                    // for example status 1 with a title shows ic_oicon, while status 5 or a null
                    // status shows ic_picon.
                    if (status == null || status != -1) {
                        val title = qrcodeResult.title
                        if (title != null && title.isNotEmpty()) {
                            val status2 = qrcodeResult.status
                            // Dialog icon follows the result status
                            val icon = if (status2 != null && status2 == 0) {
                                R.drawable.ic_xicon
                            } else if (status2 != null && status2 == 1) {
                                R.drawable.ic_oicon
                            } else {
                                R.drawable.ic_picon
                            }
                            val content = qrcodeResult.content ?: ""
                            presenter.fragment.showDialog(qrcodeResult.title, content, icon, DialogButtonClickListener(presenter, 6))
                            return
                        }
                    }
                    presenter.fragment.finish()
                }
            }
        }
    }
}
