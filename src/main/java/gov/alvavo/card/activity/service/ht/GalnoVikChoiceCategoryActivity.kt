/*
 * Lets the user pick one GalnoVikType from a SingleChoiceAdapter list. The row matching the
 * incoming "galnoVikType" extra is preselected, each adapter selection replaces selectedType and
 * enables the button, and the button returns RESULT_OK with "galnoVikType" set to selectedType
 * before finishing. selectedType therefore starts as the extra's value and ends as the latest tap,
 * and chosenType reads and writes the same value.
 */
package gov.alvavo.card.activity.service.ht

import app.allatia.SingleChoiceAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.listeners.BaseAppBarActivity
import app.binding.RecyclerButtonBinding3
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.galnovik.GalnoVikType
import rx.DisposableBag

/**
 * 開單的選項類別頁面
 */
class GalnoVikChoiceCategoryActivity : BaseAppBarActivity() {

    /**
     * Null when there is no extra and no selection yet; in that case the result intent carries a
     * null "galnoVikType".
     */
    var selectedType: GalnoVikType? = null

    private lateinit var htChoiceCategoryAdapter: SingleChoiceAdapter
    private val disposables = DisposableBag()

    private val binding by lazy(LazyThreadSafetyMode.NONE) { RecyclerButtonBinding3.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setToolbar(binding.toolbar.header)
        val str = getString(R.string.hello_menu_choice_spine)
        setTitle(str)
        binding.toolbar.actionView.text = str
        binding.toolbar.bodyView.group.visibility = View.VISIBLE
        binding.toolbar.bodyView.group.setOnClickListener { finish() }
        htChoiceCategoryAdapter = SingleChoiceAdapter(languageString)

        val binding = binding
        binding.list.adapter = htChoiceCategoryAdapter

        // Every emission replaces selectedType, and the cast also accepts null, then the button is
        // enabled.
        val disposable = htChoiceCategoryAdapter.selectionSubject.hide().subscribe {
            selectedType = it as GalnoVikType?
            binding.button.isEnabled = true
        }
        disposables.add(disposable)

        val option = intent?.extras?.getParcelable<GalnoVikType>("galnoVikType")
        selectedType = option

        if (option != null) {
            val adapter = htChoiceCategoryAdapter
            // The previous position is saved so both the old and the new row redraw; -1 means no
            // row was selected before.
            val previousPosition = adapter.selectedPosition
            // Lookup uses GalnoVikType equality; if no item matches, no row is highlighted but
            // selectedType still holds the passed value.
            val indexOf = adapter.items.indexOf(option)
            if (indexOf != -1) {
                adapter.selectedPosition = indexOf
                if (previousPosition != -1) {
                    adapter.notifyItemChanged(previousPosition)
                }
                adapter.notifyItemChanged(adapter.selectedPosition)
            }
        }

        binding.button.setOnClickListener {
            // Returns whatever selectedType holds at tap time, which is either the passed-in value
            // or the latest adapter selection.
            setResult(RESULT_OK, Intent().putExtra("galnoVikType", selectedType))
            finish()
        }
    }

    /**
     * Disposes the selection subscription so the adapter no longer writes into this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }
    /**
     * Reads and writes selectedType directly, so both names always hold the same value.
     */
    var chosenType: GalnoVikType? get() = selectedType; set(value) { selectedType = value }
}
