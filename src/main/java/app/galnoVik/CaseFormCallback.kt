/*
 * Receives the item chosen in a picker dialog and writes it into the case form: it stores the
 * choice on the activity and shows its label in the matching input. `caseType` selects the field.
 * Every branch ignores a null result, so dismissing without a choice leaves the form unchanged.
 * Choosing a region (type 2) also clears the sub-region and builds a new sub-region picker from a
 * bundled JSON asset. That picker is wired to another instance of this callback with type 5, which
 * falls to the `else` branch.
 */
package app.galnoVik

import app.binding.PersonalDataFormBinding
import app.dialog.PickData
import selection.SelectionAction as PickerViewListener
import app.widget.TitledDialogController
import com.google.gson.reflect.TypeToken
import gov.alvavo.card.activity.service.ht.CreateGalnoVikCaseActivity
import gov.alvavo.card.api.entity.galnovik.OptionData
import gov.alvavo.card.api.entity.galnovik.RegionDataItem
import gov.alvavo.card.api.entity.galnovik.RegionResponse
import java.io.BufferedReader

/**
 * Implementing `(Any?) -> Unit` lets an instance be assigned straight to a picker's `onSelected`.
 */
class CaseFormCallback(private val activity: CreateGalnoVikCaseActivity, private val binding: PersonalDataFormBinding, private val caseType: Int) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        // A null result is allowed, but a non-null value of another type throws ClassCastException
        // here.
        val pickData = result as PickData?
        when (caseType) {
            0 -> {
                if (pickData != null) {
                    val data = pickData.data as OptionData
                    activity.questionOption = data
                    // For option pickers, `title` is a string resource id resolved in the current
                    // locale, not the picker's displayed title.
                    binding.inputThirteenth.setText(activity.getString(data.title))
                }
            }

            1 -> {
                if (pickData != null) {
                    val data = pickData.data as OptionData
                    activity.secondaryOption = data
                    binding.inputEighth.setText(activity.getString(data.title))
                }
            }

            2 -> {
                if (pickData != null) {
                    val data = pickData.data as RegionDataItem
                    activity.selectedRegion = data
                    binding.inputThird.setText(pickData.title)

                    // The sub-region is reset on every region choice, so a sub-region belonging to
                    // the previous region is never kept.
                    activity.selectedSubRegion = null
                    val subRegionView = binding.inputFourth
                    subRegionView.setText("")
                    // sub-regions of the chosen region come from the bundled "<regionID>.json" asset
                    val json = activity.assets.open(data.regionID + ".json")
                        .bufferedReader()
                        .use(java.io.BufferedReader::readText)
                    // The anonymous TypeToken subclass keeps the generic RegionResponse type for
                    // Gson at runtime.
                    val type = object : TypeToken<RegionResponse>() {}.type
                    val regions = activity.jsonParser.fromJson<RegionResponse>(json, type).data
                    val picker = TitledDialogController(activity, activity.getString(2131951681), false)
                    activity.subRegionPicker = picker
                    val items = regions.map { item ->
                        val name = if (activity.languageCode != "zh_tw" && activity.languageCode != "zh") item.regionNameUS else item.regionName
                        PickData(item, name)
                    }
                    // Each region choice replaces `activity.subRegionPicker` with a new picker;
                    // the old one is not reused.
                    picker.setItems(items, null)
                    picker.attach(subRegionView, PickerViewListener(3))
                    picker.onSelected = CaseFormCallback(activity, binding, 5)
                }
            }

            3 -> {
                if (pickData != null) {
                    val data = pickData.data as OptionData
                    activity.parkOption = data
                    binding.inputNinth.setText(activity.getString(data.title))
                }
            }

            4 -> {
                if (pickData != null) {
                    val data = pickData.data as OptionData
                    activity.polluterOption = data
                    binding.inputTwelfth.setText(activity.getString(data.title))
                }
            }

            else -> {
                if (pickData != null) {
                    // Reached for caseType 5 from the sub-region picker, and for any other value
                    // outside 0–4.
                    activity.selectedSubRegion = pickData.data as RegionDataItem?
                    binding.inputFourth.setText(pickData.title)
                }
            }
        }
    }
}
