/*
 * Parses a card note into JSON field objects and shows them as rows of three view types: group
 * header (1), group data (2) and plain field (0). onCreateViewHolder inflates a layout for each
 * type and fills the matching binding on the holder. onBindViewHolder then fills that binding from
 * the item's JSON. Click subscriptions for image rows are tracked per view in clickSubscriptions
 * and in disposables. onDestroy releases both, but it runs only if the adapter has been added as
 * an observer of a lifecycle.
 */
package app.card.info

import com.jakewharton.rxbinding4.view.clicks
import agreement.CardDetailPresenter
import app.sip.LayoutInflaterUtils
import app.binding.CardListBinding
import app.binding.MultiCardBinding
import app.binding.SummaryBinding
import app.biometric.TextFormatter
import app.common.ui.DispatchCallback
import app.common.ui.DispatchingCallback
import app.event.SystemUtils
import gov.alvavo.card.R

import android.graphics.BitmapFactory
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import rxstub.SingleOp

import org.json.JSONObject

/**
 * cardNote is parsed once, in init. The listener is also exposed as presenter.
 */
class CardAdapter(
    cardNote: String,
    val listener: CardDetailPresenter,
) : RecyclerView.Adapter<TextViewHolder>(), DefaultLifecycleObserver {
    /**
     * Holds the image-row click subscriptions; onDestroy clears it.
     */
    val disposables: io.reactivex.rxjava3.disposables.CompositeDisposable
    val items: ArrayList<Any?>
    /**
     * Keyed by a row's subtitle layout. A recycled view's earlier click subscription can then be
     * found and dropped before the view is bound again, so each view has at most one entry.
     */
    private val clickSubscriptions = HashMap<View, io.reactivex.rxjava3.disposables.Disposable>()

    /**
     * Positions count only kept fields. "overlappedImage" entries and those that app.text.StringPrefix.w matches
     * against "barcode" never reach items.
     */
    init {
        disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
        val cardFields = TextFormatter.parseJsonObjects(cardNote)
        val filteredFields = ArrayList<Any?>()
        for (obj in cardFields) {
            // Each parsed element must be a JSONObject, or the cast throws ClassCastException.
            val jsonObj = obj as JSONObject
            // optString returns "" for a missing type, so entries with no type are kept and shown
            // as plain fields.
            if (jsonObj.optString("type") == "overlappedImage") continue
            // The match is case-sensitive: "barcode128" is dropped, but "Barcode128" is kept.
            if (jsonObj.optString("type").startsWith("barcode", false)) continue
            filteredFields.add(jsonObj)
        }
        // The list is never changed after this point, so positions and view types stay fixed.
        items = filteredFields
    }

    override fun getItemCount(): Int = items.size

    /**
     * Any type other than "group" or "groupData", including a missing one, maps to 0.
     * onBindViewHolder also calls this method to look at the next row.
     */
    override fun getItemViewType(position: Int): Int {
        val type = (items[position] as JSONObject).optString("type")
        return when {
            type == "group" -> 1
            type == "groupData" -> 2
            else -> 0
        }
    }

    /**
     * The binding used is the one that onCreateViewHolder set for this view type. RecyclerView
     * only binds holders created for the same type.
     */
    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
        val viewHolder = holder
        val item = items[position] as JSONObject
        val itemType = getItemViewType(position)

        when (itemType) {
            2 -> { // groupData
                val binding = viewHolder.itemCardGroupContentBinding
                binding.caption.text = item.optString("tag")
                // Unlike optString, getJSONArray throws JSONException if "data" is missing or not
                // an array. Nothing here catches it.
                val dataArray = item.getJSONArray("data")
                var textCount = 0
                // Only entries of type "text" advance the count. The first three go to title,
                // subtitle and image, and later ones are ignored. For example, [text A, image,
                // text B] gives title A and subtitle B.
                for (j in 0 until dataArray.length()) {
                    val dataItem = dataArray.getJSONObject(j)
                    if (dataItem.getString("type") == "text") {
                        textCount++
                        when (textCount) {
                            // getString throws if "value" is missing. The third slot uses
                            // optString and gets "" instead.
                            1 -> binding.title.text = dataItem.getString("value")
                            2 -> binding.subtitle.text = dataItem.getString("value")
                            3 -> binding.image.text = dataItem.optString("value")
                        }
                    }
                }
                // The tag is hidden only on the last row. For example, with 5 items it is hidden
                // at position 4.
                if (position + 1 == items.size) {
                    binding.tag.visibility = View.GONE
                } else {
                    binding.tag.visibility = View.VISIBLE
                }
            }
            1 -> { // group
                val binding = viewHolder.itemCardGroupTitleBinding
                binding.titleText.text = item.optString("label")
                binding.valueText.text = item.optString("value")
                // For example, size "3" and itemUnitText "items" give "3 items", and if both are
                // missing the text is a single space.
                val detailText = item.optString("size") + " " + item.optString("itemUnitText")
                binding.detailText.text = detailText
            }
            else -> {
                // Every visibility and the clickable state are reset first, because a recycled
                // holder may have shown a different kind of field.
                val binding = viewHolder.itemCardFieldBinding
                val extraTextView = binding.extraView
                extraTextView.visibility = View.VISIBLE
                val titleTextView = binding.footerView
                titleTextView.visibility = View.VISIBLE
                val contentImageView = binding.inputView
                contentImageView.isClickable = false
                val subtitleLayout = binding.subtitleView
                // CompositeDisposable.remove also disposes the subscription. A handler still
                // holding an earlier row's bitmap therefore stops before this row is bound.
                clickSubscriptions.remove(subtitleLayout)?.let { disposables.remove(it) }
                subtitleLayout.visibility = View.GONE
                contentImageView.visibility = View.GONE
                val imageView = binding.content
                imageView.visibility = View.GONE

                item.optString("label")
                titleTextView.text = item.optString("label")

                val fieldType = item.optString("type")
                if (fieldType is String && fieldType in listOf("barcode_ean8", "barcode128", "barcode39", "barcode93", "barcode_ean13")) {
                    extraTextView.visibility = View.GONE
                    titleTextView.visibility = View.GONE
                    // Label and value are hidden. The barcode is generated on the io scheduler,
                    // its result goes to DispatchCallback with this binding, and errors go to
                    // Functions.ERROR_CONSUMER.
                    SingleOp(TextFormatter.generateBarcode(item.optString("value"), fieldType), 0, io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .subscribe(DispatchCallback(binding, 14, this), io.reactivex.rxjava3.internal.functions.Functions.ERROR_CONSUMER)
                } else if (fieldType == "image") {
                    try {
                        // Base64.decode throws IllegalArgumentException on malformed input. The
                        // catch below absorbs it, and the image views stay hidden, as they also do
                        // for an empty result.
                        val imageBytes = Base64.decode(item.optString("value"), Base64.DEFAULT)
                        if (imageBytes != null && imageBytes.size != 0) {
                            val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                            Glide.with(contentImageView).load(bitmap).into(contentImageView)
                            // A click on the subtitle layout is passed to DispatchingCallback with
                            // this adapter, 14 and the decoded bitmap. The subscription is stored
                            // in both collections so that the next bind of this view, or
                            // onDestroy, releases it.
                            clickSubscriptions[subtitleLayout] = subtitleLayout.clicks().subscribe(DispatchingCallback(this, 14, bitmap)).also { disposables.add(it) }
                            extraTextView.visibility = View.GONE
                            subtitleLayout.visibility = View.VISIBLE
                            contentImageView.visibility = View.VISIBLE
                        }
                    } catch (_: Exception) {}
                } else {
                    // Visibilities are set explicitly again for plain text fields.
                    extraTextView.visibility = View.VISIBLE
                    contentImageView.visibility = View.GONE
                    imageView.visibility = View.GONE
                    extraTextView.text = item.optString("value")
                }

                val nextPos = position + 1
                // Past the end, the next type counts as a group header (1). The check below then
                // hides the divider both on the last row and before a header. For example, with
                // [field, group, field], the dividers at positions 0 and 2 are both hidden.
                val nextType = if (nextPos != items.size) getItemViewType(nextPos) else 1
                if (nextPos == items.size || nextType == 1) {
                    binding.titleView.visibility = View.GONE
                } else {
                    binding.titleView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Each required child is looked up, and a missing one throws NullPointerException naming its
     * resource.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
        val view = when (viewType) {
            1 -> LayoutInflaterUtils.inflate(parent, R.layout.custom_card_list_item_title, parent, false)
            2 -> LayoutInflaterUtils.inflate(parent, R.layout.custom_card_list_item_content, parent, false)
            else -> LayoutInflaterUtils.inflate(parent, R.layout.custom_card_list_item, parent, false)
        }
        val holder = TextViewHolder(view)
        // The last constructor argument of each binding selects its layout variant
        if (viewType == 1) {
            val titleText = SystemUtils.findViewByIdRecursive(view, R.id.titleText) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.titleText)))
            val valueText = SystemUtils.findViewByIdRecursive(view, R.id.valueText) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.valueText)))
            val detailText = SystemUtils.findViewByIdRecursive(view, R.id.detailText) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.detailText)))
            holder.itemCardGroupTitleBinding = SummaryBinding(view as ConstraintLayout, titleText, valueText, detailText, 1)
            return holder
        } else if (viewType == 2) {
            val caption = SystemUtils.findViewByIdRecursive(view, R.id.caption) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.caption)))
            val subtitle = SystemUtils.findViewByIdRecursive(view, R.id.subtitle) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.subtitle)))
            val image = SystemUtils.findViewByIdRecursive(view, R.id.image) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.image)))
            // The view with id titleView becomes this binding's tag, which onBindViewHolder hides
            // on the last row.
            val tag = SystemUtils.findViewByIdRecursive<View>(view, R.id.titleView)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.titleView)))
            val title = SystemUtils.findViewByIdRecursive(view, R.id.title) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.title)))
            holder.itemCardGroupContentBinding = CardGroupContentBinding(view as ConstraintLayout, caption, subtitle, image, tag, title, 9)
            return holder
        } else {
            val content = SystemUtils.findViewByIdRecursive(view, R.id.content) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.content)))
            val titleView = SystemUtils.findViewByIdRecursive<View>(view, R.id.titleView)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.titleView)))
            // These two views are only required to exist
            SystemUtils.findViewByIdRecursive(view, 2131362868) as Guideline?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362868)))
            SystemUtils.findViewByIdRecursive<View>(view, 2131362883)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362883)))
            val subtitleView = SystemUtils.findViewByIdRecursive(view, R.id.subtitleView) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.subtitleView)))
            val inputView = SystemUtils.findViewByIdRecursive(view, R.id.inputView) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.inputView)))
            // The label view is found by R.id.titleText and the value view by R.id.valueText.
            // onBindViewHolder writes the label to footerView and the value to extraView.
            val footerView = SystemUtils.findViewByIdRecursive(view, R.id.titleText) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.titleText)))
            val extraView = SystemUtils.findViewByIdRecursive(view, R.id.valueText) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.valueText)))
            // extraBarcode is only checked for existence and is not kept in the binding.
            SystemUtils.findViewByIdRecursive(view, R.id.extraBarcode) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.extraBarcode)))
            holder.itemCardFieldBinding = CardFieldBinding(view as ConstraintLayout, content, titleView, subtitleView, inputView, footerView, extraView, 6)
            return holder
        }
    }

    /**
     * Clearing disposables disposes every click subscription, and clearing the map releases its
     * view keys.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        disposables.clear()
        clickSubscriptions.clear()
    }
    /**
     * Returns the same listener that was passed to the constructor.
     */
    val presenter get() = listener
}
