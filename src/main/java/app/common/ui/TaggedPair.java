package app.common.ui;

import app.listeners.BaseActivity;

import androidx.viewbinding.ViewBinding;

/**
 * Holds an activity, a ViewBinding and an int kind in final fields set only by the constructor.
 */
public final class TaggedPair {

	public final int kind;
	public final BaseActivity first;
	public final ViewBinding second;

	public TaggedPair(final BaseActivity activity, final ViewBinding binding, final int kind) {
		this.kind = kind;
		first = activity;
		second = binding;
	}
}
