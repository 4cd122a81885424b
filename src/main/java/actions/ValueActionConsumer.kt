/*
 * Consumer on the library card screen. Kind 21 opens the contact-info editor and hands it the
 * captured value as its "data" string; other kinds do nothing.
 */
package actions

import android.content.Intent
import android.os.Bundle
import gov.alvavo.card.activity.card.ApplyLibraryCardActivity
import gov.alvavo.card.activity.user.EditMyContactInfoActivity
import io.reactivex.rxjava3.functions.Consumer

class ValueActionConsumer(val activity: ApplyLibraryCardActivity, val kind: Int, val value: Any?) : Consumer<Any?> {
    override fun accept(t: Any?) {
        when (kind) {
            21 -> {
                val bundle = Bundle()
                bundle.putString("data", value as String?)
                val intent = Intent(activity, EditMyContactInfoActivity::class.java)
                intent.putExtras(bundle)
                activity.startActivity(intent)
                // The two resource ids are passed as the enter and exit animations for this start.
                activity.overridePendingTransition(2130772031, 2130772032)
            }
        }
    }
}
