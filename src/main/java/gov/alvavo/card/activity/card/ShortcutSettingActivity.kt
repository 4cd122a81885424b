/*
 * Lets the user pick home-screen shortcuts from a list of two entries, scan and show, each with an
 * icon, a label and a key string. Presses on the adapter's subject go to a ShortcutConsumer
 * holding the system ShortcutManager. When the activity component exists, a presenter is built
 * from the app context and LiveDataManager and attached to the lifecycle. All list and shortcut
 * setup happens only in that branch.
 */
package gov.alvavo.card.activity.card

import app.listeners.compositeDisposable
import app.ui.main.MultiTypeAdapter as ItemAdapter
import android.content.Context
import android.content.pm.ShortcutManager
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.listeners.BaseToolbarActivity
import binding.ActivityShortcutSettingBinding
import consumers.ShortcutConsumer
import app.di.MapLifecycleDelegate
import inject.CachedProvider
import app.bill.ActivityStateObserver as LiveDataPresenter
import gov.alvavo.card.service.livedata.LiveDataManager
import app.card.info.ShortcutItem
import java.util.ArrayList

class ShortcutSettingActivity : BaseToolbarActivity() {

    /**
     * lateinit and assigned only when the activity component exists.
     */
    lateinit var presenter: LiveDataPresenter
    val binding: ActivityShortcutSettingBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityShortcutSettingBinding.inflate(layoutInflater)
    }

    /**
     * Created at construction, so it exists before onCreate fills it.
     */
    val adapter = ItemAdapter(5)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.listContentView.header as Toolbar)
        setupListContentView(binding.listContentView)

        val toolBar = binding.listContentView
        // A string of its own: 2131953268 is also the user page's addresses label.
        title = getString(gov.alvavo.card.R.string.shortcut_setting_title)
        (toolBar.actionView as TextView).text = title

        // Without a component the list stays empty and no shortcut events are wired.
        if (app().activityComponent == null) {
            onComponentUnavailable()
        } else {
            val activityComponent = app().activityComponent!!
            val context = activityComponent.appComponent
                .contextProvider.get() as Context
            val liveDataManager = (activityComponent.dataComponent
                .liveDataManagerProvider as CachedProvider).get() as LiveDataManager
            presenter = LiveDataPresenter(
                context,
                this,
                liveDataManager,
                6
            )
            with(binding) {
                // Insertion order is display order: the "scanQRCode" entry comes first, then
                // "showQRCode".
                val arrayList = ArrayList<Any>()
                val scanquickstart = getString(2131953127)
                arrayList.add(ShortcutItem(2131231266, scanquickstart, "scanQRCode"))
                val showquickstart = getString(2131952975)
                arrayList.add(ShortcutItem(2131231245, showquickstart, "showQRCode"))
                // The item list is replaced wholesale, and notifyDataSetChanged redraws every row.
                adapter.items = arrayList
                adapter.notifyDataSetChanged()

                recyclerView.adapter = adapter
                val shortcutManager = getSystemService(ShortcutManager::class.java)
                // hide() exposes the subject only as an Observable, so the consumer cannot push
                // items into it. The subscription is kept in compositeDisposable for later
                // disposal.
                val subscribe3 = adapter.subject.hide().subscribe(
                    ShortcutConsumer(this@ShortcutSettingActivity, 24, shortcutManager)
                )
                compositeDisposable.add(subscribe3)
            }

            // The presenter is attached after the list is populated.
            lifecycle.addObserver(presenter)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
