/*
 * Runs one of three deferred actions chosen by kind, casting the three untyped arguments to what
 * that action needs. Kind 0 passes a card's ids, an external action and service info to the
 * fragment's parent presenter. Kind 1 shows loading and then an unbind confirmation dialog. Any
 * other kind records worker progress. Kinds 0 and 1 return Unit, and the progress path returns
 * null.
 */
package app.click

import app.bill.ActivityTask as BillDialogHost
import gov.alvavo.card.R
import gov.alvavo.card.activity.bill.AddBindingBillActivity
import gov.alvavo.card.api.entity.bill.paytaipei.PaymentItem
import gov.alvavo.card.api.entity.card.ExternalAction
import gov.alvavo.card.api.entity.service.TPServiceInfo
import gov.alvavo.card.fragment.card.CardInfoFragment
import dialog.DialogUtils
import androidx.work.impl.model.WorkProgress
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.Logger
import workprogress.WorkProgressUpdater
import java.util.UUID

class InvokeTask(private val first: Any,private val second: Any,private val third: Any,private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val fragment = first as CardInfoFragment
                fragment.parentPresenter.handleExternalAction(fragment.taipeiCardInfo.cardId!!, fragment.taipeiCardInfo.tpcardTypeId, second as ExternalAction, third as TPServiceInfo)
                return Unit
            }
            1 -> {
                val billDialogHost = first as BillDialogHost
                val activity = billDialogHost!!.host as AddBindingBillActivity
                activity!!.showLoading()
                // The dialog's second text appends the payment item's name, looked up with the
                // host's extra as a String.
                DialogUtils.showConfirmDialog(
                    activity,
                    activity!!.getString(R.string.bills_unbind_body),
                    activity.getString(R.string.bills_unbind_msg) + (second as PaymentItem).getName(billDialogHost.extra as String),
                    0,
                    ClickDispatcher(third as AddBindingBillActivity, 4,billDialogHost),4)
                return Unit
            }
        }
        // Any kind other than 0 or 1 reaches this point, so first must be a WorkProgressUpdater,
        // second the work UUID and third the progress Data.
        val op = (first as WorkProgressUpdater)
        val id = (second as UUID)
        val workSpecId = id.toString()
        Logger.get().debug(WorkProgressUpdater.TAG, "Updating progress for " + id + " (" + (third as Data) + ")")
        // The lookup and the insert share one transaction. setTransactionSuccessful is reached
        // only if nothing threw, and endTransaction in finally closes the transaction in every
        // case, so a failed update commits nothing.
        op.mWorkDatabase.beginTransaction()
        try {
            val workSpec = op.mWorkDatabase.workSpecDao().getWorkSpec(workSpecId)
            if (workSpec == null) {
                throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
            } else if (workSpec.state === WorkInfo.State.RUNNING) {
                op.mWorkDatabase.workProgressDao().insert(WorkProgress(workSpecId,third))
            } else {
                Logger.get()!!.warning(WorkProgressUpdater.TAG, "Ignoring setProgressAsync(...). WorkSpec (" + workSpecId + ") is not in a RUNNING state.")
            }
            op.mWorkDatabase.setTransactionSuccessful()
        } catch (throwable: Throwable) {
            // The error is logged and then rethrown, so the caller still sees the failure.
            Logger.get().error(WorkProgressUpdater.TAG, "Error updating Worker progress", throwable)
            throw throwable
        } finally {
            op.mWorkDatabase.endTransaction()
        }
        return null
    }
}
