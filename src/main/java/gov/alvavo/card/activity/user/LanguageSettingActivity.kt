/*
 * Lets the user switch the app language between Traditional Chinese and English. A single-choice
 * list is filled with both options, and one is preselected from the first app locale. A tap
 * applies that item's locale through AppCompatDelegate, and the subscription is kept in the base
 * class's activityDisposables.
 */
package gov.alvavo.card.activity.user

import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.binding.ScrollListBinding
import app.ui.ActivityBindingFactory
import app.click.ChoiceAdapter
import app.click.LanguageItem
import app.listeners.BaseAppBarActivity
import gov.alvavo.card.R
import java.util.ArrayList
import java.util.Locale

class LanguageSettingActivity : BaseAppBarActivity() {
    private val binding: ScrollListBinding by lazy {
        ActivityBindingFactory(this, 6).invoke() as ScrollListBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)

        val appBarBinding = binding.includedLayout
        setSupportActionBar(appBarBinding.header)
        title = getString(R.string.nav_language)
        appBarBinding.actionView.text = getString(R.string.nav_language)
        setupAppBar(appBarBinding)

        val choiceAdapter = ChoiceAdapter<LanguageItem>(0)

        val items = ArrayList<LanguageItem>()

        // With no app locale set, get(0) gives null and the default "zh_TW" is used, which starts
        // with "zh" and so selects Chinese.
        val currentLanguage = AppCompatDelegate.getApplicationLocales().get(0)?.language ?: "zh_TW"

        // The check ignores case: "zh" or "ZH" selects Chinese, and "en" or anything else selects
        // English.
        val isChinese = currentLanguage.startsWith("zh", true)

        val chinese = LanguageItem("繁體中文", Locale.TAIWAN)
        val english = LanguageItem("English", Locale.US)

        items.add(chinese)
        items.add(english)

        choiceAdapter.setItems(items)

        // The current language is marked before the adapter is attached, so the list shows the
        // right choice at once.
        choiceAdapter.select(if(isChinese) chinese else english)

        binding.recyclerView.adapter = choiceAdapter

        // Clicked subject

        val subscription = choiceAdapter.subject.hide().subscribe { item ->
            choiceAdapter.select(item)
            // This applies the locale app-wide, and AppCompat recreates running activities to show
            // it.
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(item.locale))
        }
        activityDisposables.add(subscription)
    }
}
