// Stand-in for lifecycle's ViewModelProviderImpl (internal in lifecycle-viewmodel): looks a view model up by key in a store.
package X0

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class ViewModelLookup(private val provider: ViewModelProvider) {
    fun <T : ViewModel> c(modelClass: KClass<T>, key: String): T = provider.get(key, modelClass.java)
}

fun m(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) = ViewModelLookup(ViewModelProvider(store, factory, extras))
