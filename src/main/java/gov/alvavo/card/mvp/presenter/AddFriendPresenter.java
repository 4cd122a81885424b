/*
 * Lifecycle observer whose annotated ON_DESTROY hook has an empty body, so observing it has no
 * effect.
 */
package gov.alvavo.card.mvp.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class AddFriendPresenter implements LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {

    }
}
