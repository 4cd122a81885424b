/*
 * Handles the two buttons of the address settings screen, chosen by index. Index 0 asks for
 * confirmation before acting on the addresses checked in the adapter, and any other index opens
 * the address editor. It reads its state from the activity and the activity's presenter and keeps
 * none of its own.
 */
package app.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.common.ui.RegisterActivityDialogListener
import app.listeners.DialogConfig
import gov.alvavo.card.activity.user.AddressSettingActivity
import gov.alvavo.card.activity.user.EditAddressInfoActivity
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.mvp.presenter.DialogClickHandler

class AddressSettingAddClickListener(val activity: AddressSettingActivity, val index: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {

        when (index) {
            // The dialog body lists every checked item's fullAddress, one per line. Two checked
            // addresses give a two-line list, and none give an empty body.
            0 -> {
                activity.run {
                    showDialog(
                        DialogConfig(
                            getString(2131953563),
                            getString(2131952025, adapter.getCheckedItems().joinToString("\n") { it.fullAddress() }),
                            0,
                            getString(2131952589),
                            getString(2131951835),
                            DialogClickHandler(12, this),
                            RegisterActivityDialogListener(18)
                        )
                    )
                }
            }

            else -> {
                val presenter = activity.presenter
                val user = presenter!!.extra as User?
                if (user != null) {
                    // This is sent to the editor as "first". It is true when the user has no saved
                    // addresses and false once at least one exists.
                    val empty = user.addresses.isEmpty()
                    val bundle = Bundle()
                    bundle.putBoolean("first", empty)
                    val view = presenter!!.view as AddressSettingActivity
                    val intent = Intent(view, EditAddressInfoActivity::class.java)
                    intent.putExtras(bundle)
                    view.startActivity(intent)
                    view.overridePendingTransition(2130772031, 2130772032)
                }
            }
        }


    }
}
