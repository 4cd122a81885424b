// Stand-in for androidx.savedstate's Recreator.SavedStateProvider (internal): the class names to recreate on restore.
package statesaving;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.LinkedHashSet;

public class RecreatorProvider implements androidx.savedstate.SavedStateRegistry.SavedStateProvider {
    public final Object registry;
    public final LinkedHashSet<String> classes = new LinkedHashSet<>();

    /**
     * Only stores the registry; androidx's provider registers itself with the registry here.
     */
    public RecreatorProvider(Object registry) {
        this.registry = registry;
    }

    @Override
    public Bundle saveState() {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("classes_to_restore", new ArrayList<>(classes));
        return bundle;
    }
}
