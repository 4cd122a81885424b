package gov.alvavo.card.activity.user

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import app.bill.ActivityLifecycleTask
import app.binding.ThreeTabPagerBinding
import app.ui.ActivityBindingFactory
import app.listeners.BaseAppBarActivity
import rx.DisposableBag
import app.widget.CardPagerAdapter
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.message.MyMsgData
import gov.alvavo.card.fragment.MessageFragment

/**
 * My Message Activity
 *
 * @see BaseAppBarActivity
 */
class MyMessageActivity : BaseAppBarActivity() {
    private val compositeDisposable = DisposableBag()

    private val binding: ThreeTabPagerBinding by lazy {
        ActivityBindingFactory(this, 8)() as ThreeTabPagerBinding
    }

    private lateinit var messagePresenter: ActivityLifecycleTask
    val presenter get() = messagePresenter

    lateinit var myMessageFragment: MessageFragment
    lateinit var govMessageFragment: MessageFragment
    lateinit var systemMessageFragment: MessageFragment

    /**
     * Edit mode is switched for all three tabs together, and the app bar icon shows done while
     * editing and edit otherwise.
     */
    fun setEditMode(isEditMode: Boolean) {
        if (isEditMode) {
            appBarBinding.iconView.also {
                (it as ImageView).setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.done, null))
            }
        } else {
            appBarBinding.iconView.also {
                (it as ImageView).setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.edit, null))
            }
        }
        appBarBinding.iconView.contentDescription = getString(if (isEditMode) R.string.label_complete else R.string.my_service_edit)
        myMessageFragment.setEditMode(isEditMode)
        govMessageFragment.setEditMode(isEditMode)
        systemMessageFragment.setEditMode(isEditMode)
    }

    /**
     * Types "1", "2" and "3" map to the my, government and system tabs; any other type is ignored.
     * A tab that cannot yet mark messages read keeps the list in pendingItems instead of showing
     * it.
     */
    fun setMessagesByType(type: String, list: ArrayList<MyMsgData>) {
        when (type) {
            "1" -> {
                if (myMessageFragment.isCanMarkRead) {
                    myMessageFragment.setMessages(list)
                } else {
                    myMessageFragment.pendingItems = list
                }
            }
            "2" -> {
                if (govMessageFragment.isCanMarkRead) {
                    govMessageFragment.setMessages(list)
                } else {
                    govMessageFragment.pendingItems = list
                }
            }
            "3" -> {
                if (systemMessageFragment.isCanMarkRead) {
                    systemMessageFragment.setMessages(list)
                } else {
                    systemMessageFragment.pendingItems = list
                }
            }
        }
    }

    /**
     * Uses the same type codes as setMessagesByType; unknown types are ignored.
     */
    fun setUnreadCountByType(count: Int, type: String) {
        when (type) {
            "1" -> {
                myMessageFragment.onUpdateTitle(count)
            }
            "2" -> {
                govMessageFragment.onUpdateTitle(count)
            }
            "3" -> {
                systemMessageFragment.onUpdateTitle(count)
            }
        }
    }

    override fun onBackPressed() {
        // Edit mode in any tab asks for confirmation before leaving; confirming finishes the
        // screen, and cancelling stays.
        val isEditMode = myMessageFragment.inEditMode || systemMessageFragment.inEditMode || govMessageFragment.inEditMode
        if (!isEditMode) {
            finishAfterTransition()
        } else {
            showErrorDialog(
                getString(R.string.dialog_back_and_not_save),
                getString(R.string.dialog_back_and_not_save_message),
                -2,
                { finishAfterTransition() },
                { }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)

        setSupportActionBar(binding.includedLayout.header as Toolbar)

        binding.includedLayout
            .also {
                setupAppBar(it)

                title = getString(R.string.title_my_message)
                it.actionView.text = getString(R.string.title_my_message)

                it.iconView.also {
                    it.visibility = View.VISIBLE
                    (it as ImageView).setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.edit, null))
                    // The next mode comes from the first tab's state only; setEditMode keeps all
                    // three tabs in step.
                    it.setOnClickListener { setEditMode(!myMessageFragment.inEditMode) }
                }

                it.groupBinding.also {
                    (it.root as FrameLayout).setOnClickListener { finish() }
                }
            }

        // Setup stops here without the delegate, so the presenter and the three fragments stay
        // uninitialized.
        if (baseApplication.mapLifecycleDelegate == null) {
            shutdownAppDueToFunctionStopService()

            return
        }

        val parentDelegate = baseApplication.mapLifecycleDelegate!!.parent
        val serviceApi = parentDelegate.apiProvider.get()
        val liveDataManager = parentDelegate.liveDataManagerProvider.get()

        messagePresenter = ActivityLifecycleTask(this, serviceApi, liveDataManager)
            .also {
                lifecycle.addObserver(it)
            }

        supportFragmentManager.also {
            // These type codes must match the ones handled in setMessagesByType and
            // setUnreadCountByType.
            myMessageFragment = MessageFragment.newInstance("1")
            govMessageFragment = MessageFragment.newInstance("2")
            systemMessageFragment = MessageFragment.newInstance("3")

            CardPagerAdapter(it).also { adapter ->
                adapter.addFragment(myMessageFragment)
                adapter.addFragment(govMessageFragment)
                adapter.addFragment(systemMessageFragment)

                // A limit of 3 keeps all three pages alive, so each tab keeps its edit state and
                // pending items while another tab is shown.
                binding.viewPager.offscreenPageLimit = 3
                binding.viewPager.adapter = adapter

                binding.firstTab.setOnClickListener { binding.viewPager.currentItem = 0 }
                binding.thirdTab.setOnClickListener { binding.viewPager.currentItem = 1 }
                binding.secondTab.setOnClickListener { binding.viewPager.currentItem = 2 }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }
}
