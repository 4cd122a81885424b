/*
 * Presenter for the coupon category search screen that keeps county lists and per-county filter
 * selections in hash maps keyed by CountyItem. The constructor seeds mainCounties and subCounties
 * with one placeholder entry each and makes sure a couponCategory folder exists under the app
 * cache directory. onCreate recovers or rebuilds a DiskLruCache journal in that folder, reads any
 * current selections from the activity arguments, and subscribes to repository.getCounties(0).
 * Results are handed on the main thread to a JoinedPrefsState built with this presenter and those
 * selections, while addMainActive and addSubActive grow the two active-filter maps one entry at a
 * time.
 */
package coupon


import io.reactivex.rxjava3.internal.functions.Functions
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.agreement.BaseActivityPresenter
import app.biometric.ApiService
import app.disklrucache.DiskLruCache
import app.disklrucache.Util
import app.galnovik.model.CountyItem
import app.parcel.JoinedPrefsState
import gov.alvavo.card.R
import gov.alvavo.card.activity.coupon.SearchCouponCategoryActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter

class CouponCategoryCache(
        val activity: SearchCouponCategoryActivity,
        context: Context,
        private val repository: ApiService
) : BaseActivityPresenter() {
    val subCounties: HashMap<CountyItem, List<CountyItem>> = HashMap()
    val subActiveFilters: HashMap<CountyItem, MutableList<CountyItem>> = HashMap()
    val subCountyCache: HashMap<CountyItem, MutableList<CountyItem>> = HashMap()
    val mainCounties: HashMap<CountyItem, List<CountyItem>> = HashMap()
    val mainActiveFilters: HashMap<CountyItem, MutableList<CountyItem>> = HashMap()
    val countyCache: HashMap<CountyItem, MutableList<CountyItem>> = HashMap()
    private val cacheDir: File

    init {
        // Each placeholder uses id 0 and code "-9999", takes its label from a string resource, and
        // maps to a copy of an empty list.
        val allCountyItem = CountyItem(0, "-9999", activity.getString(R.string.title_search_main_county))
        val allCountyItems: MutableList<CountyItem> = ArrayList()
        val allSubCountyItem = CountyItem(0, "-9999", activity.getString(R.string.title_search_sub_county))
        val allSubCountyItems: MutableList<CountyItem> = ArrayList()
        mainCounties[allCountyItem] = ArrayList(allCountyItems)
        subCounties[allSubCountyItem] = ArrayList(allSubCountyItems)
        // mkdir creates only the last folder level, so this relies on context.cacheDir already
        // existing.
        cacheDir = File(
                context.cacheDir.path + File.separator + "couponCategory"
        )
        if (!cacheDir.exists()) {
            cacheDir.mkdir()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Restore the journal from its backup if needed, then open the disk cache or rebuild it
        val backupFile = File(cacheDir, "journal.bkp")
        // A leftover backup is deleted when a journal already exists; otherwise it is renamed to
        // the journal so those entries are not lost.
        if (backupFile.exists()) {
            val journalFile = File(cacheDir, "journal")
            if (journalFile.exists()) {
                backupFile.delete()
            } else {
                DiskLruCache.renameTo(backupFile, journalFile, false)
            }
        }
        // opened stays false when no journal exists or when reading it throws, and in either case
        // a fresh journal is built below.
        var opened = false
        val diskLruCache = DiskLruCache(cacheDir)
        val journalFile = diskLruCache.journalFile
        if (journalFile.exists()) {
            // The journal is read and processed before the writer is set up, and the writer opens
            // the file in append mode so existing entries are kept.
            try {
                diskLruCache.readJournal()
                diskLruCache.processJournal()
                diskLruCache.journalWriter = BufferedWriter(
                        OutputStreamWriter(FileOutputStream(journalFile, true), Util.US_ASCII))
                opened = true
            } catch (e: IOException) {
                println("DiskLruCache " + cacheDir + " is corrupt: " + e.message + ", removing")
                diskLruCache.close()
                Util.deleteContents(diskLruCache.directory)
            }
        }
        // A second instance writes a new journal into the (possibly emptied) folder and is closed
        // at once.
        if (!opened) {
            cacheDir.mkdirs()
            val rebuiltCache = DiskLruCache(cacheDir)
            rebuiltCache.rebuildJournal()
            rebuiltCache.close()
        }
        diskLruCache.close()
        val bundle = activity.arguments
        // Each selection is null when the activity has no arguments or the key is absent.
        val mainCounty = if (bundle != null) bundle.getParcelable<CountyItem>("currentMainCounty") else null
        val subCounty = if (bundle != null) bundle.getParcelable<CountyItem>("currentSubCounty") else null
        val mainActive = if (bundle != null) bundle.getParcelable<CountyItem>("currentMainActive") else null
        val subActive = if (bundle != null) bundle.getParcelable<CountyItem>("currentSubActive") else null
        activity.hideLoading()
        // Counties arrive on the main thread and go to JoinedPrefsState; errors go to
        // Functions.ERROR_CONSUMER; the subscription is tracked in compositeDisposable.
        compositeDisposable.add(
                repository.getCounties(0)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                JoinedPrefsState(
                                        this,
                                        mainCounty,
                                        subCounty,
                                        mainActive,
                                        subActive,
                                        9
                                ),
                                Functions.ERROR_CONSUMER
                        ))
    }

    /**
     * Adds subCounty to the list kept for mainCounty in mainActiveFilters, creating the list on
     * first use. Duplicates, found by CountyItem equality through indexOf, are skipped, so calling
     * twice with the same pair leaves one entry.
     */
    fun addMainActive(mainCounty: CountyItem, subCounty: CountyItem) {
        if (mainActiveFilters.containsKey(mainCounty)) {
            val available = mainActiveFilters[mainCounty]!!
            if (available.indexOf(subCounty) == -1) {
                available.add(subCounty)
            }
        } else {
            val available = ArrayList<CountyItem>()
            available.add(subCounty)
            mainActiveFilters[mainCounty] = available
        }
    }

    /**
     * Works like addMainActive but stores into subActiveFilters.
     */
    fun addSubActive(mainCounty: CountyItem, subCounty: CountyItem) {
        if (subActiveFilters.containsKey(mainCounty)) {
            val available = subActiveFilters[mainCounty]!!
            if (available.indexOf(subCounty) == -1) {
                available.add(subCounty)
            }
        } else {
            val available = ArrayList<CountyItem>()
            available.add(subCounty)
            subActiveFilters[mainCounty] = available
        }
    }
}
