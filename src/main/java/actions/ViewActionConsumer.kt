package actions

import agreement.ApplyData
import gov.alvavo.card.activity.card.ApplyLibraryCardActivity
import io.reactivex.rxjava3.functions.Consumer

/**
 * Kind 22, the library form's submit: the picked education and occupation codes, the chosen address and the phones go
 * to the presenter; a phone typed here (the user has none) is verified first. The server checks the form.
 */
class ViewActionConsumer(val activity: ApplyLibraryCardActivity, val kind: Int, val binding: Any?) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            22 -> {
                val views = activity.applyCardViews
                val cellphone = if (activity.hasPhone) views.cellphoneText.text else views.cellphoneInput.text
                // An address typed into the form is the one sent, saved first, even where a registered one is picked.
                val typed = views.include.etAddress.text.isNotEmpty()
                val data = ApplyData(
                    activity.educationPicker?.selected?.data as String? ?: "",
                    activity.occupationPicker?.selected?.data as String? ?: "",
                    activity.addressData?.takeUnless { typed } ?: activity.typedAddress(),
                    cellphone?.toString(),
                    views.phoneInput.text?.toString())
                if (activity.hasAddress && !typed) activity.presenter.submitVerification(data, !activity.hasPhone) else activity.presenter.syncAddress(data, !activity.hasPhone)
            }
        }
    }
}
