/*
 * Feeds a RecyclerView with coupon cards. The cards come either from a list of available
 * CouponInfo or from a list of CouponRecordsItem, depending on
 * ViewUtils.isUsableCoupon(couponType). appendData and replaceData load the first CouponsDataItem
 * they receive into both lists and into a map keyed by CouponInfo.id, which lets a record find its
 * coupon by couponId at bind time; switchTab re-sorts only the records. onCreateViewHolder,
 * CouponViewHolder and onBindViewHolder branch on the same couponType ordinal and compactLayout
 * cases, so a layout, its binding and its bind path always belong together. Each card gets a
 * CouponClickListener that holds this adapter.
 */
package app.coupon

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import app.agreement.DataCallback
import app.binding.CardBinding2
import app.binding.MultiVariantCardBinding
import app.event.CommonUtils
import app.listeners.HostView
import logging.LoggerHolder
import app.sip.LayoutInflaterUtils
import app.ui.main.SortComparator
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.coupon.CouponInfo
import gov.alvavo.card.api.entity.coupon.CouponRecordsItem
import gov.alvavo.card.api.entity.coupon.CouponsDataItem
import gov.alvavo.card.data.CouponType
import gov.alvavo.card.view.tag.TextTagView
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.Locale
import app.text.StringPrefix
import widget.util.ViewUtils

/**
 * couponType and compactLayout are fixed for the adapter's life, so every holder it creates uses
 * the same layout. languageCode decides whether date text comes before or after the expiry or used
 * label.
 */
