/*
 * Routes clicks on the user feature screen by index to messages, feedback e-mail, settings,
 * profile editing, user logs, the feedback form, the FAQ, the privacy policy, or closing the
 * screen. Most branches log an analytics event through the activity and open the next screen with
 * the same pair of transition animations. The e-mail branch instead builds its message from the
 * presenter's context and date format and opens a chooser.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import config.AppConfig
import gov.alvavo.card.activity.WebViewActivity
import gov.alvavo.card.activity.user.AppSettingActivity
import gov.alvavo.card.activity.user.EditUserInfoActivity
import gov.alvavo.card.activity.user.FeedbackActivity
import gov.alvavo.card.activity.user.MyMessageActivity
import gov.alvavo.card.activity.user.UserFeatureActivity
import gov.alvavo.card.activity.user.UserLogsActivity
import gov.alvavo.card.activity.user.VerifyUserIdActivity
import java.text.SimpleDateFormat
import java.util.Date

class UserFeatureClickListener(val activity: UserFeatureActivity, val index: Int) : View.OnClickListener {

    override fun onClick(v: View) {

        when (index) {
            0 -> {
                activity.logEvent("personal_personal_message", null)
                activity.startActivity(Intent(activity, MyMessageActivity::class.java))
                activity.overridePendingTransition(2130772031, 2130772032)
            }
            1 -> {
                // This is a one-element array because the EMAIL extra takes a String array. It is
                // filled below with the recipient address from a string resource.
                val emails = arrayOfNulls<String>(1)
                val presenter = activity.presenter
                // The mailto selector limits the chooser to e-mail apps
                val selector = Intent("android.intent.action.SENDTO")
                selector.data = Uri.parse("mailto:")
                val sendIntent = Intent("android.intent.action.SEND")
                val context = presenter.context as Context
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                val bundle = Bundle()
                emails[0] = context.getString(2131953311)
                bundle.putStringArray("android.intent.extra.EMAIL", emails)
                bundle.putString("android.intent.extra.SUBJECT", context.getString(2131952524))
                // The body prefills diagnostics, one per line after each label. These are the app
                // version as "TPS-V" plus versionName, the device model, "ANDROID " plus the OS
                // release, and the current time formatted by the presenter's dateFormat. A dashed
                // line and a blank line follow.
                bundle.putString(
                    "android.intent.extra.TEXT",
                    context.getString(2131952523) + "TPS-V" + packageInfo.versionName + "\n" +
                        context.getString(2131952521) + Build.MODEL + "\n" + context.getString(2131952522) + "ANDROID " +
                        Build.VERSION.RELEASE + "\n" + context.getString(2131952525) +
                        (presenter.dateFormat as SimpleDateFormat).format(Date()) +
                        "\n----------------------------------------------------\n\n"
                )
                sendIntent.putExtras(bundle)
                sendIntent.selector = selector
                val view: Context = presenter.view as UserFeatureActivity
                // The intent is wrapped in a chooser titled from a string resource, so the user
                // picks among the apps the selector allows.
                view.startActivity(Intent.createChooser(sendIntent, view.getString(2131952526)))
            }
            2 -> {
                activity.logEvent("personal_personal_setting", null)
                activity.startActivity(Intent(activity, AppSettingActivity::class.java))
                activity.overridePendingTransition(2130772031, 2130772032)
            }
            3 -> {
                activity.logEvent("personal_personal_photo", null)
                // The edit screen is not started here. Its intent travels as the serviceIntent
                // extra of VerifyUserIdActivity, which is launched instead.
                val editIntent = Intent(activity, EditUserInfoActivity::class.java)
                val verifyIntent = Intent(activity, VerifyUserIdActivity::class.java)
                verifyIntent.putExtra("serviceIntent", editIntent)
                activity.startActivity(verifyIntent)
                activity.overridePendingTransition(2130772031, 2130772032)
            }
            4 -> {
                activity.logEvent("personal_personal_footprint", null)
                activity.startActivity(Intent(activity, UserLogsActivity::class.java))
                activity.overridePendingTransition(2130772031, 2130772032)
            }
            5 -> {
                activity.logEvent("personal_personal_feedback", null)
                activity.startActivity(Intent(activity, FeedbackActivity::class.java))
                activity.overridePendingTransition(2130772031, 2130772032)
            }
            // Index 6 closes the screen without logging anything.
            6 -> activity.finish()
            7 -> {
                activity.logEvent("personal_personal_Q&A", null)
                // baseUrl is joined without a separator, so it must end with a slash for about/faq
                // to land under it.
                val url = AppConfig.config.baseUrl + "about/faq"
                val bundle = Bundle()
                bundle.putString("url", url)
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtras(bundle)
                activity.startActivity(intent)
                activity.overridePendingTransition(2130772031, 2130772032)
            }
            else -> {
                val bundle = Bundle()
                bundle.putString("url", AppConfig.config.baseUrl + "about/policies/privacy")
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtras(bundle)
                activity.startActivity(intent)
                activity.overridePendingTransition(2130772031, 2130772032)
                // Here the event is logged after the launch, unlike in the other branches.
                activity.logEvent("personal_personal_PrivacyPolicy", null)
            }
        }
    }

}
