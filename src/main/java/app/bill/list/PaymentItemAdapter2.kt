/*
 * Runs three list modes in one RecyclerView adapter, with the mode fixed by adapterType at
 * construction. Mode 0 places the payment items between a header and two fixed trailing rows; each
 * card shows a number and a spinner while loading, then a bill count. Mode 1 lists payment items
 * under title rows, with an icon chosen by itemId, and mode 2 shows PromotionData coupons of one
 * CouponType. getItemCount, getItemViewType, onCreateViewHolder and onBindViewHolder all branch on
 * the mode first and must agree on positions and view types.
 */
package app.bill.list



import app.bill.list.RxClickHandler as PaymentButtonClickListener
import app.bill.list.BindingItemClickHandler as BindingItemClickListener
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ActionClickListener
import app.biometric.DateValidator
import app.biometric.TextFormatter
import app.coupon.CouponHolder
import app.event.CommonUtils
import app.formdata.PromotionData
import app.sip.LayoutInflaterUtils
import app.ui.main.PlaceholderViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.material.card.MaterialCardView
import gov.alvavo.card.api.entity.bill.paytaipei.BindingItem
import gov.alvavo.card.data.CouponType
import gov.alvavo.card.view.CustomSpinView
import io.reactivex.rxjava3.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.Locale

