/*
 * Binds one of three row kinds, all sharing one items list and one clickSubject that emits the
 * tapped item. The constructor's type decides both the layout inflated in onCreateViewHolder and
 * the holder and item casts in onBindViewHolder, so these must agree; viewType is ignored.
 * Announcement rows show an icon, a localized name and a background color. Category rows show
 * localized text. Store rows load a logo with Glide, show name, distance and address, and may show
 * a seal. Through categoryId, language also serves as a category code.
 */
package app.allatia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.coupon.PromoStoreHolder
import app.event.getColorCompat
import app.event.getDrawableCompat
import app.formdata.AnnounceItem
import com.bumptech.glide.Glide
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.coupon.SearchPromoStoreData
import gov.alvavo.card.api.entity.galnovik.GalnoVikType
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * type fixes the layout and item class for the whole list: 0 is AnnounceItem, 1 is
 * GalnoVikType, anything else is SearchPromoStoreData. Items of another class make the cast
 * throw. For stores, language is matched against "62", "63" and "64" to pick a seal. Elsewhere it
 * picks Chinese or US text.
 */
class MixedListAdapter(var language: String? = null, private val type: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Builds a store list (type 2) with no language, so no seal appears until language or
     * categoryId is set.
     */
    constructor() : this(null, 2)

    /**
     * Callers fill this list directly and must notify the adapter after changing it.
     */
    val items: ArrayList<Any> = ArrayList()

    /**
     * Every branch returns items.size, so type never changes the count.
     */
    override fun getItemCount(): Int {
        return when (type) {
            0 -> items.size
            1 -> items.size
            else -> items.size
        }
    }


    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // type is fixed at construction, so every row in one list takes the same branch.
        when (type) {
            0 -> {
                holder as CheckBoxRowHolder
                val item = items[position] as AnnounceItem
                holder.binding.run {
                    checkBox.setImageDrawable(
                        ResourcesCompat.getDrawable(image.resources, item.icon, null)
                    )
                    label.run {
                        visibility = View.VISIBLE
                        // Only "zh_tw" and "zh" select categoryName. Any other value, including
                        // null, uses categoryNameUs.
                        text = if (language == "zh_tw" || language == "zh") item.categoryName else item.categoryNameUs
                    }

                    root.run {
                        // backgroundColor is a color resource id, and -1 means none, in which case
                        // white is used. White is set explicitly so a recycled row never keeps the
                        // previous item's color.
                        if (item.backgroundColor != -1) {
                            setBackgroundColor(resources.getColorCompat(item.backgroundColor))
                        } else
                            setBackgroundColor(resources.getColorCompat(R.color.x__white))
                    }

                    // Only the image is clickable in announcement rows, not the whole row.
                    image.setOnClickListener { clickSubject.onNext(item) }
                }
            }

            1 -> {
                holder as SingleTextHolder
                val item = items[position] as GalnoVikType
                holder.binding.run {
                    textView.run {
                        // The US name has surrounding whitespace trimmed. The Chinese name is
                        // shown as given.
                        text = if (language == "zh_tw" || language == "zh")
                            item.categoryName
                        else
                            item.categoryNameUS.trim()
                    }
                    // In category rows the whole row emits the item.
                    root.setOnClickListener { clickSubject.onNext(item) }
                }
            }

            else -> {
                holder as PromoStoreHolder
                val item = items[position] as SearchPromoStoreData
                holder.binding.run {

                    root.run {

                        iconView.run {
                            // The placeholder shows until the logo loads. Each rebind starts a new
                            // load into the same view.
                            Glide.with(this).load(item.logoImageURL)
                                .placeholder(R.drawable.noimage)
                                .into(this)
                        }

                        setOnClickListener { clickSubject.onNext(item) }

                        footerView.text = item.name
                        subtitleView.run {
                            // distance is joined directly to the localized unit string, so it
                            // arrives as text without its own unit.
                            text = item.distance + context.getString(R.string.str_distance)
                        }

                        titleView.text = item.address

                        // The header view is hidden only on the last row. With 3 items, rows 0 and
                        // 1 show it and row 2 does not.
                        if (position == items.size - 1) {
                            header.visibility = View.GONE
                        } else {
                            header.visibility = View.VISIBLE
                        }

                        // A seal needs a non-null language and earlyBird equal to exactly "true".
                        // Any other string, or null, shows no seal.
                        if (language != null && item.earlyBird == "true") {
                            // Here language holds a category code: "62", "63" and "64" each pick
                            // their own background color and seal drawable.
                            when (language) {
                                "62" -> {
                                    bodyView.visibility = View.VISIBLE
                                    imageView.setBackgroundColor(resources.getColorCompat(R.color.x__car_premises))
                                    bodyView.setImageDrawable(
                                        getDrawableCompat(
                                            resources,
                                            R.drawable.ic_coupon_seal_car
                                        )
                                    )
                                }
                                "63" -> {
                                    bodyView.visibility = View.VISIBLE
                                    imageView.setBackgroundColor(resources.getColorCompat(R.color.x__food_pemises))
                                    bodyView.setImageDrawable(
                                        getDrawableCompat(
                                            resources,
                                            R.drawable.ic_coupon_seal_food
                                        )
                                    )
                                }
                                "64" -> {
                                    bodyView.visibility = View.VISIBLE
                                    imageView.setBackgroundColor(resources.getColorCompat(R.color.x__game_premises))
                                    bodyView.setImageDrawable(
                                        getDrawableCompat(
                                            resources,
                                            R.drawable.ic_coupon_seal_game
                                        )
                                    )
                                }
                                else -> {
                                    // Unknown codes fall back to the same grey, sealless look as
                                    // non-early-bird stores, so recycled rows drop any earlier
                                    // seal.
                                    bodyView.visibility = View.GONE
                                    imageView.setBackgroundColor(resources.getColorCompat(R.color.x__grey_300))
                                }
                            }
                        } else {
                            bodyView.visibility =
                                View.GONE
                            imageView.setBackgroundColor(resources.getColorCompat(R.color.x__grey_300))
                        }
                    }
                }
            }
        }
    }

    /**
     * Emits the bound item for taps in all three row kinds. Subscribers receive Any and must cast
     * by the list's type.
     */
    val clickSubject = PublishSubject.create<Any>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Returns the holder class that onBindViewHolder casts to for the same type:
        // CheckBoxRowHolder, SingleTextHolder or PromoStoreHolder.
        return when (type) {
            // announce
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_single_image_with_text, parent, false)
                CheckBoxRowHolder(
                    view
                )
            }
            // category
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_single_textview, parent, false)
                SingleTextHolder(
                    view
                )
            }
            // coupon
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_store, parent, false)
                PromoStoreHolder(view)
            }
        }
    }
    /**
     * Shares storage with language. Setting it changes the text and seal that later binds pick,
     * but nothing here notifies the adapter.
     */
    var categoryId get() = language; set(v) { language = v }
}