internal class CouponAdapter(
    /**
     * 相關事件的回撥。
     */
    private val host: HostView,
    private val dataSource: DataCallback,
    private val couponType: CouponType,
    /**
     * 語言的代碼。
     */
    private val languageCode: String,
    private val compactLayout: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The record tab last requested: 0 picks one record ordering and any other value picks the
     * second. Only appendData, replaceData and switchTab write it.
     */
    var tabIndex = 0
        private set
    /**
     * 根據 [CouponInfo.id] 進行映射。
     */
    private val couponInfoById: MutableMap<String, CouponInfo> = HashMap()
    /**
     * 所有可使用的資料，從 [CouponInfo] 而來。
     */
    private val availableCoupons = ArrayList<CouponInfo>()
    /**
     * 所有的記錄。
     */
    private val recordItems = ArrayList<CouponRecordsItem>()
    /**
     * 日期的格式化。
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN)

    /**
     * onBindViewHolder reads availableCoupons under this same condition and recordItems otherwise,
     * so position always indexes the list that was counted here.
     */
    override fun getItemCount(): Int {
        return if (ViewUtils.isUsableCoupon(couponType)) {
            availableCoupons.size
        } else {
            recordItems.size
        }
    }

    /**
     * 將新的資料加入目前的資料之後。
     * @param couponData 新的資料。
     */
    fun appendData(
        couponData: ArrayList<CouponsDataItem>,
        selectedIndex: Int
    ) {
        host.hideLoading()
        // tabIndex is stored before any sorting, so a later switchTab with the same index returns
        // early without sorting again.
        tabIndex = selectedIndex

        // An empty list changes nothing but tabIndex and triggers no refresh. Only element 0 is
        // read; any further elements are ignored.
        if (couponData.isNotEmpty()) {
            // A later coupon with an id already in the map replaces the earlier entry.
            for (itemInfo in couponData[0].couponInfo) {
                couponInfoById[itemInfo.id] = itemInfo
            }
            val insertPosition = couponData.size
            // New coupons are appended and then the whole list is re-sorted, so coupons loaded
            // earlier can change position.
            availableCoupons.addAll(couponData[0].couponInfo)
            availableCoupons.sortWith(SortComparator(24))
            // A refresh happens here only when the adapter is counting availableCoupons.
            if (ViewUtils.isUsableCoupon(couponType)) {
                notifyDataSetChanged()
            }
            // The records branch runs only when the first item actually carries records.
            if (couponData[0].couponRecords.isNotEmpty()) {
                val recordPosition = recordItems.size
                recordItems.addAll(couponData[0].couponRecords)
                when (couponType) {
                    CouponType.HISTORY,
                    CouponType.EXPIRED -> {
                    }
                    else -> {
                    }
                }
                // For example, selectedIndex 0 sorts with SortComparator(25), while 1 or 2 sorts
                // with SortComparator(26).
                val sortedRecord = if (selectedIndex == 0) {
                    recordItems.sortedWith(SortComparator(25))
                } else {
                    recordItems.sortedWith(SortComparator(26))
                }
                // sortedWith returns a new list, so its contents are copied back into recordItems
                // before the in-place reverse.
                recordItems.clear()
                recordItems.addAll(sortedRecord)
                // Reversing after the sort leaves the comparator's order backwards: if it yields
                // A, B, C, the list ends as C, B, A.
                Collections.reverse(recordItems)
                notifyDataSetChanged()
            }
        }
        host.hideLoading()
    }

    /**
     * 取代目前的資料的顯示，通常會在第一次獲取資料之後。
     * @param couponData 新的資料。
     */
    fun replaceData(
        selectedIndex: Int,
        couponData: List<CouponsDataItem?>
    ) {
        host.hideLoading()
        tabIndex = selectedIndex

        // On an empty list both displayed lists keep their old contents and no refresh happens.
        if (couponData.isNotEmpty()) {
            // Both lists are cleared but couponInfoById is not, so entries from earlier loads stay
            // in the map and records can still find them by couponId.
            recordItems.clear()
            availableCoupons.clear()
            // couponData[0]!! throws NullPointerException when the first element is null.
            for (itemInfo in couponData[0]!!.couponInfo) {
                couponInfoById[itemInfo.id] = itemInfo
            }
            availableCoupons.addAll(couponData[0]!!.couponInfo.sortedWith(SortComparator(29)))
            if (couponData[0]!!.couponRecords.isNotEmpty()) {
                recordItems.addAll(couponData[0]!!.couponRecords)
                when (couponType) {
                    CouponType.HISTORY,
                    CouponType.EXPIRED -> {
                    }
                    else -> {
                    }
                }
                val tab = selectedIndex;
                // Tab 0 sorts with RecordComparator(0) and any other tab with RecordComparator(1).
                // The copy-back and reverse that follow match appendData.
                val sortedRecord = if (tab == 0) {
                    recordItems.sortedWith(RecordComparator(0))
                } else {
                    recordItems.sortedWith(RecordComparator(1))
                }
                recordItems.clear()
                recordItems.addAll(sortedRecord)
                Collections.reverse(recordItems)
            }
            // One refresh covers both lists, even when no records came in.
            notifyDataSetChanged()
        }
        host.hideLoading()
    }

    /**
     * 根據指定的 [tabIndex] 進行切換，對目前記錄列表的各筆資料進行排序，並且調用 [notifyDataSetChanged] 更新畫面。
     * @param tabIndex 當前選擇的標籤。
     */
    fun switchTab(tabIndex: Int) {
        LoggerHolder.logger.i()
        // Repeating the current tab returns before any work, so two calls with one index sort only
        // once.
        if (this.tabIndex == tabIndex) {
            return
        }
        this.tabIndex = tabIndex

        // tabIndex is already updated at this point, so the new tab is remembered even when there
        // are no records to sort.
        if (recordItems.isEmpty()) {
            return
        }

        val tab = tabIndex
        // Tab 0 sorts with SortComparator(27) and other tabs with SortComparator(28). The list is
        // rebuilt and reversed as in the load methods, and availableCoupons is left untouched.
        val finalList = if (tab == 0) {
            this.recordItems.sortedWith(SortComparator(27))
        } else {
            this.recordItems.sortedWith(SortComparator(28))
        }
        this.recordItems.clear()
        this.recordItems.addAll(finalList)
        Collections.reverse(this.recordItems)

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws ClassCastException for any other holder type; onCreateViewHolder only
        // creates CouponViewHolder.
        holder as CouponViewHolder

        // Ordinals 0, 2 and 3 bind with a null record. Any other ordinal takes
        // recordItems[position], which requires position to be within recordItems.
        val record = if (couponType.ordinal == 0
        || couponType.ordinal == 2
        || couponType.ordinal == 3) {
            null
        } else {
            recordItems[position]
        }

        // A record whose codeType is "footer" only toggles cardView and actionGroup and then
        // returns. The safe calls change nothing on a holder without a couponBinding.
        if (record?.codeType == "footer") {
            LoggerHolder.logger.i()
            holder.couponBinding?.cardView?.visibility = View.GONE
            holder.couponBinding?.actionGroup?.visibility = View.VISIBLE
            return
        }

        // In record mode the coupon is looked up in couponInfoById, and !! throws when a record's
        // couponId was never loaded by appendData or replaceData.
        val item = if (ViewUtils.isUsableCoupon(couponType)) {
            availableCoupons[position]
        } else {
            // 根據記錄當中的 couponId 去找尋票券的資訊。
            couponInfoById[recordItems[position].couponId]!!
        }

        // These branches match the layouts from onCreateViewHolder: ordinal 0 uses couponBinding
        // when compact and detailBinding otherwise, ordinals 1, 4 and 5 use ticketBinding, and the
        // rest use couponBinding.
        when (couponType.ordinal) {
            0 -> {
                if (compactLayout) {
                    bindCoupon(holder.couponBinding!!, item, record)
                } else {
                    val detailBinding = holder.detailBinding!!

                    // When the name is empty, the caption keeps whatever text this recycled view
                    // last had.
                    if (!TextUtils.isEmpty(item.name)) {
                        (detailBinding.caption as TextView).text = item.name
                    }

                    if (TextUtils.isEmpty(item.tag)) {
                        // 標籤為空值時不顯示。
                        (detailBinding.tag as TextTagView).visibility = View.GONE
                    } else {
                        (detailBinding.tag as TextTagView).visibility = View.VISIBLE
                        (detailBinding.tag as TextTagView).setTagText(item.tag)
                    }

                    (detailBinding.title as TextView).visibility = View.VISIBLE
                    (detailBinding.title as TextView).text =
                        Html.fromHtml(item.description, Html.FROM_HTML_MODE_COMPACT, null, null)
                            .toString()
                            .split("\n")[0]
                    (detailBinding.root as ConstraintLayout).let { constraintLayout ->
                        val resources = constraintLayout.resources

                        // The placeholder is set first, so the view shows it while Glide loads
                        // instead of the image from the holder's previous position.
                        val drawable = CommonUtils.getDrawable(
                            resources,
                            R.drawable.ic_place_holder_ticket
                        )
                        (detailBinding.image as ImageView).let {
                            it.setImageDrawable(drawable)
                            // The last argument to CouponClickListener is 2 here, 0 for ticket
                            // cards and 1 in bindCoupon.
                            constraintLayout.setOnClickListener(CouponClickListener(this, item, record, 2))
                            Glide.with(it).load(item.imageUrl)
                                .i(R.drawable.ic_place_holder_ticket)
                                .into(it)
                        }

                        // A negative showEndTime blanks the subtitle. Otherwise the value is read
                        // as epoch milliseconds and formatted as yyyy/MM/dd.
                        if (item.showEndTime < 0) {
                            (detailBinding.subtitle as TextView).text = ""
                        } else {
                            // When StringPrefix.w returns true for languageCode and "zh", the date
                            // comes before the expired label with no space; otherwise the text is
                            // the label, a space, then the date.
                            if (StringPrefix.w(languageCode, "zh", true)) {
                                (detailBinding.subtitle as TextView).text = dateFormat.format(
                                    Date(item.showEndTime)
                                ) + constraintLayout.resources.getString(R.string.coupon_gift_expired)
                            } else {
                                (detailBinding.subtitle as TextView).text = constraintLayout.resources.getString(
                                    R.string.coupon_gift_expired
                                ) + " " + dateFormat.format(Date(item.showEndTime))
                            }
                        }
                    }
                }
            }
            1, 4, 5 -> {
                // CouponViewHolder creates ticketBinding for ordinals 1, 4 and 5, so the !! holds
                // here.
                val binding = holder.ticketBinding!!

                if (!TextUtils.isEmpty(item.name)) {
                    (binding.iconView as TextView).text = item.name
                }
                (binding.root as ConstraintLayout).let { constraintLayout ->
                    val resources = constraintLayout.resources
                    // Alpha is set in both cases because a recycled view keeps its old alpha;
                    // expired cards are drawn at half opacity.
                    if (couponType == CouponType.EXPIRED) {
                        constraintLayout.alpha = 0.5f
                    } else {
                        constraintLayout.alpha = 1f
                    }

                    (binding.contentView as ImageView).let {
                        // Clearing the old bitmap stops a recycled view from showing the previous
                        // coupon's icon while Glide loads.
                        it.setImageBitmap(null)
                        constraintLayout.setOnClickListener(CouponClickListener(this, item, record, 0))

                        Glide.with(it).load(item.iconUrl)
                            .i(R.drawable.ic_place_holder_ticket)
                            .into(it)
                    }

                    // Ordinals 1 and 4 hide secondaryView and show convertEndTime through
                    // bindRecordTime.
                    when (couponType.ordinal) {
                        1 -> {
                            (binding.secondaryView as ImageView).visibility = View.GONE
                            bindRecordTime(binding, record)
                        }
                        4 -> {
                            (binding.secondaryView as ImageView).visibility = View.GONE
                            bindRecordTime(binding, record)
                        }
                        5 -> {
                            // With a null record, nothing in this branch changes.
                            if (record != null) {
                                (binding.secondaryView as ImageView).visibility = View.VISIBLE

                                // A negative convertEndTime blanks titleView. Otherwise
                                // lastUpdateTime is shown with the used label, ordered by language
                                // as elsewhere.
                                if (record.convertEndTime < 0) {
                                    (binding.titleView as TextView).text = ""
                                } else {
                                    if (StringPrefix.w(languageCode, "zh", true)) {
                                        (binding.titleView as TextView).text = dateFormat.format(
                                            record.lastUpdateTime
                                        ) + resources.getString(R.string.coupon_used)
                                    } else {
                                        (binding.titleView as TextView).text = resources.getString(
                                            R.string.coupon_used
                                        ) + " " + dateFormat.format(record.lastUpdateTime)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // Ordinals 2, 3 and any others use the shared card layout.
                bindCoupon(holder.couponBinding!!, item, record)
            }
        }
    }

    /**
     * The layout depends only on the couponType ordinal and compactLayout, so all holders of one
     * adapter share it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = when (couponType.ordinal) {
            0 -> {
                if (compactLayout) {
                    LayoutInflaterUtils.inflate(parent, R.layout.card_wrapper, parent, false)
                } else {
                    LayoutInflaterUtils.inflate(parent, R.layout.card_list, parent, false)
                }
            }
            1, 4, 5 -> {
                LayoutInflaterUtils.inflate(parent, R.layout.card_ticket, parent, false)
            }
            else -> {
                LayoutInflaterUtils.inflate(parent, R.layout.card_wrapper, parent, false)
            }
        }
        // The holder gets the same couponType and compactLayout, so it looks for the ids of the
        // layout inflated here.
        return CouponViewHolder(couponType, view, compactLayout)
    }

    /**
     * 票券資訊的顯示。
     * @param binding UI 對象容器。
     * @param coupon 票券的資訊。
     * @param record 票券的記錄。
     */
    fun bindCoupon(binding: MultiVariantCardBinding, coupon: CouponInfo, record: CouponRecordsItem?) {
        // When the name is empty, statusText keeps its previous text.
        if (!TextUtils.isEmpty(coupon.name)) {
            binding.statusText.text = coupon.name
        }
        (binding.actionGroup as Group).visibility = View.GONE

        // The tag group is hidden or shown on every bind, so a recycled card never keeps an old
        // tag.
        if (TextUtils.isEmpty(coupon.tag)) {
            // 標籤為空值時不顯示。
            (binding.actionView as Group).visibility = View.GONE
        } else {
            (binding.actionView as Group).visibility = View.VISIBLE
            binding.captionText.text = coupon.tag
        }
        if (TextUtils.isEmpty(coupon.description)) {
            // 描述為空值時不顯示。
            binding.footerText.visibility = View.GONE
        } else {
            binding.footerText.visibility = View.VISIBLE
            // The HTML is reduced to plain text and only its first line is kept; for example,
            // "<p>Half price</p><p>Weekdays</p>" becomes "Half price\nWeekdays" and then shows
            // "Half price".
            binding.footerText.text = Html.fromHtml(coupon.description, Html.FROM_HTML_MODE_COMPACT, null, null)
                .toString()
                .split("\n")[0]
        }
        (binding.imageOrTitle as ImageView).let { imageView ->
            imageView.setImageBitmap(null)
            (binding.cardView as MaterialCardView).let { view ->
                view.visibility = View.VISIBLE
                // The click listener is created on each bind, so it always holds the coupon and
                // record for the current position.
                view.setOnClickListener(CouponClickListener(this, coupon, record, 1))
                Glide.with(imageView).load(coupon.imageUrl)
                    .i(R.drawable.ic_place_holder_ticket)
                    .into(imageView)
            }
        }

        binding.titleText.let { textView ->
            textView.visibility = View.VISIBLE

            // The count line is made visible first and hidden again only when piece is -1.
            if (coupon.piece == -1) {
                // piece 為 -1 時不顯示數量。
                textView.visibility = View.GONE
            } else {
                binding.subtitleView.visibility = View.VISIBLE
                // 本身資料內部提供的剩餘可用數量。
                val leftCount = coupon.piece - coupon.usageAmount

                // Example: piece 10 and usageAmount 3 give leftCount 7, which is inserted into
                // coupon_available_count.
                textView.text = String.format(host.getString(R.string.coupon_available_count), leftCount)
            }
        }

        // The expiry text follows the same rules as the detail layout: a negative value gives
        // empty text, and otherwise the date and label are ordered by language.
        if (coupon.showEndTime < 0) {
            binding.bodyText.text = ""
        } else {
            if (StringPrefix.w(languageCode, "zh", true)) {
                binding.bodyText.text = dateFormat.format(
                    Date(coupon.showEndTime)
                ) + binding.root.resources.getString(R.string.coupon_gift_expired)
            } else {
                binding.bodyText.text = binding.root.resources.getString(
                    R.string.coupon_gift_expired
                ) + " " + dateFormat.format(Date(coupon.showEndTime))
            }
        }
    }

    /**
     * 記錄的 convertEndTime 的顯示。
     * @see onBindViewHolder
     */
    fun bindRecordTime(binding: CardBinding2, record: CouponRecordsItem?) {
        // A null record leaves titleView unchanged. convertEndTime is passed to format as a
        // number, which SimpleDateFormat reads as epoch milliseconds.
        if (record != null) {
            if (record.convertEndTime < 0) {
                (binding.titleView as TextView).text = ""
            } else {
                if (StringPrefix.w(languageCode, "zh", true)) {
                    (binding.titleView as TextView).text = dateFormat.format(
                        record.convertEndTime
                    ) + (binding.root as ConstraintLayout).resources.getString(R.string.coupon_gift_expired)
                } else {
                    (binding.titleView as TextView).text = (binding.root as ConstraintLayout).resources.getString(
                        R.string.coupon_gift_expired
                    ) + " " + dateFormat.format(record.convertEndTime)
                }
            }
        }
    }

    fun openCoupon(view: View, info: CouponInfo, record: CouponRecordsItem?) {
        // A CouponData built from info, couponType and record is put into the store with
        // "couponData" before the activity is started.
        bus.DataHolder.store.put(coupondata.CouponData(info, couponType, record), "couponData")
        val intent = android.content.Intent(view.context, gov.alvavo.card.activity.coupon.CouponInfoActivity::class.java)
        intent.putExtra("couponId", info.id)
        // isMyCoupon is true exactly when a record is passed.
        intent.putExtra("isMyCoupon", record != null)
        view.context.startActivity(intent)
    }

    /**
     * The JvmName is needed because List<CouponInfo> and List<CouponsDataItem?> erase to the same
     * JVM signature. The infos are wrapped in one CouponsDataItem whose other fields keep their
     * constructor defaults.
     */
    @JvmName("replaceCouponInfos")
    fun replaceData(selectedIndex: Int, couponData: List<CouponInfo>) =
        replaceData(selectedIndex, listOf(CouponsDataItem(couponInfo = couponData)))

    /**
     * Appends the coupons under the current tabIndex, so the tab does not change.
     */
    fun setCouponData(couponData: List<CouponInfo>, page: Int) =
        appendData(arrayListOf(CouponsDataItem(couponInfo = couponData)), tabIndex)

    fun updateItems(selectedIndex: Int, couponData: List<CouponsDataItem?>) = replaceData(selectedIndex, couponData)
    /**
     * The list is copied into an ArrayList for appendData, and the JvmName avoids the same erasure
     * clash as replaceCouponInfos.
     */
    @JvmName("setCouponItems") fun setCouponData(couponData: List<CouponsDataItem>, selectedIndex: Int) = appendData(ArrayList(couponData), selectedIndex)
}