// adapterType 0 and 1 list BindingItem rows, 2 lists coupons of one CouponType.
class PaymentItemAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @JvmField
    val adapterType: Int

    /**
     * Holds BindingItem objects in modes 0 and 1 and PromotionData in mode 2. Binding casts each
     * element to that class, so an entry of another type throws ClassCastException.
     */
    @JvmField
    val items: ArrayList<Any>

    @JvmField
    val itemClickSubject: PublishSubject<Any>

    /**
     * Stores the CouponType in mode 2. The Int constructor puts a PublishSubject here instead,
     * which billTypeSubject hands out.
     */
    @JvmField
    val couponType: Any

    constructor(adapterType: Int) : super() {
        this.adapterType = adapterType
        items = ArrayList()
        itemClickSubject = PublishSubject.create()
        couponType = PublishSubject.create<Any>()
    }

    /**
     * Always builds a mode 2 coupon adapter for the given type.
     */
    constructor(couponType: CouponType, text: String) : super() {
        adapterType = 2
        this.couponType = couponType
        items = ArrayList()
        val locale = Locale.TAIWAN
        SimpleDateFormat("yyyy/MM/dd", locale)
        SimpleDateFormat("yyyy/MM/dd HH:mm", locale)
        itemClickSubject = PublishSubject.create()
    }

    /**
     * Mode 0 adds the header and the two trailing rows to the items, so 2 items give 5 positions.
     */
    override fun getItemCount(): Int {
        return when (adapterType) {
            0 -> items.size + 3
            1 -> items.size
            else -> items.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (adapterType) {
            0 -> {
                // the first position is the header, then the items, the add-a-bill row and last the settings row
                var viewType = 0
                if (position != 0) {
                    // With 2 items, position 0 is type 0 and positions 1 and 2 are type 2.
                    // Position 3 (size + 1) is type 1 and position 4 (size + 2) is type 3.
                    viewType = if (position == items.size + 2) 3 else if (position == items.size + 1) 1 else 2
                }
                viewType
            }
            // In mode 1, an item whose id is "title" is a section header (type 0) and every other
            // item is a row (type 1). Mode 2 uses one view type for all coupons.
            1 -> if ((items[position] as BindingItem).id != "title") 1 else 0
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (adapterType) {
            0 -> {
                // Type 0, the header, has nothing to bind.
                val itemViewType = getItemViewType(position)
                if (itemViewType != 0) {
                    if (itemViewType != 1) {
                        if (itemViewType != 3) {
                            // Items start at position 1 because the header takes position 0.
                            val item = items[position - 1] as BindingItem
                            val binding = (holder as CardSpinHolder).binding
                            (binding.nameView as TextView).text = item.itemName
                            (binding.cardView as MaterialCardView).setOnClickListener(ActionClickListener(this, 5, item))
                            // Items with itemId 2 show their second field as the number. Others
                            // show the first field, passed through TextFormatter.format when
                            // DateValidator.isValid accepts its upper-cased form. Nothing is set
                            // when fields is empty.
                            if (!item.fields.isEmpty()) {
                                val itemId = item.itemId
                                val numberView = binding.numberView as TextView
                                if (itemId == 2) {
                                    numberView.text = item.fields[1].fieldData
                                } else {
                                    val upperCased = item.fields[0].fieldData.uppercase(Locale.ROOT)
                                    numberView.text = if (DateValidator.isValid(upperCased))
                                        TextFormatter.format(item.fields[0].fieldData)
                                    else
                                        item.fields[0].fieldData
                                }
                            }
                            val loading = item.loading
                            val spinView: View = binding.spinView as CustomSpinView
                            val countGroup = binding.countGroup as Group
                            // While loading, the spinner replaces the count. After that, the count
                            // shows only when billCount is 0 or more, so -1 hides it and 0 shows
                            // "0".
                            if (loading) {
                                countGroup.visibility = View.GONE
                                spinView.visibility = View.VISIBLE
                            } else {
                                spinView.visibility = View.GONE
                                if (item.billCount > -1) {
                                    countGroup.visibility = View.VISIBLE
                                    (binding.countView as TextView).text = item.billCount.toString()
                                } else {
                                    countGroup.visibility = View.GONE
                                }
                            }
                        } else {
                            val binding = (holder as IconTextHolder).binding
                            val resources = binding.rootView.resources
                            // Type 3 and type 1 share IconTextHolder and RxClickHandler, and are
                            // told apart by code 1 here and code 0 below.
                            binding.rootView.setOnClickListener(PaymentButtonClickListener(this, 1))
                            binding.iconView.setImageDrawable(CommonUtils.getDrawableCompat(resources, 2131231037))
                            binding.titleView.text = resources.getString(2131951669)
                        }
                    } else {
                        (holder as IconTextHolder).binding.rootView.setOnClickListener(PaymentButtonClickListener(this, 0))
                        holder.binding.titleView.setText(gov.alvavo.card.R.string.add_bind_payment)
                    }
                }
            }
            1 -> {
                // The item is cast before the view type is checked, so title rows must be
                // BindingItem too.
                val item = items[position] as BindingItem
                val itemViewType = getItemViewType(position)
                if (itemViewType != 0) {
                    if (itemViewType == 1) {
                        val binding = (holder as ImageLabelHolder).binding
                        binding.rootView.setOnClickListener(BindingItemClickListener(this, item, 1))
                        // Icon and title are set only when the item has fields. itemId 2 shows its
                        // second field and picks one of two icons by whether the first field
                        // equals "M". Each other listed itemId has its own icon, and unlisted ids
                        // share a default.
                        if (!item.fields.isEmpty()) {
                            val titleView = binding.titleView
                            val iconRes: Int
                            when (item.itemId) {
                                1 -> {
                                    titleView.text = item.fields[0].fieldData
                                    iconRes = 2131231337
                                }
                                2 -> {
                                    titleView.text = item.fields[1].fieldData
                                    iconRes = if (item.fields[0].fieldData == "M") 2131231183 else 2131231211
                                }
                                3 -> {
                                    titleView.text = item.fields[0].fieldData
                                    iconRes = 2131231144
                                }
                                14 -> {
                                    titleView.text = item.fields[0].fieldData
                                    iconRes = 2131231307
                                }
                                16 -> {
                                    titleView.text = item.fields[0].fieldData
                                    iconRes = 2131231317
                                }
                                18 -> {
                                    titleView.text = item.fields[0].fieldData
                                    iconRes = 2131231316
                                }
                                21 -> {
                                    titleView.text = item.fields[0].fieldData
                                    iconRes = 2131231170
                                }
                                41 -> {
                                    titleView.text = item.fields[0].fieldData
                                    iconRes = 2131231146
                                }
                                else -> {
                                    titleView.text = item.fields[0].fieldData
                                    iconRes = 2131231041
                                }
                            }
                            val resources = binding.rootView.resources
                            binding.iconView.setImageDrawable(CommonUtils.getDrawableCompat(resources, iconRes))
                        }
                    }
                } else {
                    // Title rows show the item name, and only their icon view is clickable, with
                    // code 0 where rows use 1.
                    val binding = (holder as ImageTextHolder).binding
                    binding.titleView.text = item.itemName
                    binding.iconView.setOnClickListener(BindingItemClickListener(this, item, 0))
                }
            }
            else -> {
                val couponHolder = holder as CouponHolder
                val coupon = items[position] as PromotionData
                val type = CouponType.EXPIRED
                val couponType = this.couponType as CouponType
                val binding = couponHolder.binding
                // Expired coupons are dimmed to half opacity. Alpha is set in both cases because
                // holders are reused across coupon items.
                if (couponType == type) {
                    (binding.rootView as ConstraintLayout).alpha = 0.5f
                } else {
                    (binding.rootView as ConstraintLayout).alpha = 1.0f
                }
                binding.rootView.resources
                binding.rootView.setOnClickListener(ActionClickListener(this, 24, coupon))
                (binding.titleView as TextView).text = coupon.name
                // Shows dateRange without its first 24 characters.
                val dateText = coupon.dateRange.substring(24)
                (binding.dateView as TextView).text = dateText
                (binding.priceView as TextView).text = "\$" + coupon.price
                val remark = coupon.remark
                val noteView = binding.noteView as TextView
                // TextUtils.isEmpty treats null and "" alike. A remark such as "limited" shows as
                // "(limited)", and a missing remark hides the note.
                if (!TextUtils.isEmpty(remark)) {
                    noteView.text = "(" + remark + ")"
                    noteView.visibility = View.VISIBLE
                } else {
                    noteView.visibility = View.GONE
                }
                val imageView = binding.imageView as ImageView
                (Glide.with(imageView).load(coupon.imageUrl).placeholder(2131231082) as RequestBuilder<*>).into(imageView)
                val ordinal = couponType.ordinal
                val badgeView = binding.badgeView as ImageView
                // Badge visibility follows the CouponType ordinal: 1 and 4 hide it and 5 shows it.
                // Other ordinals leave it as the layout or a previous bind set it.
                when (ordinal) {
                    1 -> badgeView.visibility = View.GONE
                    4 -> badgeView.visibility = View.GONE
                    5 -> badgeView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * View types from getItemViewType map to holders here. In mode 0, type 0 gets
     * PlaceholderViewHolder, types 1 and 3 share the IconTextHolder layout, and type 2 gets
     * CardSpinHolder. In mode 1, type 0 gets ImageTextHolder and any other type gets
     * ImageLabelHolder. Mode 2 always gets CouponHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (adapterType) {
            0 -> {
                if (viewType != 0) {
                    if (viewType != 1 && viewType != 3) {
                        val view = LayoutInflaterUtils.inflate(parent, 2131558749, parent, false)
                        CardSpinHolder(view)
                    } else {
                        val view = LayoutInflaterUtils.inflate(parent, 2131558695, parent, false)
                        IconTextHolder(view)
                    }
                } else {
                    val view = LayoutInflaterUtils.inflate(parent, 2131558750, parent, false)
                    PlaceholderViewHolder(view)
                }
            }
            1 -> {
                if (viewType == 0) {
                    val view = LayoutInflaterUtils.inflate(parent, 2131558710, parent, false)
                    ImageTextHolder(view)
                } else {
                    val view = LayoutInflaterUtils.inflate(parent, 2131558709, parent, false)
                    ImageLabelHolder(view)
                }
            }
            else -> {
                val view = android.view.LayoutInflater.from(parent.context).inflate(2131558768, parent, false)
                CouponHolder(view)
            }
        }
    }

    /**
     * Builds a mode 1 adapter.
     */
    constructor() : this(1)

    /**
     * Valid only on adapters built by the Int constructor; on a coupon adapter the cast throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    val billTypeSubject get() = couponType as PublishSubject<Any>
}
