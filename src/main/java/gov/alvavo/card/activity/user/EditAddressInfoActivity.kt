/*
 * Runs a screen for adding or editing one address. onCreate builds the layout binding and wires
 * the toolbar. It gets the service API and user-data live data from the application component,
 * then builds the presenter and adapter and registers both as lifecycle observers. Three cascading
 * pickers (city, township, village) are tied to fields of the address form. Each populate method
 * loads one level and empties the levels below it. bindAddressData fills the form from an existing
 * address, and onCreate must finish before any populate or bind call, since those methods use its
 * lateinit fields.
 */
package gov.alvavo.card.activity.user

import app.click.AddressAdapter
import presenter.EditAddressInfoPresenter
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.listeners.BaseActivity
import app.click.ClickHandler as BindingClickListener
import app.cachekey.TaipeiCardServiceApi
import app.binding.CheckboxGroupBinding as ActivityEditAddressInfoBinding
import app.binding.ImageFrameBinding as ToolbarBackButtonBinding
import app.dialog.PickData
import app.ui.TextInputFilter
import app.formdata.AddressData
import gov.alvavo.card.api.entity.CityZoneData
import app.ui.ActivityBindingFactory
import app.ui.CityZonePickerValidator
import app.ui.CityZoneSelectionHandler
import handlers.EditAddressCheckedListener
import app.ui.EditAddressClickListener
import gov.alvavo.card.service.livedata.UserDataLiveData
import logging.Logger
import app.widget.TitledDialogController
import inject.ScopedProvider
import app.webview.ActionHandler2 as PickerSelectionCallback
import app.event.CommonUtils

class EditAddressInfoActivity : BaseActivity() {

    lateinit var presenter: EditAddressInfoPresenter
    lateinit var addressItemAdapter: AddressAdapter
    lateinit var cityZoneDataPicker: TitledDialogController
    lateinit var townshipZoneDataPicker: TitledDialogController
    lateinit var villageZoneDataPicker: TitledDialogController

    /**
     * NONE mode skips locking, so the binding must only be read from the main thread; the factory
     * runs once, on first access.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE, ActivityBindingFactory(this, 1))

    /**
     * The lazy value is cast on every read, so a factory that builds another binding type fails
     * here with ClassCastException.
     */
    val binding: ActivityEditAddressInfoBinding
        get() = bindingLazy.value as ActivityEditAddressInfoBinding

