/*
 * Shows a single-choice list of category cards in which at most one position is highlighted.
 * selectedPosition is the only selection state. Tapping a card's content sets it, rebinds every
 * row through notifyDataSetChanged, and then emits the item on clickSubject. Each bind compares
 * the row's position with selectedPosition to choose blue selected styling or grey unselected
 * styling.
 */
package app.allatia

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.galnovik.GalnoVikType
import io.reactivex.rxjava3.subjects.PublishSubject

class SingleChoiceAdapter(val language: String?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<Any>()

    /**
     * -1 means nothing is selected, so every row binds unselected.
     */
    var selectedPosition = -1

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as CardHolder).bind(item, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_single_card, parent, false)
        return CardHolder(view)
    }

    val clickSubject = PublishSubject.create<Any>()

    @Suppress("UNCHECKED_CAST")
    private fun CardHolder.bind(item: Any, position: Int) {
        val color = binding.contentView.resources

        // Throws ClassCastException unless the item is GalnoVikType. Only "zh_tw" and "zh"
        // choose the Chinese name. The US name is trimmed.
        val title = if (language == "zh_tw" || language == "zh")
            (item as GalnoVikType).categoryName
        else (item as GalnoVikType).categoryNameUS.trim()
        binding.titleView.text = title

        // Both branches set the same four properties, so a recycled row never keeps its earlier
        // styling.
        if (selectedPosition == position) {
            binding.titleView.setTextColor(ResourcesCompat.getColor(color, R.color.x__button_blue, null))
            binding.iconView.strokeColor = (
                ResourcesCompat.getColor(color, R.color.x__button_blue, null)
            )
            binding.root.setBackgroundColor(ResourcesCompat.getColor(color, R.color.x__blue_50, null))
            binding.secondaryView.isChecked = true
        } else {
            binding.iconView.strokeColor = (
                ResourcesCompat.getColor(color, R.color.x__grey_300, null)
            )
            binding.root.setBackgroundColor(ResourcesCompat.getColor(color, R.color.x__white, null))
            binding.titleView.setTextColor(ResourcesCompat.getColor(color, R.color.x__grey_700, null))
            binding.secondaryView.isChecked = false
        }

        binding.contentView.setOnClickListener {
            // position is the one captured at bind time. The full refresh repaints the new
            // selection and clears the old one. The emit comes afterwards, so subscribers already
            // see the updated selectedPosition.
            selectedPosition = position
            notifyDataSetChanged()
            clickSubject.onNext(item)
        }
    }

    /**
     * Another name for clickSubject. Both names reach the same subject.
     */
    val selectionSubject get() = clickSubject

}
