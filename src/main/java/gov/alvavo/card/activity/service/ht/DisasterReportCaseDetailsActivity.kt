/*
 * Shows one disaster-report case taken from the launching intent's "caseItem" extra. All of the
 * work happens once, in initView, which onCreate calls. It fills in the status text and icon, the
 * name, the reformatted time, pName, a tappable location that opens a map search, optional
 * location detail, and a list of label/value rows built from the description text. The two date
 * formats turn the stored timestamp into display form, and the adapter is cleared and refilled
 * from the description lines. If the extra is missing, the activity finishes straight away.
 */
package gov.alvavo.card.activity.service.ht

import app.allatia.DescriptionData
import app.allatia.PayTaipeiItemAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.listeners.BaseAppBarActivity
import app.binding.DisasterReportCaseDetailsBinding
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.galnovik.DisasterReportCaseItem
import java.text.SimpleDateFormat
import java.util.Locale
import logging.Logger
import app.event.getDrawableCompat
import util.setLinkText

/**
 * 災害通報案件的詳細資料
 */
class DisasterReportCaseDetailsActivity : BaseAppBarActivity() {

    /**
     * Parses caseCommunicateTime; text that does not match this pattern makes parse throw
     * ParseException, which initView does not catch.
     */
    private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.TAIWAN)
    /**
     * Output pattern for the time row, in the same locale as the parser.
     */
    private val displayDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN)

    /**
     * Its items list is cleared and refilled in initView, then refreshed with a single
     * notifyDataSetChanged.
     */
    private val caseDescriptionAdapter = PayTaipeiItemAdapter(0)

    /**
     * Unsynchronized lazy; it is first read in onCreate on the main thread, so the single-thread
     * mode holds.
     */
    private val binding: DisasterReportCaseDetailsBinding by lazy(LazyThreadSafetyMode.NONE) {
        DisasterReportCaseDetailsBinding.inflate(layoutInflater)
    }

    /**
     * Plays the slide pair after every finish, whether it comes from the back group click or from
     * the missing-extra path.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        setToolbar(binding.appBar.header)
        val str = getString(R.string.hello_disaster_report_content)
        title = str
        binding.appBar.actionView.text = str
        binding.appBar.bodyView.group.visibility = View.VISIBLE
        binding.appBar.bodyView.group.setOnClickListener { finish() }
        val intent = intent
        // Null when there are no extras or no "caseItem" entry; the else branch then finishes the
        // activity.
        val caseItem: DisasterReportCaseItem? = intent?.extras?.getParcelable("caseItem")
        if (caseItem != null) {
            val binding = binding
            // Unfinished cases choose their status text by dataFlag. Any value other than 0, 1 or
            // 2 leaves caseStatus as laid out but still sets the idle icon. Only dataFlag 2
            // reveals signReason.
            if (!caseItem.isFinish) {
                when (caseItem.dataFlag) {
                    0 -> {
                        binding.caseStatus.text = resources.getString(R.string.case_status_not_sign)
                    }
                    1 -> {
                        binding.caseStatus.text = resources.getString(R.string.case_status_sign_complete)
                    }
                    2 -> {
                        binding.caseStatus.text = resources.getString(R.string.case_status_not_accepted)
                        binding.signReason.visibility = View.VISIBLE
                        binding.signReason.text = caseItem.signReason
                    }
                }
                binding.statusIcon.setImageDrawable(resources.getDrawableCompat(R.drawable.bg_caseitem_status_idle))
            } else {
                binding.caseStatus.text = resources.getString(R.string.case_status_completed)
                binding.statusIcon.setImageDrawable(resources.getDrawableCompat(R.drawable.bg_caseitem_status_done))
            }
            binding.name.text = caseItem.name
            val date = dateTimeFormat.parse(caseItem.caseCommunicateTime)
            // The non-null assertion means a null parse result throws here instead of showing an
            // empty time.
            binding.time.text = displayDateFormat.format(date!!)
            binding.pName.text = caseItem.pName
            // split always returns at least one element, so strings[0] exists even without a ";".
            // Example: "A;B;C" gives location "A" and detail "B;C".
            val strings = caseItem.caseLocationDescription.split(";")
            binding.location.text = strings[0] // 把原本option split，換成第一個元素
            // The link's click builds a geo URI with the encoded first segment as the query, which
            // any installed map app can handle.
            binding.location.setLinkText(strings[0], "openmap://", R.color.colorPrimary) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(strings[0]))))
            }
            // Detail is set only when text follows the first ";". The loop rejoins segments 1 to
            // the end with ";", the same as strings.drop(1).joinToString(";"). "A;" yields an
            // empty detail.
            if (strings.size > 1) {
                Logger.i(strings.joinToString())
                val locationDetailStr: String = if (strings.size > 2) {
                    val builder = StringBuilder()
                    for (i in 1 until strings.size) {
                        builder.append(strings[i])
                        if (i != strings.size - 1) {
                            builder.append(";")
                        }
                    }
                    builder.toString()
                } else {
                    strings[1]
                }
                binding.locationDetail.text = locationDetailStr
            }
            binding.descriptionList.adapter = caseDescriptionAdapter
            val description = caseItem.caseDescription
            caseDescriptionAdapter.items.clear()
            // split never returns an empty list, so this check always passes. Lines are separated
            // only by CRLF, so lone "\n" breaks stay inside one row.
            val changeline0 = description.split("\r\n")
            if (changeline0.isNotEmpty()) {
                for (i in changeline0.indices) {
                    // Splits on the full-width colon. Lines without one are dropped. Only the
                    // first two parts are kept, so "a：b：c" becomes label "a" and value "b".
                    val changeline = changeline0[i].split("：")
                    if (changeline.size >= 2) {
                        caseDescriptionAdapter.items.add(
                            DescriptionData(
                                changeline[0],
                                changeline[1].trim()
                            )
                        )
                    }
                }
                caseDescriptionAdapter.notifyDataSetChanged()
            }
        } else {
            finish()
        }
    }
    companion object { const val initialFlag = 0 }
}
