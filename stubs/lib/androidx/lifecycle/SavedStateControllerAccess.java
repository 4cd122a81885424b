// Stand-in for lifecycle's merged static helpers under the obfuscated name its callers use: a() attaches the SavedStateHandle controller to a view model, d is the creation extras' view-model key, e() gives an owner's SavedStateHandlesVM.
package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.savedstate.SavedStateRegistry;

public final class SavedStateControllerAccess {
    public static final CreationExtras.Key<String> d = ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY;

    private SavedStateControllerAccess() {
    }

    public static void a(ViewModel viewModel, SavedStateRegistry registry, Lifecycle lifecycle) {
        LegacySavedStateHandleController.attachHandleIfNeeded(viewModel, registry, lifecycle);
    }

    public static SavedStateHandlesVM e(ViewModelStoreOwner owner) {
        return SavedStateHandleSupport.getSavedStateHandlesVM(owner);
    }
}
