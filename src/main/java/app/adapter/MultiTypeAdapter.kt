/*
 * Backs eight different lists with one adapter class. Each constructor fixes viewType from 0 to 7
 * and stores what that list needs in viewData. Every row of an adapter then uses that type's
 * layout and bind branch. Both onCreateViewHolder and onBindViewHolder switch on the viewType
 * property rather than on RecyclerView's per-row type, and they cast items[position] to the entity
 * the branch expects. Row taps go to listener objects built with this adapter, a numeric code and
 * the row's item.
 */
package app.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.StepBinding
import app.bill.ActivityStateObserver
import app.bill.ActivityTask
import app.bill.LedgerPresenter
import app.bill.list.IndexClickHandler
import app.bill.list.ThumbnailItemHolder
import app.bill.list.IconLabelHolder
import app.click.CheckChangeDispatcher
import app.click.ClickHandler
import app.event.CommonUtils
import app.galnoVik.ActionClickListener
import app.galnovik.model.OauthScope
import app.galnovik.model.ServiceButtonData
import app.bill.category.BillCategory as MasterItem
import com.google.android.material.card.MaterialCardView
import gov.alvavo.card.R
import gov.alvavo.card.adapter.bill.BillFeatureAdapter
import gov.alvavo.card.api.entity.bill.PaymentItems
import gov.alvavo.card.api.entity.platform.PlatformApplyData
import gov.alvavo.card.service.data.CaseStatus
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.ArrayList

class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>, PresenterAdapter {

    /**
     * Holds what rows need beyond items. That is the ActivityTask for types 0 and 1, one Boolean
     * per scope for type 2, an ActivityStateObserver for 3 and 5, a status string for 4, a BtnSize
     * for 6, and a LedgerPresenter for 7.
     */
    @JvmField val viewData : Any?
    val viewType : Int
    /**
     * The row data. Type 2 keeps the caller's own scope list, because the cast does not copy it.
     * Type 7 fills a new list, and the other types start empty.
     */
    val items : ArrayList<Any>

    constructor(activityTask : ActivityTask) {
        viewType = 0
        viewData = activityTask
        items = ArrayList<Any>()
    }
    /**
     * The Byte only tells this overload apart from the one above, and it selects type 1.
     */
    constructor(activityTask : ActivityTask, flag : Byte) {
        viewType = 1
        viewData = activityTask
        items = ArrayList<Any>()
    }

    @Suppress("UNCHECKED_CAST")
    constructor(scopeList : ArrayList<OauthScope>) {
        viewType = 2
        items = scopeList as ArrayList<Any>
        // Every scope starts switched on, with one true per scope in the same order, so
        // viewData[i] is the toggle state of items[i]. The list is sized once here, so it stays
        // aligned only while the scope list keeps its length.
        val initList = ArrayList<Boolean>()
        scopeList.forEach { _ ->
            initList.add(true)
        }
        viewData = initList
    }

    constructor(phoneEditObserver : ActivityStateObserver) {
        viewType = 3
        items = ArrayList<Any>()
        viewData = phoneEditObserver
    }

    constructor(type : String) {
        viewType = 4
        // Type 4 compares this string with "processing" to pick the status bar colour of every
        // card.
        viewData = type
        items = ArrayList<Any>()
        // the created subject is not stored
        PublishSubject.create<Any>()
    }

    constructor(addButtonObserver : ActivityStateObserver, flag : Byte) {
        viewType = 5
        viewData = addButtonObserver
        items = ArrayList<Any>()
    }

    constructor(size : BillFeatureAdapter.BtnSize){
        viewType = 6
        viewData = size
        items = ArrayList<Any>()
    }

    /**
     * permissionList is copied, so later changes to the caller's list do not reach the rows. The
     * presenter becomes viewData.
     */
    constructor(permissionList : ArrayList<Any>, baseView : LedgerPresenter) {
        viewType = 7
        viewData = baseView
        items = ArrayList<Any>()
        items.addAll(permissionList)
    }

