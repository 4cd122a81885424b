package verify

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import app.bill.ActivityLifecycleTask
import app.kinds.Kind
import gov.alvavo.card.activity.register.upgrade.IdCardUpgradeDataEditActivity
import gov.alvavo.card.api.entity.BasicResponse
import java.io.File

class StepResponseAction(extra: Any?, kind: Int, target: Any?) : Kind(kind, target, extra, null) {
    override fun call(value: Any?): Any? = if (kind == 1) cardRead() else forward(value)

    /** 1: the upgrade's ID-card photos were read; the review screen gets what was read, the phone number and the access token, then the photos are removed. */
    private fun cardRead() {
        val task = target as ActivityLifecycleTask
        val screen = task.activity
        val data = Bundle()
        data.putParcelable("ocrData", (extra as BasicResponse<*>).data as Parcelable?)
        data.putString("phoneNo", screen.intent.extras?.getString("phoneNo", "") ?: "")
        data.putString("accessToken", task.accessToken as String?)
        screen.startActivityForResult(Intent(screen, IdCardUpgradeDataEditActivity::class.java).putExtras(data), 10)
        File(screen.cacheDir, "pic/front.jpg").delete()
        File(screen.cacheDir, "pic/back.jpg").delete()
    }
}
