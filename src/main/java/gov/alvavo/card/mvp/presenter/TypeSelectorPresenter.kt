/*
 * Base presenter for a picker with two sides: city and region, and group and category. It keeps
 * the current selection and holds child lists keyed by parent item. When useCache is set, onCreate
 * fetches coupon categories using a token. onSelectionChanged compares the new four-part selection
 * with the stored one, cancels any outstanding list loads, and reloads only the side that changed,
 * then stores the new selection. loadRegions and loadCategories replay a stored child list on an
 * io-subscribed Observable and deliver the collected list on the main thread.
 */
package gov.alvavo.card.mvp.presenter

import androidx.lifecycle.LifecycleOwner
import bus.EventBus
import cache.DiskCache
import category.CategoryGroup
import category.CategoryItem
import contract.TypeSelectorContract
import contract.TypeSelectorView
import event.CacheEvent
import gov.alvavo.pass.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.cachekey.TaipeiCardServiceApi
import java.io.File
import java.util.ArrayList
import java.util.HashMap

abstract class TypeSelectorPresenter(@JvmField val view: TypeSelectorView,
                                     val api: TaipeiCardServiceApi,
                                     private val useCache: Boolean) : TypeSelectorContract {
    /**
     * The selection starts with the "all" city and group items set in init, while region and
     * category start as null.
     */
    @JvmField var selectedCity: CategoryItem? = null
    @JvmField var selectedRegion: CategoryItem? = null
    @JvmField var selectedGroup: CategoryItem? = null
    @JvmField var selectedCategory: CategoryItem? = null
    val disposables = CompositeDisposable()
    /**
     * Holds only the list loads, so a new selection can cancel them without touching disposables.
     */
    private val pendingRequests = CompositeDisposable()

    /**
     * init seeds each of these with an empty list for its "all" item.
     */
    private val regionsByCity = HashMap<CategoryItem, List<CategoryItem>>()
    private val categoriesByGroup = HashMap<CategoryItem, List<CategoryItem>>()
    private val parentByCity = HashMap<CategoryItem, CategoryItem?>()
    private val parentByCategory = HashMap<CategoryItem, CategoryItem?>()
    /**
     * Child lists keyed by parent item. addRegion and addCategory fill them without duplicates,
     * and the load methods read them.
     */
    private val subRegionsByRegion = HashMap<CategoryItem, MutableList<CategoryItem>>()
    private val subCategoriesByCategory = HashMap<CategoryItem, MutableList<CategoryItem>>()

    // "-9999" is the id of the "all" entries
    @JvmField val cityGroup = CategoryGroup(CategoryItem("-9999", view.getContext()!!.getString(R.string.all_cities_and_counties), 0), ArrayList<CategoryItem>())
    @JvmField val categoryGroup: CategoryGroup = CategoryGroup(CategoryItem("-9999", view.getContext()!!.getString(R.string.all_categories), 0), ArrayList<CategoryItem>())

    private val cacheDir: File
    /**
     * This is a separate instance from cityGroup.item, so whether they match in onSelectionChanged
     * depends on how CategoryItem defines equality.
     */
    val allCities = CategoryItem("-9999", view.getContext()!!.getString(R.string.all_cities_and_counties), 0)
    private val allCategories = CategoryItem("-9999", view.getContext()!!.getString(R.string.all_categories), 0)

    /**
     * The field initializers above run first, so view.getContext() must be non-null at
     * construction or the !! throws.
     */
    init {

        selectedCity = cityGroup.item
        selectedGroup = this.categoryGroup.item
        regionsByCity[cityGroup.item] = cityGroup.items.toList()
        categoriesByGroup[categoryGroup.item] = this.categoryGroup.items.toList()

        val context = view.getContext()!!
        // mkdir creates only the last path segment under the context cache directory.
        cacheDir = File(context.cacheDir.path + File.separator + "couponCategory")

        if (!cacheDir.exists()) {
            cacheDir.mkdir()
        }
    }

    override fun onSelectionChanged(selectedCity: CategoryItem?, selectedRegion: CategoryItem?, group: CategoryItem?, category: CategoryItem?) {
        if (selectedCity == this.selectedCity && selectedRegion == this.selectedRegion && group == selectedGroup && category == selectedCategory) {
            return
        }

        // Cancels list loads from the previous selection so a late result cannot overwrite the
        // lists for the new one.
        pendingRequests.clear()

        // An unchanged location means only the group or category changed. A chosen category loads
        // its own children. A specific group with no category loads under a synthetic "all
        // sub-categories" item that carries the group's id. Otherwise no category is shown.
        if (selectedCity == this.selectedCity && selectedRegion == this.selectedRegion) {
            if (category != null) {
                loadCategories(category)
            } else if (group != null && group != allCategories) {
                loadCategories(CategoryItem(group.id, view.getContext()!!.getString(R.string.all_sub_categories), 0))
            } else {
                view.showNoCategory()
            }
        }

        // This mirrors the block above. It runs only when the category side is unchanged, so a
        // change to both sides at once reloads neither list.
        if (group == selectedGroup && category == selectedCategory) {
            if (selectedRegion != null) {
                loadRegions(selectedRegion)
            } else if (selectedCity != null && selectedCity != allCities) {
                loadRegions(CategoryItem(selectedCity.id, view.getContext()!!.getString(R.string.all_regions), 0))
            } else {
                view.showNoRegion()
            }
        }

        // The new values are stored last because the comparisons above must read the old ones.
        this.selectedCity = selectedCity
        this.selectedRegion = selectedRegion
        selectedGroup = group
        this.selectedCategory = category
    }

    private fun addRegion(city: CategoryItem, region: CategoryItem) {
        // indexOf relies on equals, so a region already listed under this key is not added again.
        if (subRegionsByRegion.containsKey(city)) {
            if (subRegionsByRegion[city]!!.indexOf(region) == -1) {
                subRegionsByRegion[city]!!.add(region)
            }
        } else {
            val subRegions = ArrayList<CategoryItem>()
            subRegions.add(region)
            subRegionsByRegion[city] = subRegions
        }
    }

    /**
     * Collects every item into a fresh list and calls showRegions once, on completion. An error
     * only prints the stack trace and shows nothing.
     */
    private fun loadRegions(region: CategoryItem) {
        val regions = ArrayList<CategoryItem>()
        // Shows an empty list if no list is stored under this key, including the synthetic
        // "all regions" item built in onSelectionChanged.
        pendingRequests.add(Observable.fromIterable(subRegionsByRegion[region].orEmpty())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ regionItem ->
                    regions.add(regionItem)
                }, { it.printStackTrace() }, { view.showRegions(regions) }))
    }

    private fun addCategory(group: CategoryItem, category: CategoryItem) {
        if (subCategoriesByCategory.containsKey(group)) {
            if (subCategoriesByCategory[group]!!.indexOf(category) == -1) {
                subCategoriesByCategory[group]!!.add(category)
            }
        } else {
            val categories = ArrayList<CategoryItem>()
            categories.add(category)
            subCategoriesByCategory[group] = categories
        }
    }

    private fun loadCategories(category: CategoryItem) {
        val categories = ArrayList<CategoryItem>()
        // Works the same way as loadRegions, but for categories, calling showCategories once when
        // the list is complete.
        pendingRequests.add(Observable.fromIterable(subCategoriesByCategory[category].orEmpty())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ categoryItem -> categories.add(categoryItem) }, { it.printStackTrace() }, { view.showCategories(categories) }))
    }

    /**
     * clear disposes the current subscriptions but leaves both sets usable if onCreate runs again.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        view.hideLoading()
        disposables.clear()
        pendingRequests.clear()
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Without useCache, nothing is fetched on create.
        if (useCache) {
            // The last argument caps the cache at 100 * 1024 * 1024 bytes, that is 100 MiB, stored
            // in cacheDir.
            val cache = DiskCache.open(cacheDir, 9, 1, (100 * 1024 * 1024).toLong())
            disposables.addAll(EventBus.Holder.instance.toObservable(CacheEvent::class.java)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { })
            // Captured in flatMap so the success callback gets the token along with the category
            // response. A null token throws inside flatMap and reaches the error callback.
            var couponToken = ""
            disposables.addAll(api.getCouponToken()
                    .flatMap { response ->
                        couponToken = response.data!!
                        // The category request starts only after the token has arrived, and it
                        // uses that token.
                        api.getCouponCategory(couponToken)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response -> view.showCouponCategory(couponToken, response) }, {
                        // An error from either request prints the stack trace and shows no
                        // category.
                        it.printStackTrace()
                        view.showNoCategory()
                    }))
        }
    }
    /**
     * These expose the view and the disposables under other names.
     */
    val selectorView: TypeSelectorView get() = view
    val selectorDisposables: CompositeDisposable get() = disposables
}
