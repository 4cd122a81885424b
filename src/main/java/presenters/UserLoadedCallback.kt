/*
 * Stores each received value as the case-submit presenter's user; a null or non-User value makes
 * the cast throw.
 */
package presenters

import app.dispatch6.CaseSubmitPresenter
import gov.alvavo.card.api.entity.my.User
import io.reactivex.rxjava3.functions.Consumer

class UserLoadedCallback(@JvmField val kind: Int, @JvmField val presenter: CaseSubmitPresenter) : Consumer<Any?> {
    override fun accept(t: Any?) {
        presenter.user = t as User
    }
}
