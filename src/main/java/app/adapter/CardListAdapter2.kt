package app.adapter

import app.binding.AuthItemBinding
import app.binding.BannerItemBinding
import app.binding.VenueItemBinding
import app.bill.list.PlainHolder
import app.event.CommonUtils
import app.event.SystemUtils
import app.agreement.BaseActivityPresenter

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.google.android.material.card.MaterialCardView
import com.mikhaellopez.circularimageview.CircularImageView

import gov.alvavo.card.R
import gov.alvavo.card.api.entity.ThAuthData
import gov.alvavo.card.api.entity.bill.paytaipei.BannerItem
import gov.alvavo.card.api.entity.ticket.VenueItem

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One adapter whose row layout is fixed per instance by the viewType field: 0 binds ThAuthData
 * rows, 1 binds BannerItem rows, and any other value binds VenueItem rows. The subject field keeps
 * whatever object the chosen constructor received.
 */
class CardListAdapter2 private constructor(
    val subject: Any,
    val viewType: Int
) : BaseAdapter() {

    /**
     * Creates a fresh PublishSubject of ThAuthData with viewType 0. Only instances built this way
     * hold a PublishSubject, so clickSubject can be read without a ClassCastException only on
     * them.
     */
    constructor() : this(io.reactivex.rxjava3.subjects.PublishSubject.create<ThAuthData>(), 0)

    /**
     * Stores the presenter itself as subject. On such an instance, reading clickSubject throws
     * ClassCastException.
     */
    constructor(presenter: BaseActivityPresenter, viewType: Int) : this(presenter as Any, viewType)

    /**
     * Switches on the field this.viewType, not on the viewType parameter, so every row of one
     * adapter uses the same layout. Each branch looks up its child views in a fixed nested order
     * and throws NullPointerException naming the first missing id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        when (this.viewType) {
            0 -> {
                // attachToRoot is false, so the view is returned without being attached to parent.
                val itemView = android.view.LayoutInflater.from(parent.context).inflate(2131558799, parent, false)

                val nameText: TextView? = SystemUtils.findViewByIdRecursive(itemView, R.id.name_text) as TextView?
                if (nameText != null) {
                    val dateText: TextView? = SystemUtils.findViewByIdRecursive(itemView, R.id.date_text) as TextView?
                    if (dateText != null) {
                        val relatedText: TextView? = SystemUtils.findViewByIdRecursive(itemView, R.id.related_text) as TextView?
                        if (relatedText != null) {
                            // line must exist for creation to succeed, even though the binding
                            // built below does not receive it.
                            val line: View? = SystemUtils.findViewByIdRecursive(itemView, R.id.line)
                            if (line != null) {
                                val statusIcon: ImageView? = SystemUtils.findViewByIdRecursive(itemView, R.id.status_icon) as ImageView?
                                if (statusIcon != null) {
                                    val statusText: View? = SystemUtils.findViewByIdRecursive(itemView, R.id.status_text)
                                    if (statusText != null) {
                                        // The root is cast to ConstraintLayout, so a layout with a
                                        // different root type fails here with ClassCastException.
                                        val binding = AuthItemBinding(
                                            itemView as ConstraintLayout,
                                            nameText,
                                            dateText,
                                            relatedText
                                        )
                                        return BaseHolder(binding)
                                    } else throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.status_text)}")
                                } else throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.status_icon)}")
                            } else throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.line)}")
                        } else throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.related_text)}")
                    } else throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.date_text)}")
                } else throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.name_text)}")
            }

            1 -> {
                val itemView = android.view.LayoutInflater.from(parent.context).inflate(2131558702, parent, false)
                // The root must be a MaterialCardView. The same card is passed as both the first
                // and second binding arguments.
                val card = itemView as MaterialCardView

                val titleText: TextView? = SystemUtils.findViewByIdRecursive(itemView, R.id.title) as TextView?
                if (titleText != null) {
                    val line: View? = SystemUtils.findViewByIdRecursive(itemView, R.id.line)
                    if (line != null) {
                        // guideline_100 is only checked for presence and is not handed to the
                        // binding.
                        val guideline = SystemUtils.findViewByIdRecursive(itemView, R.id.guideline_100) as Guideline?
                        if (guideline != null) {
                            val image: ImageView? = SystemUtils.findViewByIdRecursive(itemView, R.id.image) as ImageView?
                            if (image != null) {
                                val brief: TextView? = SystemUtils.findViewByIdRecursive(itemView, R.id.brief) as TextView?
                                if (brief != null) {
                                    val binding = BannerItemBinding(
                                        card,
                                        card,
                                        titleText,
                                        image,
                                        brief
                                    )
                                    return PlainHolder(binding)
                                } else throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.brief)}")
                            } else throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.image)}")
                        } else throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.guideline_100)}")
                    } else throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.line)}")
                } else throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.title)}")
            }

            else -> {
                // This branch serves every viewType other than 0 and 1, negative values included.
                val itemView = android.view.LayoutInflater.from(parent.context).inflate(2131558808, parent, false)

                val brief: TextView? = SystemUtils.findViewByIdRecursive(itemView, R.id.venue_brief) as TextView?
                if (brief != null) {
                    // venue_image must be a CircularImageView. A plain ImageView under that id
                    // fails the cast.
                    val image: CircularImageView? = SystemUtils.findViewByIdRecursive(itemView, R.id.venue_image) as CircularImageView?
                    if (image != null) {
                        val openingHours: TextView? = SystemUtils.findViewByIdRecursive(itemView, R.id.opening_hours) as TextView?
                        if (openingHours != null) {
                            val venueInfo: TextView? = SystemUtils.findViewByIdRecursive(itemView, R.id.venue_info) as TextView?
                            if (venueInfo != null) {
                                val binding = VenueItemBinding(
                                    itemView as ConstraintLayout,
                                    brief,
                                    image,
                                    openingHours,
                                    venueInfo
                                )
                                return BaseHolder(binding)
                            } else throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.venue_info)}")
                        } else throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.opening_hours)}")
                    } else throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.venue_image)}")
                } else throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.venue_brief)}")
            }
        }
    }

    /**
     * Dispatches on the same field as onCreateViewHolder. Both the holder and items[position] are
     * cast to the types for that viewType, so a list holding any other element type throws
     * ClassCastException when the row is bound.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val holder = holder as BaseHolder
                val binding = holder.binding as AuthItemBinding
                val resources = binding.root.resources
                // The items come from setItems, which setData forwards to.
                val item = items[position] as ThAuthData

                binding.nameText.text = item.name
                // expiration is read as epoch milliseconds and formatted with the device's default
                // zone and locale. For example, 86400000 gives "1970/01/02" when the zone is UTC.
                // A space and a string resource follow the date.
                binding.dateText.text = SimpleDateFormat(
                    "yyyy/MM/dd",
                    Locale.getDefault()
                ).format(Date(item.expiration)) + " " + resources.getString(2131952246)
                // The text and the colour of statusText are both picked by isExpired, so each bind
                // overwrites what a recycled row showed before.
                if (item.isExpired) {
                    binding.statusText.text = resources.getString(2131951761)
                    binding.statusText.setTextColor(CommonUtils.getColorCompat(resources, 2131099736))
                } else {
                    binding.statusText.text = resources.getString(2131951762)
                    binding.statusText.setTextColor(CommonUtils.getColorCompat(resources, 2131099739))
                }
                // The listener is set again on every bind so that a recycled row reports its
                // current item. The listener receives this adapter, the code 0 and the item.
                binding.root.setOnClickListener(ActionClickListener(this, 0, item))
            }

            1 -> {
                val holder = holder as BaseHolder
                val item = items[position] as BannerItem
                val binding = holder.binding as BannerItemBinding
                binding.title.text = item.title
                binding.publishDate.text = item.publishDate
                // Uses code 3 for banner clicks. The Glide request that follows shows a
                // placeholder drawable in image until bannerURL has loaded.
                binding.card.setOnClickListener(ActionClickListener(this, 3, item))
                (com.bumptech.glide.Glide.with(binding.image).load(item.bannerURL).placeholder(2131231082) as com.bumptech.glide.RequestBuilder<*>)
                    .into(binding.image)
            }

            else -> {
                val holder = holder as BaseHolder
                val item = items[position] as VenueItem
                val binding = holder.binding as VenueItemBinding
                // Uses code 25 for venue clicks.
                binding.root.setOnClickListener(ActionClickListener(this, 25, item))
                binding.venueName.text = item.venueName
                binding.venueInfo.text = item.venueInfo
                binding.openingHours.text = item.venueOpeningHours
                // When venueImage is null, the placeholder resource is loaded as the image itself,
                // so a recycled row never keeps the previous venue's picture.
                if (item.venueImage != null) {
                    (com.bumptech.glide.Glide.with(binding.image).load(item.venueImage).placeholder(2131231087) as com.bumptech.glide.RequestBuilder<*>)
                        .into(binding.image)
                } else {
                    // as(Drawable) makes Glide decode the numeric resource id as a Drawable rather
                    // than treating it as a URL.
                    val requestBuilder = com.bumptech.glide.Glide.with(binding.image).`as`(Drawable::class.java)
                    requestBuilder.load(2131231087).into(binding.image)
                }
            }
        }
    }

    /**
     * The cast runs on every read, and because it is unchecked, the ThAuthData type argument is
     * not verified at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    val clickSubject get() = subject as io.reactivex.rxjava3.subjects.PublishSubject<ThAuthData>

    /**
     * Forwards the list unchanged to setItems. Its elements must match the type that
     * onBindViewHolder expects for this adapter's viewType.
     */
    fun setData(list: List<Any>) = setItems(list)


    /**
     * Stores the ActionHandler as subject, so clickSubject cannot be read on such an instance
     * without a ClassCastException.
     */
    constructor(handler: app.webview.ActionHandler, viewType: Int) : this(handler as Any, viewType)
}
