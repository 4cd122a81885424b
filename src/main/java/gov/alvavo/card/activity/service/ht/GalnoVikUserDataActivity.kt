/*
 * Shows a form for the user's own details and hands its data work to a presenter. onCreate
 * inflates the binding, sets up the toolbar and card tints, and then attaches listeners. The name
 * field is uppercased and its text changes are observed. The password field gets a watcher, and
 * the cancel and confirm buttons are wired through Rx click streams whose subscriptions are kept
 * in one container. The presenter is built from the injector's component only when that component
 * exists, and it is then registered as a lifecycle observer.
 */
package gov.alvavo.card.activity.service.ht

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import app.cachekey.TaipeiCardServiceApi
import app.listeners.BaseFormActivity
import app.listeners.FieldWatcher
import databinding.ActivityHelloTaipeiUserDataBinding
import events.ClickEventConsumer
import events.FormClickConsumer
import gov.alvavo.card.R
import inputs.InputBindings
import listing.ViewClickAction
import rx.DisposableContainer
import rxview.ClickObservables
import rxview.ViewClicks as TextChangeObservables
import textinput.TextChangeConsumer
import app.dispatch6.CaseSubmitPresenter as HelloTaipeiUserDataPresenter

class GalnoVikUserDataActivity : BaseFormActivity() {
    /**
     * Assigned only in the branch where the injector's component exists, so reading it after
     * handleMissingComponent throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: HelloTaipeiUserDataPresenter

    /**
     * Collects the text-change and click subscriptions made in onCreate.
     */
    private val disposables = DisposableContainer()
    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first access must happen on one thread; here
     * that is setContentView in onCreate.
     */
    private val binding: ActivityHelloTaipeiUserDataBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityHelloTaipeiUserDataBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar.header)
        // Empties the action bar title so that the heading shown is the text set on actionView.
        title = ""
        binding.toolbar.actionView.text = "個人資料"
        // The group is made visible and acts as a back control: tapping it finishes the activity.
        binding.toolbar.bodyView.group.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                finish()
            }
        }

        // The same accent colour is applied as a tint list to four card views, two as background
        // tints and two as image tints.
        binding.card.contentView.backgroundTintList =
            ColorStateList.valueOf(resources.getColor(R.color.accent))
        binding.card.titleView.imageTintList =
            ColorStateList.valueOf(resources.getColor(R.color.accent))
        binding.card.secondaryView.backgroundTintList =
            ColorStateList.valueOf(resources.getColor(R.color.accent))
        binding.card.iconView.imageTintList =
            ColorStateList.valueOf(resources.getColor(R.color.accent))



        binding.nameInput.apply {
            // Appends AllCaps to the filters already present rather than replacing them, so
            // filters set elsewhere still apply.
            filters = filters + InputFilter.AllCaps()
            disposables.add(TextChangeObservables.textChanges(this).subscribe(TextChangeConsumer(this, 1)))
        }


        // The watcher receives the whole binding as well as the number, so it can reach views
        // other than the password field.
        binding.passwordInput.addTextChangedListener(FieldWatcher(5, binding))


        InputBindings.bindRxBinding(binding.passwordInput)

        disposables.add(
            ClickObservables.clicks(binding.cancelButton).subscribe(ClickEventConsumer(this, 4, binding))
        )

        disposables.add(
            ClickObservables.clicks(binding.confirmButton).subscribe(FormClickConsumer(this, 4, binding))
        )

        binding.submitButton.setOnClickListener(ViewClickAction(12))

        // Without a component the presenter stays unset and no lifecycle observer is added.
        if (injector().component == null) {
            handleMissingComponent()
        } else {
            // The !! cannot fail right after the null check unless injector() returns a different
            // object on the second call.
            val component = injector().component!!
            val serviceApi = component.retainedComponent.serviceApiProvider.get() as TaipeiCardServiceApi
            val singletonComponent = component.singletonComponent
            val context = singletonComponent.contextProvider.get() as Context
            val userDataRepository = singletonComponent.userDataRepository()
            // The presenter gets this activity, the service API from the retained component, and
            // the repository and context from the singleton component.
            val presenter = HelloTaipeiUserDataPresenter(this, serviceApi, userDataRepository, context)
            this.presenter = presenter
            // Registering it lets the presenter follow this activity's lifecycle events.
            lifecycle.addObserver(presenter)
        }

    }

}
