/*
 * Lists disaster report cases, optionally filtered by a date range kept as two date strings, where
 * empty strings mean no filter. The range can be set from the range picker, reset by the clear
 * icon, or taken from dateSearchLauncher's result. Each of these paths sends a presenter query and
 * then calls updateDateRangeLabel. Taps on list items are throttled and passed to
 * presenter.fetchCaseDetail. A successful image crop navigates to case creation with the cropped
 * image's URI.
 */
package gov.alvavo.card.fragment.service.ht

import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.allatia.DisasterReportAdapter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.ui.BaseActivityFragment
import com.canhub.cropper.CropImageContract
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import delegate.createBinderWrapper
import gov.alvavo.card.R
import gov.alvavo.card.activity.service.ht.GalnoVikHomepageActivity
import app.binding.FragmentHtDisasterReportListBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.dispatch6.GalnoVikHomePresenter
import app.event.getColorCompat
import util.gone
import util.showMessageDialog
import util.visible
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

class DisasterReportListFragment : BaseActivityFragment() {

    val binding: FragmentHtDisasterReportListBinding by createBinderWrapper(
        FragmentHtDisasterReportListBinding::bind
    )
    /**
     * Owned by this fragment and cleared, not disposed, in onDestroyView, so it can take the click
     * subscription again when the view is recreated.
     */
    private val disposables = CompositeDisposable()

    /**
     * Set as year-month-day strings or empty. Both must be empty for updateDateRangeLabel to show
     * the placeholder label.
     */
    var startDate = ""
    var endDate = ""
    /**
     * This is a field, not view state. The first query runs on the first onResume after the view is
     * created, using the chosen range, so a later resume keeps the chosen range.
     */
    private var isDataLoaded = false
    /**
     * Formats a LocalDate as a zero-padded year-month-day string with hyphens.
     */
    private val dateFormatter = DateTimeFormatter.ISO_LOCAL_DATE

    lateinit var disasterReportCaseAdapter: DisasterReportAdapter
    lateinit var presenter: GalnoVikHomePresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_ht_disaster_report_list, container, false)

    /**
     * Registered as a field initializer, because activity result launchers must be registered
     * before the fragment is started.
     */
    private val cropImageLauncher = registerForActivityResult(CropImageContract()) {
        val isOk = it.isSuccessful
        val uriContent = it.uriContent

        if (isOk) {
            val action = DisasterReportListFragmentDirections.actionFragmentHtDisasterReportToCreateCase(uriContent.toString())
            findNavController().navigate(action)
        } else {
            // On failure, shows a message dialog with the crop-failed string and does not
            // navigate.
            requireContext().showMessageDialog {
                message {
                    messageId = R.string.ht_cropped_failed
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        // Resetting the flag makes the next view's first onResume query again with the range that
        // was kept in the fields.
        isDataLoaded = false
    }

    override fun onResume() {
        super.onResume()

        if (!isDataLoaded) {
            // init
            presenter.queryCasesByDateRange(startDate, endDate)
            updateDateRangeLabel()
            isDataLoaded = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host must be GalnoVikHomepageActivity, or this cast throws. presenter is set
        // here, before onResume first reads it.
        val activity = requireActivity() as GalnoVikHomepageActivity
        presenter = activity.presenter

        with(binding) {
            with(recyclerView) {
                layoutManager = LinearLayoutManager(requireActivity())
                // A new adapter is made for each view, and the click subscription below is tied to
                // this instance.
                disasterReportCaseAdapter = DisasterReportAdapter()
                adapter = disasterReportCaseAdapter
            }

            clearIcon.setOnClickListener {
                startDate = ""
                endDate = ""
                // Passes empty strings, the same values the fields were just reset to, so the
                // query runs with no date filter.
                presenter.queryCasesByDateRange("", "")
                updateDateRangeLabel()
            }

            // After a tap is forwarded, throttleFirst drops further taps for one second. For
            // example, taps at 0 ms, 400 ms and 1200 ms forward the first and the third.
            disposables.add(
                disasterReportCaseAdapter.clickSubject.hide()
                    .observeOn(AndroidSchedulers.mainThread())
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe {
                        presenter.fetchCaseDetail(it)
                    }
            )

            /** 搜尋區間*/
            val clickListener = View.OnClickListener {
                val now = LocalDate.now()
                val materialDatePicker = MaterialDatePicker.Builder.dateRangePicker()
                    .setTitleText(getString(R.string.record_range))
                    .setTheme(R.style.MaterialCalendar_Datepicker_Custom)
                    .setCalendarConstraints(
                        CalendarConstraints.Builder()
                            .setEnd(now.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
                            .build()
                    )
                    .build()
                materialDatePicker.show(activity.supportFragmentManager, materialDatePicker.toString())
                materialDatePicker.addOnPositiveButtonClickListener {
                    // The picker returns UTC-midnight epoch milliseconds, so converting with
                    // ZoneOffset.UTC keeps the picked day whatever the device's time zone is.
                    startDate = dateFormatter.format(LocalDate.ofInstant(Instant.ofEpochMilli(it.first), ZoneOffset.UTC))
                    endDate = dateFormatter.format(LocalDate.ofInstant(Instant.ofEpochMilli(it.second), ZoneOffset.UTC))

                    presenter.queryCasesByDateRange(startDate, endDate)
                    updateDateRangeLabel()
                }
            }
            dateRangeButton.setOnClickListener(clickListener)
        }
    }

    fun updateDateRangeLabel() {
        with(binding) {
            // The range counts as empty only if both fields are empty. If only one is set, the
            // label shows one side blank, such as " - " followed by the end date.
            val empty = TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)
            if (empty) {
                clearIcon.gone()
            } else {
                clearIcon.visible()
            }

            val value = if (empty) {
                getString(R.string.record_range)
            } else {
                String.format("%s - %s", startDate, endDate)
            }
            dateRangeText.text = value
            // Uses the subtitle colour for the placeholder and the darker colour once a range is
            // shown.
            dateRangeText.setTextColor(resources.getColorCompat(if (empty) R.color.colorSubTitle else R.color.colorLogoDark))
        }
    }

    val dateSearchLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == android.app.Activity.RESULT_OK) {
            // Missing extras or keys give empty strings. A result other than RESULT_OK changes
            // nothing.
            val extras = it.data?.extras
            startDate = extras?.getString("startTime", "") ?: ""
            endDate = extras?.getString("endTime", "") ?: ""
            presenter.queryCasesByDateRange(startDate, endDate)
            updateDateRangeLabel()
        }
    }
}
