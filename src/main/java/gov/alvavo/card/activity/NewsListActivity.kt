/*
 * Builds its view binding by hand. It inflates the layout and finds the app bar and the
 * RecyclerView with ID spacer, throwing NullPointerException with the resource name if either is
 * absent. With both found, it sets the content view, toolbar and title, then needs a user
 * component. Without one it calls restartApp; otherwise it attaches a CouponListObserver presenter
 * and sets a NewsListAdapter built on it as the list's adapter.
 */
package gov.alvavo.card.activity

import app.adapter.NewsListAdapter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.biometric.ApiService
import app.listeners.BaseAppBarActivity
import app.binding.AppBarBinding
import app.binding.SpaceRowBinding
import coupon.CouponListObserver
import gov.alvavo.card.R
import inject.ServiceProvider
import views.findViewByIdRecursive

class NewsListActivity : BaseAppBarActivity() {

    private lateinit var viewBinding : SpaceRowBinding
    private lateinit var adapter : NewsListAdapter
    private lateinit var presenter : CouponListObserver

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // The layout is inflated with no parent and is not attached, and its root is later cast to
        // ConstraintLayout, so the layout's root must be one.
        val view = layoutInflater.inflate(2131558511, null, false)

        val id = R.id.appbar

        var viewById = view.findViewByIdRecursive<View>(id)

        if(viewById != null) {
            val bind = AppBarBinding.bind(viewById)

            val id_2 = R.id.spacer

            viewById = view.findViewByIdRecursive<View>(id_2)

            if(viewById != null) {
                // The view with ID spacer is the list itself.
                val recyclerView = viewById as RecyclerView
                val constraintLayout = view as ConstraintLayout
                viewBinding = SpaceRowBinding(constraintLayout, bind, recyclerView, 0)

                setContentView(constraintLayout)

                setSupportActionBar((viewBinding.appBar as AppBarBinding).header as Toolbar)
                title = getString(2131952235)

                setupAppBar(viewBinding.appBar as AppBarBinding)

                ((viewBinding.appBar as AppBarBinding).actionView as TextView).text = getString(2131952235)

                val d = getApplicationInstance().userComponent

                // In this branch presenter and adapter are never initialized.
                if(d == null) {
                    restartApp()
                } else {
                    val userComponentImpl = d.userComponentImpl
                    val apiService = (userComponentImpl.taipeiCardServiceApiProvider as ServiceProvider).get() as ApiService

                    presenter = CouponListObserver(this, apiService)

                    PresenterLifecycleHelper.attach(presenter)

                    adapter = NewsListAdapter(presenter)

                    (viewBinding.spacer as RecyclerView).adapter = adapter

                }
                
                
                return
            } else {
                // getResourceName turns the numeric ID into its resource name for the message.
                val name = view.resources.getResourceName(id_2)
                throw NullPointerException("Missing required view with ID: $name")
            }
        } else {
            val name = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $name")
        }
    }
    /**
     * This is valid only after onCreate has built the adapter; reading it earlier, or after the
     * restartApp branch, throws UninitializedPropertyAccessException.
     */
    val newsAdapter: NewsListAdapter get() = adapter
}
