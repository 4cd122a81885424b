/*
 * Shows a user's activity logs under sticky year-month headers. Rows with id "title" act as
 * headers; other rows show a month/day date, the time, the operation and a description colored by
 * status. Callers fill logs (also exposed as items) and then call regroup or
 * computeHeaderPositions, so that each row's headerPosition holds the index of its title row,
 * which getHeaderId returns. Each startTime is parsed from an ISO-style string with a zone offset,
 * reformatted as date_time and split. The date half feeds a Calendar, and the time half is shown
 * unchanged.
 */
package app.adapter

import android.widget.TextView
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.UserLog
import stickyheader.StickyHeaderAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class UserLogAdapter constructor(
    private val context: Context,
) : StickyHeaderAdapter() {

    val logs = ArrayList<UserLog>()
    /**
     * Same list as logs, under a second name.
     */
    val items get() = logs
    /**
     * Same as computeHeaderPositions; call it after every change to logs, because nothing else
     * here updates headerPosition.
     */
    fun regroup() = computeHeaderPositions()
    /**
     * Expects a zone offset after the seconds; a startTime that does not match makes parse throw
     * ParseException inside the bind methods.
     */
    private val isoParser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZ", Locale.TAIWAN)
    private val dateTimeFormat = SimpleDateFormat("yyyy/MM/dd_HH:mm:ss", Locale.TAIWAN)
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN)

    override fun getHeaderId(position: Int): Int {
        return logs[position].headerPosition
    }

    override fun bindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val log = logs[position]
        // The parsed instant is reformatted in the default time zone, so day and month follow the
        // device's zone.
        val logTime = dateTimeFormat.format(isoParser.parse(log.startTime))
        val split = logTime.split("_").let { it[0] to it[1] }
        (holder as BindingViewHolderAlt).binding.apply {
            val res = root.resources
            // Unlike inline title rows, the floating header never shows its spacer.
            spacer.visibility = View.GONE
            val cal = Calendar.getInstance()
            cal.time = dateFormat.parse(split.first)
            val year = cal.get(Calendar.YEAR)
            val month =  cal.get(Calendar.MONTH)+1
            val formatContent = "$year${res.getString(R.string.official_news_year)}$month${res.getString(R.string.official_news_month)}"
            contentText.text = formatContent
        }
    }

    override fun onCreateHeaderViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        return onCreateViewHolder(parent, 0)
    }

    // every log takes the position of the nearest "title" row at or before it
    fun computeHeaderPositions() {
        // Rows before the first title row get 0; for example, ids [a, title, b, title, c] get
        // positions 0, 1, 1, 3, 3.
        var lastHeaderPosition = 0
        logs.forEachIndexed { index, userLog ->
            if (userLog.id == "title") lastHeaderPosition = index
            userLog.headerPosition = lastHeaderPosition
        }
    }

    override fun getItemCount(): Int {
        return logs.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only an id equal to "title" selects the header layout.
        return if (logs[position].id == "title") 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val log = logs[position]
        val logTime = dateTimeFormat.format(isoParser.parse(log.startTime))
        val split = logTime.split("_").let { it[0] to it[1] }

        when (getItemViewType(position)) {
            0 -> {
                (holder as BindingViewHolderAlt).binding.apply {
                    val res = root.resources
                    // The spacer is hidden only on the first row, so later inline headers are
                    // separated by a gap.
                    if (position == 0) {
                        spacer.visibility = View.GONE
                    } else {
                        spacer.visibility = View.VISIBLE
                    }
                    val cal = Calendar.getInstance()
                    cal.time = dateFormat.parse(split.first)
                    val year = cal.get(Calendar.YEAR)
                    // Calendar.MONTH counts from 0, so +1 gives the calendar month number.
                    val month =  cal.get(Calendar.MONTH)+1
                    val formatContent = "$year${res.getString(R.string.official_news_year)}$month${res.getString(R.string.official_news_month)}"
                    contentText.text = formatContent
                }
            }

            1 -> {
                (holder as TwoTextViewHolder).binding.apply {
                    val res = root.resources
                    val cal = Calendar.getInstance()
                    cal.time = dateFormat.parse(split.first)
                    val day = cal.get(Calendar.DATE)
                    // For day 5 this is "5" plus the day label; the line after overwrites
                    // contentView with the month/day string built from it.
                    val formatContent = "$day${res.getString(R.string.official_news_day)}"
                    (contentView as TextView).text = formatContent
                    contentView.text = res.getString(R.string.official_news_month_day, cal.get(Calendar.MONTH) + 1, formatContent.trim())

                    // The time half, such as "08:30:00", is shown as formatted.
                    val formatSecond = split.second
                    (secondaryView as TextView).text = formatSecond

                    (iconView as TextView).text = log.operation
                    // right description
                    val titleView = titleView as TextView
                    titleView.visibility = View.VISIBLE
                    // A nonzero status is drawn in red; a null or empty description then falls
                    // back to temp_block.
                    if (log.status != 0) {
                        titleView.setTextColor(res.getColor(R.color.error_red))
                        if (TextUtils.isEmpty(log.description)) {
                            // Resolved through the constructor's context rather than the view's
                            // resources.
                            titleView.text = context.getString(R.string.temp_block)
                        } else {
                            titleView.text = log.description
                        }
                    } else {
                        // Status 0 is drawn in blue and shows the description as is, even when it
                        // is empty.
                        titleView.setTextColor(res.getColor(R.color.colorTextBlue))
                        titleView.text = log.description
                    }
                }
            }
        }
    }

    /**
     * Type 0 gets the header layout and any other type gets the body row, matching the casts in
     * onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> BindingViewHolderAlt(LayoutInflater.from(parent.context).inflate(R.layout.item_life_header, parent, false))
            else -> TwoTextViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_two_line_body_fill, parent, false))
        }
    }
}
