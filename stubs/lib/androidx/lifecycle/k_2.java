// lifecycle's LegacySavedStateHandleController.OnRecreation (internal to Kotlin callers) under the obfuscated name its callers use; recreation is handed to it.
package androidx.lifecycle;

import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;

public final class k_2 implements SavedStateRegistry.AutoRecreated {
    public k_2() {
    }

    @Override
    public void onRecreated(SavedStateRegistryOwner owner) {
        new LegacySavedStateHandleController.OnRecreation().onRecreated(owner);
    }
}
