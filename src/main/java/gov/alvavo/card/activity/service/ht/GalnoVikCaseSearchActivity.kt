/*
 * Provides the search input page. onCreate prefills the field from the "keyword" extra, focuses it
 * and sets the IME action to search. Tapping the content area moves focus off the field and hides
 * the keyboard; that click subscription is held in compositeDisposable. The search action focuses
 * the content area and passes the binding, 3 and this activity to ActionConsumer.
 */
package gov.alvavo.card.activity.service.ht

import app.listeners.compositeDisposable
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import app.listeners.BaseAppBarActivity
import databinding.HelloTaipeiCaseSearchBinding
import gov.alvavo.card.R
import rx.DisposableBag
import com.jakewharton.rxbinding4.view.clicks

/**
 * 開單的搜尋頁面(我的開單)
 */
class GalnoVikCaseSearchActivity : BaseAppBarActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { HelloTaipeiCaseSearchBinding.inflate(layoutInflater) }
    private val disposables = DisposableBag()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setToolbar(binding.toolbar.header)
        binding.toolbar.bodyView.group.visibility = View.VISIBLE
        binding.toolbar.bodyView.group.setOnClickListener { finish() }
        val binding = binding
        val intent = intent
        // Gives "" when extras exist without the key, and null when there are no extras, in which
        // case the apply block is skipped.
        val keyword = intent?.extras?.getString("keyword", "")

        keyword?.apply {
            binding.inputField.setText(this)
        }

        binding.inputField.hint = getString(R.string.hello_help_search_hint)
        binding.inputField.requestFocus()

        val title = getString(R.string.hello_header_my_case)
        setTitle(title)
        binding.toolbar.actionView.text = title

        // Each click moves focus to the content area before hiding the keyboard, so the input
        // field loses focus too.
        val disposable = binding.contentLayout.clicks().subscribe {
            binding.contentLayout.requestFocus()
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(binding.inputField.windowToken, 0)
        }
        compositeDisposable.add(disposable)

        // keyboard
        binding.inputField.run {
            setImeOptions(EditorInfo.IME_ACTION_SEARCH)
            // Returning false reports the action as not consumed, so the field's default editor
            // handling still runs.
            setOnEditorActionListener { _, actionId, _ ->

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Needed so requestFocus succeeds while the device is in touch mode.
                    binding.contentLayout.isFocusableInTouchMode = true
                    binding.contentLayout.requestFocus()
                    // The keyword goes back to the case list as the result.
                    app.common.ui.ActionConsumer(binding, 3, this@GalnoVikCaseSearchActivity).accept(Unit)
                }

                false
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }
}
