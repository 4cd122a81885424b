/*
 * Static access for Java callers to RxBinding's clicks Observable for a view.
 */
package clicks

import android.view.View
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable

object ClickEvents {
    @JvmStatic
    fun clicks(view: View): Observable<Unit> = view.clicks()
}
