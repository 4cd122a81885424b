/*
 * Reads which agreement flow was requested from the launching intent, shows the notice that fits
 * it, and when the user agrees starts that flow on the view. onCreate must run before
 * onAgreeClicked because it fills request and connectivityManager. An empty or unknown request
 * matches no branch in either method, so nothing is shown or started. For the phone-number flows,
 * the active network type decides between a turn-off-Wi-Fi dialog and starting the flow.
 */
package gov.alvavo.card.mvp.presenter

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LifecycleOwner
import logging.Logger
import gc.SuccessDialogListener
import gov.alvavo.pass.R
import hb.ModuleConfig
import java.util.Collections
import vg.AgreementContract
import vg.AgreementView
import xk.ModuleContainer
import strings.StringUtils

class AgreementPresenter(private val view: AgreementView, private val context: Context) :
    AgreementContract {

    /**
     * Assigned in onCreate; calling onAgreeClicked for a phone-number flow before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var connectivityManager: ConnectivityManager

    /**
     * Stays empty when the intent, its extras or the "request" extra is missing, because getString
     * falls back to "".
     */
    private var request: String = ""

    override fun onCreate(owner: LifecycleOwner) {
        view.intent?.extras?.let {
            request = it.getString("request", "")
        }
        connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        Logger.log("request:$request")
        // 建立容器物件，結果未被使用
        val items = ArrayList<Any?>()
        val entries = ArrayList<Any?>()
        ArrayList<Any?>()
        val merged = ArrayList<Any?>()
        merged.addAll(items)
        for (type in StringUtils.types) {
            merged.add(StringUtils.typeMap[type])
        }
        ModuleContainer(ModuleConfig(entries, Collections.emptyMap<Any, Any>()))
        view.initView(request)
        request.let {
            // Each update variant adds a quit_registration message before the notice its auth
            // variant shows. For example, "idCardUpgrade" shows the title, the message and the
            // ID-card notice, while "idCardAuth" shows only the title and the notice. The
            // phone-number flows never show the agreement title.
            when (it) {
                "numberAuth",
                "numberUpdate" -> {
                    if (request == "numberUpdate") {
                        view.showMessage(context.getString(R.string.quit_registration))
                    }
                    view.showNotice(view.getString(R.string.registermobile_agreement_Notice1))
                }

                "idCardAuth",
                "idCardUpgrade" -> {
                    view.showAgreementTitle()
                    if (request == "idCardUpgrade") {
                        view.showMessage(context.getString(R.string.quit_registration))
                    }
                    view.showNotice(view.getString(R.string.registerIDcrad_agreement_Notice1))
                }

                "residencePermitAuth" -> {
                    view.showAgreementTitle()
                    view.showNotice(view.getString(R.string.immigration_card_auth_notices_text))
                }
            }
        }
    }

    override fun onAgreeClicked() {
        request.let {
            when (it) {
                "numberAuth",
                "numberUpdate" -> {
                    connectivityManager.apply {
                        val networks: Array<Network> = connectivityManager.allNetworks
                        //網路類型
                        connectivityManager.activeNetworkInfo?.let { network ->
                            Logger.log("activeNetwork type:" + network.type.toString())
                            // activeNetworkInfo is null when no network is active, and then
                            // neither the dialog nor a flow starts. On Wi-Fi the dialog, with a
                            // SuccessDialogListener bound to this presenter, is shown instead of
                            // starting the flow. Any other network type goes straight to
                            // startNumberAuth or startNumberUpdate, chosen by request.
                            if (network.type == ConnectivityManager.TYPE_WIFI) {
                                view.showDialog(
                                    view.getString(R.string.turn_off_wifi),
                                    view.getString(R.string.error_mid_s1002),
                                    R.drawable.ic_no_wifi,
                                    SuccessDialogListener(this@AgreementPresenter))
                            } else
                                if (request == "numberAuth") {
                                    view.startNumberAuth()
                                } else {
                                    view.startNumberUpdate()
                                }
                        }
                    }

                }

                "idCardAuth",
                "idCardUpgrade" -> {
                    if (request == "idCardAuth") {
                        view.startIdCardAuth()
                    } else {
                        view.startIdCardUpgrade()
                    }
                }

                "residencePermitAuth" -> {
                    view.startResidencePermitAuth()
                }
            }
        }
    }


    var pendingRefresh = false
    /**
     * Exposes the constructor's view unchanged.
     */
    val fragment get() = view
}
