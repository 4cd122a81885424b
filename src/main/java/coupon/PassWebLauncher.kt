/*
 * Opens a web page for a given location on a coupon pass screen, routing through the
 * service-agreement flow when needed. openLocationPage builds a bundle with a configured URL, the
 * coordinates and a fixed toolbar style. It then looks up an agreement for that URL without its
 * query. When the lookup says an agreement applies, MiscUtils.launchService starts the page with
 * that agreement; otherwise TPSWebViewActivity starts directly with a slide animation. observe
 * adds a watch on viewModel.cardHistory on top of the base observers.
 */
package coupon

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import app.agreement.AgreementViewModel
import app.biometric.ApiService
import app.click.ObserverFunctionAdapter
import app.core.AppDependencies
import app.event.MiscUtils
import app.dialog.handlers.LambdaHandler
import app.strings.ConfigStrings
import gov.alvavo.card.R
import gov.alvavo.card.activity.TPSWebViewActivity
import gov.alvavo.card.api.entity.ToolbarSetting
import gov.alvavo.card.api.entity.service.ServiceAgreementData
import gov.alvavo.card.fragment.coupon.ActivityPassFragment

class PassWebLauncher(val context: Context, val fragment: ActivityPassFragment, val viewModel: AppDependencies, apiService: ApiService) : AgreementViewModel(viewModel, apiService) {
    /**
     * One ToolbarSetting is shared by every launch and passed to the web view as a Parcelable.
     */
    val toolbarSetting: ToolbarSetting = ToolbarSetting(false, "#FFFFFF", "#FFFFFF", "#FFFFFF", "#FFFFFF", "#2EB6C7")

    override fun observe(viewLifecycleOwner: LifecycleOwner) {
        // The base observers are registered first, then cardHistory is observed with the same
        // lifecycle owner.
        super.observe(viewLifecycleOwner)
        viewModel.cardHistory.value.observe(viewLifecycleOwner, ObserverFunctionAdapter(12, LambdaHandler(13, this)))
    }

    fun openLocationPage(longitude: Double, latitude: Double) {
        val bundle = Bundle()
        // The same URL goes into the bundle and, with its query removed, into the agreement
        // lookup.
        val url: String = ConfigStrings.decode(1283497767059145005L)
        bundle.putString("url", url)
        bundle.putDouble("longitude", longitude)
        bundle.putDouble("latitude", latitude)
        bundle.putParcelable("toolbarSetting", this.toolbarSetting)
        // clearQuery drops any query string, so a URL ending in ?a=1 is looked up without it.
        val pair = checkServiceAgreement(Uri.parse(url).buildUpon().clearQuery().toString())
        val uri: Boolean = pair.first
        if (uri) {
            val intent = Intent(context, TPSWebViewActivity::class.java)
            intent.putExtras(bundle)
            // When first is true, second must be non-null, or !! throws.
            val serviceAgreementData: ServiceAgreementData = pair.second!!
            MiscUtils.launchService(fragment, intent, serviceAgreementData, 4)
        } else {
            val intent2 = Intent(fragment.c1(), TPSWebViewActivity::class.java)
            intent2.putExtras(bundle)
            fragment.c1().startActivity(intent2)
            fragment.c1().overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left)
        }
    }

    /**
     * setLocation, updateLocation and openLocationPage all launch the same page.
     */
    fun updateLocation(longitude: Double, latitude: Double) = openLocationPage(longitude, latitude)
    fun checkServiceAgreement(ref: String?) = findAgreementByServiceName(ref)
    val view get() = fragment
    fun setLocation(longitude: Double, latitude: Double) = updateLocation(longitude, latitude)
}
