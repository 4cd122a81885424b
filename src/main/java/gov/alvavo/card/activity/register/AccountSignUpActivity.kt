/*
 * Shows the account sign-up choice screen: a toolbar with a sign-in button and three cards, each
 * given an AccountSignUpClickListener with its own index. onCreate inflates and validates the
 * layout, configures the toolbar, attaches an ActionHandler lifecycle observer and logs a view
 * event. A result code of 200 from any launched activity closes this screen. onDestroy dismisses
 * newsDialog if it is still showing.
 */
package gov.alvavo.card.activity.register

import app.binding.AppBarBinding2
import databinding.CardListBinding
import app.common.ui.AccountSignUpClickListener
import app.webview.ActionHandler
import app.event.SystemUtils
import app.event.CommonUtils.Companion.colorToHex
import app.event.CommonUtils.Companion.postColoredText
import app.listeners.BaseActivity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.card.MaterialCardView
import gov.alvavo.card.R

class AccountSignUpActivity : BaseActivity() {

    /**
     * Nullable; onDestroy checks it before dismissing.
     */
    var newsDialog: Dialog? = null
    /**
     * JvmField exposes this as a public Java field with no getter.
     */
    @JvmField val defaultMode: Int = 1
    private lateinit var viewBinding: CardListBinding
    private lateinit var toolbarBinding: AppBarBinding2

    public override fun onCreate(savedInstanceState: Bundle?): Unit {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558555, null, false)

        // Finds a child the layout must contain, failing the same way generated view bindings do
        fun requireChild(id: Int): View {
            val child: View? = SystemUtils.findChildViewById(view, id)
            return child ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        }

        val appBar = AppBarBinding2.bind(requireChild(2131361959))
        val firstCard = requireChild(2131362950) as MaterialCardView
        val cardText = requireChild(2131362962) as TextView
        // Looked up only to check presence and type; the results are discarded.
        requireChild(2131362980) as ImageView
        requireChild(2131363014) as ImageView
        requireChild(2131363025) as ImageView
        requireChild(2131363030) as ImageView
        val secondCard = requireChild(2131363498) as MaterialCardView
        requireChild(2131363776) as TextView
        val thirdCard = requireChild(2131363798) as MaterialCardView
        requireChild(2131364196) as TextView
        requireChild(2131364247) as TextView
        requireChild(2131364249) as TextView
        requireChild(2131364253) as TextView
        requireChild(2131364254) as TextView
        val root = view as ConstraintLayout
        // image, caption, tag, title and subtitle are later cast back to the app bar binding,
        // first card, second card, card text and third card.
        viewBinding = CardListBinding(root, appBar, firstCard, cardText, secondCard, thirdCard)
        setContentView(root)

        // also returns the binding while registering its toolbar as the support action bar in the
        // same step.
        toolbarBinding = (viewBinding.image as AppBarBinding2).also { setSupportActionBar(it.toolbar) }
        toolbarBinding.titleView.text = ""
        (toolbarBinding.menuView).run {
            visibility = View.VISIBLE
            setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_sign_in, null))
            contentDescription = getString(R.string.sign_in)
        }
        // INVISIBLE hides the logo but keeps its layout space, unlike GONE.
        toolbarBinding.logoView.visibility = View.INVISIBLE
        (toolbarBinding.menuView).setOnClickListener(AccountSignUpClickListener(this, 0))
        val apiClients = applicationInstance.component().serviceProvider.apiClients()
        // Ties the handler to this activity's lifecycle along with the service provider's API
        // clients.
        lifecycle.addObserver(ActionHandler(this, apiClients, 5))
        // Logged on every onCreate, so recreating the activity logs the view again.
        analytics.postAnalyticsEvent("signup_SignupWay_view", null)
        (viewBinding.caption as MaterialCardView).setOnClickListener(AccountSignUpClickListener(this, 1))
        (viewBinding.tag as MaterialCardView).setOnClickListener(AccountSignUpClickListener(this, 2))
        (viewBinding.title as TextView).postColoredText(resources.colorToHex(R.color.colorTierOneBackground), false)
        (viewBinding.subtitle as MaterialCardView).setOnClickListener(AccountSignUpClickListener(this, 3))
    }

    /**
     * Any request code with result 200 finishes this activity without calling super; every other
     * result goes to the base class.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Unit = when (resultCode) {
        200 -> { finish() }
        else -> { super.onActivityResult(requestCode, resultCode, data) }
    }

    /**
     * The base class runs first; the dialog is dismissed only when it is set and showing, so a
     * shown dialog does not outlive the activity window.
     */
    public override fun onDestroy(): Unit = super.onDestroy().also { if (newsDialog != null && newsDialog?.isShowing == true) { newsDialog?.dismiss() } }

    companion object {

        const val defaultIndex = 0

    }

}
