/*
 * One click listener serves four screens, with kind choosing how the four untyped constructor
 * arguments are cast and used. Kind 0 switches the present-card QR screen between full brightness
 * and the brightness it saved earlier. Kind 1 opens a cancelable picker dialog for the library
 * card application. Kind 2 replaces any showing time picker with a new 24-hour one. Any other kind
 * updates a list item's selection and redraws its arrow and background. Each branch needs its
 * arguments to have exactly the types it casts to, or it throws ClassCastException.
 */
package app.click

import android.app.TimePickerDialog
import android.content.res.ColorStateList
import android.content.res.Resources
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import app.bill.list.ItemGroupAdapter
import app.bill.list.SelectableItemHolder
import app.binding.ApplyCardViews
import app.binding.InputRecyclerBinding
import gov.alvavo.card.databinding.FragmentPresentCardQrCodeBinding as PresentCardBinding
import app.binding.StatusCardBinding
import app.core.TaggedHandler2
import app.dialog.PickData
import app.dialog.PickerDialogBuilder
import app.event.CommonUtils
import app.galnoVik.TimeSetListener
import adapter.SelectionAdapter
import gov.alvavo.card.R
import gov.alvavo.card.activity.card.ApplyLibraryCardActivity
import gov.alvavo.card.activity.service.ht.SelectTimePeriodActivity
import gov.alvavo.card.fragment.card.PresentCardQrCodeFragment
import kotlin.jvm.internal.Ref

/**
 * third is the only nullable argument, and only kind 1 accepts it as null, passing it on as an
 * optional PickData. Every other kind casts it to a non-null type.
 */
class ViewClickHandler(
    private val owner:Any,
    private val second:Any,
    private val third:Any?,
    private val fourth:Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Each bare cast below, such as owner as ApplyLibraryCardActivity, then smart-casts its
        // local for the rest of that branch.
        val fourth= this.fourth
        val third = this.third
        val second = this.second
        val owner = this.owner
        when (kind) {
            0->{
                owner as PresentCardQrCodeFragment
                val viewBinding = second as PresentCardBinding
                val layoutParams = third as WindowManager.LayoutParams
                val window = fourth as Window

                // 紀錄事件
                owner.analytics.logEvent("card_digitalpass_light", null)
                // The flag flips first, so the branch below shows the new state: when true, the
                // slashed QR icon, a white button and full screen brightness.
                owner.isCameraStarted = !owner.isCameraStarted

                if (owner.isCameraStarted) {
                    viewBinding.qrIcon.setImageDrawable(
                        CommonUtils.getDrawableCompat(
                            owner.resources,
                            R.drawable.my_card_ic_qr_code_slash
                        )
                    )
                    viewBinding.qrIcon.imageTintList = ColorStateList.valueOf(owner.nfcStrokeColor)
                    viewBinding.brightnessButton.backgroundTintList = ColorStateList.valueOf(
                        CommonUtils.getColorCompat(
                            owner.resources, R.color.white
                        )
                    )
                    // The current brightness must be saved before it is overwritten with 1F, the
                    // maximum, so the other branch can restore it. If the order were reversed, the
                    // saved value would be 1F.
                    owner.brightnessScale = layoutParams.screenBrightness
                    layoutParams.screenBrightness = 1F
                    // Assigning the attributes back to the window is what applies the changed
                    // brightness.
                    window.attributes = layoutParams

                } else {
                    viewBinding.qrIcon.setImageDrawable(
                        CommonUtils.getDrawableCompat(
                            owner.resources,
                            R.drawable.my_card_ic_qr_code
                        )
                    )
                    viewBinding.qrIcon.imageTintList = ColorStateList.valueOf(
                        CommonUtils.getColorCompat(
                            owner.resources, R.color.white
                        )
                    )
                    viewBinding.brightnessButton.backgroundTintList =
                        ColorStateList.valueOf(owner.nfcStrokeColor)
                    // This restores the value saved the last time the flag turned true.
                    layoutParams.screenBrightness = owner.brightnessScale
                    window.attributes = layoutParams
                }
            }
            1->{
                owner as ApplyLibraryCardActivity
                val pickerDialogBuilder = PickerDialogBuilder(owner)
                val title: String = owner.getString(R.string.apply_card_hint_1)
                pickerDialogBuilder.cancelable = true
                (pickerDialogBuilder.viewBinding.iconView as TextView).text = title
                // second is the list of choices and third is the preselected choice, which may be
                // null.
                pickerDialogBuilder.setDataList(second as ArrayList<PickData>, third as PickData?)
                // Selection goes to a bound reference to bind on a TaggedHandler2 that holds the
                // form views, the value 24 and the activity. The dialog is created only after the
                // title, list and listener are set.
                pickerDialogBuilder.selectListener = app.dialog.ButtonBinding(TaggedHandler2(fourth as ApplyCardViews,24,owner)::bind)
                val type = pickerDialogBuilder.createDialog()

                type.show()
            }
            2->{
                owner as SelectTimePeriodActivity
                val timePickerDialog = owner.timePickerDialog
                // A picker that is already showing is dismissed before the new one replaces it, so
                // this handler keeps at most one on screen.
                if (timePickerDialog != null && timePickerDialog.isShowing) {
                    owner.timePickerDialog?.dismiss()
                }
                // second and third are mutable hour and minute boxes. Their current values seed
                // the picker, and the same boxes go to TimeSetListener together with the input
                // binding.
                second as Ref.IntRef
                third as Ref.IntRef
                owner.timePickerDialog = TimePickerDialog(
                    owner,
                    TimeSetListener(second , third , fourth as InputRecyclerBinding),
                    second.element, third.element, true
                )
                owner.timePickerDialog!!.show()

            }
            else->{
                // owner is a list item holder here. If the item at its position is selectable, the
                // holder selects and reveals it. Otherwise, if that position is not already
                // selected, setSelected(position, false) is called on the adapter.
                owner as SelectableItemHolder
                val position = owner.position
                val adapter = owner.adapter
                val item = adapter.getItemAt(position)
                if(SelectionAdapter.isSelectable(item)){
                    owner.selectAndReveal(position)
                } else if(!adapter.isSelected(position)){
                    adapter.setSelected(position,false)
                }

                second as ItemGroupAdapter
                // The arrow and background follow the group adapter's highlighted flag: an up
                // arrow on the light primary color when true, a down arrow on white when false.
                val highlighted = second.highlighted

                (third as StatusCardBinding)
                val resources = fourth as Resources

                if(highlighted){
                    third.iconView.setImageDrawable(CommonUtils.getDrawableCompat(resources,R.drawable.ic_baseline_keyboard_arrow_up_24))
                    third.contentLayout.setBackgroundColor(CommonUtils.getColorCompat(resources,R.color.colorPrimaryLight))

                } else {
                    third.iconView.setImageDrawable(CommonUtils.getDrawableCompat(resources,R.drawable.ic_baseline_keyboard_arrow_down_24))
                    third.contentLayout.setBackgroundColor(CommonUtils.getColorCompat(resources,R.color.white))
                }
            }
        }
    }
}
