/*
 * Top-anchored dialog for picking a county. onCreate loads the current selection from
 * SharedDataStore. onViewCreated builds MainCountyAdapter from the stored county map and mirrors
 * each selection into the spinner's text and tint. Tapping the spinner dismisses the dialog and
 * posts a CountySelectedEvent on RxBus. currentCountyMainItem holds the selection, read and
 * written by both the adapter subscription and postCurrentCounty, and all subscriptions sit in one
 * CompositeDisposable cleared in onDestroy.
 */
package gov.alvavo.card.fragment

import adapter.MainCountyAdapter

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import databinding.CitySelectorLayoutBinding
import databinding.CitySpinnerBinding

import delegates.ViewBindingFactory

import event.CountySelectedEvent

import gov.alvavo.card.TaipeiCardApplication

import gov.alvavo.pass.R

import androidx.appcompat.app.AppCompatDialogFragment

import kotlin.reflect.KProperty

import category.CategoryItem

import bus.RxBus
import util.SharedDataStore

class CitySelectorFragment : AppCompatDialogFragment() {
    private lateinit var mainCountyAdapter: MainCountyAdapter
    private lateinit var currentCountyMainItem: CategoryItem
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * Delegate resolved with delegatedProperties[0]; it binds the fragment's root view through
     * CitySelectorBindingFunction.
     */
    private val viewBinding = ViewBindingFactory.create(CitySelectorBindingFunction.INSTANCE)
    /**
     * Both lazy bindings wrap the same root view under other binding types, so they only work
     * after onCreateView has produced it.
     */
    private val citySelectorBinding by lazy { CitySelectorLayoutBinding.bind(viewBinding.getValue(this,delegatedProperties[0]).root) }
    private val citySpinnerBinding by lazy { CitySpinnerBinding.bind(viewBinding.getValue(this,delegatedProperties[0]).root) }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val application = requireActivity().application as TaipeiCardApplication
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The id "-9999" marks the "all cities and counties" choice, shown in gray below.
        currentCountyMainItem = CategoryItem("-9999", getString(R.string.all_cities_and_counties), 0)

        // The stored item then replaces the default; the !! throws if "currentCountyItem" was
        // never put in the store.
        SharedDataStore.Holder.store.get("currentCountyItem")!!.also { outCurrentItem ->
            currentCountyMainItem = outCurrentItem as CategoryItem
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_city_selector, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window


        // Requires "countyMap" in the store, shaped as a county key mapped to named CategoryItem
        // entries; a missing entry throws here.
        SharedDataStore.Holder.store.get("countyMap")!!.also { countyMap ->
            @Suppress("UNCHECKED_CAST")
            mainCountyAdapter = MainCountyAdapter(countyMap as Map<String, Map<String, CategoryItem>>)
            mainCountyAdapter.setSelectedItem(currentCountyMainItem)

            citySelectorBinding.mainTypeRecyclerView.setAdapter(mainCountyAdapter)
            citySelectorBinding.mainTypeLabel.text = getString(R.string.cities_and_counties)
            citySelectorBinding.subTypeLabel.text = getString(R.string.administrative_district)

            // Tapping the spinner confirms whatever item is current at that moment.
            viewBinding.getValue(this,delegatedProperties[0]).typeSpinner.root.setOnClickListener {
                postCurrentCounty()
            }
            citySpinnerBinding.countyText.text = currentCountyMainItem.name
            // Same coloring rule as the subscription below: gray for the "-9999" all-counties
            // item, primary color otherwise.
            if (currentCountyMainItem.id == "-9999") {
                citySpinnerBinding.countyText.setTextColor(requireContext().getColor(R.color.colorGray))
                citySpinnerBinding.arrowImage.imageTintList = ColorStateList.valueOf(requireContext().getColor(R.color.colorGray))
            } else {
                citySpinnerBinding.countyText.setTextColor(requireContext().getColor(R.color.colorPrimary))
                citySpinnerBinding.arrowImage.imageTintList = ColorStateList.valueOf(requireContext().getColor(R.color.colorPrimary))
            }
            // Each adapter selection is delivered on the main thread, updates the shared current
            // item, and restyles the spinner without closing the dialog.
            disposables.add(mainCountyAdapter.observeSelection().observeOn(ii.Schedulers.mainThread())
                .subscribe({
                    currentCountyMainItem = it
                    citySpinnerBinding.countyText.text = it.name
                    if (it.id == "-9999") {
                        citySpinnerBinding.countyText.setTextColor(requireContext().getColor(R.color.colorGray))
                        citySpinnerBinding.arrowImage.imageTintList = ColorStateList.valueOf(requireContext().getColor(R.color.colorGray))
                    } else {
                        citySpinnerBinding.countyText.setTextColor(requireContext().getColor(R.color.colorPrimary))
                        citySpinnerBinding.arrowImage.imageTintList = ColorStateList.valueOf(requireContext().getColor(R.color.colorPrimary))
                    }
                }, mi.RxDefaults.errorConsumer, mi.RxDefaults.emptyAction, mi.RxDefaults.emptyConsumer))
            citySelectorBinding.dismissArea.setOnClickListener {
                dialog?.dismiss()
            }
        }
    }

    /**
     * Dismisses first, then emits the event only when the bus subject has observers; with none,
     * the selection is dropped.
     */
    fun postCurrentCounty() {
        dismiss()
        val bus = RxBus.Holder.instance
        val event = CountySelectedEvent(currentCountyMainItem)
        if (bus.subject.hasObservers()) {
            bus.subject.onNext(event)
        }
    }
    /**
     * Sizing runs here because the dialog window exists by onStart; it becomes transparent, full
     * width, content height, and pinned to the top.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(requireContext().getColor(R.color.transparent)))
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val params = dialog?.window?.attributes
        params?.gravity = Gravity.TOP
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = params
    }

    /**
     * Ends the adapter selection subscription so it no longer touches views after the fragment is
     * gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    companion object{
        /**
         * Index 0 is the viewBinding property handed to getValue wherever the binding is read.
         */
        private val delegatedProperties = arrayOf<KProperty<*>>(CitySelectorFragment::viewBinding)
    }
}
