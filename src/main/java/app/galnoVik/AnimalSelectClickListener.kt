/*
 * Handles the two buttons of the animal selection screen. Type 0 closes the screen with no result.
 * Any other type gathers the checked animals and the free-text "other" entry into
 * AnimalsSelectData, returns it as RESULT_OK under the key "animalsSelectData", and finishes. When
 * nothing is checked and the other input is empty, the click does nothing and the screen stays
 * open.
 */
package app.galnoVik

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import gov.alvavo.card.R
import gov.alvavo.card.activity.service.ht.SelectAnimalsActivity
import gov.alvavo.card.api.entity.galnovik.AnimalSpecies
import gov.alvavo.card.api.entity.galnovik.AnimalsSelectData

class AnimalSelectClickListener : View.OnClickListener {

    private val activity: SelectAnimalsActivity
    private val type: Int

    constructor(activity: SelectAnimalsActivity, type: Int) {
        this.activity = activity
        this.type = type
    }

    override fun onClick(v: View?) {
        val b = activity
        when (type) {
            // Finishing without setResult returns the default cancelled result with no data.
            0 -> b.finish()
            else -> {
                val binding = b.animalsBinding
                // 有勾選，傳回選取結果後返回
                if (binding.catCheckBox.isChecked || binding.dogCheckBox.isChecked || binding.unknownCheckBox.isChecked || !TextUtils.isEmpty(
                        binding.otherInput.text
                    )
                ) {
                    val i = Intent()
                    val bundle = Bundle()

                    // 依照勾選動物回傳
                    val animals = ArrayList<AnimalSpecies>()
                    // The list order is fixed as dog, cat, unknown, other, whatever order the
                    // boxes were ticked in. For example, ticking cat then dog gives [Dog, Cat].
                    if (binding.dogCheckBox.isChecked)
                        animals.add(AnimalSpecies(b.getString(R.string.dog), "Dog"))
                    if (binding.catCheckBox.isChecked)
                        animals.add(AnimalSpecies(b.getString(R.string.cat), "Cat"))
                    if (binding.unknownCheckBox.isChecked)
                        animals.add(
                            AnimalSpecies(
                                b.getString(R.string.animal_unknown),
                                "Unknown"
                            )
                        )
                    // Only the "other" species carries the typed text as a third value; the other
                    // species hold just a localized label and a fixed code.
                    if (!TextUtils.isEmpty(binding.otherInput.text))
                        animals.add(
                            AnimalSpecies(
                                b.getString(R.string.animal_other),
                                "Other",
                                binding.otherInput.text.toString()
                            )
                        )

                    bundle.putParcelable(
                        "animalsSelectData", AnimalsSelectData(
                            animals
                        )
                    )
                    i.putExtras(bundle)
                    // The result has to be set before finish so the launcher that opened this
                    // screen receives the extras.
                    b.setResult(Activity.RESULT_OK, i)
                    b.finish()
                }
            }
        }
    }
}
