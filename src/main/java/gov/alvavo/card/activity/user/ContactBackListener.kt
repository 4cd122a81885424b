/*
 * Click listener that treats any click as a back press on the given contact-info activity.
 */
package gov.alvavo.card.activity.user

import android.view.View

class ContactBackListener(val activity: EditMyContactInfoActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
