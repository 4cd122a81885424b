/*
 * Drives a two-part category filter, one part for county and one for active type, over an
 * activity's layout, and implements the view side of TypeSelectorContract. bindViewModel must run
 * first: it fills the lateinit view model and the four selection LiveData fields that every other
 * method reads. setCategoryData then builds the two adapters, observes the selection LiveData and
 * subscribes to adapter events, keeping every subscription in one CompositeDisposable.
 * refreshSelectedLabels turns the current selection into label text and colours and reports it to
 * the presenter. onDestroy disposes the subscriptions when the observed lifecycle ends.
 */
package gov.alvavo.card.activity.view.holder

import app.allatia.CategoryAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewParent
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.listeners.BaseActivity
import category.CategoryGroup
import category.CategoryItem
import category.CategoryViewModel
import contract.TypeSelectorContract
import contract.TypeSelectorView
import gov.alvavo.card.api.entity.CategoryData
import gov.alvavo.pass.R
import listener.SearchClickListenerPlaceholder
import mi.RxDefaults
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide
import selector.TypeSelectorClickListener
import selector.TypeSelectorConsumer
import selector.TypeSelectorObserver
import util.ObservableHelper
import viewhelper.LayoutColorHelper

/**
 * Holds views found from rootView and the activity it uses for loading, window styling and
 * lifecycle ownership; contentView may be null, in which case showing and hiding only affect the
 * masks and status bar.
 */
