/*
 * Drives two different screens from one presenter; which one depends on the constructor that built
 * it: a news detail activity or a service tab fragment. For news, observe resolves a news id from
 * the launching intent and then either fetches the detail through ApiService or shows a
 * NewsDataItem passed in the extras. For a tab, it reads a TPServiceTabInfo from the bundle and
 * builds the header, the main and sub buttons, and one list module per body entry. The fields
 * dependency and state change meaning with activityTag, so each cast inside observe relies on the
 * matching constructor having run. handleNewsButton filters button types before passing the button
 * data to openServiceById.
 */
package gov.alvavo.card.mvp.presenter

import app.service.adapters.ServiceListAdapter
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.agreement.ErrorConsumer
import app.agreement.ServicePresenter
import app.cachekey.ServiceListApi
import com.bumptech.glide.Glide
import app.agreement.BaseServiceView
import app.agreement.ExtendedServiceView
import app.core.AppDependencies
import app.binding.TextRecyclerListBinding
import gov.alvavo.card.activity.NewsDetailActivity
import app.listeners.BaseActivity
import gov.alvavo.card.adapter.service.ServiceUIModule
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.api.entity.news.NewsBtnData
import gov.alvavo.card.api.entity.news.NewsDataItem
import gov.alvavo.card.api.entity.service.Header
import gov.alvavo.card.api.entity.service.TPServiceInfo
import gov.alvavo.card.api.entity.service.TPServiceTabInfo
import gov.alvavo.card.fragment.service.TabUITemplateFragment
import gov.alvavo.card.service.data.ServiceArea
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import listener.ButtonClickHandler
import logging.LoggerHolder
import app.biometric.ApiService
import app.biometric.TaipeiCardManager
import org.json.JSONObject
import app.toolbar.AbstractToolbarController
import widget.ServiceUIModuleHolder

/**
 * 主要處理推播資訊
 */
class DetailPagePresenter : ServicePresenter {
    // 0: news detail page, 1: service tab page
    val activityTag: Int
    val dataSource: ApiService

    // AppDependencies for the news detail page, ServiceListApi for the service tab page
    val dependency: Any

    // Current user for the news detail page, tab arguments for the service tab page
    var state: Parcelable? = null

    /**
     * Service tab constructor. The bundle must carry a TPServiceTabInfo under "tpServiceTabInfo",
     * which observe reads with !!.
     */
    constructor(
        view: ExtendedServiceView,
        context: Context,
        dataSource: ApiService,
        taipeiCardManager: TaipeiCardManager,
        appDependencies: AppDependencies,
        sp: SharedPreferences,
        cdnService: ServiceListApi,
        bundle: Bundle
    ) : super(view, context, dataSource, appDependencies, sp) {
        this.activityTag = 1
        this.dataSource = dataSource
        this.dependency = cdnService
        this.state = bundle
    }

    /**
     * News detail constructor. state stays null until observe stores the current user in it.
     */
    constructor(
        view: NewsDetailActivity,
        context: Context,
        sp: SharedPreferences,
        dataSource: ApiService,
        appDependencies: AppDependencies
    ) : super(view, context, dataSource, appDependencies, sp) {
        this.activityTag = 0
        this.dataSource = dataSource
        this.dependency = appDependencies
    }

