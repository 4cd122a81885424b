/*
 * Builds and sends a user feedback request. On create, it loads the feedback categories from the
 * service on the main thread. On send, it builds a list of key/value extension entries for the app
 * version, phone model and OS release, and turns them into a JSON array string. It then posts that
 * string with the category id and text. The phone model name comes from a lookup whose result is
 * cached in shared preferences, and the capitalised Build.MODEL is the fallback. Both
 * subscriptions go into the inherited disposables, so they are released along with the presenter.
 */
package gov.alvavo.card.mvp.presenter

import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils
import androidx.annotation.Keep
import androidx.lifecycle.LifecycleOwner
import logging.Logger
import fc.DeviceNameLookup
import fc.DeviceNames
import gc.SuccessDialogListener
import gov.alvavo.card.activity.base.errorHandle
import gov.alvavo.card.api.entity.feedback.FeedbackCategory
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import gov.alvavo.pass.R
import ij.OneArgFunction
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import app.agreement.ErrorConsumer
import app.cachekey.TaipeiCardServiceApi
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.JsonTreeWriter
import ri.SingleOnSuccess
import ii.Schedulers
import com.google.gson.reflect.TypeToken
import vg.FeedbackContract
import vg.FeedbackView
import wg.PresenterCallback

class FeedbackPresenter(
    val view: FeedbackView,
    private val feedbackService: TaipeiCardServiceApi,
    private val appVer: String
) : BasePresenter(), FeedbackContract {

    override fun onCreate(owner: LifecycleOwner) {
        view.showLoading()
        // The category request is kept in disposables, so it is released with the presenter rather
        // than outliving the view.
        disposables.add(
            feedbackService.getFeedbackCategories().observeOn(Schedulers.mainThread())
                .doOnSuccess(PresenterCallback(this, 0))
                .subscribe(PresenterCallback(this, 1), ErrorConsumer(errorHandle(view), 18))
        )
    }

    override fun onSendBtnClick(content: String, category: FeedbackCategory) {
        view.showLoading()
        val extensions: MutableList<ExtensionData> = ArrayList()
        extensions.add(ExtensionData("appVer", appVer))
        val deviceCodeName = Build.DEVICE
        val manufactureName = Build.MODEL
        // Model name with the first letter of every word in upper case
        val deviceName = if (TextUtils.isEmpty(manufactureName)) {
            manufactureName
        } else {
            val sb = StringBuilder()
            var nextUpperCase = true
            for (c in manufactureName.toCharArray()) {
                if (nextUpperCase && c.isLetter()) {
                    sb.append(c.uppercaseChar())
                    nextUpperCase = false
                } else {
                    if (c.isWhitespace()) {
                        nextUpperCase = true
                    }
                    sb.append(c)
                }
            }
            sb.toString()
        }

        // The context is taken from DeviceNames.context first. If that is null, the code asks
        // ActivityThread.currentApplication and then AppGlobals.getInitialApplication by
        // reflection, and it throws only when both reflective calls fail.
        val context: Context? = DeviceNames.context ?: try {
            val cls = Class.forName("android.app.ActivityThread")
            val method = cls.getMethod("currentApplication")
            method.invoke(null) as Application?
        } catch (e1: Exception) {
            try {
                val cls = Class.forName("android.app.AppGlobals")
                val method = cls.getMethod("getInitialApplication")
                method.invoke(null) as Application?
            } catch (e2: Exception) {
                throw java.lang.RuntimeException("DeviceName must be initialized before usage.")
            }
        }

        val preferences = context!!.getSharedPreferences("device_names", Context.MODE_PRIVATE)
        // The cache key joins codename and model with a colon; for example, device "abc" and model
        // "X1" give "abc:X1".
        val codeNameAndModel = String.format("%s:%s", deviceCodeName, manufactureName)
        val cachedJson = preferences.getString(codeNameAndModel, null)
        var deviceNameFromFile: DeviceNames.DeviceName? = null
        if (cachedJson != null) {
            try {
                val jsonObject = JSONObject(cachedJson)
                // If the cached JSON cannot be parsed, the stack trace is printed and the value
                // stays null, so the lookup below runs as if nothing were cached.
                deviceNameFromFile = DeviceNames.DeviceName(jsonObject, null)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        if (deviceNameFromFile == null) {
            try {
                // The lookup is closed by use once the query returns. On a hit, its four fields
                // are written as JSON under the same key, so later sends read from the cache;
                // apply writes in the background.
                deviceNameFromFile = DeviceNameLookup(context).use { lookup ->
                    val found = lookup.queryDevice(deviceCodeName, manufactureName)
                    if (found != null) {
                        val jsonObject = JSONObject()
                        jsonObject.put("manufacturer", found.manufacturer)
                        jsonObject.put("codename", found.codename)
                        jsonObject.put("model", found.model)
                        jsonObject.put("market_name", found.marketName)
                        val original =
                            preferences.edit().putString(codeNameAndModel, jsonObject.toString())
                        original.apply()
                    }
                    found
                }
            } catch (e: Exception) {
                // Any failure in opening or querying the lookup leaves the name null, so the
                // fallback below still gives a value.
                deviceNameFromFile = null
                e.printStackTrace()
            }
            // Neither cached nor found in the lookup: build it from the given values
            if (deviceNameFromFile == null) {
                deviceNameFromFile = if (deviceCodeName == Build.DEVICE && Build.MODEL == manufactureName) {
                    DeviceNames.DeviceName(Build.MANUFACTURER, deviceCodeName, deviceCodeName, manufactureName)
                } else {
                    DeviceNames.DeviceName(null, null, deviceCodeName, manufactureName)
                }
            }
        }
        // The market name is used when present. With no entry, or a null market name, the
        // capitalised model string is sent instead.
        val deviceDisplayName = deviceNameFromFile?.marketName ?: deviceName

        extensions.add(ExtensionData("phoneModel", deviceDisplayName))
        // The OS entry is "ANDROID " followed by the release string from Build.VERSION.
        extensions.add(ExtensionData("phoneOS", "ANDROID ${Build.VERSION.RELEASE}"))
        val gson = Gson()
        // The TypeToken keeps the List<ExtensionData> element type for Gson. The tree writer then
        // holds a JSON array such as
        // [{"key":"appVer","value":...},{"key":"phoneModel",...},{"key":"phoneOS",...}], always in
        // that order.
        val listType = ExtensionListType().type
        val writer = JsonTreeWriter()
        gson.toJson(extensions, listType, writer)
        val extensionJson = writer.get().asJsonArray.toString()
        Logger.debug("extension:$extensionJson")

        // The category must have a non-null id, or !! throws before any request is made.
        val request = feedbackService.sendFeedback(category.id!!, content, extensionJson)
            .observeOn(Schedulers.mainThread())
        // SingleOnSuccess runs the first callback on success before the observer's success
        // consumer. Errors go to the error consumer.
        val requestWithCallback = SingleOnSuccess(request, PresenterCallback(this, 2))
        val observer = ConsumerSingleObserver(
            PresenterCallback(this, 3),
            ErrorConsumer(errorHandle(view), 19)
        )
        requestWithCallback.subscribe(observer)
        // The observer is added only after subscribing, so the live request is the one released
        // when disposables are cleared.
        disposables.add(observer)
    }

    /**
     * Shows the feedback-sent dialog with an empty title, the feedback popup text and a check
     * icon. Its listener is given the presenter.
     */
    class OnSendSuccess constructor(private val presenter: FeedbackPresenter) :
        OneArgFunction<Void?, Unit> {
        override fun invoke(ret: Void?) {
            presenter.view.showMessageDialog(
                "", presenter.view.getString(R.string.personal_feedback_popup),
                R.drawable.ic_check, SuccessDialogListener(presenter)
            )
        }
    }

    class OnCategoriesLoaded constructor(private val presenter: FeedbackPresenter) :
        OneArgFunction<List<FeedbackCategory>?, Unit> {
        override fun invoke(ret: List<FeedbackCategory>?) {
            // Requires a non-null category list; a null value makes !! throw.
            presenter.view.showCategories(ret!!)
        }
    }

    /**
     * The subclass exists so that the generic list type survives erasure and Gson can read it at
     * runtime.
     */
    class ExtensionListType : TypeToken<List<ExtensionData>>()

    @Keep
    data class ExtensionData constructor(
        @SerializedName("key")
        val key: String, @SerializedName("value")
        val value: String
    )
}
