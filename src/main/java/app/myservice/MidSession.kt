/*
 * A dialog click handler that opens the VoIP screen through the service fragment. It sets the
 * recordAuth extra to true when kind is 0 and to false otherwise.
 */
package app.myservice

import android.content.DialogInterface
import android.content.Intent
import gov.alvavo.card.activity.service.VoipActivity
import gov.alvavo.card.fragment.service.ServiceFragment

class MidSession(val presenter: ServicePresenter, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        (presenter.view as ServiceFragment).navigateTo(Intent(presenter.context, VoipActivity::class.java).putExtra("recordAuth", kind == 0))
    }
}
