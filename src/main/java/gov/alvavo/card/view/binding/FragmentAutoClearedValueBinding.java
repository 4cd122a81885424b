package gov.alvavo.card.view.binding;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.c_2;
import androidx.lifecycle.l_2;
import androidx.lifecycle.m_2;

import ij.OneArgFunction;

import reflect.Property;

import checks.Preconditions;

import viewbinding.Binding;

/**
 * Holds one binding until onDestroy clears it, so a later read builds a new one rather than
 * keeping a stale binding.
 */
public final class FragmentAutoClearedValueBinding<T extends Binding> implements c_2 {
    public T cachedValue;
    public final OneArgFunction<View, T> bindingFactory;

    public FragmentAutoClearedValueBinding(OneArgFunction<? super View, ? extends T> bindingFactory) {
        this.bindingFactory = (OneArgFunction<View, T>) bindingFactory;
    }

    public T getValue(Fragment fragment, Property<?> property) {
        Preconditions.checkNotNullParameter(property, "property");
        Binding result = this.cachedValue;
        // The factory runs only while nothing is cached, so repeated reads return the same
        // binding.
        if (result != null) {
            return (T) result;
        }
        Binding inflate = bindingFactory.invoke(fragment.l7());
        // Re-register this observer so the cached binding is cleared when the fragment is destroyed.
        m_2 lifecycle = fragment.t2;
        lifecycle.d("removeObserver");
        lifecycle.a.i(this);
        this.cachedValue = (T) inflate;
        m_2 lifecycle2 = fragment.t2;
        lifecycle2.a(this);
        return (T) inflate;
    }

    @Override
    public void onDestroy(l_2 owner) {
        Preconditions.checkNotNullParameter(owner, "owner");
        // The next getValue call invokes the factory again on the fragment's current view.
        this.cachedValue = null;
    }
}
