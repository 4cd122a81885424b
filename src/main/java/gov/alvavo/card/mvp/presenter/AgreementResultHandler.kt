/*
 * Serves as a callback for the agreement screen, and the mode fixed at construction picks one of
 * two jobs: fill the screen with agreement details or leave it. In mode 0 the argument must be a
 * non-null ServiceAgreementDetailsData. It loads an icon into the header image through Glide, then
 * copies the title and content into the binding's text views and the header bar title. Any other
 * mode ignores the argument, posts a LoginEvent on the bus, and then closes the page in a way that
 * depends on whether host.extra holds an Intent.
 */
package gov.alvavo.card.mvp.presenter

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.TextView
import bus.BusEvents
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import gov.alvavo.card.activity.AgreementActivity
import gov.alvavo.card.api.entity.service.ServiceAgreementDetailsData
import app.bill.ActivityLifecycleTask
import logging.LoggerHolder
import app.event.CommonUtils
import app.event.CheckedChangeListener as LoginEvent

/**
 * AgreementActivity內的callback.
 *
 * @property mode 0 set text mode, other values finish mode.
 */
class AgreementResultHandler(val host: ActivityLifecycleTask, val mode: Int) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        when(mode) {
            0 -> {
                // The cast accepts null, but the !! then throws NullPointerException, so mode 0
                // must only be invoked with details present.
                val content = (data as ServiceAgreementDetailsData?)!!
                // A null or empty icon URL falls back to a bundled drawable, and Glide's disk
                // caching is turned off for that local image.
                if (TextUtils.isEmpty(content.additional.iconUrl)) {
                    val activity = host.activity as AgreementActivity
                    val drawble: Drawable? = CommonUtils.getDrawableCompat(activity.resources, 2131231319)
                    Glide.with(activity.binding.iconView)
                        .asDrawable()
                        .load(drawble)
                        .apply(RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE))
                        .into(activity.binding.iconView)
                } else {
                    val activity = host.activity as AgreementActivity
                    val iconUrl = content.additional.iconUrl!!
                    Glide.with(activity.binding.iconView)
                        .load(iconUrl)
                        .into(activity.binding.iconView)
                }
                val activity = host.activity
                LoggerHolder.logger.i()
                val binding = activity.binding
                binding.titleText.text = content.agreementTitle
                binding.contentText.text = content.agreementContent
                (binding.headerBar.titleView as TextView).text = content.agreementTitle
            }
            else -> {
                BusEvents.instance.post(LoginEvent())
                // With no Intent the caller receives RESULT_OK and the activity finishes. With
                // one, the next screen is started with a custom transition and this page closes
                // through finishPage.
                val intent = host.extra as Intent?
                val activity = host.activity as AgreementActivity
                if(intent == null) {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }else {
                    activity.startActivity(intent)
                    activity.overridePendingTransition(2130772031, 2130772032)
                    activity.finishPage()
                }
            }
        }
    }
}
