/*
 * A RecyclerView adapter picks one display mode when it is built, and that mode decides both which
 * row layout is inflated and how each entry of the untyped items list is cast and bound.
 * onCreateViewHolder and onBindViewHolder both switch on the same stored mode, not on a
 * per-position type, so every row in one adapter uses one holder class. Mode 3 shows selectable
 * BindingItem rows with a checkbox, mode 1 numbered strings, mode 2 CompareData rows, mode 0
 * DescriptionData label pairs, and any other mode service buttons. Callers fill items directly,
 * while the Context constructor prefills five CompareData rows.
 */
package app.allatia

import agreement.CardPresenter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ActionClickListener
import app.binding.CardBinding2
import app.binding.CheckBoxBinding
import app.bill.list.CheckBoxHolder
import app.bill.list.IndexClickHandler
import app.card.info.ImageItemHolder
import app.adapter.CompareData
import app.adapter.ItemViewHolder
import app.click.NumberedItemHolder
import app.event.CommonUtils
import app.galnovik.model.ServiceButtonData
import gov.alvavo.card.data.ServiceBtnType
import app.touch.TouchFeedbackListener
import app.adapter.TextViewHolder
import gov.alvavo.card.R
import com.bumptech.glide.Glide
import gov.alvavo.card.api.entity.bill.paytaipei.BindingItem

class PayTaipeiItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fixed display mode for every row; onCreateViewHolder reads this field rather than its own
     * viewType parameter.
     */
    private val viewType: Int

    /**
     * Every entry must be of the type the mode's bind branch casts to, or binding throws
     * ClassCastException; changes made to this list are not announced to the RecyclerView here.
     */
    val items = ArrayList<Any>()

    /**
     * Uses the given mode as-is and starts with an empty list.
     */
    constructor(viewType: Int) {
        this.viewType = viewType
    }

    /*
    * desp: 泛用性清單
    */
    constructor(context: Context) {
        // Mode 2 means CompareData rows; the order of the adds below is the order shown on screen.
        this.viewType = 2

        items.add(CompareData(context.getString(R.string.title_bank_account_topic), context.getString(R.string.description_bank_account_topic)))
        items.add(CompareData(context.getString(R.string.title_bank_account_branch_name), context.getString(R.string.description_bank_account_branch_name)))
        items.add(CompareData(context.getString(R.string.title_bank_card_number), context.getString(R.string.description_bank_card_number)))

        items.add(
            CompareData(
                context.getString(R.string.single_tax_title_guardian_two2),
                context.getString(R.string.single_tax_description_guardian_two2)
            )
        )

        items.add(
            CompareData(
                context.getString(R.string.two_factor_authentication_title_one),
                context.getString(R.string.two_factor_authentication_description_one)
            )
        )
    }

    /**
     * Mode 4 has no dedicated bind branch, so its rows go through the else branch and must be
     * ServiceButtonData.
     */
    constructor(title: String, presenter: CardPresenter) {
        this.viewType = 4

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // Modes 4 and else inflate the same layout and holder, so they look identical.
        when (this.viewType) {
            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_checkbox_layout, parent, false)
                return CheckBoxHolder(view)
            }
            4 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_card_layout, parent, false)
                return ImageItemHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_with_number, parent, false)
                return NumberedItemHolder(view)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_card, parent, false)
                return ItemViewHolder(view)
            }
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_description, parent, false)
                return TextViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_card_layout, parent, false)
                return ImageItemHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (viewType) {
            3 -> {
                val bindHolder = holder as CheckBoxHolder
                val item: BindingItem = items[position] as BindingItem
                val binding: CheckBoxBinding = bindHolder.binding
                val resources = binding.root.resources


                // When fields is empty the text is left unchanged, so a recycled row keeps its old
                // text. itemId 2 reads the second field and so needs at least two fields; every
                // other itemId reads the first.
                if (!item.fields.isEmpty()) {
                    when (item.itemId) {
                        2 -> binding.textView.text = item.fields[1].fieldData
                        else -> binding.textView.text = item.fields[0].fieldData
                    }
                }
                binding.checkBox.setOnCheckedChangeListener(null)
                // The selected state sets the text to blue and checks the box; otherwise the text
                // is gray and the box unchecked.
                when (item.isSelected) {
                    true -> {
                        binding.textView.setTextColor(resources.getColor(R.color.md_blue_500))
                        binding.checkBox.setChecked(true)
                    }
                    false -> {
                        binding.textView.setTextColor(resources.getColor(R.color.colorGray))
                        binding.checkBox.setChecked(false)
                    }
                }

                // The previous listener is taken off before the checked state is restored, and this
                // item's is attached after, so setting that state triggers neither and a recycled
                // row doesn't act on its previous item.
                binding.checkBox.setOnCheckedChangeListener(
                    CheckedChangeListener(
                        item,
                        binding,
                        resources,
                        3
                    )
                )
                // A row tap goes to ActionClickListener with this item and the code 7.
                binding.root.setOnClickListener(ActionClickListener(binding, 7, item))


            }
            1 -> {
                val bindHolder = holder as NumberedItemHolder
                val cardInfo: String = items[position] as String
                // Positions start at 0, so the first string is shown as "1. text".
                val pos = position + 1
                val text: String = "$pos. $cardInfo"
                bindHolder.binding.textView.text = text
            }
            2 -> {
                val bindHolder = holder as ItemViewHolder
                val compareData: CompareData = items[position] as CompareData
                val binding: CardBinding2 = bindHolder.binding
                val resources = (binding.root as ConstraintLayout).resources
                // Only the last row hides iconView. With three items lastIndex is 2, so position 2
                // hides it while positions 0 and 1 show it.
                val lastIndex = items.size - 1

                when(position){
                    lastIndex-> binding.iconView.visibility = View.GONE
                    else-> binding.iconView.visibility = View.VISIBLE
                }

                // contentView serves as the status icon: a check when basicCheck is true, a clear
                // mark when it is false.
                val iconView = binding.contentView as ImageView
                when (compareData.basicCheck) {
                    true -> iconView.setImageDrawable(resources.getDrawable(R.drawable.ic_check_black_24dp, null))
                    false -> iconView.setImageDrawable(resources.getDrawable(R.drawable.ic_clear_dark_gray_24dp, null))
                }
                // secondaryView shows the title and titleView shows the content, following the
                // casts below.
                val title = binding.secondaryView as TextView
                title.text = compareData.title

                val desc = binding.titleView as TextView
                desc.text = compareData.content

            }
            0 -> {
                val bindHolder = holder as TextViewHolder
                val descriptionData: DescriptionData =
                    items[position] as DescriptionData
                bindHolder.binding.title.text = descriptionData.label
                bindHolder.binding.data.text = descriptionData.data
            }
            else -> {
                val bindHolder = holder as ImageItemHolder
                val cardInfo: ServiceButtonData = items[position] as ServiceButtonData
                // LOCAL rows use the drawable already held in the data, while REMOTE rows load
                // imageUrl through Glide into the same view.
                when (cardInfo.type) {
                    ServiceBtnType.LOCAL -> bindHolder.binding.imageView.setImageDrawable(cardInfo.imageDrawable)
                    ServiceBtnType.REMOTE -> {
                        Glide.with(bindHolder.binding.imageView)
                            .load(cardInfo.imageUrl)    // 圖片網址
                            .into(bindHolder.binding.imageView)
                    }
                }

                val resources = bindHolder.binding.container.resources
                // The !! throws if no drawable comes back for backgroundRes. The same drawable
                // instance is both the container background and the one passed to the touch
                // feedback.
                val backgroundDrawable = CommonUtils.getDrawableCompat(resources, cardInfo.backgroundRes)!!
                bindHolder.binding.root.setOnTouchListener(TouchFeedbackListener(1, backgroundDrawable))
                bindHolder.binding.container.background = backgroundDrawable
                bindHolder.binding.textView.text = cardInfo.name
                // The click handler is attached only when onClick is set; otherwise it is cleared
                // so a recycled row does not keep the previous item's handler.
                if (cardInfo.onClick != null) bindHolder.binding.root.setOnClickListener(IndexClickHandler(cardInfo, 1))
                else bindHolder.binding.root.setOnClickListener(null)

            }
        }
    }

    /**
     * The row count is just the list size, so an empty list shows no rows.
     */
    override fun getItemCount(): Int = items.size
}
