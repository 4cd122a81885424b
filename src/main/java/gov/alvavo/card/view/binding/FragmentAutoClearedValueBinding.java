/*
 * Lazily creates a view binding from a fragment's current view on first read and caches it until
 * that view's lifecycle reaches destroy. getValue builds the binding with the factory from
 * requireView, then registers itself on the view lifecycle so onDestroy nulls the cache. The next
 * read after that rebuilds the binding against the fragment's new view.
 */
package gov.alvavo.card.view.binding;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;

import ij.OneArgFunction;

import kotlin.reflect.KProperty;

import checks.Preconditions;

import androidx.viewbinding.ViewBinding;

public final class FragmentAutoClearedValueBinding<T extends ViewBinding> implements DefaultLifecycleObserver {
    public T cachedValue;
    public final OneArgFunction<View, T> bindingFactory;

    public FragmentAutoClearedValueBinding(OneArgFunction<? super View, ? extends T> bindingFactory) {
        this.bindingFactory = (OneArgFunction<View, T>) bindingFactory;
    }

    /**
     * Call this only while the fragment has a view, because requireView and getViewLifecycleOwner
     * throw when there is none.
     */
    public T getValue(Fragment fragment, KProperty<?> property) {
        Preconditions.checkNotNullParameter(property, "property");
        ViewBinding result = this.cachedValue;
        if (result != null) {
            return (T) result;
        }
        ViewBinding inflate = bindingFactory.invoke(fragment.requireView());
        // Re-register this observer so the cached binding is cleared when the fragment's view is destroyed.
        Lifecycle lifecycle = fragment.getViewLifecycleOwner().getLifecycle();
        lifecycle.removeObserver(this);
        this.cachedValue = (T) inflate;
        Lifecycle lifecycle2 = fragment.getViewLifecycleOwner().getLifecycle();
        lifecycle2.addObserver(this);
        return (T) inflate;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        Preconditions.checkNotNullParameter(owner, "owner");
        // Without this reset, a later read would return a binding that still points at the
        // destroyed view.
        this.cachedValue = null;
    }
}
