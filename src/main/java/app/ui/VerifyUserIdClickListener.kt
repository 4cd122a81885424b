/*
 * Handles two buttons on the identity verification screen. Index 0 closes the screen, and any
 * other index moves to the forgot-password flow, carrying the presenter's user.
 */
package app.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import gov.alvavo.card.activity.fp.ForgetPasswordActivity
import gov.alvavo.card.activity.user.VerifyUserIdActivity
import gov.alvavo.card.api.entity.my.User

class VerifyUserIdClickListener(val activity: VerifyUserIdActivity, val index: Int) : View.OnClickListener {

    override fun onClick(v: View) {

        when (index) {
            0 -> activity.finish()
            else -> {
                val presenter = activity.presenter
                val bundle = Bundle()
                // The user is sent as a Parcelable extra under "user" and may be null. After
                // starting the next screen, the verification screen calls finishActivity2.
                bundle.putParcelable("user", presenter.user as User?)
                val view = presenter.view as VerifyUserIdActivity
                val intent = Intent(view, ForgetPasswordActivity::class.java)
                intent.putExtras(bundle)
                view.startActivity(intent)
                view.overridePendingTransition(2130772031, 2130772032)
                view.finishActivity2()
            }
        }
    }
}
