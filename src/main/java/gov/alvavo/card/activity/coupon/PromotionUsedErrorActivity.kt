/*
 * Shows a coupon detail screen. onCreate inflates a layout, checks that each required child view
 * exists, wraps the root in two bindings and attaches a StorePresenter to the activity lifecycle.
 * The StoreView callbacks then write promotion and store data into those bindings. Both callbacks
 * read lateinit fields, so they must only run after onCreate has assigned them; otherwise Kotlin
 * throws UninitializedPropertyAccessException. When the app component is null, onCreate calls
 * restartApp and creates no presenter.
 */
package gov.alvavo.card.activity.coupon

import gov.alvavo.card.activity.bill.text
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.listeners.BaseAppBarActivity
import app.binding.AppBarBinding
import app.binding.CardBinding2
import app.binding.MultiVariantImageCardBinding
import com.google.android.material.button.MaterialButton
import app.agreement.StoreView
import gov.alvavo.card.api.entity.store.StoreDataItem
import app.ui.listener.ActivityClickListener
import app.formdata.PromotionData
import coupon.ObserverPresenter as StorePresenter
import app.event.SystemUtils

class PromotionUsedErrorActivity : BaseAppBarActivity(), StoreView {

    /**
     * The promotion title goes to three places: the content text, the app bar header and the
     * activity title. The store name goes to the title view. For a promotion titled "Free coffee"
     * at store "Store A", all three title spots read "Free coffee" and only titleView shows "Store
     * A".
     */
    override fun showStoreDetail(
        promoData: PromotionData,
        storeData: StoreDataItem,
        iconImageID: String
    ) {
        val couponTitle = promoData.title
        binder.contentView.text = couponTitle
        binder.titleView.text = storeData.name
        binder.appBar.headerTitle.text = couponTitle
        title = couponTitle
    }

    /**
     * An empty imageID hides the whole image card with GONE, so the card takes no layout space.
     * Any other value shows the card, hands the bitmap (possibly null) to the ImageView as is, and
     * uses imageID as the caption text.
     */
    override fun showStoreImage(imageID: String, bitmap: Bitmap?) {
        if (imageID.isEmpty()) {
            mobileBarcodeBinder.cardView.visibility = View.GONE
        } else {
            mobileBarcodeBinder.cardView.visibility = View.VISIBLE
            mobileBarcodeBinder.secondImageView.setImageBitmap(bitmap)
            mobileBarcodeBinder.titleText.text = imageID
        }
    }

    /**
     * Assigned only on the success path of onCreate; reading either binding before that throws.
     */
    private lateinit var binder: CardBinding2
    private lateinit var mobileBarcodeBinder: MultiVariantImageCardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558525, null, false)
        // Bind the layout's views; id holds the view being looked up
        var id = 2131361959
        // Each lookup is nested inside the one before it, and id is updated before every lookup.
        // When one returns null, the throw at the end names exactly that view and no later view is
        // checked. Several views are looked up only to confirm they exist and are not kept.
        val appBarView = SystemUtils.findChildViewById<View>(view, 2131361959)
        if (appBarView != null) {
            val appBar = AppBarBinding.bind(appBarView)
            id = 2131362358
            if ((SystemUtils.findChildViewById(view, 2131362358) as ConstraintLayout?) != null) {
                id = 2131362702
                if ((SystemUtils.findChildViewById(view, 2131362702) as ImageView?) != null) {
                    id = 2131362705
                    if ((SystemUtils.findChildViewById(view, 2131362705) as TextView?) != null) {
                        id = 2131362706
                        val firstText = SystemUtils.findChildViewById(view, 2131362706) as TextView?
                        if (firstText != null) {
                            id = 2131362708
                            val secondText = SystemUtils.findChildViewById(view, 2131362708) as TextView?
                            if (secondText != null) {
                                id = 2131362709
                                if ((SystemUtils.findChildViewById(view, 2131362709) as TextView?) != null) {
                                    id = 2131363808
                                    val button = SystemUtils.findChildViewById(view, 2131363808) as MaterialButton?
                                    if (button != null) {
                                        id = 2131364211
                                        if ((SystemUtils.findChildViewById(view, 2131364211) as TextView?) != null) {
                                            // The inflated root itself must be a ConstraintLayout;
                                            // any other type throws ClassCastException here.
                                            val layout = view as ConstraintLayout
                                            // Of the checked views, CardBinding2 keeps the app
                                            // bar, two text views and the button.
                                            // MultiVariantImageCardBinding is bound over the same
                                            // root.
                                            binder = CardBinding2(layout, appBar, firstText, secondText, button)
                                            mobileBarcodeBinder = MultiVariantImageCardBinding.bind(layout)
                                            setContentView(binder.root)
                                            setSupportActionBar(binder.appBar.header)
                                            setupAppBar(binder.appBar)
                                            // INVISIBLE hides the group but keeps its space in the
                                            // app bar, unlike GONE.
                                            binder.appBar.groupBinding.group.visibility = View.INVISIBLE

                                            val appComponent = applicationInstance.appComponent
                                            if (appComponent != null) {
                                                val presenterComponent = appComponent.presenterComponent
                                                val serviceApi = presenterComponent.serviceApiProvider.get()
                                                val liveDataManager = presenterComponent.liveDataManagerProvider.get()
                                                // The presenter gets the value stateLiveData holds
                                                // at this moment, which is null if nothing has been
                                                // set. It does not get the LiveData itself.
                                                val presenter = StorePresenter(this, liveDataManager.stateLiveData.value)
                                                // Registering as an observer lets the presenter
                                                // receive this activity's lifecycle events from here
                                                // on.
                                                lifecycle.addObserver(presenter)

                                                binder.iconView.setOnClickListener(ActivityClickListener(14, this))
                                            } else {
                                                restartApp()
                                            }
                                            // Returning here skips the throw; only a failed lookup
                                            // reaches it.
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer id of the first missing view into its resource name
        // for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }


    companion object {
        const val NONE_VALUE = 0
    }

}
