/*
 * Implements DefaultLifecycleObserver without overriding anything, so each callback keeps its
 * empty default.
 */
package gov.alvavo.card.mvp.presenter;

import androidx.lifecycle.DefaultLifecycleObserver;

public class FriendsFragmentPresenter implements DefaultLifecycleObserver {
}