    override fun getItemCount() : Int {
        // Every type counts one row per entry of items, so an empty items shows no rows.
        when(viewType){
            0 -> return items.size
            1 -> return items.size
            2 -> return items.size
            3 -> return items.size
            4 -> return items.size
            5 -> return items.size
            6 -> return items.size
            7 -> return items.size
        }

        return items.size
    }

    /**
     * getItemViewType is not overridden, so the viewType parameter is always 0. The branch uses
     * this.viewType, the property fixed by the constructor.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (this.viewType) {
            0 -> CheckableTextHolder(inflater.inflate(R.layout.text_with_button_v2, parent, false))
            1 -> CheckTextHolder(inflater.inflate(R.layout.text_with_button_v2, parent, false))
            2 -> {
                val view = inflater.inflate(R.layout.item_lawyer_file, parent, false)
                SwitchViewHolder(view).apply {
                    title = view.findViewById(R.id.title)
                    subtitle = view.findViewById(R.id.subtitle)
                    toggle = view.findViewById(R.id.toggle)
                }
            }
            3 -> ButtonViewHolder(inflater.inflate(R.layout.button_view, parent, false))
            4 -> CardViewHolder(inflater.inflate(R.layout.item_download_list, parent, false))
            5 -> ButtonOnlyViewHolder(inflater.inflate(R.layout.add_driver_layout, parent, false))
            6 -> {
                // This when has no else and is used as a value, so ACCESSIBLE and TRADITIONAL are
                // every BtnSize constant. The branch returns the holder straight from the
                // function.
                val view = when(viewData as BillFeatureAdapter.BtnSize){
                    BillFeatureAdapter.BtnSize.ACCESSIBLE ->
                        inflater.inflate(R.layout.thumbnail_item_large, parent, false)
                    BillFeatureAdapter.BtnSize.TRADITIONAL ->
                        inflater.inflate(R.layout.thumbnail_item, parent, false)
                }
                return ThumbnailItemHolder(view)
            }
            else -> {IconLabelHolder(inflater.inflate(R.layout.thumbnail_item_icon_label, parent, false))}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                (holder as CheckableTextHolder).apply {
                    // Fields are read by name. parameter2 gives the text. A parameter1 value of
                    // "C" picks the car icon, and any other value picks the motorcycle icon. Other
                    // names are ignored, and a repeated name leaves its last value.
                    val item = items[position] as PaymentItems
                    item.fields.forEach {
                        when(it.name){
                            "parameter2" ->{
                                text.text = it.value
                            }
                            "parameter1" ->{
                                (binding.secondaryView as ImageView).apply {
                                    setImageDrawable(if (it.value == "C") resources.getDrawable(R.drawable.bt_car, null) else
                                        resources.getDrawable(R.drawable.bt_motorcycle, null) )
                                }
                            }
                        }
                    }
                    // Row taps go to ActionClickListener kind 20 with this holder. Checkbox
                    // changes go to code 3 with the row's item.
                    itemView.setOnClickListener (ActionClickListener(20, this)  )

                    checkBox.setOnCheckedChangeListener(
                        CheckChangeDispatcher(this@MultiTypeAdapter, 3, item))
                }
            }

            1 -> {
                (holder as CheckTextHolder).apply {
                    val item = items[position] as PaymentItems
                    // Only the first field is shown, so the item must have at least one field. An
                    // empty list throws IndexOutOfBoundsException.
                    val f =  item.fields[0]
                    text.text = f.value
                    itemView.setOnClickListener (ActionClickListener(21, this)  )

                    checkBox.setOnCheckedChangeListener(
                        CheckChangeDispatcher(this@MultiTypeAdapter, 4, item))
                }
            }

            2 -> {
                (holder as SwitchViewHolder).apply {
                    val data = items[position] as OauthScope
                    val description = data.scopeName
                    toggle.apply {
                        if (data.optional) {
                            visibility = View.VISIBLE
                            // The listener is cleared before isChecked is restored from viewData.
                            // That way the restore is not reported for the position a recycled
                            // holder's old listener was built with. The new listener carries this
                            // position.
                            setOnCheckedChangeListener(null)
                            isChecked = (viewData as List<*>)[position] as Boolean
                            setOnCheckedChangeListener(CheckedIndexListener(this@MultiTypeAdapter, position))
                        }
                        else {
                            visibility = View.GONE
                        }
                    }
                    subtitle.text = description
                    // Only the subtitle shows the scope name. The title stays invisible but keeps
                    // its space.
                    title.visibility = View.INVISIBLE
                }
            }
            3 -> {
                (holder as ButtonViewHolder).apply {
                    val item = items[position] as PaymentItems
                    item.fields.forEach {
                        when(it.name){
                            "parameter2" ->{
                                title.text = it.value
                            }
                            "parameter1" ->{
                                (icon).apply {
                                    setImageDrawable(if (it.value == "C") resources.getDrawable(R.drawable.bt_car, null) else
                                        resources.getDrawable(R.drawable.bt_motorcycle, null) )
                                }
                            }
                        }
                    }
                    actionButton.setOnClickListener(ClickHandler(this@MultiTypeAdapter, 28, item))
                }
            }
            4 -> {
                (holder as CardViewHolder).apply {
                    val data = items[position] as PlatformApplyData
                    binding.apply {
                        val resources = (cardView as MaterialCardView).resources

                        // process for card item
                        if ((viewData as String) == "processing") {
                            // Every card in a type 4 list gets the same bar colour: AlmostGrey
                            // when the adapter was built with "processing", Cool3 otherwise.
                            statusBar.setBackgroundColor(resources.getColor(R.color.AlmostGrey, null))
                        } else {
                            statusBar.setBackgroundColor(resources.getColor(R.color.Cool3, null))
                        }

                        (caseName as TextView).text = data.casename
                        (masterNo as TextView).text = data.masterno
                        // applydate is split on slashes. The first part is shifted by 1911 and the
                        // rest are appended unchanged with their slashes, so a first part of 110
                        // becomes 2021. A first part that is not a whole number, including an
                        // empty applydate, makes parseInt throw NumberFormatException.
                        val formatData = data.applydate.split("/")
                        val formatApplyDateString = StringBuilder().apply {
                            formatData.forEachIndexed { index, s ->
                                if (index == 0) {
                                    // convert the ROC year to the Gregorian year
                                    append(Integer.parseInt(s) + 1911)
                                } else {
                                    append("/" + s)
                                }
                            }
                        }.toString()
                        (dateText as TextView).text = formatApplyDateString

                        // process for status card item
                        val status = CaseStatus.values().find { it.statusName == data.descmessage } ?: CaseStatus.UNKNOWN
                        (statusText as TextView).text = resources.getString(status.statusNameRes)
                        (statusIcon as ImageView).setImageDrawable(resources.getDrawable(status.statusImageRes, null))

                        (statusCard as StepBinding).apply {
                            // status is the CaseStatus whose statusName equals descmessage, or
                            // UNKNOWN if none matches. Its step drives the three-part tracker
                            // below.
                            val stepResources = (root as ConstraintLayout).resources
                            val firstStepIcon = firstStep as ImageView
                            val firstStepLine = firstLine as View
                            val secondStepIcon = secondStep as ImageView
                            val thirdStepIcon = thirdStep as ImageView

                            // Step n marks the icons and lines before the nth icon as done, tints
                            // the nth icon gold and leaves the rest pending. For example, step 2
                            // gives done, gold, pending. A step outside 1 to 3 matches no branch,
                            // so the tracker keeps the tints the holder already had.
                            when (status.step) {
                                1 -> {
                                    firstStepIcon.imageTintList = ColorStateList.valueOf(stepResources.getColor(R.color.Gold2))
                                    firstStepLine.background = stepResources.getDrawable(R.color.stepPending, null)
                                    secondStepIcon.imageTintList = ColorStateList.valueOf(stepResources.getColor(R.color.stepPending))
                                    secondLine.background = stepResources.getDrawable(R.color.stepPending, null)
                                    thirdStepIcon.imageTintList = ColorStateList.valueOf(stepResources.getColor(R.color.stepPending))
                                }
                                2 -> {
                                    firstStepIcon.imageTintList = ColorStateList.valueOf(stepResources.getColor(R.color.stepDone))
                                    firstStepLine.background = stepResources.getDrawable(R.color.stepDone, null)
                                    secondStepIcon.imageTintList = ColorStateList.valueOf(stepResources.getColor(R.color.Gold2))
                                    secondLine.background = stepResources.getDrawable(R.color.stepPending, null)
                                    thirdStepIcon.imageTintList = ColorStateList.valueOf(stepResources.getColor(R.color.stepPending))
                                }
                                3 -> {
                                    firstStepIcon.imageTintList = ColorStateList.valueOf(stepResources.getColor(R.color.stepDone))
                                    firstStepLine.background = stepResources.getDrawable(R.color.stepDone, null)
                                    secondStepIcon.imageTintList = ColorStateList.valueOf(stepResources.getColor(R.color.stepDone))
                                    secondLine.background = stepResources.getDrawable(R.color.stepDone, null)
                                    thirdStepIcon.imageTintList = ColorStateList.valueOf(stepResources.getColor(R.color.Gold2))
                                }
                            }
                        }
                    }
                }
            }
            5 ->{
                (holder as ButtonOnlyViewHolder).apply {
                    val item = items[position] as PaymentItems
                    title.text = item.fields[0].value

                    // The title is the item's first field, so fields must not be empty. Button
                    // taps go to AdapterItemClickListener kind 1 with the row's item.
                    val buttonListener = AdapterItemClickListener(this@MultiTypeAdapter, 1, item)
                    button.setOnClickListener(buttonListener)
                }
            }
            6 -> {
                (holder as ThumbnailItemHolder).apply {
                    val item = items[position] as ServiceButtonData
                    // Only the ACCESSIBLE size replaces the image with the item's icon.
                    // TRADITIONAL rows keep the image the layout was inflated with.
                    binding.let {
                        when(viewData) {
                            BillFeatureAdapter.BtnSize.ACCESSIBLE -> {
                                it.image.setImageDrawable(item.icon)
                            }
                            else -> {}
                        }

                        it.label.text = item.name
                        // The listener is cleared for items without onClick, so a recycled holder
                        // drops the handler of the row it showed before.
                        if (null != item.onClick) {
                            it.root.setOnClickListener(IndexClickHandler(item, 0))
                        } else {
                            it.root.setOnClickListener(null)
                        }

                    }
                }
            }
            else -> {
                (holder as IconLabelHolder).apply {
                    val item = items[position] as MasterItem
                    specificViewSet(item)
                }
            }
        }
    }

    /**
     * Binds type 7 rows. It sets the category title, draws the icon from iconRes, and sends taps
     * to AdapterItemClickListener kind 8 with the category item.
     */
    private fun IconLabelHolder.specificViewSet(item: MasterItem) {
        binding.apply {
            label.text = item.title
            root.apply {
                image.setImageDrawable(CommonUtils.getDrawable(resources, item.iconRes))
                setOnClickListener(AdapterItemClickListener(this@MultiTypeAdapter, 8, item))
            }
        }
    }

    /**
     * Returns the same object as presenter, which is viewData. For a type 2 adapter this is the
     * Boolean toggle list, and for type 4 the status string.
     */
    val owner get() = viewData
    /** The presenter a row's click reaches (ActionClickListener kinds 1 and 8): the one the adapter was built with. */
    override val presenter: Any? get() = viewData
}
