/*
 * Binds DSTItem entries into one of two row layouts, chosen once by the constructor used: the
 * TicketPassPresenter constructor selects ListItemDstBinding and the TicketsFilterListener
 * constructor selects ListItemCpBinding. onCreateViewHolder ignores the per-position viewType
 * argument and switches on the adapter's own field, so every row in one adapter uses the same
 * layout. onBindViewHolder casts the holder binding to that same layout, so the two switches must
 * stay in step. Both branches fill the title, info, price, up to three colored tags and the image,
 * and attach a click listener that carries the item and a fixed action code.
 */
package app.coupon

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.adapter.BaseAdapter
import app.adapter.BaseHolder
import app.adapter.TicketsFilterListener
import app.adapter.ActionClickListener
import app.agreement.BaseActivityPresenter
import app.binding.ListItemCpBinding
import app.binding.ListItemDstBinding
import com.bumptech.glide.Glide
import coupon.TicketPassPresenter
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.ticket.DSTItem
import java.text.DecimalFormat
import android.graphics.Color

// viewType 1 is used with a TicketPassPresenter, 0 with a TicketsFilterListener
class CpItemAdapter private constructor(
    private val viewType: Int,
    val listener: BaseActivityPresenter
) :
    BaseAdapter() {
    /**
     * Groups thousands with commas and shows no decimals, so a low price of 12345 is shown as
     * "12,345".
     */
    private val priceFormat = DecimalFormat("#,###")

    /**
     * The presenter is kept in listener; the view type 1 set here drives the layout choice in both
     * onCreateViewHolder and onBindViewHolder.
     */
    constructor(v: TicketPassPresenter) : this(1,v) {
    }

    /**
     * The cast requires the TicketsFilterListener passed here to also be a BaseActivityPresenter;
     * if it is not, construction throws ClassCastException.
     */
    constructor(p: TicketsFilterListener) : this(0,p as BaseActivityPresenter) {
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        // This switch must match the one in onCreateViewHolder, because the binding cast in each
        // branch assumes the layout that method inflated.
        when(viewType){
            1 ->{
                val cp = items[position] as DSTItem
                val dstItem = holder.binding as ListItemDstBinding
                // The listener is rebuilt on every bind, so a recycled row reports the item it now
                // shows rather than the one it held before.
                dstItem.root.setOnClickListener(
                    ActionClickListener(
                        this,
                        21,
                        cp
                    )
                )
                dstItem.titleView.text = cp.cpName
                dstItem.infoView.text = cp.cpInfo
                // The price is shown when either bound is nonzero, and the text uses the low
                // bound: low 1200 and high 1500 give "NT$ 1,200", while both 0 give empty text and
                // a hidden price layout.
                val hasPrice = cp.cpPriceLow != 0 || cp.cpPriceHigh != 0
                dstItem.priceView.text = if (hasPrice) "NT$ " + priceFormat.format(cp.cpPriceLow.toDouble()) else ""
                dstItem.priceLayout.isVisible = hasPrice

                // Rows are recycled, so all tags are hidden first; otherwise tags left over from
                // an earlier item with more types would stay visible.
                dstItem.tag1.isVisible = false
                dstItem.tag2.isVisible = false
                dstItem.tag3.isVisible = false
                if (!cp.dstType.isNullOrEmpty()){
                    for (index in 0 until cp.dstType.size){
                        val dstType = cp.dstType[index]
                        // Color.parseColor expects a "#RRGGBB" or "#AARRGGBB" string or a named
                        // color.
                        val color = Color.parseColor(dstType!!.dstColor)
                        // Only three tag views exist, so indexes 0 to 2 fill tag1 to tag3 and any
                        // later entries fall through to the empty else.
                        when(index){
                            0 ->{
                                dstItem.tag1.isVisible = true
                                dstItem.tag1.tagColor = color
                                dstItem.tag1.tagText = dstType!!.dstName
                            }
                            1 ->{
                                dstItem.tag2.isVisible = true
                                dstItem.tag2.tagColor = color
                                dstItem.tag2.tagText = dstType!!.dstName
                            }
                            2 ->{
                                dstItem.tag3.isVisible = true
                                dstItem.tag3.tagColor = color
                                dstItem.tag3.tagText = dstType!!.dstName
                            }
                            else -> {

                            }
                        }
                    }
                }

                // A null image URL loads the same drawable directly, so the row never keeps the
                // picture of a previously bound item.
                if (cp.cpImage != null){
                    Glide.with(dstItem.imageView)
                        .load(cp.cpImage)
                        .i(R.drawable.img_charge_sample_xhdpi)
                        .into(dstItem.imageView)
                }
                else {
                    Glide.with(dstItem.imageView)
                        .load(R.drawable.img_charge_sample_xhdpi)
                        .into(dstItem.imageView)
                }
            }
            else -> {
                // Any viewType other than 1 reaches this branch, and the constructors set only 0
                // or 1.
                val cp = items[position] as DSTItem
                val dstItem = holder.binding as ListItemCpBinding
                dstItem.root.setOnClickListener(
                    ActionClickListener(
                        this,
                        19,
                        cp
                    )
                )
                dstItem.titleView.text = cp.cpName
                // TextUtils.isEmpty treats null and "" alike, so either one switches the text to
                // cpMemo.
                val info = if(TextUtils.isEmpty(cp.cpInfo)) cp.cpMemo else cp.cpInfo
                dstItem.infoView.text = info
                val hasPrice = cp.cpPriceLow != 0 || cp.cpPriceHigh != 0
                dstItem.priceView.text = if (hasPrice) "NT$ " + priceFormat.format(cp.cpPriceLow.toDouble()) else ""
                dstItem.priceLayout.isVisible = hasPrice

                // Same reset and three-slot tag filling as the DST branch, for the same recycling
                // reason.
                dstItem.tag1.isVisible = false
                dstItem.tag2.isVisible = false
                dstItem.tag3.isVisible = false
                if (!cp.dstType.isNullOrEmpty()){
                    for (index in 0 until cp.dstType.size){
                        val dstType = cp.dstType[index]
                        val color = Color.parseColor(dstType!!.dstColor)
                        when(index){
                            0 ->{
                                dstItem.tag1.isVisible = true
                                dstItem.tag1.tagColor = color
                                dstItem.tag1.tagText = dstType!!.dstName
                            }
                            1 ->{
                                dstItem.tag2.isVisible = true
                                dstItem.tag2.tagColor = color
                                dstItem.tag2.tagText = dstType!!.dstName
                            }
                            2 ->{
                                dstItem.tag3.isVisible = true
                                dstItem.tag3.tagColor = color
                                dstItem.tag3.tagText = dstType!!.dstName
                            }
                            else -> {

                            }
                        }
                    }
                }

                // This branch uses a different placeholder drawable from the DST branch, both as
                // the fallback and for a null image.
                if (cp.cpImage != null){
                    Glide.with(dstItem.imageView)
                        .load(cp.cpImage)
                        .i(R.drawable.img_ticket_photo_error_xhdpi)
                        .into(dstItem.imageView)
                }
                else {
                    Glide.with(dstItem.imageView)
                        .load(R.drawable.img_ticket_photo_error_xhdpi)
                        .into(dstItem.imageView)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        // Switches on the adapter's field rather than the viewType parameter, so every holder has
        // the layout chosen at construction.
        when (this.viewType) {
            1 -> {
                val binding =
                    ListItemDstBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.list_item_dst, parent, false))
                return BaseHolder(binding)
            }
            else -> {
                val binding =
                    ListItemCpBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.list_item_cp, parent, false))
                return BaseHolder(binding)
            }
        }
    }
}
