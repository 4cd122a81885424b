/*
 * Form screen built on the bill-scan base. initBinding inflates a layout with two tabs, an
 * icon/content/title/secondary group and a submit button. It points appBarBinding at the layout's
 * tabGroup so the base onCreate can set up the toolbar. After super.onCreate, this class adds a
 * throttled submit-click stream and a BindingEvent bus subscription, both disposed by the base.
 * Subclasses decide what input is valid.
 */
package app.ui.listener

import android.os.Bundle
import androidx.annotation.StringRes
import app.binding.AppBarBinding
import app.binding.TypeTabBinding2
import bus.EventBus2
import app.busevents.BindingEvent
import app.dispatch6.ActionDispatcher
import app.dispatch6.CallbackDispatcher
import app.webview.ViewTask
import gov.alvavo.card.R
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding4.view.clicks

/**
 * titleRes goes only to the base; contentTitleRes heads the form, hintRes fills the input hint,
 * and typeBillId is forwarded as billId.
 */
abstract class BindingBaseActivity(@StringRes titleRes: Int,

                                   @StringRes val contentTitleRes : Int,

                                   @StringRes val subtitleRes : Int = R.string.apply_type_subtitle,

                                   @StringRes val hintRes: Int = R.string.apply_type_hint,

                                   val typeBillId: String) : BillScanBaseActivity(titleRes, typeBillId) {

    abstract fun isValidInput(input: String) : Boolean

    lateinit var binding : TypeTabBinding2

    /**
     * Final so the layout and the appBarBinding assignment stay in step with the base onCreate,
     * which runs this before touching the toolbar.
     */
    final override fun initBinding() {

        binding = layoutInflater
            .inflate(R.layout.activity_type_binding, null, false)
            .let { TypeTabBinding2.bind(it) }

        setContentView(binding.root)

        binding.apply {

            title.setText(contentTitleRes)
            content.setHint(hintRes)
            // Inside apply, this is the binding; note that tabTwo gets flag 0 and tabOne gets flag
            // 1.
            tabTwo.setOnClickListener(TypeTabClickListener(this, 0))
            tabOne.setOnClickListener(TypeTabClickListener(this, 1))

            group.apply {

                iconView.setOnClickListener(ActivityViewClickListener(this@BindingBaseActivity, 0))
                contentView.setOnClickListener(ActivityViewClickListener(this@BindingBaseActivity, 1))
                titleView.setOnClickListener(ActivityViewClickListener(this@BindingBaseActivity, 2))
                secondaryView.setOnClickListener(ActivityViewClickListener(this@BindingBaseActivity, 3))
            }
        }

        // Assigned last, after the group listeners, but before returning, since the base reads it
        // immediately afterwards.
        appBarBinding = binding.tabGroup as AppBarBinding

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Safe to read binding here because super.onCreate has already run initBinding.
        val clicks = binding.button.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(CallbackDispatcher(20, this))
        disposables8.add(clicks)

        disposables8
            .add((EventBus2.instance.subject as PublishSubject<*>)
                .ofType(BindingEvent::class.java)
                .subscribe(ActionDispatcher(16, this), PrintStackTraceConsumer)
            )

        binding
            .title
            .apply {
                // Posting defers ViewTask until after onCreate finishes, when the view is
                // attached.
                post(ViewTask(0, this))
            }
    }

    val queryType get() = typeBillId
    val fieldNameRes get() = contentTitleRes
    fun playEnterTransition() = overridePendingTransition(2130772031, 2130772032)
}
