/*
 * Shows the result after a promotion is used. onCreate inflates a layout, confirms that each view
 * in a long fixed list of child views exists, and wraps the root in a MultiVariantCardBinding and
 * a MultiVariantImageCardBinding. It then sets the toolbar title and back icon and attaches a
 * StorePresenter to the lifecycle. It also posts a runnable on the card view and registers click
 * listeners on the footer, the action group and the action view. The StoreView callbacks fill the
 * result texts and the image card from promotion and store data. They read lateinit bindings, so
 * onCreate must have assigned those first.
 */
package gov.alvavo.card.activity.coupon

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.listeners.BaseActivity
import app.binding.AppBarBinding
import app.binding.MultiVariantCardBinding
import app.binding.MultiVariantImageCardBinding
import app.click.ClickHandler
import app.click.PromotionUsedResultClickListener
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import app.agreement.StoreView
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.store.StoreDataItem
import app.formdata.PromotionData
import coupon.ObserverPresenter as StorePresenter
import app.dispatch.TaggedRunnable
import app.event.CommonUtils
import app.event.SystemUtils

/**
 * Extends BaseActivity and sets up its toolbar title, back icon and back listener by hand in
 * onCreate.
 */
class PromotionUsedResultActivity : BaseActivity(), StoreView {

    /**
     * Writes five fields: the title as status text, the amount prefixed with a dollar sign, the
     * store name as footer, iconImageID as body text, and the tail of the coupon id as caption.
     * For an amount of 120 the title text reads "$120".
     */
    override fun showStoreDetail(
        promoData: PromotionData,
        storeData: StoreDataItem,
        iconImageID: String
    ) {
        binder.statusText.text = promoData.title
        binder.titleText.text = "$" + promoData.amount
        binder.footerText.text = storeData.name
        binder.bodyText.text = iconImageID
        // substring(24) keeps the characters from index 24 onward. A 30-character id shows its
        // last 6 characters, a 24-character id gives an empty caption, and a shorter id throws
        // StringIndexOutOfBoundsException. SPANNABLE stores the text as a Spannable so spans can
        // be added to it later.
        binder.captionText.setText(promoData.couponId.substring(24), TextView.BufferType.SPANNABLE)
    }

