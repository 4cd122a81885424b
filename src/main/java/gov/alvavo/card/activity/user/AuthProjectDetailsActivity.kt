/*
 * Shows a detail list. onCreate inflates the lazily held binding and sets up the app bar. When the
 * API client exists, it builds an ActivityTask with the service API, sets the item adapter on the
 * recycler view, hooks the report button and registers the task as a lifecycle observer. Otherwise
 * it calls restartApp.
 */
package gov.alvavo.card.activity.user

import android.os.Bundle
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.LazyThreadSafetyMode
import app.listeners.BaseAppBarActivity
import app.galnoVik.ActionClickListener
import app.binding.AuthProjectDetailsBinding
import app.bill.ActivityTask
import app.allatia.PayTaipeiItemAdapter

class AuthProjectDetailsActivity : BaseAppBarActivity() {
    private lateinit var presenter: ActivityTask
    /**
     * Holds the Lazy itself, so callers use binding.value, and the first read inflates the layout.
     */
    val binding = lazy(LazyThreadSafetyMode.NONE) {
        AuthProjectDetailsBinding.inflate(layoutInflater)
    }
    /**
     * SimpleDateFormat keeps mutable state, so this one shared instance serves one thread at a
     * time.
     */
    val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN)
    val listAdapter = PayTaipeiItemAdapter(1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.value.root)
        setupAppBar(binding.value.appBar) // 設定app bar

        val apiClient = getApplicationInstance().apiClient

        if (apiClient == null) {
            restartApp()
        } else {
            val serviceApi = apiClient.singletonClient.taipeiCardServiceApiProvider.get()
            presenter = ActivityTask(this, serviceApi, 17)
            binding.value.apply {
                recyclerView.adapter = listAdapter
                // this@AuthProjectDetailsActivity is needed because inside apply, this is the
                // binding.
                reportButton.setOnClickListener(ActionClickListener(10, this@AuthProjectDetailsActivity))
            }

            lifecycle.addObserver(presenter)
        }
    }
    /**
     * Throws UninitializedPropertyAccessException if read before onCreate assigns presenter, or
     * when the API client was null.
     */
    val projectPresenter: ActivityTask get() = presenter
}
