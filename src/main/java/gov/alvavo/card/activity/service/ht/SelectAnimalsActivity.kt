/*
 * Lets the user mark which kinds of animal apply and restores an earlier choice passed in the
 * intent. onCreate first applies the saved list to the checkboxes, label colours and the free-text
 * field. Only after that does it attach the check-change, toggle and confirm listeners. Because of
 * that order, the restored states do not reach those listeners. The public binding and
 * animalsBinding let those listeners reach the views.
 */
package gov.alvavo.card.activity.service.ht

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.listeners.BaseActivity
import app.event.CommonUtils
import databinding.AnimalsSelectLayoutBinding
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.galnovik.AnimalsSelectData
import app.galnoVik.AnimalCheckChangeListener
import app.galnoVik.AnimalSelectClickListener
import listeners.AnimalToggleClickListener

class SelectAnimalsActivity : BaseActivity() {
    val binding: AnimalsSelectLayoutBinding by lazy(LazyThreadSafetyMode.NONE) {
        AnimalsSelectLayoutBinding.inflate(
            layoutInflater
        )
    }


    /**
     * Colours a label accent when its box is checked and primary_text otherwise; the listeners
     * call it too, because it is public.
     */
    fun setTextColorByState(textView: TextView, isChecked: Boolean) {
        if (isChecked) {
            textView.setTextColor(CommonUtils.getColorCompat(resources, R.color.accent))
        } else {
            textView.setTextColor(CommonUtils.getColorCompat(resources, R.color.primary_text))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)


        setSupportActionBar(binding.toolbar.header)
        binding.toolbar.actionView.text = getString(R.string.label_select_animals)
        title = getString(R.string.label_select_animals)
        binding.toolbar.bodyView.group.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                finish()
            }
        }

        // If the intent, its extras, the parcel or its list is missing, nothing is restored and
        // every view keeps its layout default.
        intent?.extras?.getParcelable<AnimalsSelectData>("animalsSelectData")?.let { data ->
            data.list?.forEach { item ->
                when (item.code) {
                    "Unknown" -> {
                        binding.unknownCheck.isChecked = true
                        // isChecked was just set to true, so this always picks the accent colour.
                        setTextColorByState(binding.unknownLabel, binding.unknownCheck.isChecked)
                    }

                    "Cat" -> {
                        binding.catCheck.isChecked = true
                        setTextColorByState(binding.catLabel, binding.catCheck.isChecked)
                    }

                    "Dog" -> {
                        binding.dogCheck.isChecked = true
                        setTextColorByState(binding.dogLabel, binding.dogCheck.isChecked)
                    }

                    "Other" -> {
                        // An "Other" entry must carry otherData, because !! throws
                        // NullPointerException when it is null.
                        binding.otherInput.text = item.otherData!!
                    }
                }
            }
        }



        // Attached after the restore, so the programmatic isChecked changes above fire none of
        // these listeners. The numbers here run dog 0, cat 1, unknown 2.
        binding.dogCheck.setOnCheckedChangeListener(
            AnimalCheckChangeListener(
                this,
                binding,
                0
            )
        )

        binding.catCheck.setOnCheckedChangeListener(
            AnimalCheckChangeListener(
                this,
                binding,
                1
            )
        )

        binding.unknownCheck.setOnCheckedChangeListener(
            AnimalCheckChangeListener(
                this,
                binding,
                2
            )
        )

        // The toggle listeners number their views differently from the check listeners: cat 0, dog
        // 1, other 2.
        binding.catButton.setOnClickListener(
            AnimalToggleClickListener(binding, 0)
        )

        binding.dogButton.setOnClickListener(
            AnimalToggleClickListener(binding, 1)
        )

        binding.otherButton.setOnClickListener(
            AnimalToggleClickListener(binding, 2)
        )

        binding.confirmButton.setOnClickListener(
            AnimalSelectClickListener(this, 1)
        )

    }
    /**
     * Another public view of the same binding instance.
     */
    val animalsBinding: AnimalsSelectLayoutBinding get() = binding
}
