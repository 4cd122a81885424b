/*
 * Runs an update check as an AsyncTask. onPreExecute checks the context, listener, network and
 * prompt setting. doInBackground fetches update info from a URL or from a store. onPostExecute
 * hands the result to the main presenter through a reactive Single observed on the main thread.
 * Failures are reported to the listener's saveUpdateCheckDate with an AppUpdaterError, and most of
 * them cancel the task, which under AsyncTask rules means onPostExecute is not called.
 */
package app.update

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.AsyncTask
import android.text.TextUtils
import app.core.MultiHolder
import app.dispatch7.CallbackDispatcher
import app.dispatch7.CallbackDispatcher2
import com.github.javiersantos.appupdater.enums.AppUpdaterError
import com.github.javiersantos.appupdater.enums.UpdateFrom
import gov.alvavo.card.activity.MainActivity
import gov.alvavo.card.mvp.presenter.MainPresenterResultConsumer
import gov.alvavo.card.mvp.presenter.MainPresenterUpdateHandler
import gov.alvavo.card.mvp.presenter.ResultCallbacks
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import rxstub.SingleOp
import java.lang.ref.WeakReference
import app.mapper.ResponseMapper
import schedulers.SchedulerProvider
import versions.UpdateInfo
import work.MultiCallable

class UpdateCheckTask : AsyncTask<Void?, Void?, UpdateInfo?>() {
    lateinit var updateFrom: UpdateFrom
    /**
     * This stays null until set, and onPreExecute unwraps it with !! when the network is up. It
     * has to be assigned, directly or through enabled, before execute.
     */
    var showUpdatePrompt: Boolean? = null
    lateinit var contextRef: WeakReference<Context?>
    var listener: CallbackDispatcher? = null
    lateinit var preferences: CallbackDispatcher2

    override fun onPreExecute() {
        super.onPreExecute()
        // The task cancels itself unless the context is still alive and a listener exists.
        val c = contextRef.get()
        if (c != null && listener != null) {
            var isNetworkAvailable = false
            val connectivityManager =
                c.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (connectivityManager != null) {
                val networkInfo = connectivityManager.activeNetworkInfo
                isNetworkAvailable = networkInfo != null && networkInfo.isConnected
            }
            if (isNetworkAvailable) {
                // A true showUpdatePrompt forces the check. Otherwise the prefAppUpdaterShow
                // preference decides, and it reads as true when the key is absent.
                val check =
                    showUpdatePrompt!! ||
                        (preferences.sharedPreferences as SharedPreferences).getBoolean("prefAppUpdaterShow", true)
                if (check) {
                    val listener = listener
                    // GITHUB, XML and JSON sources each report their listed error and cancel here.
                    // Only other sources continue with the check enabled.
                    if (updateFrom == UpdateFrom.GITHUB &&
                        listener != null) {
                        listener.saveUpdateCheckDate(AppUpdaterError.GITHUB_USER_REPO_INVALID)
                        cancel(true)
                    } else if (updateFrom == UpdateFrom.XML &&
                        listener != null) {
                        listener.saveUpdateCheckDate(AppUpdaterError.XML_URL_MALFORMED)
                        cancel(true)
                    } else if (updateFrom == UpdateFrom.JSON &&
                        listener != null) {
                        listener.saveUpdateCheckDate(AppUpdaterError.JSON_URL_MALFORMED)
                        cancel(true)
                    }
                } else {
                    cancel(true)
                }
            } else {
                // Without a network, NETWORK_NOT_AVAILABLE is reported before the task cancels.
                listener!!.saveUpdateCheckDate(AppUpdaterError.NETWORK_NOT_AVAILABLE)
                cancel(true)
            }
        } else {
            cancel(true)
        }
    }

    protected override fun doInBackground(vararg voids: Void?): UpdateInfo? {
        var update: UpdateInfo?
        try {
            // URL-based sources fetch without a context. Every other source needs the context, and
            // if the context has been collected the task cancels with a null result.
            when (updateFrom) {
                UpdateFrom.XML, UpdateFrom.JSON ->                 {
                    val update1 = UpdateChecker.fetchFromUrl(updateFrom)
                    var error: AppUpdaterError
                    if (update1 != null) {
                        update = update1
                    } else {
                        // This runs only on a null fetch. XML_ERROR or JSON_ERROR is chosen by
                        // source and reported, the task is cancelled, and update stays null.
                        error = if (updateFrom == UpdateFrom.XML) {
                            AppUpdaterError.XML_ERROR
                        } else {
                            AppUpdaterError.JSON_ERROR
                        }
                        listener?.saveUpdateCheckDate(error)
                        cancel(true)
                        update = update1
                    }
                }
                else -> {
                    val context = contextRef.get()
                    if (context != null) {
                        update = UpdateChecker.fetchFromStore(context, updateFrom)
                    } else {
                        cancel(true)
                        update = null
                    }
                }
            }
        } catch (e: Exception) {
            update = null
            cancel(true)
        }
        return update
    }

