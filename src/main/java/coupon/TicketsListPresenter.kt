/*
 * Presenter for the ticket list screen that keeps all search state (keyword, location, filters,
 * sort order, language, ticket kind) in fields and sends it as one TicketsRequest whenever a part
 * changes. onCreate sets the mode from the activity arguments, fills the three filter adapters,
 * and then either asks for the current location or shows a permission dialog. The screen callbacks
 * onQueryChanged, onFiltersChanged, onLocationReceived and onOrderChanged each update one piece of
 * state and then call loadTickets. loadTickets hands its results to CallbackHandler on the main
 * thread. The superclass is given the key searchTicketHistory.
 */
package coupon

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.agreement.SearchHistoryPresenter
import app.cachekey.TicketApi
import app.click.RegionResponseCallback
import app.click.TicketsListDialogListener
import app.strings.ConfigStrings
import app.coupon.FilterOption
import app.filter.TicketsFilterListener
import logging.Logger
import app.agreement.ErrorConsumer
import app.task.CallbackHandler
import app.view.wrapInView
import gov.alvavo.card.R
import gov.alvavo.card.activity.TPSWebViewActivity
import gov.alvavo.card.activity.coupon.TicketsListActivity
import gov.alvavo.card.api.entity.ToolbarSetting
import gov.alvavo.card.api.entity.galnovik.RegionDataItem
import gov.alvavo.card.api.entity.galnovik.RegionResponse
import gov.alvavo.card.api.entity.ticket.CPType
import gov.alvavo.card.api.entity.ticket.DSTItem
import gov.alvavo.card.api.entity.ticket.DSTType
import gov.alvavo.card.api.entity.ticket.TicketKind
import gov.alvavo.card.api.entity.ticket.TicketOrderBy
import gov.alvavo.card.api.entity.ticket.TicketsRequest
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class TicketsListPresenter(
        val activity: TicketsListActivity,
        preferences: SharedPreferences,
        private val ticketsServiceApi: TicketApi,
        private val locale: String
) : SearchHistoryPresenter(activity, preferences, "searchTicketHistory"), TicketsFilterListener {
    /**
     * Latitude and longitude start at 0.0 and are sent as-is until a location arrives.
     */
    private var latitude = 0.0
    private var longitude = 0.0
    private var keyword = ""
    /**
     * Marks whether the first location has been handled; see onLocationReceived.
     */
    private var loaded = false
    /**
     * Assigned in onCreate only when arguments exist; loadTickets reads it, and reading a lateinit
     * before assignment throws.
     */
    private lateinit var ticketKind: TicketKind
    private val cpTypeOptions: MutableList<FilterOption> = ArrayList()
    private val dstTypeOptions: MutableList<FilterOption> = ArrayList()
    private var orderBy = TicketOrderBy.NEAR
    /**
     * Screen mode from the arguments. The values search and filterSearch change the title and how
     * an empty query is handled.
     */
    private var type = ""
    private var regionIds: MutableList<String> = ArrayList()
    private var cpTypes: MutableList<CPType> = ArrayList()
    private var dstTypes: MutableList<DSTType> = ArrayList()
    private lateinit var lang: String
    /**
     * Passed to the web view in openHotItem.
     */
    private val toolbarSetting = ToolbarSetting(
            false, "#FFFFFF", "#000000", "#FFFFFF", "#FFFFFF", "#FFFFFF")
    private var venueId = ""

    /**
     * Logs two analytics events, then opens TPSWebViewActivity on a configured base URL with the
     * item's cpID appended as the act query parameter.
     */
    override fun openHotItem(hotDSTItem: DSTItem) {
        val b = Bundle()
        val url = ConfigStrings.lookup(1283494073387270445L) + "?act=" + hotDSTItem.cpID
        activity.logEvent("perk_pass_click", null)
        val itemBundle = Bundle()
        itemBundle.putString("itemId", hotDSTItem.cpID)
        activity.logEvent("perk_pass_click_ranking", itemBundle)
        b.putString("url", url)
        b.putParcelable("toolbarSetting", toolbarSetting)
        val intent = Intent(activity, TPSWebViewActivity::class.java)
        intent.putExtras(b)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Any locale starting with zh, case ignored, maps to TW, so "zh-HK" also gives TW; every
        // other locale gives EN.
        lang = if (locale.startsWith("zh", true)) "TW" else "EN"
        val bundle = activity.arguments
        // Arguments are required here, because the !! throws when the bundle is missing.
        type = bundle!!.getString("type", "")
        if (type == "search" || type == "filterSearch") {
            val string = activity.getString(R.string.title_top_search)
            activity.title = string
            (activity.binding.toolbarLayout.titleText as TextView).text = string
            (activity.appBarBinding.actionIcon as ImageView).visibility = View.INVISIBLE
        }
        val args = activity.arguments
        if (args != null) {
            val type = args.getString("type", "")
            if (type == "venues") {
                ticketKind = TicketKind.VENUE
                venueId = args.getString("id", "")
            } else {
                ticketKind = TicketKind.NONE
            }
        }
        // Adds one filter option per enum value, in declaration order, each labelled by its
        // nameRes string.
        for (type in CPType.values()) {
            cpTypeOptions.add(FilterOption(name = activity.getString(type.nameRes), data = type))
        }
        activity.cpTypeFilterAdapter.setItems(cpTypeOptions)
        for (type in DSTType.values()) {
            dstTypeOptions.add(FilterOption(name = activity.getString(type.nameRes), data = type))
        }
        activity.dstTypeFilterAdapter.setItems(dstTypeOptions)
        val areaOptions: MutableList<FilterOption> = ArrayList()
        // The region list is read from a bundled asset and parsed with Gson into RegionResponse.
        val json = activity.assets.open("10000.json").bufferedReader().use { it.readText() }
        val data = activity.gson.fromJson<RegionResponse>(json, RegionResponseCallback().type)
        areaOptions.addAll(
                data.data.map {
                    // Known region IDs map to a light and dark icon pair; any other ID gets -1 for
                    // both.
                    val (light, dark) = when (it.regionID) {
                        "100" -> Pair(R.drawable.ic_district_taipei, R.drawable.ic_district_taipei_white)
                        "103" -> Pair(R.drawable.ic_district_newtaipei, R.drawable.ic_district_newtaipei_white)
                        "104" -> Pair(R.drawable.ic_district_taoyuan, R.drawable.ic_district_taoyuan_white)
                        "105" -> Pair(R.drawable.ic_district_taichung, R.drawable.ic_district_taichung_white)
                        "106" -> Pair(R.drawable.ic_district_tainan, R.drawable.ic_district_tainan_white)
                        "108" -> Pair(R.drawable.ic_district_kaohsiung, R.drawable.ic_district_kaohsiung_white)
                        "110" -> Pair(R.drawable.ic_district_keelung, R.drawable.ic_district_keelung_white)
                        "111" -> Pair(R.drawable.ic_district_hsinchucity, R.drawable.ic_district_hsinchucity_white)
                        "112" -> Pair(R.drawable.ic_district_miaoliicounty, R.drawable.ic_district_miaoliicounty_white)
                        "114" -> Pair(R.drawable.ic_district_nantoucounty, R.drawable.ic_district_nantoucounty_white)
                        "115" -> Pair(R.drawable.ic_district_yilancounty, R.drawable.ic_district_yilancounty_white)
                        "116" -> Pair(R.drawable.ic_district_hualiencounty, R.drawable.ic_district_hualiencounty_white)
                        else -> Pair(-1, -1)
                    }
                    // The Chinese name is used when the language string is zh_tw or zh; any other
                    // language uses regionNameUS.
                    FilterOption(
                            name = if (activity.getLanguageString() == "zh_tw" || activity.getLanguageString() == "zh") it.regionName else it.regionNameUS,
                            lightIcon = light, darkIcon = dark, data = it
                    )
                })
        activity.areaFilterAdapter.setItems(areaOptions)
        // In filterSearch mode the filter panel opens at once through a simulated tap.
        if (type == "filterSearch") {
            activity.binding.filterButton.performClick()
        }
        // Location is requested when fine or coarse permission is granted. Otherwise the dialog is
        // shown first.
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
        ) {
            activity.requestCurrentLocation()
        } else {
            activity.showInputDialog(
                    activity.getString(R.string.location_permission_message),
                    activity.getString(R.string.location_permission_title),
                    R.drawable.ic_question_mask,
                    TicketsListDialogListener(activity, 0),
                    TicketsListDialogListener(activity, 1),
                    activity.getString(R.string.dialog_ok),
                    activity.getString(R.string.btn_cancel)
            )
        }
    }

    /**
     * Stores the query and logs it when non-empty. In the search modes an empty query clears the
     * list instead of sending a request; other modes reload even with an empty keyword.
     */
    override fun onQueryChanged(query: String) {
        keyword = query
        if (query.isNotEmpty()) {
            val bundle = Bundle()
            bundle.putString("keyword", query)
            activity.logEvent("perk_pass_search_ranking", bundle)
        }
        if ((type == "search" || type == "filterSearch") && query.isEmpty()) {
            activity.dstItemAdapter.setItems(ArrayList())
        } else {
            loadTickets()
        }
    }

    /**
     * Replaces all three filter lists with the data of the chosen options, shows their names in
     * the result bar, and reloads with the given query. The casts expect areas to carry
     * RegionDataItem, areaTypes CPType and assetTypes DSTType; any other data throws
     * ClassCastException.
     */
    fun onFiltersChanged(
            query: String,
            areas: ArrayList<FilterOption>,
            areaTypes: ArrayList<FilterOption>,
            assetTypes: ArrayList<FilterOption>
    ) {
        regionIds = areas.map {
            (it.data as RegionDataItem).regionID
        }.toMutableList()
        cpTypes = areaTypes.map {
            it.data as CPType
        }.toMutableList()
        dstTypes = assetTypes.map {
            it.data as DSTType
        }.toMutableList()
        val stringBuilder = StringBuilder()
        areas.forEach {
            stringBuilder.append(it.name).append("、")
        }
        areaTypes.forEach {
            stringBuilder.append(it.name).append("、")
        }
        assetTypes.forEach {
            stringBuilder.append(it.name).append("、")
        }
        // Every name is followed by 、, so the last character is dropped: A and B give A、B、, which
        // becomes A、B. With no options the text is empty and the layout is hidden.
        val filterResult = if (stringBuilder.isNotEmpty()) stringBuilder.substring(
                0,
                stringBuilder.length - 1
        ) else stringBuilder.toString()
        activity.binding.filterResultText.text = filterResult
        if (filterResult.isNotEmpty()) {
            activity.binding.filterResultLayout.visibility = View.VISIBLE
        } else {
            activity.binding.filterResultLayout.visibility = View.GONE
        }
        keyword = query
        loadTickets()
    }

    /**
     * The first location sets loaded and triggers a load only for the types exhibition, venues or
     * ticket; other types, or no arguments, only store the coordinates. Every later location
     * reloads.
     */
    fun onLocationReceived(longitude: Double, latitude: Double) {
        this.latitude = latitude
        this.longitude = longitude
        if (!loaded) {
            loaded = true
            val bundle = activity.arguments
            if (bundle != null) {
                Logger.debug()
                when (bundle.getString("type", "")) {
                    "exhibition", "venues", "ticket" -> loadTickets()
                    else -> return
                }
            }
        } else {
            loadTickets()
        }
    }

    /**
     * Positions 0, 1 and 2 select NEAR, HOT and DATE; any other position keeps the current order
     * but still reloads.
     */
    fun onOrderChanged(position: Int) {
        when (position) {
            0 -> orderBy = TicketOrderBy.NEAR
            1 -> orderBy = TicketOrderBy.HOT
            2 -> orderBy = TicketOrderBy.DATE
        }
        loadTickets()
    }

    /**
     * Builds the request from the current fields, so callers only need to update state beforehand.
     * The request runs on the io scheduler, results are delivered on the main thread, and the
     * subscription is tracked in compositeDisposable.
     */
    fun loadTickets() {
        activity.hideLoading()
        val ticketsRequest = TicketsRequest(
                ticketKind,
                venueId,
                longitude.toString(),
                latitude.toString(),
                keyword,
                dstTypes,
                cpTypes,
                orderBy,
                lang,
                regionIds
        )
        compositeDisposable.add(ticketsServiceApi.listActivities(ticketsRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        CallbackHandler(25, this),
                        ErrorConsumer(activity.wrapInView(), 6)
                ))
    }
    /**
     * Forwards to onLocationReceived with the same argument order.
     */
    fun updateLocation(longitude: Double, latitude: Double) = onLocationReceived(longitude, latitude)
}
