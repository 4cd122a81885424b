/*
 * Shows the contact-tracing records that the presenter supplies. The newest record fills a header
 * card, and the older ones go to a RecyclerView. onCreate inflates the binding, wires the toolbar
 * and the GPS-compare button, then builds the presenter from the activity component and registers
 * it as a lifecycle observer. The presenter then drives the screen through the view callbacks
 * showRecords, updateStatusColors and openCheckInResult, which write to the binding and to the
 * adapter's item list.
 */
package gov.alvavo.card.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import cc.ResourceCompat
import logging.Logger
import gov.alvavo.card.database.dao.MyCodeDataInfo
import gov.alvavo.card.mvp.presenter.EpidemicPreventionRecordsPresenter
import gov.alvavo.pass.R
import java.text.SimpleDateFormat
import java.util.Locale
import rx.DisposableBag
import kf.EpidemicToolbarClickListener
import kotlin.LazyThreadSafetyMode
import app.listeners.BaseToolbarActivity
import mg.EpidemicPreventionRecordsBinding
import ng.MainComponent
import contracts.EpidemicPreventionRecordsPresenterContract
import contracts.EpidemicPreventionRecordsView
import ye.MyMsgClickListener
import zf.EpidemicRecordAdapter

class EpidemicPreventionRecordsActivity : BaseToolbarActivity(), EpidemicPreventionRecordsView {

    private lateinit var presenter: EpidemicPreventionRecordsPresenterContract
    private val adapter = EpidemicRecordAdapter()
    private var dialog: Dialog? = null
    private val compositeDisposable = DisposableBag(0)

