/*
 * Shows one message's details under an app bar whose back group closes the screen. The page
 * content is handled by an ActivityTask, which observes this activity's lifecycle. finish is
 * overridden, so every close, including the back group tap, runs finishPage and then a fade
 * transition.
 */
package gov.alvavo.card.activity.user

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.bill.ActivityTask
import app.binding.WebTextBinding
import app.ui.ActivityBindingFactory
import app.listeners.BaseAppBarActivity
import gov.alvavo.card.R

/**
 * Message Detail Activity
 *
 * @see BaseAppBarActivity
 */
class MessageDetailsActivity : BaseAppBarActivity() {

    private val binding: WebTextBinding by lazy {
        ActivityBindingFactory(this, 7)() as WebTextBinding
    }

    /**
     * Does not call super.finish directly; closing is left to finishPage.
     */
    override fun finish() {
        finishPage()

        // Fades the screen out instead of using the default transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)


        setupAppBar(binding.includedLayout)

        val appBar = binding.includedLayout
        title = getString(R.string.title_my_message)
        appBar.actionView.text = getString(R.string.title_my_message)

        // The back group is made visible, and its tap goes through the overridden finish.
        appBar.groupBinding.also {
            (it.root as FrameLayout).visibility = View.VISIBLE
            it.root.setOnClickListener { finish() }
        }

        // Without the service delegate the app is shut down and no task is created.
        if (baseApplication.mapLifecycleDelegate == null) {
            shutdownAppDueToFunctionStopService()
            return
        }

        val serviceApi = baseApplication.mapLifecycleDelegate!!.parentComponent.apiProvider.get()
        // Only the lifecycle keeps a reference to the task after onCreate.
        val messageDetailsTask = ActivityTask(this, serviceApi)
        lifecycle.addObserver(messageDetailsTask)
    }
    val detailsBinding: WebTextBinding get() = binding
}
