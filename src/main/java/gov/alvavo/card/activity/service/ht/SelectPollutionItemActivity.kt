/*
 * Shows a list of pollution items in which earlier choices are ticked again, with one action
 * button below. onCreate reads an optional "selectedData" parcel. For each entry checked there, it
 * clears the entry's flag and checks the equal item in the adapter, then attaches the adapter. The
 * button listener and pollutionItems() give outside code the adapter's items.
 */
package gov.alvavo.card.activity.service.ht

import android.os.Bundle
import android.view.View
import app.listeners.BaseActivity
import app.allatia.PollutionData
import app.allatia.PollutionSelectAdapter
import databinding.ButtonRecyclerLayoutBinding
import gov.alvavo.card.R
import listeners.PollutionItemClickListener

class SelectPollutionItemActivity : BaseActivity() {
    private val binding: ButtonRecyclerLayoutBinding by lazy(LazyThreadSafetyMode.NONE) {
        ButtonRecyclerLayoutBinding.inflate(layoutInflater)
    }

    /**
     * Created on first use, which is the binding.apply block in onCreate.
     */
    private val adapter: PollutionSelectAdapter by lazy {
        PollutionSelectAdapter(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar.header)
        binding.toolbar.actionView.text = getString(R.string.label_select_pollution_item)
        title = getString(R.string.label_select_pollution_item)

        binding.toolbar.bodyView.group.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                finish()
            }
        }

        // Null when the intent, its extras or the parcel is missing; then list is null and nothing
        // is pre-checked.
        val selectedData =
            if (intent != null && intent.extras != null) {
                intent.extras!!.getParcelable<PollutionData>("selectedData")
            } else {
                null
            }



        binding.apply {
            val list = selectedData?.dataList
            adapter.let { adapt ->
                list?.apply {
                    // selectedData cannot be null here, because list was read from it.
                    val dataList = selectedData!!.dataList
                    val oldChecked = dataList.filter {
                        it.checked
                    }
                    oldChecked.forEach {
                        it.checked = false
                        // indexOf matches by equals, after the entry's own flag has been cleared;
                        // an entry with no equal adapter item gives -1 and is skipped.
                        val position = adapt.items.indexOf(it)
                        if (position != -1) {
                            // mark the matching adapter item as checked
                            adapt.items[position].checked = true
                            adapt.notifyItemChanged(position)
                        }
                    }
                }


                // The items are marked before the adapter is attached, so the list first draws
                // them already checked.
                listView.adapter = adapt
            }
            // The explicit this@ label is needed because, inside binding.apply, this is the
            // binding.
            actionButton.setOnClickListener(PollutionItemClickListener(this@SelectPollutionItemActivity, 1))
        }




    }

    /**
     * Returns the adapter's own list, including the checked flags set above.
     */
    fun pollutionItems(): List<app.allatia.PollutionItem> = adapter.items
}