    /**
     * An empty imageID hides the image card with GONE. Any other value shows the card with the
     * given bitmap (which may be null) and uses imageID as the caption.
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
     * Built in onCreate from the root and ten of the checked views. It is assigned only when every
     * lookup succeeds.
     */
    private lateinit var binder: MultiVariantCardBinding
    /**
     * A second binding over the same root, used for the image card and its footer.
     */
    private lateinit var mobileBarcodeBinder: MultiVariantImageCardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; setContentView attaches it further down.
        val view = layoutInflater.inflate(2131558526, null, false)
        // Bind the layout's views; id holds the view being looked up
        var id = 2131361942
        // Nineteen child views are looked up in a fixed order; ten go into the binding and the
        // other nine are only checked for presence. id is set before each lookup, so the first
        // view that is absent is the one named in the throw at the end, and later views are not
        // checked.
        val firstText = SystemUtils.findChildViewById(view, 2131361942) as TextView?
        if (firstText != null) {
            id = 2131361959
            val appBarView = SystemUtils.findChildViewById<View>(view, 2131361959)
            if (appBarView != null) {
                // The bound app bar is reached below as binder.toolbar.
                val appBar = AppBarBinding.bind(appBarView)
                id = 2131362610
                val lineView = SystemUtils.findChildViewById<View>(view, 2131362610)
                if (lineView != null) {
                    id = 2131362612
                    if (SystemUtils.findChildViewById<View>(view, 2131362612) != null) {
                        id = 2131362718
                        if ((SystemUtils.findChildViewById(view, 2131362718) as TextView?) != null) {
                            id = 2131362719
                            val secondText = SystemUtils.findChildViewById(view, 2131362719) as TextView?
                            if (secondText != null) {
                                id = 2131363006
                                if ((SystemUtils.findChildViewById(view, 2131363006) as ImageView?) != null) {
                                    id = 2131363048
                                    val cardView = SystemUtils.findChildViewById(view, 2131363048) as MaterialCardView?
                                    if (cardView != null) {
                                        id = 2131363193
                                        val firstButton = SystemUtils.findChildViewById(view, 2131363193) as MaterialButton?
                                        if (firstButton != null) {
                                            id = 2131363299
                                            if ((SystemUtils.findChildViewById(view, 2131363299) as ConstraintLayout?) != null) {
                                                id = 2131363808
                                                val secondButton = SystemUtils.findChildViewById(view, 2131363808) as MaterialButton?
                                                if (secondButton != null) {
                                                    id = 2131363977
                                                    if ((SystemUtils.findChildViewById(view, 2131363977) as TextView?) != null) {
                                                        id = 2131364052
                                                        // The layout must contain this LottieAnimationView
                                                        // even though only its presence is checked here.
                                                        if ((SystemUtils.findChildViewById(view, 2131364052) as LottieAnimationView?) != null) {
                                                            id = 2131364075
                                                            if ((SystemUtils.findChildViewById(view, 2131364075) as TextView?) != null) {
                                                                id = 2131364079
                                                                val thirdText = SystemUtils.findChildViewById(view, 2131364079) as TextView?
                                                                if (thirdText != null) {
                                                                    id = 2131364116
                                                                    if ((SystemUtils.findChildViewById(view, 2131364116) as ConstraintLayout?) != null) {
                                                                        id = 2131364269
                                                                        if ((SystemUtils.findChildViewById(view, 2131364269) as TextView?) != null) {
                                                                            id = 2131364270
                                                                            val fourthText = SystemUtils.findChildViewById(view, 2131364270) as TextView?
                                                                            if (fourthText != null) {
                                                                                id = 2131364277
                                                                                val fifthText = SystemUtils.findChildViewById(view, 2131364277) as TextView?
                                                                                if (fifthText != null) {
                                                                                    // The root must be a ConstraintLayout, or this cast
                                                                                    // throws ClassCastException.
                                                                                    val layout = view as ConstraintLayout
                                                                                    // The views are passed by position. Swapping two
                                                                                    // TextView arguments would still compile but put
                                                                                    // each text into the wrong view, so the order must
                                                                                    // match the constructor's parameters.
                                                                                    binder = MultiVariantCardBinding(
                                                                                        layout, firstText, appBar, lineView,
                                                                                        secondText, cardView, firstButton, secondButton,
                                                                                        thirdText, fourthText, fifthText
                                                                                    )
                                                                                    // Bound over the same root as binder, so both
                                                                                    // bindings refer to views of one hierarchy.
                                                                                    mobileBarcodeBinder = MultiVariantImageCardBinding.bind(layout)
                                                                                    setContentView(binder.root)
                                                                                    // The toolbar becomes the support action bar before
                                                                                    // its title is set.
                                                                                    setSupportActionBar(binder.toolbar.header)
                                                                                    // The same string goes to the activity title and to
                                                                                    // the header text view.
                                                                                    title = getString(R.string.coupon_title1)
                                                                                    binder.toolbar.headerTitle.text = getString(R.string.coupon_title1)

                                                                                    // INVISIBLE hides the group while keeping its space
                                                                                    // in the toolbar.
                                                                                    binder.toolbar.groupBinding.group.visibility = View.INVISIBLE
                                                                                    // The back icon is made visible and given an
                                                                                    // accessible description and the vec_back drawable.
                                                                                    // Its click listener is registered here, before the
                                                                                    // app component check, so it is set even when
                                                                                    // restartApp runs below.
                                                                                    with(binder.toolbar.iconView) {
                                                                                        visibility = View.VISIBLE
                                                                                        contentDescription = getString(R.string.back_btn)
                                                                                        setImageDrawable(
                                                                                            CommonUtils.getDrawable(
                                                                                                this@PromotionUsedResultActivity.resources,
                                                                                                R.drawable.vec_back
                                                                                            )
                                                                                        )
                                                                                        setOnClickListener(
                                                                                            PromotionUsedResultClickListener(this@PromotionUsedResultActivity, 0)
                                                                                        )
                                                                                    }

                                                                                    // When the app component is null, restartApp runs
                                                                                    // and the presenter, the posted runnable and the
                                                                                    // three click listeners below are all skipped.
                                                                                    val appComponent = applicationInstance.appComponent
                                                                                    if (appComponent != null) {
                                                                                        val presenterComponent = appComponent.presenterComponent
                                                                                        val serviceApi = presenterComponent.serviceApiProvider.get()
                                                                                        val liveDataManager = presenterComponent.liveDataManagerProvider.get()
                                                                                        // Receives the value stateLiveData holds at this
                                                                                        // moment, which is null if nothing has been set, not
                                                                                        // the LiveData itself.
                                                                                        val presenter = StorePresenter(this, liveDataManager.stateLiveData.value)
                                                                                        // From here on the presenter receives this
                                                                                        // activity's lifecycle events.
                                                                                        lifecycle.addObserver(presenter)

                                                                                        // post queues the runnable on the main thread, so it
                                                                                        // runs after onCreate returns and once the card view
                                                                                        // is attached, not inline.
                                                                                        binder.cardView.post(TaggedRunnable(binder, 24, this))

                                                                                        // The footer listener receives the image-card
                                                                                        // binding rather than binder, with tag 2.
                                                                                        mobileBarcodeBinder.footerLayout.setOnClickListener(
                                                                                            ClickHandler(mobileBarcodeBinder, 2, this)
                                                                                        )

                                                                                        // The back icon, actionGroup and actionView all use
                                                                                        // PromotionUsedResultClickListener; the integers 0,
                                                                                        // 1 and 2 are the only difference between the three
                                                                                        // registrations.
                                                                                        binder.actionGroup.setOnClickListener(PromotionUsedResultClickListener(this, 1))

                                                                                        binder.actionView.setOnClickListener(PromotionUsedResultClickListener(this, 2))
                                                                                    } else {
                                                                                        restartApp()
                                                                                    }
                                                                                    // Returning here skips the throw; only a failed
                                                                                    // lookup reaches it.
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
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the lookup that returned null, and getResourceName turns it into a
        // readable name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
    companion object {
        const val NONE_VALUE = 0
    }
}
