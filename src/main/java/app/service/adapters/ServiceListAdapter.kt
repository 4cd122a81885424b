/*
 * Binds a list of TPServiceInfo entries to RecyclerView rows whose layout and binding depend on
 * uiModule's ordinal. onCreateViewHolder picks one of six layouts and hands uiModule to the
 * holder. onBindViewHolder then fills either binding or fullBinding and attaches an
 * ItemClickListener tagged 0 to 3. setItems replaces the whole list and redraws, and openService
 * forwards a chosen item, along with area and tag, to the location view.
 */
package app.service.adapters

import app.agreement.ServiceLocationView
import app.agreement.AgreementViewModel
import app.event.CommonUtils
import app.sip.LayoutInflaterUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import gov.alvavo.card.R
import gov.alvavo.card.adapter.service.ServiceUIModule
import gov.alvavo.card.api.entity.service.TPServiceInfo
import gov.alvavo.card.service.data.ServiceArea
import logging.LoggerHolder
import java.util.ArrayList

class ServiceListAdapter(
    private val languageCode: String,
    serviceLocationView: ServiceLocationView,
    private val uiModule: ServiceUIModule,
    private val area: ServiceArea,
    private val tag: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The constructor throws a ClassCastException if the view is not also an AgreementViewModel;
     * openService casts it back to ServiceLocationView.
     */
    private val listener: AgreementViewModel = serviceLocationView as AgreementViewModel

    private var items = ArrayList<TPServiceInfo>()

    /**
     * Copies entries into the adapter's own list, so later changes to the caller's list do not
     * show until setItems is called again.
     */
    fun setItems(newItems: List<TPServiceInfo>) {
        LoggerHolder.logger.i(newItems.toString())
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val myHolder = holder as ServiceViewHolder
        val theItem = items[position]
        // Recycled holders keep text, images and click listeners from their previous row, so both
        // bindings are reset when this item has no additionalSetting.
        if (theItem.additionalSetting == null) {
            myHolder.binding?.run {
                subtitleText.text = null
                titleText.text = null
                Glide.with(iconView).clear(iconView)
                rootView.setOnClickListener(null)
            }
            myHolder.fullBinding?.run {
                (iconView as TextView).text = null
                (titleView as TextView).text = null
                (contentView as? ImageView)?.let { Glide.with(it).clear(it) }
                (secondaryView as? ImageView)?.let { Glide.with(it).clear(it) }
                (categoryCard as MaterialCardView).setOnClickListener(null)
            }
        }
        // Rows whose additionalSetting is null are cleared above and get nothing new in this call.
        theItem.additionalSetting?.let {
            // Ordinals 0 and 5 fill binding, 4 fills fullBinding with a background image, and 1 to
            // 3 reach else.
            when (uiModule.ordinal) {
                0 -> {
                    val texts = myHolder.binding
                    texts?.run {
                        // Labels are resolved with the adapter's fixed languageCode on every bind.
                        subtitleText.text = theItem.name.getLabel(languageCode)
                        titleText.text = theItem.description.getLabel(languageCode)
                        val imageView = iconView
                        Glide.with(imageView).load(theItem.additionalSetting.serviceImage?.iconStyle2)
                            .into(imageView)

                        rootView.setOnClickListener(
                            ItemClickListener(
                                this@ServiceListAdapter, theItem, 0
                            )
                        )
                    }
                }
                5 -> {
                    myHolder.binding?.run {
                        subtitleText.text = theItem.name.getLabel(languageCode)
                        titleText.text = theItem.description.getLabel(languageCode)
                        // Only entries with type "native" and ref "addService" get the bundled
                        // drawable instead of a loaded image.
                        val applyEasyIcon: Boolean =
                            theItem.type == "native" && theItem.ref == "addService"
                        if (applyEasyIcon) {
                            val drawable = CommonUtils.getDrawable(
                                rootView.resources,
                                R.drawable.ic_kidneyportal_easytest
                            )
                            this.iconView.setImageDrawable(drawable)
                        } else {
                            val imageView = iconView
                            Glide.with(imageView)
                                .load(theItem.additionalSetting.serviceImage?.iconStyle1)
                                .into(imageView)
                        }

                        rootView.setOnClickListener(
                            ItemClickListener(
                                this@ServiceListAdapter, theItem, 1
                            )
                        )
                    }
                }
                // Unlike the else branch, the image goes into contentView and uses
                // backgroundStyle1.
                4 -> {
                    myHolder.fullBinding?.run {
                        (iconView as TextView).text =
                            theItem.name.getLabel(languageCode)
                        (titleView as TextView).text =
                            theItem.description.getLabel(languageCode)
                        val imageView = contentView as ImageView
                        Glide.with(imageView)
                            .load(theItem.additionalSetting.serviceImage?.backgroundStyle1)
                            .into(imageView)

                        (categoryCard as MaterialCardView).setOnClickListener(
                            ItemClickListener(
                                this@ServiceListAdapter, theItem, 2
                            )
                        )
                    }
                }
                else -> {
                    // Ordinals 1, 2 and 3 end here and load iconStyle1 into secondaryView.
                    myHolder.fullBinding?.run {
                        (iconView as TextView).text =
                            theItem.name.getLabel(languageCode)
                        (titleView as TextView).text =
                            theItem.description.getLabel(languageCode)
                        val imageView = this.secondaryView as ImageView
                        Glide.with(imageView)
                            .load(theItem.additionalSetting.serviceImage?.iconStyle1)
                            .into(imageView)
                        (categoryCard as MaterialCardView).setOnClickListener(ItemClickListener(this@ServiceListAdapter, theItem, 3))
                    }
                }
            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each ordinal from 0 to 5 maps to its own layout; any other ordinal throws
        // NoWhenBranchMatchedException.
        val layoutRes = when (uiModule.ordinal) {
            0 -> R.layout.item_category_card
            1 -> R.layout.item_category_carousel
            2 -> R.layout.item_category_inline
            3 -> R.layout.item_flat_serivce
            4 -> R.layout.item_service_agreement
            5 -> R.layout.item_service_burg
            else -> throw NoWhenBranchMatchedException()
        }
        // Passing false leaves attaching to RecyclerView, which adds the view itself.
        val view = LayoutInflaterUtils.inflate(parent, layoutRes, parent, false)!!
        return ServiceViewHolder(view, uiModule)
    }

    /**
     * Forwards the item, together with the adapter's area and tag, to the location view that opens
     * it.
     */
    fun openService(item: TPServiceInfo) = (listener as ServiceLocationView).showServiceArea(item, area, tag)
}
