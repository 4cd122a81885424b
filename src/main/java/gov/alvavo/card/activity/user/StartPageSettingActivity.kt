/*
 * Shows start-page choices in a list backed by a ChoiceAdapter. onCreate first sets up the toolbar
 * and title. Only when the application component exists does it build the NavState presenter from
 * shared preferences, attach the adapter and register the presenter as a lifecycle observer. It
 * then subscribes a dispatcher to the adapter's selections, keeping that subscription in
 * activityDisposables.
 */
package gov.alvavo.card.activity.user

import app.click.ChoiceAdapter
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.listeners.BaseAppBarActivity
import app.binding.SimpleRecyclerBinding
import app.ui.ActivityBindingFactory
import app.dispatch7.CallbackDispatcher2
import gov.alvavo.card.R
import presenter.NavState

class StartPageSettingActivity : BaseAppBarActivity() {

    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBindingFactory(this, 11).invoke() as SimpleRecyclerBinding
    }

    /**
     * Assigned only when the app component exists; reading it after onComponentMissing throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: NavState

    private val switchOriginalAdapter = ChoiceAdapter<presenter.PageData>(1)
    /**
     * Returns the same adapter instance, so code holding this activity works on the list this
     * screen shows.
     */
    val navAdapter get() = switchOriginalAdapter

    /**
     * The exit transition is applied after super.finish, so each call to finish on this screen
     * uses the same animation.
     */
    public override fun finish() {
        super.finish()
        overridePendingTransition(2130772030, 2130772033)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)

        setSupportActionBar(viewBinding.toolbar.header as Toolbar)
        setupAppBar(viewBinding.toolbar)

        setTitle(getString(R.string.homepage_setting))
        (viewBinding.toolbar.actionView as TextView).text = getString(R.string.homepage_setting)

        val component = applicationInstance.component
        if (component == null) {
            onComponentMissing()
        } else {
            presenter = NavState(
                this, component.singletonComponent.sharedPreferencesProvider.get() as android.content.SharedPreferences
            )
            viewBinding.listView.adapter = switchOriginalAdapter

            lifecycle.addObserver(presenter)

            switchOriginalAdapter.selections.hide().subscribe(CallbackDispatcher2(27, this))
                .also { activityDisposables.add(it) }
        }
    }
}
