/*
 * Shows a fixed list of nine pollution choices as checkbox rows and stores each choice in its
 * PollutionItem. The constructor builds the items from string resources. bind keeps the checkbox,
 * the text color and item.checked in step, so the selection can be read back by scanning items for
 * checked entries. A tap anywhere on a row clicks its checkbox.
 */
package app.allatia

import android.content.Context
import app.bill.list.CheckBoxHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import gov.alvavo.card.R

class PollutionSelectAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Entries keep the order they are added in init. Their checked flags are the only selection
     * state.
     */
    val items: ArrayList<PollutionItem> = ArrayList()

    /**
     * Codes run "1" to "8" in order, but the ninth entry gets code "0", so the last entry's code
     * does not match its position.
     */
    init {
        items.add(
            PollutionItem(
                title = context.getString(R.string.str_pollution_1),
                code = "1",
                checked = false
            )
        )
        items.add(
            PollutionItem(
                title = context.getString(R.string.str_pollution_2),
                code = "2",
                checked = false
            )
        )
        items.add(
            PollutionItem(
                title = context.getString(R.string.str_pollution_3),
                code = "3",
                checked = false
            )
        )
        items.add(
            PollutionItem(
                title = context.getString(R.string.str_pollution_4),
                code = "4",
                checked = false
            )
        )
        items.add(
            PollutionItem(
                title = context.getString(R.string.str_pollution_5),
                code = "5",
                checked = false
            )
        )
        items.add(
            PollutionItem(
                title = context.getString(R.string.str_pollution_6),
                code = "6",
                checked = false
            )
        )
        items.add(
            PollutionItem(
                title = context.getString(R.string.str_pollution_7),
                code = "7",
                checked = false
            )
        )
        items.add(
            PollutionItem(
                title = context.getString(R.string.str_pollution_8),
                code = "8",
                checked = false
            )
        )
        items.add(
            PollutionItem(
                title = context.getString(R.string.str_pollution_9),
                code = "0",
                checked = false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as CheckBoxHolder).bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_single_checkbox, parent, false)
        return CheckBoxHolder(
            view
        )
    }

    /**
     * Order matters here. The old listener is removed before isChecked is set. Otherwise,
     * restoring a recycled checkbox would fire the previous row's listener and overwrite that
     * row's checked flag.
     */
    private fun CheckBoxHolder.bind(item: PollutionItem) {
        binding.textView.text = item.title

        binding.root.run {
            val color = resources
            binding.checkBox.setOnCheckedChangeListener(null)
            binding.checkBox.isChecked = item.checked

            // Text color mirrors item.checked: blue when checked, grey otherwise.
            if (item.checked)
                binding.textView.setTextColor(ResourcesCompat.getColor(color, R.color.x__button_blue, null))
            else
                binding.textView.setTextColor(ResourcesCompat.getColor(color, R.color.x__grey_700, null))

            // A row tap goes through performClick, so the checkbox toggles and its listener
            // updates both the item and the color.
            setOnClickListener { binding.checkBox.performClick() }
            // The new listener writes straight into item, so the choice survives scrolling and
            // rebinding without any adapter notification.
            binding.checkBox.setOnCheckedChangeListener { compoundButton, isChecked ->
                if (isChecked) {
                    binding.textView.setTextColor(ResourcesCompat.getColor(color, R.color.x__button_blue, null))
                    item.checked = true
                } else {
                    binding.textView.setTextColor(ResourcesCompat.getColor(color, R.color.x__grey_700, null))
                    item.checked = false
                }
            }
        }
    }
}
