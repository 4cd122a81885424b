/*
 * Builds the subscription list screen by inflating its layout and checking each required child
 * view in a fixed order. It puts the found views into a CardListBinding, and the first missing
 * view raises an exception naming that view's resource. If the application component exists, it
 * creates a SubscribeListLoader from the service API and registers it. It then attaches the
 * adapter to the RecyclerView and subscribes to button clicks and to adapter item events,
 * throttled to one per second. It also sets refresh and load-more listeners on the swipe view.
 * Without a component, the activity restarts the app and wires none of this.
 */
package gov.alvavo.card.activity

import app.ui.main.MultiTypeAdapter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.listeners.BaseAppBarActivity
import callback.ActivityConsumer
import rxview.ClickEvents
import com.google.android.material.button.MaterialButton
import app.cachekey.TaipeiCardServiceApi
import app.binding.AppBarBinding
import app.binding.CardListBinding
import app.di.AppComponent
import rx.DisposableBag
import app.dispatch6.ActionDispatcher
import gov.alvavo.card.R
import gov.alvavo.card.view.SwipeRefreshView
import app.event.SystemUtils
import inject.ServiceProvider
import java.util.concurrent.TimeUnit
import app.dispatch3.CallbackDispatcher
import app.handler.SubscribeListLoader

class SubscribeListActivity : BaseAppBarActivity() {

    /**
     * Assigned only when the component exists; after the restartApp path, reading it through
     * subscribePresenter throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: SubscribeListLoader
    fun subscribePresenter() = presenter

    companion object {
        const val defaultCode = 0
    }

    /**
     * Created with the activity, so its subject exists before onCreate subscribes to it and
     * attaches it to the list.
     */
    val adapter = MultiTypeAdapter(0)
    /**
     * Holds the click subscription and the item-event subscription added in onCreate.
     */
    val disposables = DisposableBag()
    lateinit var viewBinding: CardListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind the layout's views; a missing one ends in an exception naming its id
        val root = layoutInflater.inflate(2131558559, null, false)
        // Set to each view's id just before that view is looked up, so the exception at the end
        // reports the first one that came back null. For example, if the button lookup fails,
        // missingId still holds the button's id.
        var missingId = 2131361959
        val appBarView = SystemUtils.findChildViewById<View>(root, 2131361959)
        if (appBarView != null) {
            val appBar = AppBarBinding.bind(appBarView)
            missingId = 2131363438
            // This ImageView is only checked for presence and is not passed to the binding; the
            // same holds for both TextView checks.
            if ((SystemUtils.findChildViewById(root, 2131363438) as ImageView?) != null) {
                missingId = 2131363439
                val emptyLayout = SystemUtils.findChildViewById(root, 2131363439) as ConstraintLayout?
                if (emptyLayout != null) {
                    missingId = 2131363441
                    if ((SystemUtils.findChildViewById(root, 2131363441) as TextView?) != null) {
                        missingId = 2131364103
                        val subscribeButton = SystemUtils.findChildViewById(root, 2131364103) as MaterialButton?
                        if (subscribeButton != null) {
                            missingId = 2131364111
                            val recyclerView = SystemUtils.findChildViewById(root, 2131364111) as RecyclerView?
                            if (recyclerView != null) {
                                missingId = 2131364112
                                val refreshView = SystemUtils.findChildViewById(root, 2131364112) as SwipeRefreshView?
                                if (refreshView != null) {
                                    missingId = 2131364245
                                    if ((SystemUtils.findChildViewById(root, 2131364245) as TextView?) != null) {
                                        // This cast is unchecked, so a root of another type throws
                                        // ClassCastException instead of the missing-view
                                        // exception.
                                        val rootLayout = root as ConstraintLayout
                                        // The views go in by position, and later code reads them
                                        // back through the tag, title, caption and subtitle
                                        // properties with casts, so this order and those casts
                                        // must stay in step.
                                        viewBinding = CardListBinding(
                                            rootLayout, appBar, emptyLayout, subscribeButton,
                                            recyclerView, refreshView, 5
                                        )
                                        setContentView(rootLayout)
                                        setSupportActionBar((viewBinding.tag as AppBarBinding).toolbar as Toolbar)
                                        setupAppBar(viewBinding.tag as AppBarBinding)

                                        title = getString(R.string.subscribe_list_title)
                                        ((viewBinding.tag as AppBarBinding).toolbarTitle as TextView).text =
                                            getString(R.string.subscribe_list_title)

                                        // When there is no component, nothing below runs: the list
                                        // gets no adapter and the button and swipe view get no
                                        // listeners.
                                        if (applicationInstance.component == null) {
                                            restartApp()
                                        } else {
                                            val component = applicationInstance.component!!
                                            val serviceApi =
                                                (component.parent.serviceApiProvider as ServiceProvider)
                                                    .get() as TaipeiCardServiceApi
                                            presenter = SubscribeListLoader(this, serviceApi)

                                            presenterRegistry.register(presenter)

                                            val binding = viewBinding
                                            val layoutManager = LinearLayoutManager(this)
                                            val listView = binding.title as RecyclerView
                                            listView.layoutManager = layoutManager
                                            listView.adapter = adapter
                                            (listView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

                                            // Clearing first means a second pass through onCreate
                                            // does not leave the earlier subscriptions alive
                                            // beside the new ones.
                                            disposables.clear()
                                            disposables.add(
                                                ClickEvents.clicks(binding.caption as MaterialButton)
                                                    .subscribe(ActivityConsumer(1, this))
                                            )
                                            // throttleFirst passes an event and then drops the
                                            // rest for one second; taps at 0 ms, 300 ms and 1200
                                            // ms deliver only 0 and 1200.
                                            disposables.add(
                                                adapter.subject.hide()
                                                    .throttleFirst(1L, TimeUnit.SECONDS)
                                                    .subscribe(app.dispatch6.CallbackDispatcher(4, this))
                                            )
                                            val loadMoreListener = ActionDispatcher(3, this)
                                            val swipeRefreshView = binding.subtitle as SwipeRefreshView
                                            // The refresh listener also holds the binding, while
                                            // the load-more listener holds only the activity.
                                            swipeRefreshView.setOnLoadMoreListener(loadMoreListener)
                                            swipeRefreshView.setOnRefreshListener(CallbackDispatcher(binding, 16, this))
                                        }
                                        // Returning here skips the throw, which is reached only
                                        // when one of the lookups above returned null.
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its "package:type/entry" name for the message.
        throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(missingId)
        )
    }

}
