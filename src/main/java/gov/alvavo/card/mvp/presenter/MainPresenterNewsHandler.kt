/*
 * Handles news results and two small navigation steps, selecting the behaviour by action code.
 * Action 1 launches an intent and action 2 reads the home and subscribe fragments. Every other
 * code takes a BasicResponse holding a NewsDataItem and shows it as a non-cancelable notice
 * dialog. The dialog is built in a fixed order: first the title, message and button texts are
 * filled into the NoticeDialogState binding and the listeners stored. Then the Dialog is created,
 * the binding's root layout attached, its title set and the buttons wired, and finally the window
 * animation is set and the dialog shown. The shown dialog is stored on activity.dialog, where the
 * next notice finds it and dismisses it first.
 */
package gov.alvavo.card.mvp.presenter

import android.app.ActionBar
import android.app.Dialog
import android.content.Intent
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.NoticeDialogBinding
import app.allatia.ClickActionListener
import app.dialog.DialogButtonListener
import app.webview.WebViewDialogListener
import functional.ResultConsumer
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.news.NewsDataItem
import android.view.ViewGroup

class MainPresenterNewsHandler(
        val presenter: PayPresenter,
        val action: Int
) : ResultConsumer {
    override fun accept(o: Any?) {
        when(this.action) {
            1 -> {
                // Loading is shown first, then intent!! throws NullPointerException if the intent
                // arrived null, so nothing is launched in that case.
                val intent = o as Intent?
                presenter.activity.showLoading()
                presenter.activity.startActivity(intent!!)
            }
            2 -> {
                // Both fragment properties are read and their values discarded, so any work their
                // getters do is the only effect.
                presenter.activity.homepageFragment
                presenter.activity.subscribeFragment
            }
            else -> {
                val response = o as BasicResponse<*>
                // Null data shows nothing, and so does a news id listed in the presenter's
                // neverShowEmNews.
                val data = response.data as NewsDataItem?
                if (data != null) {

                    if (data.id !in presenter.neverShowEmNews) {
                        val activity = presenter.activity

                        val dialog = activity.dialog
                        // A dialog still showing from an earlier call is dismissed so that this
                        // notice does not stack on top of it.
                        if (dialog != null && dialog.isShowing) {
                            dialog.dismiss()
                        }

                        activity.getAnalytics().logEvent("signin_notice_view", null)

                        val builder = app.dialog.NoticeDialogState(activity)
                        val title = data.title
                        // a is set to true here, so the later checks of a take the visible-title
                        // branch.
                        builder.a = true
                        // Every read of e checks for null and throws
                        // UninitializedPropertyAccessException if the binding is missing.
                        val titleBinding = builder.e as NoticeDialogBinding?
                            ?: throw UninitializedPropertyAccessException("lateinit property viewBinding has not been initialized")
                        (titleBinding.titleText as TextView).text = title

                        // An empty description hides the message view. Otherwise the text is
                        // parsed as HTML in compact mode, and LinkMovementMethod makes its links
                        // respond to taps.
                        val description: String = data.description
                        val messageBinding = builder.e as NoticeDialogBinding?
                        if (description.isEmpty()) {
                            if (messageBinding == null) {
                                throw UninitializedPropertyAccessException("lateinit property viewBinding has not been initialized")
                            }
                            (messageBinding.messageText as TextView).visibility = View.GONE
                        } else {
                            if (messageBinding == null) {
                                throw UninitializedPropertyAccessException("lateinit property viewBinding has not been initialized")
                            }
                            val spanned = Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT)
                            val messageText = messageBinding.messageText as TextView
                            messageText.text = spanned
                            messageText.movementMethod = LinkMovementMethod.getInstance()
                        }

                        val leftText = activity.getString(R.string.common_learnMore)
                        // The learn-more listener receives the news item, as does the OK listener
                        // below. Both are stored on the state before the Dialog exists.
                        val leftListener = WebViewDialogListener(activity, 2, data)
                        val leftBinding = builder.e as NoticeDialogBinding?
                            ?: throw UninitializedPropertyAccessException("lateinit property viewBinding has not been initialized")
                        (leftBinding.leftButton as TextView).text = leftText
                        builder.b = leftListener

                        val rightText = activity.getString(R.string.universal_btnTitle_ok)
                        val rightListener = ClickActionListener(activity, 22, data)
                        val rightBinding = builder.e as NoticeDialogBinding?
                            ?: throw UninitializedPropertyAccessException("lateinit property viewBinding has not been initialized")
                        (rightBinding.rightButton as TextView).text = rightText
                        builder.c = rightListener

                        val noticeDialog = Dialog(activity, 2132017490)
                        builder.d = noticeDialog
                        // With setCancelable(false), back presses and outside touches do not close
                        // the dialog, so only its buttons can.
                        noticeDialog.setCancelable(false)
                        // Every later step reads the dialog back from d with !!, and d holds the
                        // noticeDialog set just above.
                        val contentDialog = (builder.d as Dialog?)!!
                        val binding = builder.e as NoticeDialogBinding?
                            ?: throw UninitializedPropertyAccessException("lateinit property viewBinding has not been initialized")
                        // The root layout fills the dialog in both directions.
                        contentDialog.addContentView(binding.rootLayout as ConstraintLayout, ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                        // requireNonNull throws if the message view is null, even when that view
                        // has been hidden.
                        java.util.Objects.requireNonNull(binding.messageText as TextView)

                        val titleVisible = builder.a
                        val titleContainer: View = binding.titleContainer as LinearLayout
                        if (!titleVisible) {
                            titleContainer.visibility = View.GONE
                        }
                        // Because a is true, the dialog title becomes the text just put in the
                        // title view. The serverBusy title and the hidden container apply only
                        // when a is false.
                        if (!builder.a) {
                            (builder.d as Dialog?)!!.setTitle(R.string.universal_text_serverBusyTitle)
                            titleContainer.visibility = View.GONE
                        } else {
                            (builder.d as Dialog?)!!.setTitle((binding.titleText as TextView).text.toString())
                        }

                        val rightButton: View = binding.rightButton as TextView
                        // Since c and b were both set above, the right button gets
                        // DialogButtonListener code 0 and the left gets code 2. Codes 1 and 3
                        // cover a missing listener.
                        if (builder.c != null) {
                            rightButton.setOnClickListener(DialogButtonListener(builder, 0))
                        } else {
                            rightButton.setOnClickListener(DialogButtonListener(builder, 1))
                        }

                        val leftButton: View = binding.leftButton as TextView
                        if (builder.b != null) {
                            leftButton.setOnClickListener(DialogButtonListener(builder, 2))
                        } else {
                            leftButton.setOnClickListener(DialogButtonListener(builder, 3))
                        }

                        // window!! throws if the dialog has no window. The animation is set before
                        // show so that it applies to this showing.
                        val window = (builder.d as Dialog?)!!.window!!
                        window.setWindowAnimations(2132017465)

                        val shownDialog = (builder.d as Dialog?)!!
                        // Storing the dialog before it is shown lets the next notice dismiss this
                        // one.
                        activity.dialog = shownDialog
                        shownDialog.show()
                    }
                }
            }
        }
    }
}