    /**
     * Returns the same cached instance as the property.
     */
    fun binding() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarLayout.toolbar as Toolbar)
        title = getString(2131952090)
        val toolbarLayout = binding.toolbarLayout
        (toolbarLayout.titleText as TextView).text = getString(2131952090)

        val backButton: View = (toolbarLayout.backButtonLayout as ToolbarBackButtonBinding).backButton as FrameLayout
        backButton.visibility = View.VISIBLE
        backButton.setOnClickListener(EditAddressClickListener(this, 0))

        // The toolbar and back button are wired before this check. When there is no component,
        // onCreate returns early and the presenter, adapter and pickers stay unassigned, so any
        // later call that touches them throws UninitializedPropertyAccessException.
        if (getApplicationInstance().component == null) {
            restartApp()
            return
        }
        val component = getApplicationInstance().component!!
        val parentComponent = component.parentComponent
        // Both providers are cast to ScopedProvider, and their results to concrete types; a
        // provider or object of another type throws ClassCastException here.
        val serviceApi = (parentComponent.serviceApiProvider as ScopedProvider).get() as TaipeiCardServiceApi
        val userDataLiveData = (parentComponent.userDataLiveDataProvider as ScopedProvider).get() as UserDataLiveData
        presenter = EditAddressInfoPresenter(this, serviceApi, userDataLiveData)
        addressItemAdapter = AddressAdapter(this, presenter)

        val activityBinding = binding
        val form = activityBinding.addressForm
        // The city field stays disabled until populateCityZones enables it, so the city picker
        // cannot be opened before its list has arrived.
        form.cityField.isEnabled = false

        // pickerForm is the same addressForm as form; all three pickers' handlers write into this
        // one form.
        val pickerForm = binding.addressForm
        // 縣市
        cityZoneDataPicker = TitledDialogController(this, getString(2131953164), false)
        cityZoneDataPicker.onItemSelected = CityZoneSelectionHandler(pickerForm, this, 0)
        cityZoneDataPicker.setOnThrottledClickListener(pickerForm.cityField, TextInputFilter(3))

        // 鄉鎮市區
        townshipZoneDataPicker = TitledDialogController(this, getString(2131953166), false)
        townshipZoneDataPicker.onItemSelected = CityZoneSelectionHandler(pickerForm, this, 1)
        // Unlike the city picker, the township and village pickers also get an onClick validator,
        // with indices 0 and 1.
        townshipZoneDataPicker.onClick = CityZonePickerValidator(this, 0)
        townshipZoneDataPicker.setOnThrottledClickListener(pickerForm.townshipField, TextInputFilter(3))

        // 村里
        villageZoneDataPicker = TitledDialogController(this, getString(2131953163), true)
        // Wrapping the callback in a lambda adapts it to the function type that onItemSelected
        // expects.
        villageZoneDataPicker.onItemSelected = PickerSelectionCallback(27, pickerForm).let { callback -> { callback(it) } }
        villageZoneDataPicker.onClick = CityZonePickerValidator(this, 1)
        villageZoneDataPicker.setOnThrottledClickListener(pickerForm.villageField, TextInputFilter(3))

        lifecycle.addObserver(presenter)
        lifecycle.addObserver(addressItemAdapter)

        getAnalytics().logEvent("personalProfile_address_view", null)

        // The default checkbox and the toggle button share one listener class, told apart by
        // indices 0 and 1; the back, add and delete buttons use EditAddressClickListener with 0, 1
        // and 2.
        form.defaultCheckBox.setOnCheckedChangeListener(EditAddressCheckedListener(this, 0))
        CommonUtils.applyColor(activityBinding.actionButton, CommonUtils.resolveColor(resources, 2131099688), true, 8)
        form.addButton.setOnClickListener(EditAddressClickListener(this, 1))
        // The save handler receives the form binding itself, so it can read the entered fields.
        form.saveButton.setOnClickListener(BindingClickListener(this, 17, form))
        activityBinding.toggleButton.setOnCheckedChangeListener(EditAddressCheckedListener(this, 1))
        form.deleteButton.setOnClickListener(EditAddressClickListener(this, 2))
    }

    override fun finish() {
        super.finish()
        // The exit transition is set after super.finish so it applies to this closing activity.
        overridePendingTransition(2130772030, 2130772033)
    }

    /**
     * populate 縣市
     */
    fun populateCityZones(cityZoneDataList: List<CityZoneData>, selectedZoneData: CityZoneData?) {
        // Receiving the city list is what unlocks the city field that onCreate disabled.
        binding.addressForm.cityField.isEnabled = true
        val cityZonePickDataList: List<PickData> = cityZoneDataList.map { PickData(it, it.name) }
        // When no zone is selected, null is passed as the picker's default item.
        val defaultData = if (selectedZoneData != null) {
            PickData(selectedZoneData, selectedZoneData.name)
        } else {
            null
        }
        cityZoneDataPicker.updateItems(cityZonePickDataList, defaultData)
        // Loading new cities empties the township and village pickers, so sub-zones of a
        // previously chosen city are no longer offered; they stay empty until
        // populateTownshipZones and then populateVillageZones refill them.
        townshipZoneDataPicker.updateItems(null, null)
        villageZoneDataPicker.updateItems(null, null)
    }

    /**
     * populate 鄉鎮市區
     */
    fun populateTownshipZones(cityZoneDataList: List<CityZoneData>, selectedZoneData: CityZoneData?) {
        val cityZonePickDataList: List<PickData> = cityZoneDataList.map { PickData(it, it.name) }
        val defaultData = if (selectedZoneData != null) {
            PickData(selectedZoneData, selectedZoneData.name)
        } else {
            null
        }
        townshipZoneDataPicker.updateItems(cityZonePickDataList, defaultData)
        // A new township list empties only the village picker; the city picker keeps its items.
        villageZoneDataPicker.updateItems(null, null)
    }

    /**
     * populate 村里
     */
    fun populateVillageZones(cityZoneDataList: List<CityZoneData>, selectedZoneData: CityZoneData?) {
        val cityZonePickDataList: List<PickData> = cityZoneDataList.map {
            PickData(
                it,
                it.name
            )
        }
        val defaultData = if (selectedZoneData != null) {
            PickData(selectedZoneData, selectedZoneData.name)
        } else {
            null
        }
        // Village is the lowest level, so nothing below it needs clearing.
        villageZoneDataPicker.updateItems(cityZonePickDataList, defaultData)
    }

    fun bindAddressData(addressData: AddressData) {
        Logger.info(*arrayOfNulls<Any>(0))
        val form = binding.addressForm
        // The existing-address block and the default checkbox are made visible only here, when an
        // existing address is bound.
        form.existingAddressLayout.visibility = View.VISIBLE
        Logger.info()
        form.addressText.text = addressData.address
        form.streetInput.setText(addressData.street)
        with(form.defaultCheckBox) {
            visibility = View.VISIBLE
            isChecked = addressData.isDefault
        }
        // Types 0, 1 and 2 check the matching radio button; any other type leaves the radio group
        // as it was.
        when (addressData.type) {
            0 -> form.typeRadio0.isChecked = true
            1 -> form.typeRadio1.isChecked = true
            2 -> form.typeRadio2.isChecked = true
        }
    }
    /**
     * Alias that forwards to bindAddressData.
     */
    fun showAddressInfo(addressInfo: AddressData) = bindAddressData(addressInfo)
    /**
     * Alias that forwards to populateCityZones.
     */
    fun showCityZones(cityZones: List<CityZoneData>, selectedZoneData: CityZoneData?) = populateCityZones(cityZones, selectedZoneData)
}
