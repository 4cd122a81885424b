/*
 * Base presenter that holds a model with one observable state value.
 */
package gov.alvavo.card.mvp.presenter

import androidx.lifecycle.MutableLiveData

open class StatePresenter(@JvmField val viewModel: StateModel) {
    class StateModel {
        val state = MutableLiveData<Any?>()
    }
}