class TypeSelectorViewHolder(val rootView: View, val contentView: View?, val activity: BaseActivity) : TypeSelectorView,
    DefaultLifecycleObserver {


    lateinit var dataTypeViewModel: CategoryViewModel
    /**
     * Must be assigned from outside before refreshSelectedLabels runs, since that method always
     * ends with a call on it.
     */
    lateinit var presenter: TypeSelectorContract
    /**
     * These four are set only by bindViewModel and point to the view model's own LiveData, so
     * writes through either side reach the same observers.
     */
    lateinit var currentCountyMainItem: MutableLiveData<CategoryItem>
    lateinit var currentCountySubItem: MutableLiveData<CategoryItem>
    lateinit var currentActiveMainItem: MutableLiveData<CategoryItem>
    lateinit var currentActiveSubItem: MutableLiveData<CategoryItem>
    lateinit var mainCountyAdapter: CategoryAdapter
    lateinit var mainActiveAdapter: CategoryAdapter
    private var subTypeAdapter:CategoryAdapter? = null
    /**
     * Walks up from rootView to the ancestor with id tabMainLayout, then searches down for the
     * mask; if no ancestor matches, the walk throws and the field becomes null, so every use is
     * null-safe.
     */
    val tabMask: View? = try { (this.findParentById(this.rootView, R.id.tabMainLayout) as View).findViewById(R.id.tabMask) } catch (e: Throwable) { null }
    val bannerMask: View? = try { (this.findParentById(this.rootView, R.id.tabMainLayout) as View).findViewById(R.id.bannerMask) } catch (e: Throwable) { null }
    /**
     * Unlike the two masks above, this is searched only below rootView.
     */
    var searchMask: View? = try { this.rootView.findViewById (R.id.searchMask) } catch (e: Exception) { null }
    val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    var isSelectorShown: Boolean = false

    /**
     * Runs after the field initializers; a missing searchCardView leaves the card without a
     * listener rather than failing construction.
     */
    init {
        val searchCardView: View? = try {
            this.rootView.findViewById(R.id.searchCardView)
        } catch (e: Exception) {
            null
        }
        searchCardView?.setOnClickListener(SearchClickListenerPlaceholder(this))
    }

    override fun hideLoading() {
        activity.hideLoading()
    }

    /**
     * Passes an empty list rather than null, so anything reading activeItems gets a list either
     * way; clearCountyItems does the same for countyItems.
     */
    override fun clearActiveItems() {
        dataTypeViewModel.activeItems.k(ArrayList())
    }

    override fun showActiveItems(activeItem: List<CategoryGroup>) {
        dataTypeViewModel.activeItems.k(activeItem)
    }

    override fun clearCountyItems() {
        dataTypeViewModel.countyItems.k(ArrayList())
    }

    override fun showCountyItems(countyItems: List<CategoryGroup>) {
        dataTypeViewModel.countyItems.k(countyItems)

    }

    override fun postCategories(categories: List<CategoryData>) {
        this.dataTypeViewModel.categories.k(categories)
    }

    override fun showLoading() {
        this.activity.showLoading()
    }



    /**
     * Each call creates new adapters and adds new observers and subscriptions without removing
     * earlier ones, so calling it twice leaves both sets active until onDestroy.
     */
    override fun setCategoryData(countryMap: HashMap<CategoryItem, List<CategoryItem>>, activeMap: HashMap<CategoryItem, List<CategoryItem>>) {
        mainCountyAdapter= CategoryAdapter(countryMap)
        mainActiveAdapter = CategoryAdapter(activeMap)
        // The integer passed to each observer and consumer tells the shared class which of the
        // four selections it handles: 0 county main, 1 active main, 2 county sub, 3 active sub.
        currentCountyMainItem.observe(activity, TypeSelectorObserver(this,0))
        currentActiveMainItem.observe(activity, TypeSelectorObserver(this,1))
        currentCountySubItem.observe(activity, TypeSelectorObserver(this,2))
        currentActiveSubItem.observe(activity, TypeSelectorObserver(this,3))
        // Adapter selection events are moved to the main thread before the consumer runs, because
        // the consumer works with views under rootView.
        var disposable = mainCountyAdapter.selections().observeOn(ii.Schedulers.mainThread())
            .subscribe(
                TypeSelectorConsumer(
                    this.rootView,
                    this,
                    0
                ), RxDefaults.errorConsumer, RxDefaults.emptyAction, RxDefaults.emptyConsumer
            )
        disposables.add(disposable)
        disposable = mainActiveAdapter.selections().observeOn(ii.Schedulers.mainThread())
            .subscribe(
                TypeSelectorConsumer(
                    this.rootView,
                    this,
                    1
                ), RxDefaults.errorConsumer, RxDefaults.emptyAction, RxDefaults.emptyConsumer
            )
        disposables.add(disposable)

        // Item events pass through an extra scheduler hop before returning to the main thread; the
        // four RxDefaults handlers are shared defaults for error, completion and subscription.
        disposables.add(ObservableHelper.hide(mainCountyAdapter.itemSubject, mainCountyAdapter.itemSubject).observeOn(xi.IoScheduler.io).observeOn(ii.Schedulers.mainThread())
            .subscribe(TypeSelectorConsumer(this,
                this.rootView,2
            ), RxDefaults.errorConsumer, RxDefaults.emptyAction, RxDefaults.emptyConsumer))

        disposables.add(
            (ObservableHide(mainActiveAdapter.itemSubject).observeOn(xi.IoScheduler.io).observeOn(ii.Schedulers.mainThread()))
                .subscribe(TypeSelectorConsumer(this,
                    this.rootView,3
                ), RxDefaults.errorConsumer, RxDefaults.emptyAction, RxDefaults.emptyConsumer))

        // The outer pager and the two header rows get click handlers; the county row uses code 1
        // and the active row code 2.
        this.rootView.findViewById<ConstraintLayout>(R.id.typeSelectViewPager).setOnClickListener(TypeSelectorClickListener(this,this.rootView))
        this.rootView.findViewById<ConstraintLayout>(R.id.countyTypeLayout).setOnClickListener(TypeSelectorClickListener(rootView,this,1))
        this.rootView.findViewById<ConstraintLayout>(R.id.activeTypeLayout).setOnClickListener(TypeSelectorClickListener(rootView,this,2))

    }

    /**
     * Shows the sub item's name only when a sub item exists and its id differs from the main
     * item's, otherwise the main name. Example: main id "5" and sub id "5" show the main name;
     * main "5" and sub "7" show the sub name. If both are null the label keeps its old text.
     */
    fun refreshSelectedLabels() {
        if(currentActiveSubItem.value?.id != currentActiveMainItem.value?.id && currentActiveSubItem.value != null){
            rootView.findViewById<TextView>(R.id.activeType).text = currentActiveSubItem.value?.name
        }else{
            currentActiveMainItem.value?.let {
                rootView.findViewById<TextView>(R.id.activeType).text = it.name
            }
        }
        // The id "-9999" and a null main item both get the black label and gray arrow; any other
        // main item gets the primary colour on both.
        if(currentActiveMainItem?.value?.id != "-9999"){
            if(currentActiveMainItem.value != null){
                rootView.findViewById<TextView>(R.id.activeType).setTextColor(rootView.resources.getColor(R.color.colorPrimary))
                rootView.findViewById<ImageView>(R.id.activeTypeImage).imageTintList = ColorStateList.valueOf(rootView.resources.getColor(R.color.colorPrimary))
            }else{
                rootView.findViewById<TextView>(R.id.activeType).setTextColor(rootView.resources.getColor(R.color.black))
                rootView.findViewById<ImageView>(R.id.activeTypeImage).imageTintList = ColorStateList.valueOf(rootView.resources.getColor(R.color.colorGray))
            }
        }else{
            rootView.findViewById<TextView>(R.id.activeType).setTextColor(rootView.resources.getColor(R.color.black))
            rootView.findViewById<ImageView>(R.id.activeTypeImage).imageTintList = ColorStateList.valueOf(rootView.resources.getColor(R.color.colorGray))
        }

        // Same rule as the active label above, applied to the county views.
        if(currentCountySubItem?.value?.id != currentCountyMainItem?.value?.id && currentCountySubItem?.value?.id != null){
            rootView.findViewById<TextView>(R.id.countyType).text = currentCountySubItem?.value?.name
        }else{
            currentCountyMainItem?.value?.let {
                rootView.findViewById<TextView>(R.id.countyType).text = it.name
            }
        }
        if(currentCountyMainItem.value?.id != "-9999"){
            if(currentCountyMainItem.value != null){
                rootView.findViewById<TextView>(R.id.countyType).setTextColor(rootView.resources.getColor(R.color.colorPrimary))
                rootView.findViewById<ImageView>(R.id.countyTypeImage).imageTintList = ColorStateList.valueOf(rootView.resources.getColor(R.color.colorPrimary))
            }else{
                rootView.findViewById<TextView>(R.id.countyType).setTextColor(rootView.resources.getColor(R.color.black))
                rootView.findViewById<ImageView>(R.id.countyTypeImage).imageTintList = ColorStateList.valueOf(rootView.resources.getColor(R.color.colorGray))
            }
        }else{
            rootView.findViewById<TextView>(R.id.countyType).setTextColor(rootView.resources.getColor(R.color.black))
            rootView.findViewById<ImageView>(R.id.countyTypeImage).imageTintList = ColorStateList.valueOf(rootView.resources.getColor(R.color.colorGray))
        }
        // Runs after both labels are updated and passes all four values, including nulls, so the
        // presenter sees the whole selection.
        presenter.onSelectionChanged(
            currentCountyMainItem.value,
            currentCountySubItem.value,
            currentActiveMainItem.value,
            currentActiveSubItem.value
        )
    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for statusBarColor to take effect; hiding goes
     * back to a white status bar.
     */
    fun hideSelector() {
        contentView?.visibility = View.GONE
        tabMask?.visibility = View.GONE
        bannerMask?.visibility = View.GONE
        this.activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        this.activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.colorWhite)
    }

    /**
     * Recursive and upward only: it returns the first view on the chain from view to the root
     * whose id matches, starting with view itself. At the root, parent is not a View and the cast
     * throws.
     */
    private fun findParentById(view: View, id: Int): ViewParent {
        if (view.id == id) {
            return view as ViewParent
        } else {
            return this.findParentById(view.parent as View, id)
        }
    }
    /**
     * The id "-9999" hides the sub list and gives the main list selector_height2; any other item,
     * or null, shows the sub list with selector_height1.
     */
    fun updateSubTypeLayout(currentItem:CategoryItem?){
        if(currentItem != null){
            if(currentItem.id == "-9999"){
                // The height constraint is only cloned and applied when visibility is about to
                // change, so repeated calls with the same kind of item leave the layout untouched.
                if(rootView.findViewById<ConstraintLayout>(R.id.subTypeLayout).visibility != View.GONE){
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(rootView.findViewById<ConstraintLayout>(R.id.mainTypeLayout))
                    constraintSet?.apply {
                        constrainHeight(rootView.findViewById<RecyclerView>(R.id.mainTypeRecyclerView).id,rootView.resources.getDimension(R.dimen.selector_height2).toInt())
                    }?.applyTo(rootView.findViewById<ConstraintLayout>(R.id.mainTypeLayout))
                }
                rootView.findViewById<ConstraintLayout>(R.id.subTypeLayout).visibility = View.GONE
            }else{
                if(rootView.findViewById<ConstraintLayout>(R.id.subTypeLayout).visibility != View.VISIBLE){
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(rootView.findViewById<ConstraintLayout>(R.id.mainTypeLayout))
                    constraintSet?.apply {
                        constrainHeight(rootView.findViewById<RecyclerView>(R.id.mainTypeRecyclerView).id,rootView.resources.getDimension(R.dimen.selector_height1).toInt())
                    }?.applyTo(rootView.findViewById<ConstraintLayout>(R.id.mainTypeLayout))
                }
                rootView.findViewById<ConstraintLayout>(R.id.subTypeLayout).visibility = View.VISIBLE
            }
        }else{
            if(rootView.findViewById<ConstraintLayout>(R.id.subTypeLayout).visibility != View.VISIBLE){
                val constraintSet = ConstraintSet()
                constraintSet.clone(rootView.findViewById<ConstraintLayout>(R.id.mainTypeLayout))
                constraintSet?.apply {
                    constrainHeight(rootView.findViewById<RecyclerView>(R.id.mainTypeRecyclerView).id,rootView.resources.getDimension(R.dimen.selector_height1).toInt())
                }?.applyTo(rootView.findViewById<ConstraintLayout>(R.id.mainTypeLayout))
            }
            rootView.findViewById<ConstraintLayout>(R.id.subTypeLayout).visibility = View.VISIBLE
        }
    }

    /**
     * Must be called before any other method that reads the view model or the selection fields,
     * since those are lateinit and throw if read unset.
     */
    fun bindViewModel(viewModel: CategoryViewModel){
        this.dataTypeViewModel = viewModel
        this.currentCountyMainItem = dataTypeViewModel.currentCountyMainItem
        this.currentCountySubItem = dataTypeViewModel.currentCountySubItem
        this.currentActiveMainItem = dataTypeViewModel.currentActiveMainItem
        this.currentActiveSubItem = dataTypeViewModel.currentActiveSubItem
    }

    /**
     * Mirrors hideSelector but tints the status bar with the mask colour so it matches the masks
     * shown over the tabs and banner.
     */
    fun showSelector() {
        contentView?.visibility = View.VISIBLE
        tabMask?.visibility = View.VISIBLE
        bannerMask?.visibility = View.VISIBLE
        this.activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        this.activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.zxing_custom_viewfinder_mask)
    }

    /**
     * Uses its rootView parameter, not the property. The helper colours the county row white and
     * returns the view found by countyTypeImage, which is cast to ImageView so both rows end with
     * a down arrow and a white background.
     */
    fun resetArrows(rootView: View) {
        (LayoutColorHelper.colorLayoutAndFind(
            rootView,
            R.color.colorWhite,
            rootView.findViewById<ConstraintLayout>(R.id.countyTypeLayout),
            R.id.countyTypeImage
        ) as ImageView).setImageDrawable(rootView.resources.getDrawable(R.drawable.ic_arrow_down))
        rootView.findViewById<ConstraintLayout>(R.id.activeTypeLayout).setBackgroundColor(rootView.resources.getColor(R.color.colorWhite))
        // Hides the search mask too; it may be null if searchMask was not found at construction.
        this.searchMask?.visibility = View.GONE
        (rootView.findViewById<ImageView>(R.id.activeTypeImage)).setImageDrawable(rootView.resources.getDrawable(R.drawable.ic_arrow_down))
    }

    override fun getContext(): Context {
        return activity
    }

    /**
     * Disposing the composite ends every subscription made in setCategoryData; anything added to a
     * disposed CompositeDisposable afterwards is disposed at once.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        disposables.dispose()

    }
}
