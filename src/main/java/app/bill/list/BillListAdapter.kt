/*
 * Shows a list of bills in a RecyclerView with month header rows. Each BillsItem is either a
 * header (itemId -9999, view type 0) or a bill row (view type 1). setItems replaces the backing
 * list and triggers a full rebind, after which onCreateViewHolder and onBindViewHolder choose the
 * holder and binding by view type. The sticky header path reuses bindHeader for the floating
 * header. Bill rows look up their label in the presenter and push the tapped item into
 * clickSubject, and both kinds of row parse paymentDate with the shared formatters.
 */
package app.bill.list

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ui.BaseFragment
import app.bill.PaymentRecordPresenter
import app.event.getColorCompat
import app.event.getDrawableCompat
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.bill.paytaipei.BillsItem
import io.reactivex.rxjava3.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import stickyheader.StickyHeaderAdapter

class BillListAdapter(
    private val presenter: PaymentRecordPresenter
) : StickyHeaderAdapter() {

    /**
     * Backing list, read by position in every bind. Only setItems changes it, so positions stay in
     * step with the last notifyDataSetChanged.
     */
    private val items = mutableListOf<BillsItem>()

    /**
     * Parses each item's paymentDate. A string that does not match this pattern makes parse throw
     * ParseException and the bind fails. All three formatters are created once and reused across
     * binds.
     */
    private val paymentDateFormat = SimpleDateFormat(
        "yyyy-MM-dd HH:mm:ss",
        Locale.TAIWAN
    )

    /**
     * Re-formats a parsed date so the day part and the time part are joined by an underscore,
     * which bindHeader then splits on.
     */
    private val slashDateFormat = SimpleDateFormat(
        "yyyy/MM/dd_HH:mm:ss",
        Locale.TAIWAN
    )

    /**
     * Re-parses only the day part produced by slashDateFormat, so the header's Calendar is set
     * from year, month and day with the time at midnight.
     */
    private val monthFormat = SimpleDateFormat(
        "yyyy/MM/dd",
        Locale.TAIWAN
    )

    /**
     * Emits the BillsItem of a tapped bill row. As a PublishSubject, it delivers only to observers
     * subscribed at the moment of the tap, and header rows never emit.
     */
    val clickSubject = PublishSubject.create<BillsItem>()

    override fun getItemCount(): Int = items.size

    // Items with id -9999 are month headers.
    override fun getItemViewType(position: Int): Int {
        return when (items[position].itemId) {
            -9999 -> 0
            else -> 1
        }
    }

    /**
     * Grouping key for the sticky header base class, taken as is from the item's headerPosition.
     */
    override fun getHeaderId(position: Int): Int = items[position].headerPosition

    override fun bindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because the sticky header holder comes from onCreateHeaderViewHolder,
        // which always builds a HeaderHolder.
        bindHeader(holder as HeaderHolder, position)
    }

    override fun onCreateHeaderViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        // Uses the same item_header layout as the in-list header rows, so the floating header and
        // the list headers are both bound by bindHeader.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_header, parent, false)
        return HeaderHolder(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types come from getItemViewType: 0 builds a HeaderHolder and any other value builds
        // a BillDetailHolder, which keeps the casts in onBindViewHolder valid.
        return when (viewType) {
            0 -> HeaderHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_header, parent, false))
            else -> {
                BillDetailHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_bill, parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Read once and captured by the click listener below, so a tap emits the item this holder
        // was last bound to; each rebind replaces the listener.
        val userLog = items[position]
        when (getItemViewType(position)) {
            0 -> bindHeader(holder as HeaderHolder, position)
            1 -> {
                val userLogHolder = holder as BillDetailHolder
                val binding = userLogHolder.binding
                binding.rootView.setOnClickListener(
                    View.OnClickListener {
                        clickSubject.onNext(userLog)
                    }
                )
                val resources = binding.rootView.resources
                // The label comes from the presenter's itemsByKey map, keyed by itemId. With no
                // entry it falls back to the bill_title string, which needs presenter.view to be a
                // BaseFragment or the cast throws.
                binding.extraView.text = presenter.itemsByKey[userLog.itemId] ?: (presenter.view as BaseFragment).getString(R.string.bill_title)
                binding.titleView.text = userLog.billNumber.uppercase(Locale.getDefault())
                binding.content.text = "$" + userLog.totalAmt
                // Only the day of month is shown in the row. For example, a paymentDate on day 7
                // gives "7" followed by the paytaipei_bill_date string.
                val date = paymentDateFormat.parse(userLog.paymentDate)
                val calendar = Calendar.getInstance()
                calendar.time = date
                binding.subtitleView.text = calendar.get(Calendar.DAY_OF_MONTH).toString() + binding.rootView.resources.getString(R.string.paytaipei_bill_date)

                // Status picks the icon, tint and footer text. Status 1 shows the not-paid text in
                // color_D41F11, -3 shows the invalid text with a check-circle icon, and 2 and
                // every other value share the gray biller-get state. Each branch sets the icon,
                // tint, color and text, so a recycled holder keeps nothing from a previous status.
                when (userLog.status) {
                    2 -> {
                        binding.inputView.setImageDrawable(resources.getDrawableCompat(R.drawable.ic_pay_icon))
                        val colorId = resources.getColorCompat(R.color.gray)
                        binding.inputView.imageTintList = ColorStateList.valueOf(colorId)
                        binding.footerView.setTextColor(colorId)
                        binding.footerView.text = resources.getString(R.string.paytaipei_status_biller_get)
                    }
                    -3 -> {
                        val colorId = resources.getColorCompat(R.color.paytaipei_invalid)
                        binding.inputView.setImageDrawable(resources.getDrawableCompat(R.drawable.ic_check_circle))
                        binding.inputView.imageTintList = ColorStateList.valueOf(colorId)
                        binding.footerView.setTextColor(colorId)
                        binding.footerView.text = resources.getString(R.string.paytaipei_invalid)
                    }
                    1 -> {
                        binding.inputView.setImageDrawable(resources.getDrawableCompat(R.drawable.ic_pay_icon))
                        val colorId = resources.getColorCompat(R.color.color_D41F11)
                        binding.inputView.imageTintList = ColorStateList.valueOf(colorId)
                        binding.footerView.setTextColor(colorId)
                        binding.footerView.text = resources.getString(R.string.paytaipei_not_pay)
                    }
                    else -> {
                        binding.inputView.setImageDrawable(resources.getDrawableCompat(R.drawable.ic_pay_icon))
                        val colorId = resources.getColorCompat(R.color.gray)
                        binding.inputView.imageTintList = ColorStateList.valueOf(colorId)
                        binding.footerView.setTextColor(colorId)
                        binding.footerView.text = resources.getString(R.string.paytaipei_status_biller_get)
                    }
                }
            }
        }
    }

    fun bindHeader(userLogTitleHolder: HeaderHolder, position: Int) {
        // Header text is built from the item at this position, so a header item must also carry a
        // parseable paymentDate.
        val userLog = items[position]
        val date = paymentDateFormat.parse(userLog.paymentDate)
        val formatted = slashDateFormat.format(date)
        // formatted follows "yyyy/MM/dd_HH:mm:ss", so splitting on "_" gives two parts and
        // parts[1] exists. Only the date part is used below.
        val parts = formatted.split("_")
        val pair = Pair(parts[0], parts[1])
        val binding = userLogTitleHolder.binding
        val resources = binding.rootView.resources
        // The spacer is hidden only for the header at position 0, so the first header sits flush
        // at the top.
        binding.spacer.isVisible = position != 0

        val cal = Calendar.getInstance()
        val givenDateString = pair.first
        cal.time = monthFormat.parse(givenDateString)
        val year = cal[Calendar.YEAR]
        // Calendar.MONTH is zero-based, so a MONTH value of 4 is shown as 5.
        val month = cal[Calendar.MONTH] + 1
        // Gives the year, then the year_with_slash string, then the month, then the
        // month_with_slash string.
        val targetDateString = year.toString() + resources.getString(R.string.year_with_slash) + month.toString() + resources.getString(R.string.month_with_slash)
        binding.content.text = targetDateString
    }

    fun setItems(list: List<BillsItem>) {
        // Replaces the whole list and rebinds every row. The adapter neither sorts nor inserts
        // headers, so the list must already hold header items and bills in display order with
        // headerPosition set.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }
}
