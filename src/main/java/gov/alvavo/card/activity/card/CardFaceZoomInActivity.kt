/*
 * Full-screen view of a card face with the holder's name, ID number and birthday. onCreate colors
 * the status bar. If the application has a mapDelegate, it builds a presenter through
 * DispatchHolder.createRepository and registers it on the lifecycle. The presenter drives the
 * screen through the ProfileView callbacks. Those that change the screen load the card image from
 * a URL or bitmap, show the info and update views, toggle loading, and fill and color the user
 * fields; getRootLayout and getContext hand the presenter this activity's views.
 */
package gov.alvavo.card.activity.card

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import app.listeners.BaseActivity
import app.binding.CardFaceZoomInBinding
import com.bumptech.glide.Glide
import factory.PresenterModule
import app.biometric.DateValidator
import app.biometric.TextFormatter
import app.agreement.ProfileView
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.api.entity.service.ServiceAgreementData
import gov.alvavo.card.database.dao.ExtraTaipeiCardInfo
import app.ui.listener.ActivityClickListener
import app.handler.DispatchHolder
import app.event.CommonUtils

class CardFaceZoomInActivity: BaseActivity(), ProfileView {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the binding must first be touched on the main
     * thread; onCreate does this through setContentView.
     */
    private val viewBinding: CardFaceZoomInBinding by lazy(LazyThreadSafetyMode.NONE) {
        CardFaceZoomInBinding.inflate(layoutInflater)
    }

    /**
     * Casts the binding root, which throws ClassCastException if the layout root is not a
     * ConstraintLayout.
     */
    @get:JvmName("rootLayoutValue") private val rootLayout: ConstraintLayout by lazy {
        viewBinding.root as ConstraintLayout
    }


    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)

        // The translucent flag must be cleared and the system-bar flag added for statusBarColor to
        // take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.statusBarColor = getColor(2131100588);

        // Without a mapDelegate no presenter exists, and the close button gets no listener.
        if (applicationInstance.mapDelegate == null) {
            restartApp()
        } else {
            val mapDelegate = applicationInstance.mapDelegate!!
            val savedDelegate = mapDelegate.savedBundle
            val preference = PresenterModule(this, this, false)

            val presenter = DispatchHolder(
                savedDelegate,
                preference,
                5,
                false
            ).createRepository()
            lifecycle.addObserver(presenter)
            viewBinding.closeButton.setOnClickListener(ActivityClickListener(5,this))
        }

    }

    override fun showName(data: String) {
    }

    override fun showDate(lastUpdateTime: String) {

    }

    /**
     * updateView stays visible until setLoading(false) hides it.
     */
    override fun updateCardInfo(info: ExtraTaipeiCardInfo) {
        viewBinding.updateView.visibility = View.VISIBLE
    }

    override fun dismissDialog() {

    }

    override fun showProgress() {

    }

    override fun applyExtras(savedInstanceState: Bundle?) {

    }

    override fun showPhone(url: String) {

    }

    /**
     * showLink and showImage load into the same cardImage, and the Glide load started last
     * replaces the earlier one.
     */
    override fun showLink(imageUrl: String) {
        Glide.with(this)
            .load(imageUrl)
            .into(viewBinding.cardImage)
    }

    override fun showTitle(title: String) {

    }

    override fun showAddress(cardExtension: String) {

    }

    override fun showContent() {

    }

    override fun showDialog() {

    }

    override fun showImage(bitmap: Bitmap) {
        Glide.with(this).load(bitmap)
            .into(viewBinding.cardImage)
    }

    override fun showCode(code: Int, name: String) {

    }

    override fun clearData() {

    }

    override fun showEmpty() {

    }

    override fun showWarning(linkUrl: String) {

    }

    override fun setEnabled(enabled: Boolean) {

    }

    override fun showCardInfo(info: ExtraTaipeiCardInfo) {
        viewBinding.cardInfoView.visibility = View.VISIBLE
    }

    override fun showSubtitle(serialNo: String) {

    }

    override fun showDescription(name: String) {

    }

    /**
     * Ending loading also hides updateView, so the indicator shown by updateCardInfo lasts only
     * until loading finishes.
     */
    override fun setLoading(loading: Boolean) {
        if (loading) {
            viewBinding.loadingView.visibility = View.VISIBLE
        } else {
            viewBinding.loadingView.visibility = View.GONE
            viewBinding.updateView.visibility = View.GONE
        }
    }

    override fun hideLoading2() {
    }

    override fun showUser(user: User) {
        // All three text fields take one color, chosen by the citizen flag.
        if(user.citizen){
            viewBinding.nameText.setTextColor(resources.getColor(2131099688, null))
            viewBinding.idNoText.setTextColor(CommonUtils.getColorCompat(resources,2131099688))
            viewBinding.birthdayText.setTextColor(CommonUtils.getColorCompat(resources,2131099688))
        }else{
            viewBinding.nameText.setTextColor(resources.getColor(2131099753, null))
            viewBinding.idNoText.setTextColor(CommonUtils.getColorCompat(resources,2131099753))
            viewBinding.birthdayText.setTextColor(CommonUtils.getColorCompat(resources,2131099753))
        }


        // An invalid birthday leaves birthdayText with whatever text it already had.
        if(DateValidator.isValidDate(user.birthday)){
            viewBinding.birthdayText.text = TextFormatter.formatDate(user.birthday)
        }

        // Name and ID number are formatted and set on every call, unlike the birthday.
        viewBinding.nameText.text = TextFormatter.formatName(user.name)
        viewBinding.idNoText.text = TextFormatter.formatId(user.idNo)

    }

    override fun showAgreement(agreement: ServiceAgreementData?) {

    }

    override fun getContext(): Context {
        return this
    }

    override fun getRootLayout(): ConstraintLayout {
        return rootLayout
    }


    /**
     * Exposes the same lazily inflated binding that this activity uses.
     */
    val binding get() = viewBinding
}
