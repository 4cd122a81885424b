/*
 * Shows the feedback form: a category list, a privacy note with tappable links and buttons that
 * hand the work to an ActivityTask. onCreate wires everything in order: the binding, the app bar,
 * an early exit when the service delegate is missing, then the task, the links, the event
 * subscriptions and the list. Every Rx subscription goes into one DisposableBag, which onDestroy
 * clears. The picked category is kept in feedbackCategory, which the getters at the end expose
 * along with the adapter, binding and task.
 */
package gov.alvavo.card.activity.user

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import android.text.util.Linkify
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bill.ActivityTask
import app.binding.FeedbackBinding
import app.ui.ActivityBindingFactory
import bus.EventBus2
import rxview.ViewClicks
import app.common.ServiceEvent
import app.listeners.BaseAppBarActivity
import rx.DisposableBag
import app.ui.main.MultiTypeAdapter
import app.webview.LinkObject
import app.widget.LinkMovementHandler
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.feedback.FeedbackCategory
import java.util.regex.Pattern

/**
 * Feedback Activity
 *
 * @see BaseAppBarActivity
 */
class FeedbackActivity : BaseAppBarActivity() {
    /**
     * Holds the service-event, item-click and send-button subscriptions so onDestroy can drop them
     * together.
     */
    private val compositeDisposable = DisposableBag()

    /**
     * Built on first access, which is the setContentView call in onCreate.
     */
    private val binding: FeedbackBinding by lazy {
        ActivityBindingFactory(this, 4).invoke() as FeedbackBinding
    }

    /**
     * Set only after the delegate check in onCreate passes; if onCreate returns early, reading it
     * or presenter throws UninitializedPropertyAccessException.
     */
    private lateinit var feedbackTask: ActivityTask

    var feedbackCategory: FeedbackCategory? = null
    /**
     * Delegates to the property reference, so reading or writing selectedCategory reads or writes
     * feedbackCategory itself.
     */
    var selectedCategory by this::feedbackCategory
    /**
     * Null until a list item has been clicked.
     */
    val currentFeedbackCategoryCode get() = feedbackCategory?.id

    private val feedbackAdapter: MultiTypeAdapter = MultiTypeAdapter(2)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // WebView remote debugging is turned on only when the app is built debuggable.
        if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        val appBar = binding.appBar
        title = getString(R.string.title_feedback_submit)
        appBar.actionView.text = getString(R.string.title_feedback_submit)

        appBar.groupBinding.root.also {
            it.visibility = View.VISIBLE
            analytics.logEvent("personal_feedback_view", null)
            it.setOnClickListener { finish() }
        }

        // Returning here skips creating the task and every listener below, so nothing is
        // subscribed.
        if (baseApplication.mapLifecycleDelegate == null) {
            shutdownAppDueToFunctionStopService()
            return
        }

        //取得app版本
        val version: PackageInfo = packageManager.getPackageInfo(packageName, 0)
        // The !! cannot fail here because the null case returned above.
        val serviceApi = baseApplication.mapLifecycleDelegate!!.parentComponent.apiProvider.get()
        //建立意見反應
        feedbackTask = ActivityTask(this, serviceApi, "TPS-V ${version.versionName}", 14)
        lifecycle.addObserver(feedbackTask)

        //link轉連結
        val partner = getString(R.string.dialog_feedback_cooperative)
        // Each LinkObject carries a scheme, and that scheme is later used as the lookup key for
        // its click action.
        val linkMap = HashMap<LinkObject, () -> Unit>()
        linkMap[LinkObject(partner, "appinto://")] = { feedbackTask.openCooperative() }
        linkMap[LinkObject("02-12345678", "tel://")] = {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:02-12345678")))
        }
        val privacyText = binding.privacyText
        // The movement handler runs the action registered for the clicked link's scheme
        val schemeActions = HashMap<String, () -> Unit>()
        // Keyed by scheme, so two links sharing a scheme would keep only the last action; the two
        // schemes here differ.
        for ((link, action) in linkMap) {
            schemeActions[link.scheme] = action
        }
        privacyText.movementMethod = LinkMovementHandler(schemeActions)
        for (link in linkMap.keys) {
            // Each match becomes a span whose URL starts with the link's scheme, which the
            // movement handler matches against schemeActions.
            Linkify.addLinks(privacyText, Pattern.compile(link.pattern, Pattern.CASE_INSENSITIVE), link.scheme, null, null, null)
            // Sets one colour for all links in the TextView, so repeating it on each pass is
            // harmless.
            privacyText.setLinkTextColor(privacyText.context.getColor(R.color.colorLink))
        }

        // Any ServiceEvent posted on the bus closes this screen.
        EventBus2.subject
            .ofType(ServiceEvent::class.java)
            .subscribe { finish() }
            .also {
                compositeDisposable.add(it)
            }

        //送出意見反應按鈕
        binding.submitButton.setOnClickListener { feedbackTask.submitFeedback() }
        //Adapter
        binding.scrollList.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = feedbackAdapter
        }

        // Clicked subject
        val itemClickSubject = feedbackAdapter
            .subject
            .hide()

        // The cast throws ClassCastException if the adapter emits an item that is not a
        // FeedbackCategory.
        compositeDisposable.add(itemClickSubject.subscribe { item ->
            feedbackCategory = item as FeedbackCategory?
        })

        ViewClicks.clicks(binding.sendButton)
            .subscribe {
                feedbackTask.sendClearFeedback()
            }
            .also {
                compositeDisposable.add(it)
            }
    }

    /**
     * The bag is cleared after super.onDestroy, so subscriptions stay live until the base class
     * has torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    /**
     * These getters let other objects reach the adapter, binding and task.
     */
    val adapter: MultiTypeAdapter get() = feedbackAdapter
    val feedbackBinding get() = binding
    val presenter get() = feedbackTask
}
