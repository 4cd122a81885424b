// Stand-in for androidx.savedstate's SavedStateRegistryImpl (internal): registered providers and the restored bundle.
package savedstate;

import android.os.Bundle;
import java.util.LinkedHashMap;

public class SavedStateRegistryImpl {
    public final Object lock = new Object();
    public final LinkedHashMap<String, Object> providers = new LinkedHashMap<>();
    public boolean restored;
    public Bundle restoredState;
    public boolean allowingSavingState = true;
}
