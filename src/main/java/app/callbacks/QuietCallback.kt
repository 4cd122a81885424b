package app.callbacks

import android.view.MenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/** Callbacks that capture nothing and do no work: 11 a reselected bottom tab stays as it is, 23 the background logout ended, 26 a user profile arrived, 27 hands the profile response on unchanged. */
class QuietCallback(private val kind: Int) : BottomNavigationView.OnNavigationItemReselectedListener, Action, Consumer<Any?>, Function<Any?, Any?> {
    override fun onNavigationItemReselected(item: MenuItem) {}

    override fun run() {}

    override fun accept(value: Any?) {}

    override fun apply(value: Any?): Any? = value
}
