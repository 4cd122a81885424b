/*
 * Shows a satisfaction-feedback screen built from a rating bar, an option picker and a submit
 * button. onCreate labels the toolbar and wires its back group. It builds the presenter from the
 * service API when the injector's component exists. It fills a titled dialog with the satisfaction
 * options, opened from optionsView. The rating, option-selection and submit listeners are all
 * given the binding and this activity, which is how they reach each other's views and the public
 * fields.
 */
package gov.alvavo.card.activity.service.ht

import android.os.Bundle
import android.view.View
import app.cachekey.TaipeiCardServiceApi
import app.listeners.BaseActivity
import app.binding.SatisfactionSurveyBinding as SatisfactionSurveySelectBinding
import app.widget.TitledDialogController
import app.ui.TextInputFilter
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.galnovik.DiaChoiceDataItem
import gov.alvavo.card.api.entity.galnovik.OptionData
import app.click.ClickHandler
import app.bill.ActivityTask
import listeners.SatisfactionRatingListener
import app.dialog.PickData
import selection.OptionSelectedListener

class SatisfactionSurveyActivity : BaseActivity() {
    val binding: SatisfactionSurveySelectBinding by lazy(LazyThreadSafetyMode.NONE) {
        SatisfactionSurveySelectBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Starts null and is public, so the listeners that hold this activity can read or replace it.
     */
    var selectedOption: OptionData? = null

    /**
     * Set only when the injector's component exists; otherwise it stays uninitialized.
     */
    lateinit var presenter: ActivityTask

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar.header)
        (binding.toolbar.actionView as android.widget.TextView).text = getString(R.string.label_hello_taipei_select_feedback)
        // The action bar title and the toolbar's text view get the same string.
        title = getString(R.string.label_hello_taipei_select_feedback)
        (binding.toolbar.bodyView as app.binding.ImageFrameBinding).group.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                finish()
            }
        }

        if (injector().component == null) {
            handleMissingComponent()
        } else {
            val component = injector().component!!
            val serviceApi = component.retainedComponent.serviceApiProvider.get() as TaipeiCardServiceApi
            // Unlike the user-data screen, this presenter needs only the activity and the service
            // API.
            val presenter = ActivityTask(this, serviceApi)
            this.presenter = presenter
            lifecycle.addObserver(presenter)
        }

        val dialog =
            TitledDialogController(
                this,
                getString(R.string.label_btn_select),
                false
            )

        // Each option's title is a string resource id, resolved here into the label the dialog
        // shows.
        val itemList = DiaChoiceDataItem.SatisfactionOptions2.map {
            PickData(it, getString(it.title))
        }

        dialog.setItems(itemList, null)

        // Tapping optionsView goes through a throttled click listener that the dialog controller
        // sets.
        dialog.setOnThrottledClickListener(binding.optionsView, TextInputFilter(3))

        // The selection callback gets the binding so it can show the chosen option on screen.
        dialog.onItemSelected = OptionSelectedListener(this, 11, binding)

        val ratingListener = SatisfactionRatingListener(binding, this)
        binding.ratingBar.setOnRatingBarChangeListener(ratingListener)


        // The submit handler gets the binding and the activity, so it can read the rating, the
        // chosen option and the presenter.
        val clickHandler = ClickHandler(binding, 13, this)
        binding.submitButton.setOnClickListener(clickHandler)

    }
}
