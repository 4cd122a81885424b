/*
 * Shows agreements in a list grouped under sticky month headers: rows whose id is "title" render
 * as a year-month header, and all other rows render as a dated entry with title and version. Each
 * bind formats createTime to a "date_time" string, splits it at the underscore and parses the date
 * half back into a Calendar to read year, month or day. The grouping comes from each row's
 * headerPosition, which this adapter reads but never computes. The sticky header is built through
 * view type 0, so it shares its layout with the inline title rows.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickHandler
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.service.MyAgreementData
import io.reactivex.rxjava3.subjects.PublishSubject
import stickyheader.StickyHeaderAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AgreementAdapter: StickyHeaderAdapter() {

    /**
     * Callers fill this list directly; each row's headerPosition must already be set, because
     * getHeaderId returns it unchanged.
     */
    val agreements: ArrayList<MyAgreementData> = ArrayList()
    /**
     * Only used for formatting here; the "_" in the pattern is what the bind methods split on to
     * separate date from time.
     */
    private val dateTimeFormat = SimpleDateFormat("yyyy/MM/dd_HH:mm:ss", Locale.TAIWAN)
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN)
    /**
     * Observers subscribe here; the adapter itself is handed to ClickHandler together with the row
     * data.
     */
    val clickSubject = PublishSubject.create<Any?>()

    /**
     * Rows that return the same value here are drawn under one sticky header.
     */
    override fun getHeaderId(position: Int): Int {
        return agreements[position].headerPosition
    }

    /**
     * Produces the same year-month text as the inline type-0 branch, taken from the row at the
     * given position.
     */
    override fun bindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = agreements[position]
        val logTime = dateTimeFormat.format(data.createTime)
        // The fixed pattern always contains exactly one "_", so the pair always has a date half
        // and a time half.
        val split = logTime.split("_").let { it[0] to it[1] }
        (holder as BindingViewHolder).binding.apply {
            val res = root.resources
            // The first header has no gap above it; every later header shows the spacer.
            if (position == 0) {
                spacer.visibility = View.GONE
            } else {
                spacer.visibility = View.VISIBLE
            }
            val cal = Calendar.getInstance()
            // Parsing only the date half leaves the Calendar at midnight of that day in the
            // default time zone.
            cal.time = dateFormat.parse(split.first)
            val year = cal.get(Calendar.YEAR)
            // Calendar.MONTH counts from 0, so a December time gives 11 + 1 = 12.
            val month =  cal.get(Calendar.MONTH)+1
            val formatContent = "$year${res.getString(R.string.official_news_year)}$month${res.getString(R.string.official_news_month)}"
            contentText.text = formatContent

            // Headers take no taps, and this also drops any listener left over on a reused view.
            root.setOnClickListener(null)
        }
    }

    /**
     * View type 0 makes the floating header look the same as the inline title rows.
     */
    override fun onCreateHeaderViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        return onCreateViewHolder(parent, 0)
    }

    override fun getItemCount(): Int {
        return agreements.size
    }

    override fun getItemViewType(position: Int): Int {
        // A row counts as a header only when its id equals "title" exactly.
        return if (agreements[position].id == "title") 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = agreements[position]
        val logTime = dateTimeFormat.format(data.createTime)
        val split = logTime.split("_").let { it[0] to it[1] }

        when (getItemViewType(position)) {
            0 -> {
                (holder as BindingViewHolder).binding.apply {
                    val res = root.resources
                    if (position == 0) {
                        spacer.visibility = View.GONE
                    } else {
                        spacer.visibility = View.VISIBLE
                    }
                    val cal = Calendar.getInstance()
                    cal.time = dateFormat.parse(split.first)
                    val year = cal.get(Calendar.YEAR)
                    val month =  cal.get(Calendar.MONTH)+1
                    val formatContent = "$year${res.getString(R.string.official_news_year)}$month${res.getString(R.string.official_news_month)}"
                    contentText.text = formatContent

                    root.setOnClickListener(null)
                }
            }

            // Entry row: a month/day date, followed by the title and version, each prefixed with
            // its localized tag.
            1 -> {
                (holder as TwoLabelViewHolder).binding.apply {
                    val res = root.resources
                    val cal = Calendar.getInstance()
                    cal.time = dateFormat.parse(split.first)
                    val day = cal.get(Calendar.DATE)
                    // For day 9 this is "9" plus the day label; trimmed, it becomes the second
                    // argument of official_news_month_day, with the month as the first.
                    val formatContent = "$day${res.getString(R.string.official_news_day)}"

                    detailText.text = formatContent
                    // The day under its month header reads as a date (12/9), not a bare number.
                    detailText.text = res.getString(R.string.official_news_month_day, cal.get(Calendar.MONTH) + 1, formatContent.trim())

                    titleText.text = res.getString(R.string.news_detail_tag) + ' ' + data.agreementTitle

                    valueText.text = res.getString(R.string.news_version_tag) + ' ' + data.agreementVersion

                    // A tap hands this adapter, the code 22 and the row's data to ClickHandler.
                    root.setOnClickListener(ClickHandler(this@AgreementAdapter, 22, data))
                }
            }
        }
    }

    /**
     * Type 0 gets the header layout and any other type gets the two-line row, matching the casts
     * in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> BindingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_life_header, parent, false))
            else -> TwoLabelViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_two_line_horizontal, parent, false))
        }
    }
}
