/*
 * Runs a case search screen with a search field, a history list and a clear-history link. When the
 * injector's component exists, onCreate builds a presenter from shared preferences and a live-data
 * manager. It records the app language, attaches the list adapter and wires the search field's IME
 * action, right button and focus change. It also subscribes to the adapter's item stream. Each
 * handler gets the search view or this activity, so they can call back into updateOftenUseView and
 * the public accessors at the end. Subscriptions are cleared in onDestroy.
 */
package gov.alvavo.card.activity.service.ht

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import app.listeners.BaseActivity
import app.listeners.ImeActionListener
import app.allatia.CategoryAdapter
import app.allatia.MixedListAdapter
import com.google.gson.Gson
import app.event.CommonUtils
import databinding.SearchDataLayoutBinding
import events.RightButtonClickHandler
import app.common.ui.DispatchCallback
import focus.FocusChangeListener
import gov.alvavo.card.R
import app.bill.ActivityLifecycleTask
import app.galnoVik.CaseSearchAction
import app.ui.main.MultiTypeAdapter
import gov.alvavo.card.service.livedata.LiveDataManager
import localeutil.AppLocales
import rx.DisposableContainer

class SelectGalnoVikCaseActivity : BaseActivity() {
    val binding: SearchDataLayoutBinding by lazy(LazyThreadSafetyMode.NONE) {
        SearchDataLayoutBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Set only when the component exists; updateOftenUseView reads it, so calling that without a
     * component throws.
     */
    lateinit var presenter: ActivityLifecycleTask

    /**
     * Stays null until something assigns it through htQueryCaseAdapter.
     */
    private var store: MixedListAdapter? = null

    private val disposables = DisposableContainer()

    val adapter = MultiTypeAdapter(3)

    /**
     * Uninitialized until assigned through htSelectTypeAdapter.
     */
    lateinit var listStore: CategoryAdapter

    val items = mutableListOf<Any>()

    /**
     * Any successful child result closes this screen as well, whatever the requestCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        Gson()

        setSupportActionBar(binding.toolbar.header)
        binding.toolbar.actionView.text = getString(R.string.label_select_case)
        title = getString(R.string.label_select_case)
        binding.toolbar.bodyView.group.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                finish()
            }
        }

        if (injector().component == null) {
            handleMissingComponent()
        } else {
            val component = injector().component!!
            val sharedPreferences =
                component.singletonComponent.sharedPreferencesProvider.get() as SharedPreferences
            val liveDataManager =
                component.retainedComponent.liveDataManagerProvider.get() as LiveDataManager
            presenter = ActivityLifecycleTask(this, sharedPreferences, liveDataManager)

            // first application locale, "zh_TW" when none is set
            val locale = AppLocales.current().get(0)
            // The field already defaults to "zh_TW", so with no locale the value does not change.
            currentLanguage = locale?.language ?: "zh_TW"

            // The adapter is attached before its click stream is subscribed below.
            binding.recyclerView.adapter = adapter

            with(binding) {

                searchInput.apply {
                    // Shows a search key on the keyboard. Inside searchInput.apply, this is the
                    // search view, so both handlers receive searchInput rather than the activity.
                    editText.imeOptions = EditorInfo.IME_ACTION_SEARCH
                    editText.setOnEditorActionListener(
                        ImeActionListener(
                            this,
                            1
                        )
                    )
                    editText.setOnRightBtnClickListener(
                        RightButtonClickHandler(this, 3, this@SelectGalnoVikCaseActivity)
                    )
                }

                // hide() exposes the subject only as an Observable, so this subscriber can read
                // items but cannot push them into the subject.
                disposables.add(
                    adapter.subject.hide()
                        .subscribe(DispatchCallback(searchInput, 3, this@SelectGalnoVikCaseActivity))
                )


                clearHistory.apply {
                    val clearText = getString(R.string.label_employee_data_share_off)
                    CommonUtils.setLinkifyWithColor(
                        this, clearText, "clearhistory://", R.color.accent,
                        CaseSearchAction(searchInput, this@SelectGalnoVikCaseActivity, 0)
                    )
                }

                searchInput.editText.onFocusChangeListener =
                    FocusChangeListener(4, this@SelectGalnoVikCaseActivity)

                // The search view's own right button uses CaseSearchAction with index 1, separate
                // from the editText right-button handler set above.
                searchInput.setRightBtnOnClickListener(
                    CaseSearchAction(searchInput, this@SelectGalnoVikCaseActivity, 1)
                )


            }

            // Registered only after all the views are wired, and only when the component exists.
            lifecycle.addObserver(presenter)
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super.onDestroy, which disposes every subscription added in onCreate or
        // through clickDisposables.
        disposables.clear()
    }

    /** Shows the kept searches as they now stand (none once cleared). */
    fun updateOftenUseView() {
        // ArrayList copies the history, so later changes to the presenter's list do not reach the
        // adapter until this runs again. The history layout is shown while the result and empty
        // layouts are hidden.
        adapter.items = ArrayList(presenter.getHistory())
        adapter.notifyDataSetChanged()
        binding.historyLayout.visibility = View.VISIBLE
        binding.resultLayout.visibility = View.GONE
        binding.emptyLayout.visibility = View.GONE
    }

    var currentLanguage = "zh_TW"

    /**
     * The getter applies !! to store, so reading it before any assignment throws
     * NullPointerException.
     */
    var htQueryCaseAdapter get() = store!!; set(v) { store = v }
    /**
     * Reading it before listStore is assigned throws UninitializedPropertyAccessException.
     */
    var htSelectTypeAdapter get() = listStore; set(v) { listStore = v }
    fun viewBinding() = binding
    val searchBinding: SearchDataLayoutBinding get() = binding
    val localeCode get() = currentLanguage
    /**
     * Subscriptions that outside handlers add here are disposed together in onDestroy.
     */
    val clickDisposables get() = disposables
    val htLeaveCaseTypeItemList = ArrayList<Any?>()

    companion object { const val defaultValue = 0 }
}
