/*
 * Shows a pattern-unlock screen. onCreate pulls the context, preferences and AccountManager from
 * the app component, builds a GraphicLoginHelper from them and a base URL string, attaches it to
 * the lifecycle, and only then wires the pattern view to GraphicPatternListener. showMessage swaps
 * the title text and clears the drawn pattern so the user can draw again.
 */
package gov.alvavo.card.activity

import android.accounts.AccountManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import app.listeners.BaseActivity
import app.binding.GraphicUnlockBinding
import callbacks.GraphicPatternListener
import app.click.ActionClickListener
import gov.alvavo.card.mvp.presenter.GraphicLoginHelper

class GraphicUnlockActivity : BaseActivity() {

    lateinit var presenter : GraphicLoginHelper
    val binding : GraphicUnlockBinding by lazy(LazyThreadSafetyMode.NONE) { GraphicUnlockBinding.inflate(layoutInflater) }


    /**
     * This listener is created with the activity before onCreate runs, but it is registered on the
     * pattern view only after the presenter exists.
     */
    private val patternListener = GraphicPatternListener(this)

    fun showMessage() {
        val t = binding
        val message = getString(2131952804)

        t.titleText.text = message
        t.patternView.clearPattern()
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        val c = getApplicationInstance().getAppComponent().appComponentImpl

        val context = c.contextProvider.get() as Context
        val sp = c.sharedPreferencesProvider.get() as SharedPreferences
        val accountManager = c.accountManagerProvider.get() as AccountManager
        val baseUrl = context.getString(2131951662)

        presenter = GraphicLoginHelper(this, sp, accountManager, baseUrl, context)

        val t = binding
        t.actionButton.setOnClickListener(ActionClickListener(16, this))

        PresenterLifecycleHelper.attach(presenter)

        t.patternView.addPatternLockListener(patternListener)
        // Pattern input gives no vibration feedback.
        t.patternView.setTactileFeedbackEnabled(false)

        t.titleText.text = getString(2131952930)


    }

}
