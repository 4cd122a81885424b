package actions

import gov.alvavo.card.activity.card.ApplyLibraryCardActivity
import io.reactivex.rxjava3.functions.Consumer

class ViewActionConsumer(val activity: ApplyLibraryCardActivity, val kind: Int, val binding: Any?) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            22 -> activity.showConfirmDialog()
        }
    }
}