    override fun onPostExecute(update: UpdateInfo?) {
        super.onPostExecute(update)
        val listener = listener
        if (listener != null) {
            // The version must contain at least one digit. For example, 1.2 passes, while abc is
            // reported as UPDATE_VARIES_BY_DEVICE and not processed further.
            if (update!!.latestVersion.matches(".*\\d+.*".toRegex())) {
                val holder = listener.target as MultiHolder
                val activity = holder.owner as MainActivity
                var versionName: String
                try {
                    versionName = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    versionName = "0.0.0.0"
                }
                val activity2 = holder.owner as MainActivity
                try {
                    val versionCode = activity2.packageManager.getPackageInfo(activity2.packageName, 0).versionCode
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                // holder.callback must be a MainPresenterUpdateHandler. A null value throws here.
                val updateHandler = holder.callback as MainPresenterUpdateHandler?
                    ?: throw RuntimeException("You must provide a listener for the AppUpdaterUtils")
                val latestVersionCode = update.latestVersionCode
                // When latestVersionCode is positive, the string parsing below is skipped.
                if (latestVersionCode != null && latestVersionCode > 0) {
                    latestVersionCode.toInt()
                } else if (!TextUtils.equals(versionName, "0.0.0.0") &&
                    !TextUtils.equals(update.latestVersion, "0.0.0.0")
                ) {
                    // The comparison result is not used; malformed versions are only logged.
                    try {
                        // Characters other than digits, dots, ? and ! are stripped first. Then an
                        // empty part before a dot or at the end gets a 0. For example, 1.2.x
                        // becomes 1.2. and then 1.2.0.
                        val current = versionName.replace("[^0-9?!\\.]".toRegex(), "")
                            .replace("\\.(\\.|\$)".toRegex(), "\\.0\$1")
                        if (!current.matches("[0-9]+(\\.[0-9]+)*".toRegex())) {
                            throw Exception("Invalid version format. Original: `$versionName` trimmed: `$current`")
                        }
                        val latestVersion = update.latestVersion
                        val latest = latestVersion.replace("[^0-9?!\\.]".toRegex(), "")
                            .replace("\\.(\\.|\$)".toRegex(), "\\.0\$1")
                        if (!latest.matches("[0-9]+(\\.[0-9]+)*".toRegex())) {
                            throw Exception("Invalid version format. Original: `$latestVersion` trimmed: `$latest`")
                        }
                        // Parts are compared left to right, and a missing part reads as 0, so 1.2
                        // and 1.2.0 compare equal. The loop stops at the first part that differs.
                        val currentParts = current.split(".")
                        val latestParts = latest.split(".")
                        val max = Math.max(currentParts.size, latestParts.size)
                        for (i in 0 until max) {
                            val currentPart = if (i < currentParts.size) currentParts[i].toInt() else 0
                            val latestPart = if (i < latestParts.size) latestParts[i].toInt() else 0
                            if (currentPart < latestPart || currentPart > latestPart) {
                                break
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                val presenter = updateHandler.presenter
                val observer = presenter.updateCheckObserver
                // An earlier subscription that is still active is disposed before the new one
                // replaces the field, so this path leaves only one update-check observer running.
                if (observer != null && !observer.isDisposed()) {
                    DisposableHelper.dispose(presenter.updateCheckObserver!!)
                }
                // MultiCallable with 20 and the update runs on ResponseMapper.io. Its result goes
                // to MainPresenterResultConsumer, or to the UPDATE_CHECK_ERROR handler on failure.
                val callable = MultiCallable(presenter, 20, update)
                val single = rxstub.SingleOp(0, callable).subscribeOn(ResponseMapper.io)
                val scheduler = SchedulerProvider.mainThread()
                presenter.updateCheckObserver = SingleOp(single, 0, scheduler)
                    .d(MainPresenterResultConsumer(presenter, 0), ResultCallbacks.UPDATE_CHECK_ERROR)
            } else {
                listener.saveUpdateCheckDate(AppUpdaterError.UPDATE_VARIES_BY_DEVICE)
            }
        }
    }

    /**
     * enabled reads false while showUpdatePrompt is still null.
     */
    var enabled: Boolean
        get() = showUpdatePrompt == true
        set(value) { showUpdatePrompt = value }
    /**
     * Assigning prefs also rebuilds preferences around its prefs. onPreExecute reads those
     * preferences when showUpdatePrompt is false.
     */
    var prefs: common.PrefHelper? = null
        set(value) { field = value; preferences = CallbackDispatcher2(3, value?.prefs) }
}
