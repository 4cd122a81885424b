/*
 * Reacts to a CommonResponse for the settings presenter in one of two ways, chosen by type. Type 0
 * builds and shows a full-screen, non-cancelable dialog titled with the logout text and keeps it
 * as the activity's loadingDialog. Any other type passes the response to defaultResponseHandler,
 * whose success path runs SettingsActionFunction's logout branch.
 */
package gov.alvavo.card.mvp.presenter

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.MultiCardBinding
import app.dialog.InputConfirmListener
import app.ui.MultiRoleHolder
import app.webview.ActionHandler2
import functional.ResultConsumer
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.CommonResponse
import app.widget.ContentLayoutParams

class LogoutDialogConsumer(
    val presenter: AppSettingPresenter,
    val type: Int
) : ResultConsumer {
    override fun accept(p0: Any?) {

        when(type) {
            0 -> {
                p0 as CommonResponse

                val b = presenter
                b.activity.showLoading()

                run {
                    // The casts below expect MultiRoleHolder to expose a MultiCardBinding as
                    // third. second is replaced here with a themed Dialog.
                    val holder = MultiRoleHolder(b.activity, ActionHandler2(26, b.activity))
                    holder.second = Dialog(b.activity, R.style.LogoutDialogTheme);

                    (holder.second as Dialog).setCancelable(false)
                    (holder.second as Dialog).addContentView((holder.third as MultiCardBinding).root, ContentLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                    val logo = (holder.third as MultiCardBinding).content as View
                    // GONE removes the content view from layout, so it takes no space in the
                    // dialog.
                    logo.setVisibility(View.GONE)

                    val title = b.activity.getString(R.string.ACCOUNT_LOGOUT)

                    val titleView = (holder.third as MultiCardBinding).extraView as android.widget.TextView
                    titleView.text = title

                    (holder.second as Dialog).setTitle(titleView.text)

                    val inputView = (holder.third as MultiCardBinding).inputView as android.widget.TextView
                    inputView.setText("")

                    val footerView = (holder.third as MultiCardBinding).footerView as android.widget.TextView
                    footerView.setVisibility(View.VISIBLE)

                    // The input text is cleared first, and then both the footer and the input show
                    // the logout title as their hint. After that the title and subtitle views get
                    // listeners over the same holder, with index 0 and 1.
                    footerView.setHint(title)
                    inputView.setHint(title)

                    (holder.third as MultiCardBinding).titleView.setOnClickListener(InputConfirmListener(holder, 0))

                    (holder.third as MultiCardBinding).subtitleView.setOnClickListener(InputConfirmListener(holder, 1))

                    val dialog = (holder.second as Dialog)
                    b.activity.loadingDialog = dialog
                    dialog.show()
                }
            }
            else -> {
                val b = presenter
                p0 as CommonResponse

                b.activity.showLoading()
                val f = SettingsActionFunction(b, 3)
                // Kind 3 falls into SettingsActionFunction's else branch, which resets the bind
                // status and shows the logout-success dialog.
                p0.defaultResponseHandler(b.activity, onSuccess = f)
            }
        }


    }


}
