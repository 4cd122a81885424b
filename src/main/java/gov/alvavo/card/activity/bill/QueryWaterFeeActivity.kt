/*
 * A water-bill entry screen that splits the bill number across four linked text fields. Each
 * EditTextLinkData pairs a field with its next and previous fields and a number, and every field
 * gets an AllCaps filter and an EditTextWatcher built from that link data. joinInputText
 * concatenates the fields in list order to rebuild the whole input. The query button is throttled
 * and handled by ResultDispatcher, and a BillLaunchObserver created with 1 is added to the
 * lifecycle. finish opens TPSWebViewActivity in place of a normal finish when redirectUrl is set.
 */
package gov.alvavo.card.activity.bill

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import app.listeners.BaseAppBarActivity
import app.ui.listener.EditTextLinkData
import app.ui.listener.EditTextWatcher
import app.binding.QueryWaterFeeBinding
import app.webview.ViewTask
import gov.alvavo.card.R
import gov.alvavo.card.activity.TPSWebViewActivity
import app.rx.ResultDispatcher
import app.signup.ActionCallback
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding4.view.clicks
import app.bill.BillLaunchObserver
import rx.DisposableBag

class QueryWaterFeeActivity : BaseAppBarActivity() {

    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) { QueryWaterFeeBinding.inflate(layoutInflater) }

    /**
     * Built with 1 as its last argument, where the parking screen passes 0.
     */
    lateinit var queryWaterFeePresenter: BillLaunchObserver
    val disposables11 = DisposableBag()
    var redirectUrl: String? = null
    /**
     * Order matters: joinInputText and the watchers rely on the order first, wallet, type code, QR
     * code.
     */
    val inputFields: ArrayList<EditTextLinkData> = ArrayList()

    /**
     * As in the parking screen, a set redirectUrl swaps the normal finish for a web-view launch
     * followed by finishActivity2.
     */
    @SuppressLint("WrongConstant")
    override fun finish() {
        if (redirectUrl != null) {
            val intent = Intent(this, TPSWebViewActivity::class.java)
            intent.putExtra("url", redirectUrl)
            startActivity(intent)
            overridePendingTransition(0, 0)
            showAttachmentDialog()
        } else {
            super.finish()
        }
    }

    fun getBinding(): QueryWaterFeeBinding {
        return bindingLazy.value
    }

    /**
     * Each call adds another throttled subscription to the query button, on top of the one
     * onCreate creates.
     */
    fun setupButton() {
        getBinding().queryButton.setText(getString(R.string.parking_query))
        disposables11.add((getBinding().queryButton).clicks()
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(ActionCallback(19, this)))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getBinding().root)
        setSupportActionBar(getBinding().header.toolbar)
        title = getString(R.string.bill_waterCost)
        setupAppBar(getBinding().header)
        getBinding().header.title.setText(R.string.bill_waterCost)

        // Returning early leaves the presenter uninitialised and the fields without filters or
        // watchers.
        if (cardApplication.appComponent == null) {
            restartApp()
            return
        }
        val component = cardApplication.appComponent!!
        queryWaterFeePresenter = BillLaunchObserver(
            this,
            component.componentImpl.serviceApiProvider.get(),
            component.singletonImpl.sharedPreferencesProvider.get(),
            1,
        )
        getAnalytics().logEvent("bill_AddWaterbill_view", null)

        getBinding().apply {
            // The first link has no previous field (null) and the last has no next field, forming
            // a chain; for example, the wallet field links forward to the type-code field and back
            // to the first field.
            inputFields.add(
                EditTextLinkData(firstTextInputLayout, walletTextInputLayout, null, 1)
            )
            inputFields.add(
                EditTextLinkData(
                    walletTextInputLayout,
                    typeCodeTextInputLayout,
                    firstTextInputLayout,
                    2
                )
            )
            inputFields.add(
                EditTextLinkData(
                    typeCodeTextInputLayout,
                    qrCodeTextInputLayout,
                    walletTextInputLayout,
                    6
                )
            )
            inputFields.add(
                EditTextLinkData(
                    qrCodeTextInputLayout,
                    null,
                    typeCodeTextInputLayout,
                    1
                )
            )
            // The loop runs over all four fields in chain order, appending AllCaps to any filters
            // already present and attaching a watcher that receives the field, its link data and
            // this activity.
            for (editTextLinkData in this@QueryWaterFeeActivity.inputFields) {
                val editText = editTextLinkData.editText
                val inputFilters = editText.filters
                val filters: Array<InputFilter?> = arrayOfNulls(inputFilters.size + 1)
                System.arraycopy(inputFilters, 0, filters, 0, inputFilters.size)
                filters[inputFilters.size] = InputFilter.AllCaps()
                editText.filters = filters
                editText.addTextChangedListener(EditTextWatcher(editText, editTextLinkData, this@QueryWaterFeeActivity, 0))
            }

            disposables11.add(
                this.queryButton.clicks()
                    .throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribe(ResultDispatcher(24, this@QueryWaterFeeActivity))
            )
        }
        // The presenter is attached only after all fields and the button are wired.
        lifecycle.addObserver(queryWaterFeePresenter)
        (getBinding().contentLayout).post(ViewTask(0, (getBinding().contentLayout)))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the bag holding the query-button subscriptions.
        disposables11.clear()
    }

    companion object {
        const val zeroValue: Int = 0

        /**
         * Joins the fields without separators in list order; for example, "A1", "23", "456789" and
         * "B" give "A123456789B", and an empty field adds nothing.
         */
        fun joinInputText(activity: QueryWaterFeeActivity): String {
            val sb = StringBuilder()
            sb.apply {
                for (editTextLinkData in activity.inputFields) {
                    val editText = editTextLinkData.editText
                    this.append(editText.text)
                }
            }
            return sb.toString()
        }
    }

    @get:JvmName("bindingValue") val binding get() = getBinding()
    fun showAttachmentDialog() = finishActivity2()
}
