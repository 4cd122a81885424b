// lifecycle's LegacySavedStateHandleController.OnRecreation (internal to Kotlin callers) under the obfuscated name its callers use; recreation is handed to it.
package androidx.lifecycle;

import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;

public final class SavedStateRecreation implements SavedStateRegistry.AutoRecreated {
    public SavedStateRecreation() {
    }

    @Override
    public void onRecreated(SavedStateRegistryOwner owner) {
        new LegacySavedStateHandleController.OnRecreation().onRecreated(owner);
    }
}
