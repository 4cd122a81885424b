/*
 * Builds the add-card-service screen by inflating a layout and checking five child views in a
 * fixed order. Four of those views are wrapped in a CheckBoxRowBinding and the app bar is
 * installed. If the application has app dependencies, it creates an ActivityStateObserver,
 * attaches the shared adapter to the list and routes the adapter's subject through
 * ActionCallback(21, this). If dependencies are missing, it calls restartApp and wires nothing.
 * Any result other than OK from a launched activity finishes this screen.
 */
package gov.alvavo.card.activity.card


import gov.alvavo.card.activity.PresenterLifecycleHelper
import app.signup.ActionCallback
import app.ui.main.MultiTypeAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.biometric.ApiService
import app.listeners.BaseAppBarActivity
import app.binding.AppBarBinding
import app.binding.CheckBoxRowBinding
import app.core.AppDependencies
import gov.alvavo.card.service.livedata.LiveDataManager
import app.bill.ActivityStateObserver
import io.reactivex.rxjava3.disposables.CompositeDisposable
import widget.util.ViewUtils
import android.app.Activity

class AddCardServiceActivity : BaseAppBarActivity() {
    /**
     * Holds the adapter-subject subscription and is disposed in onDestroy; in RxJava, anything
     * added after that point is disposed at once.
     */
    override val subscriptions: CompositeDisposable = CompositeDisposable()
    /**
     * Stays null until onCreate finds app dependencies, and remains null when restartApp is taken
     * instead.
     */
    var presenter: ActivityStateObserver? = null
    val adapter = MultiTypeAdapter(1)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The requestCode is not checked, so a non-OK result from any launched activity closes
        // this screen, including RESULT_CANCELED.
        if (resultCode != Activity.RESULT_OK) {
            closeActivity()
        }
    }

    /**
     * Assigned only after every view check passes, so reading it before that, or after a failed
     * bind, throws.
     */
    lateinit var binding: CheckBoxRowBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558430, null, false)
        // Binds the layout by hand; the id checked last is reported when a view is missing
        var missingId = 2131361959
        // The checks run in this order, so missingId always names the first view that could not be
        // found.
        val appBarView: View? = ViewUtils.findChildViewById(view, 2131361959)
        if (appBarView != null) {
            val appBar = AppBarBinding.bind(appBarView)
            missingId = 2131361967
            val recyclerView = ViewUtils.findChildViewById(view, 2131361967) as RecyclerView?
            if (recyclerView != null) {
                missingId = 2131363438
                // The ImageView is only checked for presence and is not handed to the binding.
                if ((ViewUtils.findChildViewById(view, 2131363438) as ImageView?) != null) {
                    missingId = 2131363439
                    val layout = ViewUtils.findChildViewById(view, 2131363439) as ConstraintLayout?
                    if (layout != null) {
                        missingId = 2131363441
                        if ((ViewUtils.findChildViewById(view, 2131363441) as TextView?) != null) {
                            // The inflated root must be a ConstraintLayout; otherwise this cast
                            // throws a ClassCastException.
                            val root = view as ConstraintLayout
                            binding = CheckBoxRowBinding(root, appBar, recyclerView, layout, 0)
                            setContentView(root)
                            setSupportActionBar((binding.checkBox as AppBarBinding).header as Toolbar)
                            setTitle(getString(2131951668))
                            setupAppBar(binding.checkBox as AppBarBinding)
                            ((binding.checkBox as AppBarBinding).actionView as TextView).setText(getString(2131951668))

                            if (getApplicationInstance().appDependencies == null) {
                                restartApp()
                            } else {
                                val dependencies = getApplicationInstance().appDependencies!!
                                val component = dependencies.liveDataManager() as AppDependencies
                                val taipeiCardServiceApi = component.apiServiceProvider.get() as ApiService
                                val liveDataManager = component.liveDataManagerProvider.get() as LiveDataManager
                                val activityPresenter = ActivityStateObserver(this, taipeiCardServiceApi, liveDataManager)
                                presenter = activityPresenter
                                PresenterLifecycleHelper.register(activityPresenter)
                                (binding.label as RecyclerView).adapter = adapter
                                // hide() passes the subject on as a plain Observable, so the
                                // subscriber cannot push items back into it.
                                val disposable = adapter.subject.hide().subscribe(ActionCallback(21, this))
                                subscriptions.add(disposable)
                            }
                            // Returning here keeps both the success path and the restartApp path
                            // from reaching the throw below.
                            return
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null. For example, if the RecyclerView is absent,
        // missingId is still 2131361967 and that resource name is reported.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Disposing after super.onDestroy stops ActionCallback from receiving adapter events once
        // the activity is gone.
        subscriptions.dispose()
    }
    fun closeActivity() = finish()
}