    override fun observe(owner: LifecycleOwner) {
        when(this.activityTag) {
            0 -> {
                // In both branches the base observe runs before any view is touched.
                super.observe(owner)

                val activity = view as NewsDetailActivity
                // Both !! assume the activity was launched with extras; an intent without extras
                // throws here.
                val bundle: Bundle = activity.intent!!.extras!!
                // The cast to User? lets a missing user through, and it later becomes an empty
                // userID in the click analytics.
                state = (dependency as AppDependencies).repository.getCurrentUser() as User?

                val jsonString = bundle.getString("extra", "")
                // An empty or missing "extra" falls back to the plain "newsId" extra (or a native link's "id"). Otherwise
                // the id comes from the JSON payload: malformed JSON throws JSONException, and
                // optString gives "" for an absent key, which the blank check treats as no id.
                val newsId: String? = if (TextUtils.isEmpty(jsonString)) {
                    bundle.getString("newsId") ?: bundle.getString("id")
                } else {
                    val jsonObject = JSONObject(jsonString)
                    jsonObject.optString("newsId")
                }

                // Example: extra {"newsId":"  "} yields a blank id, so nothing is fetched and the
                // code falls back to the "newsData" parcelable instead.
                if (newsId != null && !newsId.isBlank()) {
                    activity.showLoading()
                    activity.analytics.logEvent("frontpage_frontpage_view", null)

                    // On success, PresenterCallback in mode 9 receives the detail along with the
                    // id. Errors go to ErrorConsumer mode 7, wrapped around the activity. The
                    // subscription is kept in disposables.
                    val disposable = dataSource.fetchNewsDetail(newsId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            PresenterCallback(this, 9, newsId),
                            ErrorConsumer(AbstractToolbarController.wrapInView(activity), 7)
                        )

                    disposables.add(disposable)
                } else {
                    // With no usable id and no newsData, nothing is loaded; showLoading was never
                    // called on this path.
                    val newsData = bundle.getParcelable<NewsDataItem>("newsData")
                    newsData?.let {
                        val bundle2 = Bundle().apply {
                            putString("newsID", it.id)
                            putString("userID", (state as User?)?.id ?: "")
                        }
                        activity.analytics
                            .logEvent("frontpage_notice_click", bundle2)
                        activity.loadNewsDetail(it)
                    }
                }
            }
            else -> {
                super.observe(owner)

                // Both the !! and the cast throw if the bundle lacks a TPServiceTabInfo under this
                // key.
                val info = (state as Bundle).getParcelable<Parcelable>("tpServiceTabInfo")!! as TPServiceTabInfo
                val fragment = view as TabUITemplateFragment
                val binding = fragment.binding
                val activity = fragment.activity as BaseActivity
                // Every label in this branch is picked with this one language string from the
                // hosting BaseActivity.
                val language = activity.getLanguageString()
                binding.titleText.setText(info.headerName.getLabel(language))
                val headerImage: ImageView = binding.headerImage
                Glide.with(headerImage).load(info.headerImageUrl).into(headerImage)
                val header: Header? = info.cardTemplate.header
                val mainTPServiceInfo: TPServiceInfo? = header?.mainButton?.tpsServiceInfo
                val mainButtonView: View = binding.mainButtonView
                // The sub button is only handled when a main button exists. Without a main button,
                // the sub button view keeps whatever visibility the layout gives it.
                if (mainTPServiceInfo != null) {
                    mainButtonView.visibility = View.VISIBLE
                    val mainIcon: ImageView = binding.mainIcon
                    // The main button uses iconStyle2 and the sub button uses iconStyle1. A null
                    // anywhere in either chain passes null to Glide.
                    Glide.with(mainIcon).load(mainTPServiceInfo.additionalSetting?.serviceImage?.iconStyle2).into(mainIcon)
                    binding.mainName.setText(mainTPServiceInfo.name.getLabel(language))
                    binding.mainDescription.setText(mainTPServiceInfo.description.getLabel(language))
                    mainButtonView.setOnClickListener(ButtonClickHandler(fragment, mainTPServiceInfo, info, 0))
                    // header cannot be null here, because mainTPServiceInfo was reached through
                    // it, so this !! does not fail.
                    val subButton = info.cardTemplate.header!!.subButton
                    val subTPServiceInfo: TPServiceInfo? = subButton?.tpsServiceInfo
                    val subButtonView = binding.subButtonView
                    if (subTPServiceInfo != null) {
                        subButtonView.setVisibility(View.VISIBLE)
                        val subIcon = binding.subIcon
                        Glide.with(subIcon).load(subTPServiceInfo.additionalSetting?.serviceImage?.iconStyle1).into(subIcon)
                        binding.subName.setText(subTPServiceInfo.name.getLabel(language))
                        subButtonView.setOnClickListener(ButtonClickHandler(fragment, subTPServiceInfo, info, 1))
                    } else {
                        subButtonView.setVisibility(View.GONE)
                    }
                } else {
                    mainButtonView.visibility = View.GONE
                }

                val body = info.cardTemplate.body
                // A null body adds no modules. Otherwise each entry becomes one
                // ServiceUIModuleHolder, appended to bodyContainer in list order.
                if (body != null) {
                    for (item in body) {
                        val serviceUIModuleHolder = ServiceUIModuleHolder(fragment.requireContext())
                        val view = View.inflate(serviceUIModuleHolder.context, 2131558838, serviceUIModuleHolder)
                        // missingId follows the lookups so the exception names the first child not
                        // found. Example: if the title is found but the constraint layout is not,
                        // missingId holds the second id when the throw is reached.
                        var missingId = 2131362262
                        val titleText = ViewBindings.findChildViewById<TextView>(view, 2131362262)
                        if (titleText != null) {
                            missingId = 2131362263
                            if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362263) != null) {
                                missingId = 2131363382
                                val recyclerList = ViewBindings.findChildViewById<RecyclerView>(view, 2131363382)
                                if (recyclerList != null) {
                                    val textRecyclerListBinding = TextRecyclerListBinding(view as ConstraintLayout, titleText, recyclerList)
                                    serviceUIModuleHolder.binding = (textRecyclerListBinding)

                                    serviceUIModuleHolder.setTitle(item.title.getLabel(language))

                                    val languageStr = activity.getLanguageString()
                                    val presenter = fragment.presenter
                                    val moduleType = item.module
                                    var module: ServiceUIModule? = null
                                    // Linear search by typeId; an unmatched module value falls
                                    // back to TYPE_1 when the adapter is built.
                                    for (serviceUIModuleType in ServiceUIModule.values()) {
                                        if (moduleType == serviceUIModuleType.typeId) {
                                            module = serviceUIModuleType
                                            break
                                        }
                                    }

                                    val serviceListAdapter = ServiceListAdapter(
                                        languageStr,
                                        presenter,
                                        module ?: ServiceUIModule.TYPE_1,
                                        ServiceArea.SHEET_SERVICE,
                                        info.id
                                    )
                                    serviceUIModuleHolder.setServiceAdapter(serviceListAdapter)

                                    val serviceListAdapterItems = ArrayList<TPServiceInfo>()
                                    // Buttons without tpsServiceInfo are dropped, so the adapter
                                    // can hold fewer items than item.button.
                                    for (button in item.button) {
                                        if (button.tpsServiceInfo != null) {
                                            serviceListAdapterItems.add(button.tpsServiceInfo!!)
                                        }
                                    }
                                    serviceListAdapter.setItems(serviceListAdapterItems)

                                    // Measuring with UNSPECIFIED in both directions makes
                                    // measuredHeight the holder's full content height. That height
                                    // then becomes the fixed height in its LinearLayout params.
                                    serviceUIModuleHolder.measure(
                                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                                    )

                                    val params = LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        serviceUIModuleHolder.measuredHeight
                                    )
                                    binding.bodyContainer.addView(serviceUIModuleHolder, params)
                                    // Only a fully bound and added holder reaches this continue,
                                    // which skips the throw below.
                                    continue
                                }
                            }
                        }
                        // Reached when any of the three child views is absent. It aborts the whole
                        // loop: modules already added stay in bodyContainer, and later entries are
                        // never built.
                        throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(missingId)
                        )
                    }
                }
            }
        }
    }

    /**
     * 點擊推播訊息內的按鈕時執行
     *
     * @param newsData NewsBtnData
     */
    fun handleNewsButton(newsData: NewsBtnData) {
        val url = newsData.btnData.data

        // Matching is case-sensitive, hence both "SERVICE" and "service". "URL" hands the data to
        // showError and returns, and any unlisted type returns without doing anything.
        when (newsData.btnData.type) {
            "URL" -> {
                (view as NewsDetailActivity).showError(url)
                return
            }
            "SERVICE", "native", "webview", "service" -> {
            }
            else -> return
        }
        // Every accepted type, native and webview included, reaches this call with the raw button
        // data.
        navigateTo(url)
        LoggerHolder.logger.i()
    }

    fun navigateTo(target: String) {
        openServiceById(target)
    }
}
