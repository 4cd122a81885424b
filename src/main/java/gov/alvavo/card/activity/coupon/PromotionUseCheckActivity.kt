/*
 * Shows a promotion that is about to be redeemed and sends the redemption once the user confirms.
 * onCreate builds a PromotionUseCheckPresenter from the service API, the app's private shared
 * preferences and the mobile barcode live data. It then registers the presenter as a lifecycle
 * observer, and the presenter fills the screen through showPromotion, showStore and showBarcode.
 * The submit button reaches presenter.submit only while the agreement box is ticked. The
 * presenter's answer comes back in showUseResult, which opens a success or error screen and closes
 * this one.
 */
package gov.alvavo.card.activity.coupon

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.binding.ActivityPromotionUseCheckBinding
import app.formdata.PromotionData
import app.listeners.BaseActivity
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.store.StoreDataItem
import gov.alvavo.card.mvp.presenter.coupon.PromotionUseCheckPresenter
import gov.alvavo.card.service.livedata.LiveDataManager
import inject.ServiceProvider
import kh.CardServiceApi
import vg.PromotionUseCheckView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PromotionUseCheckActivity : BaseActivity(), PromotionUseCheckView {
    lateinit var viewBinding: ActivityPromotionUseCheckBinding
    lateinit var presenter: PromotionUseCheckPresenter
    /**
     * The pattern gives year/month/day and a 24-hour time. The locale only sets the symbols; the
     * device's time zone still applies.
     */
    val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.TAIWAN)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityPromotionUseCheckBinding.inflate(layoutInflater)
        setContentView(viewBinding.getRoot())
        val component = getApplicationInstance().appComponent
        // Without an app component no services can be built, so the app restarts and the rest of
        // setup is skipped, leaving presenter uninitialised.
        if (component == null) {
            restartApp()
            return
        }
        val services = component.serviceComponent
        val liveData = (services.liveDataManagerProvider as ServiceProvider).get() as LiveDataManager
        presenter = PromotionUseCheckPresenter(this, (services.serviceApiProvider as ServiceProvider).get() as CardServiceApi,
            getSharedPreferences(packageName, MODE_PRIVATE), liveData.mobileBarcodeLiveData)
        viewBinding.submitButton.setOnClickListener {
            if (viewBinding.agreeCheckBox.isChecked) presenter.submit()
            else showMessage(getString(R.string.alert_title_voucher_redemption_agreement), getString(R.string.alert_voucher_redemption_agreement_tips))
        }
        // The presenter is registered after the binding and click listener exist, so any lifecycle
        // callback it gets can already reach the views.
        lifecycle.addObserver(presenter)
    }

    override fun getLifecycleOwner(): LifecycleOwner = this

    override fun showPromotion(promotionData: PromotionData) {
        viewBinding.titleText.text = promotionData.title
        // The amount is prefixed with a dollar sign as is; for example, amount 50 shows "$50".
        viewBinding.amountText.text = "$" + promotionData.amount
        viewBinding.dateText.text = dateFormat.format(Date(promotionData.expiredTime))
    }

    override fun showStore(storeData: StoreDataItem) {
        viewBinding.storeText.text = storeData.name
    }

    fun showCarrier(carrier: String, bitmap: Bitmap?) = showBarcode(carrier, bitmap)

    fun showBarcode(carrier: String, bitmap: Bitmap?) {
        // An empty carrier hides the whole card view, but the text and bitmap are still set; a
        // null bitmap clears the image.
        viewBinding.cardView.visibility = if (carrier.isEmpty()) View.GONE else View.VISIBLE
        viewBinding.barcodeText.text = carrier
        viewBinding.barcodeImage.setImageBitmap(bitmap)
    }

    override fun showUseResult(result: Any?) {
        // Only the server's status 0 means the promotion was used; both screens show when it was tried.
        val target = if ((result as? gov.alvavo.card.api.entity.UseCouponResponse)?.status != 0) PromotionUsedErrorActivity::class.java else PromotionUsedResultActivity::class.java
        // Passes on the incoming extras, or an empty Bundle if there are none, and adds
        // exchangeDate, the current time in the presenter's own format.
        startActivity(Intent(this, target).putExtras(arguments ?: Bundle()).putExtra("exchangeDate", presenter.dateFormat.format(Date())))
        // RESULT_OK is set whatever the outcome, which tells the caller that a redemption was
        // tried.
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        @JvmField var instanceCount = 0
    }
}
