package app.allatia

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.event.getColorCompat
import app.event.getDrawableCompat
import util.setLinkifyWithColor
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.galnovik.MyCaseItem
import io.reactivex.rxjava3.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.Locale

class CaseListAdapter(val language: String?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Declared as Any, but bind casts every entry to MyCaseItem, so any other class fails when its
     * row is bound. Callers fill this list and notify the adapter themselves.
     */
    val items = ArrayList<Any>()

    /**
     * Reads applyDte as a 12-hour clock with an AM/PM marker. The marker text is parsed under the
     * Taiwan locale. This formatter and the next are used only inside bind.
     */
    val sourceDateFormat = SimpleDateFormat("yyyy/MM/dd a hh:mm:ss", Locale.TAIWAN)
    /**
     * Writes the time on a 24-hour clock with two spaces after the date, so a parsed 2 PM time of
     * 02:05:00 displays as 14:05:00.
     */
    val displayDateFormat = SimpleDateFormat("yyyy/MM/dd  HH:mm:ss", Locale.TAIWAN)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as CaseViewHolder).bind(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_case_info, parent, false)
        val holder = CaseViewHolder(view)
        return holder
    }

    /**
     * clickSubject emits the bound item when its row is tapped, and selectSubject emits it when
     * the footer link is tapped. Both are hot subjects, so subscribers see only taps made after
     * they subscribe.
     */
    val clickSubject = PublishSubject.create<Any>()
    val selectSubject = PublishSubject.create<Any>()

    @Suppress("UNCHECKED_CAST")
    private fun CaseViewHolder.bind(item: Any) {
        binding.root.run {
            val color = resources
            val context = binding.root.context
            setOnClickListener {
                clickSubject.onNext(item)
            }
            // The cast comes after the click listener is set, but it still runs during bind, so a
            // wrong item type fails before any tap.
            item as MyCaseItem

            binding.content.text = item.applySubject

            binding.titleView.text = item.caseNo

            // The localized label and a full-width colon come first, followed by applyDte
            // re-emitted in the display pattern.
            binding.subtitleView.text =
                context.getString(R.string.str_application_date) + "：" +
                        displayDateFormat.format(sourceDateFormat.parse(item.applyDte))

            // Only "zh_tw" and "zh" show the Chinese status. Null and every other code show
            // processSituationUS.
            if (language == "zh_tw" || language == "zh") {
                binding.inputView.text = item.processSituation
            } else
                binding.inputView.text = item.processSituationUS


            // The icon always tests the Chinese processSituation, whatever language is displayed.
            // An exact match with the in-progress string gives the grey processing icon. Any other
            // value, including null or empty, gives the blue completed icon.
            if (item.processSituation == "處理中") {
                binding.extraView.setImageDrawable(
                    getDrawableCompat(
                        color,
                        R.drawable.ic_workflow_validate_login_processing
                    )
                )
                binding.inputView.setTextColor(color.getColorCompat(R.color.x__grey_700))
                binding.extraView.imageTintList = ColorStateList.valueOf(
                    binding.extraView.resources.getColorCompat(R.color.x__grey_700)
                )
            } else {
                binding.extraView.setImageDrawable(
                    getDrawableCompat(
                        color,
                        R.drawable.ic_workflow_validate_login_completed
                    )
                )
                binding.inputView.setTextColor(color.getColorCompat(R.color.x__button_blue))
                binding.extraView.imageTintList = ColorStateList.valueOf(
                    binding.extraView.resources.getColorCompat(R.color.x__button_blue)
                )
            }

            // GONE means a hidden footer takes no space. Both branches assign visibility because
            // recycled rows would otherwise keep the previous item's state.
            if (item.satisfyMark) {
                binding.footerView.visibility = View.VISIBLE
            } else {
                binding.footerView.visibility = View.GONE
            }

            binding.footerView.run {
                setLinkifyWithColor(this,
                    binding.footerView.text.toString(),
                    "satisfy://",
                    R.color.x__button_blue,
                    { selectSubject.onNext(item) })
            }
        }
    }

    /**
     * Another name for clickSubject. Both names reach the same subject.
     */
    val itemSubject get() = clickSubject

}