    @SuppressLint("SimpleDateFormat")
    val displayDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN)
    /**
     * logTime and leftTime must match this pattern; parse throws ParseException on text that does
     * not fit it, such as a string without the milliseconds part.
     */
    private val isoDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.TAIWAN)

    /**
     * Inflated on first access, which is setContentView in onCreate, with no synchronization, so
     * it must first be touched on the UI thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        EpidemicPreventionRecordsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(binding.root)
        setSupportActionBar(binding.appBar.toolbar)
        title = ""
        analytics.logEvent("personal_contacttracing_view", null)
        val topToolbar = binding.appBar
        topToolbar.toolbarTitle.text = getString(R.string.epidemic_prevention_records)
        topToolbar.leftButton.root.visibility = View.VISIBLE
        // The three click targets share one listener class and are told apart by the int: 0 for
        // the back button, 1 for the ic_q_and_a icon and 2 for the GPS comparison button.
        topToolbar.leftButton.root.setOnClickListener(
            EpidemicToolbarClickListener(
                this,
                DEFAULT_VALUE
            )
        )
        topToolbar.rightImage.visibility = View.VISIBLE
        topToolbar.rightImage.setImageDrawable(
            resources.getDrawable(
                R.drawable.ic_q_and_a,
                null
            )
        )
        topToolbar.rightImage.setOnClickListener(
            EpidemicToolbarClickListener(
                this,
                DEFAULT_VALUE + 1
            )
        )
        binding.gpsCompareBtn.setOnClickListener(
            EpidemicToolbarClickListener(
                this,
                DEFAULT_VALUE + 2
            )
        )

        // Without the component, neither the presenter nor the adapter is set up, so the lateinit
        // presenter stays unset and the list never gets an adapter.
        if (appHolder.component == null) {
            handleMissingComponent()
        } else {
            with(appHolder.component!! as MainComponent.ActivityComponent) {
                presenter = EpidemicPreventionRecordsPresenter(
                    this@EpidemicPreventionRecordsActivity,
                    activityComponent.liveDataManager.get(),
                    mainComponent.myCodeDataInfoDao.get()
                )
                // Registering as an observer lets the presenter receive this activity's lifecycle
                // events without the activity forwarding them.
                lifecycle.addObserver(presenter)
                binding.dataRecyclerView.adapter = adapter
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Closes a still-visible dialog before the window goes away, so the window is not leaked.
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        compositeDisposable.dispose()
    }

    @SuppressLint("SetTextI18n", "StringFormatMatches")
    override fun showRecords(dataList: List<MyCodeDataInfo>) {
        Logger.log("dataList:$dataList")

        // An empty list swaps the header card for the no-data layout and leaves the adapter's
        // items untouched.
        if (dataList.isEmpty()) {
            binding.noDataLayout.visibility = View.VISIBLE
            binding.recordInfoLayout.visibility = View.GONE
        } else {
            binding.noDataLayout.visibility = View.GONE
            binding.recordInfoLayout.visibility = View.VISIBLE


            // Index 0 is taken as the newest record, so the caller must pass the list newest
            // first.
            val latestCheckoutInfo = dataList[DEFAULT_VALUE]
            binding.storeName.text = latestCheckoutInfo.storeName

            // The milliseconds are dropped: text in the yyyy-MM-dd'T'HH:mm:ss.SSS form is shown as
            // yyyy/MM/dd HH:mm:ss.
            val date = isoDateFormat.parse(latestCheckoutInfo.logTime)
            binding.dateText.text = displayDateFormat.format(date)

            if (latestCheckoutInfo.sendGPS) {
                binding.gpsImage.visibility = View.VISIBLE
            } else {
                binding.gpsImage.visibility = View.GONE
            }


            // An empty or null leftTime is not parsed; the checkout text is set to an empty string
            // instead.
            binding.checkoutDateText.text =
                if (!TextUtils.isEmpty(latestCheckoutInfo.leftTime)) {
                    val date = isoDateFormat.parse(latestCheckoutInfo.leftTime)
                    displayDateFormat.format(date)
                } else {
                    ""
                }

            // The number is written only when it is present and differs from the name, so the same
            // text never appears twice; otherwise the view keeps whatever text it had before.
            if (!latestCheckoutInfo.storeNumber.isNullOrEmpty() &&
                latestCheckoutInfo.storeName != latestCheckoutInfo.storeNumber
            ) {
                binding.storeNumber.text = latestCheckoutInfo.storeNumber
            }

            // For example, withPeopleNumber 3 gives "3" followed directly by the person_count_2
            // string, with no space between them.
            binding.withPeopleText.text = String
                .format(
                    "%d%s",
                    latestCheckoutInfo.withPeopleNumber,
                    getString(R.string.person_count_2)
                )


            // Tapping the header card hands this same newest record to MyMsgClickListener.
            binding.recordLayout.setOnClickListener(
                MyMsgClickListener(
                    this,
                    latestCheckoutInfo
                )
            )

            // The newest record is shown above the list, so the list gets the rest
            adapter.items.clear()
            adapter.items.addAll(dataList)
            // With 4 records, the adapter ends up with 3: records 1 to 3 of the input list.
            adapter.items.removeAt(DEFAULT_VALUE)
            Logger.log("itemList:" + adapter.items)

            // A full refresh is used because the whole list is replaced on each call.
            adapter.notifyDataSetChanged()
        }
    }

    override fun openCheckInResult(extras: Bundle?) {
        // The presenter's bundle is forwarded unchanged to the check-in result screen.
        val intent = Intent(this, EpidemicPreventionCheckInResultActivity::class.java).apply {
            putExtras(extras)
        }
        startActivity(intent)
        // Must follow startActivity directly so the slide animation replaces the default
        // transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    @SuppressLint("SetTextI18n")
    override fun updateStatusColors(hasCheckout: Boolean) {

        // A false hasCheckout gives the green icon, GPS tint and title colour; true switches all
        // three to orange.
        if (!hasCheckout) {
            binding.statusImage.setImageDrawable(
                ResourceCompat.getDrawable(
                    resources,
                    R.drawable.ic_record_check_green
                )
            )
            binding.gpsImage.imageTintList = ColorStateList.valueOf(
                ResourceCompat.getColor(
                    resources,
                    R.color.kermitGreen
                )
            )

            binding.titleLabel.setTextColor(resources.getColor(R.color.kermitGreen))
        } else {
            binding.titleLabel.setTextColor(resources.getColor(R.color.orange))
            binding.gpsImage.imageTintList = ColorStateList.valueOf(
                ResourceCompat.getColor(
                    resources,
                    R.color.orange
                )
            )
            binding.statusImage.setImageDrawable(
                ResourceCompat.getDrawable(
                    resources,
                    R.drawable.ic_record_check_orange
                )
            )
        }
    }

    companion object {
        /**
         * Used both as the index of the newest record and as the base of the toolbar listener ids.
         */
        const val DEFAULT_VALUE = 0
    }
}
