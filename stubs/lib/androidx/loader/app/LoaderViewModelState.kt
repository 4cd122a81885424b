// Stand-in for androidx.loader's LoaderManagerImpl.LoaderViewModel (package-private): the loaders kept across configuration changes, by id.
package androidx.loader.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Unlike androidx.loader's LoaderViewModel, there is no onCleared override, so clearing destroys
 * no loaders.
 */
class LoaderViewModelState : ViewModel() {
    @JvmField val b = Loaders()

    class Loaders {
        @JvmField var a = IntArray(0)
        @JvmField var b = arrayOfNulls<Any?>(0)
        @JvmField var c = 0
    }

    companion object {
        @JvmField val d: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = LoaderViewModelState() as T
        }
    }
}
