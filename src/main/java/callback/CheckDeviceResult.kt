package callback

import android.provider.Settings
import appcontext.AppContextHolder
import gov.alvavo.card.api.entity.DeviceInfo as DeviceCheckData
import gov.alvavo.card.mvp.presenter.MainPresenter
import io.reactivex.rxjava3.functions.Action

/** After the device check: a session bound to another device (id other than this ANDROID_ID) is logged out. */
class CheckDeviceResult(val device: DeviceCheckData, val presenter: MainPresenter) : Action {
    override fun run() {
        val androidId = Settings.Secure.getString(AppContextHolder.context.contentResolver, Settings.Secure.ANDROID_ID)
        if (device.id != androidId) presenter.logout()
    }
}
