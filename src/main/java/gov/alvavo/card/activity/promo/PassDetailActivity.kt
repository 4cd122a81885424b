/*
 * Builds a pass detail screen that shows two fragments in a pager, switched by two tab buttons.
 * onCreate inflates a layout, checks that each required child is present and of the expected type,
 * wraps the children in a MultiCardBinding and sets the app bar title. Services come from the
 * application's mapLifecycle component. When that component is missing, the app is restarted and
 * the pager, tabs and presenter are never set up. Otherwise an ActivityTask presenter is built and
 * registered as a lifecycle observer once the tabs are wired.
 */
package gov.alvavo.card.activity.promo

import app.biometric.ApiService
import app.bill.ActivityTask
import app.binding.AppBarBinding
import app.binding.MultiCardBinding
import app.event.SystemUtils
import app.listeners.BaseAppBarActivity
import inject.ServiceProvider
import app.ui.pass.PassTabClickListener
import app.widget.CardPagerAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import gov.alvavo.card.R
import gov.alvavo.card.fragment.promo.PassInfoDetailsFragment
import gov.alvavo.card.fragment.promo.PassStoreDetailsFragment
import gov.alvavo.card.view.NoScrollViewPager
import gov.alvavo.card.view.tab.TypeTabGroup
import gov.alvavo.card.view.tab.TypeTabTextBtn

class PassDetailActivity : BaseAppBarActivity() {

    /**
     * Holds the inflated views; the app bar, tab buttons and pager are read back from it by
     * casting its generic fields.
     */
    lateinit var viewBinding: MultiCardBinding
    private lateinit var presenter: ActivityTask
    /**
     * Both fragment fields are set only when the application component exists, so they stay
     * uninitialized on the restart path.
     */
    lateinit var promoInfoDetailsFragment: PassInfoDetailsFragment
    lateinit var promoStoreDetailsFragment: PassStoreDetailsFragment

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558515, null, false)

        // Finds a child the layout must contain, failing the same way generated view bindings do
        fun requireChild(id: Int): View {
            val child: View? = SystemUtils.findChildViewById(view, id)
            return child ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        }

        // Views that are only checked here are looked up for presence and type, and the results
        // are discarded.
        requireChild(2131361944) as Group
        requireChild(2131361946) as TextView
        val appBar = AppBarBinding.bind(requireChild(2131361959))
        requireChild(2131361965) as AppBarLayout
        requireChild(2131362144) as ConstraintLayout
        val imageView = requireChild(2131362463) as ImageView
        requireChild(2131362468) as CoordinatorLayout
        requireChild(2131362717) as MaterialButton
        requireChild(2131362743) as ConstraintLayout
        requireChild(2131362886) as Guideline
        val firstTabButton = requireChild(2131363711) as TypeTabTextBtn
        val secondTabButton = requireChild(2131363713) as TypeTabTextBtn
        val pager = requireChild(2131363724) as NoScrollViewPager
        requireChild(2131364136) as TypeTabGroup
        requireChild(2131364221) as TextView
        val titleView = requireChild(2131364313) as TextView
        requireChild(2131364524)
        val root = view as ConstraintLayout
        // content, inputView, subtitleView and footerView are later cast back to the app bar
        // binding, the two tab buttons and the pager.
        viewBinding = MultiCardBinding(root, appBar, imageView, firstTabButton, secondTabButton, pager, titleView, 3)
        setContentView(root)

        // The toolbar must become the support action bar before the title is assigned and
        // setupAppBar runs, so the title lands on that bar.
        setSupportActionBar((viewBinding.content as AppBarBinding).header as Toolbar)
        title = getString(R.string.pass_detail_title)
        setupAppBar(viewBinding.content as AppBarBinding)
        ((viewBinding.content as AppBarBinding).actionView as TextView).text = getString(R.string.pass_detail_title)
        // Without the component no dependencies can be fetched, so setup stops here with only the
        // layout and title in place.
        if (applicationInstance.mapLifecycle == null) {
            restartApp()
        } else {
            val component = applicationInstance.mapLifecycle!!
            // The API service and the context both come from providers on the component.
            val taipeiCardServiceApi = (component.parent.serviceApiProvider as ServiceProvider).get() as ApiService
            val context = component.appComponent.contextProvider.get() as Context
            presenter = ActivityTask(this, context, taipeiCardServiceApi)
            promoInfoDetailsFragment = PassInfoDetailsFragment()
            promoStoreDetailsFragment = PassStoreDetailsFragment()
            val adapter = CardPagerAdapter(supportFragmentManager)
            // Fragments are added info first and store second, matching the indexes 0 and 1 handed
            // to the tab listeners below.
            adapter.add(promoInfoDetailsFragment)
            adapter.add(promoStoreDetailsFragment)
            val binding = viewBinding
            (binding.footerView as NoScrollViewPager).adapter = adapter
            (binding.inputView as TypeTabTextBtn).setOnClickListener(PassTabClickListener(binding, 0))
            (binding.subtitleView as TypeTabTextBtn).setOnClickListener(PassTabClickListener(binding, 1))
            // Registered after the pager and tabs are wired; from then on the presenter follows
            // this activity's lifecycle.
            lifecycle.addObserver(presenter)
        }
    }

    companion object {

        const val defaultIndex = 0

    }

}
