/*
 * Click listener on TPSWebViewActivity. Kind 0 goes through onBackPressed, so any back handling
 * the activity overrides applies; other kinds finish it directly.
 */
package app.webview

import android.view.View
import gov.alvavo.card.activity.TPSWebViewActivity

class ClickActionListener(val activity: TPSWebViewActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.onBackPressed()
            else -> activity.finish()
        }
    }
}
