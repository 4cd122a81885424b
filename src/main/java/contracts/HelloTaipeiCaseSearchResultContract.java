package contracts;

import androidx.lifecycle.DefaultLifecycleObserver;

/** Shows the case search result the screen was opened with, once it is created. */
public interface HelloTaipeiCaseSearchResultContract extends DefaultLifecycleObserver {
}
