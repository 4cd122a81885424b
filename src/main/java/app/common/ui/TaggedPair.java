package app.common.ui;

import app.listeners.BaseActivity;

import Q0.a_2;

/**
 * Holds an activity, an a_2 and an int kind in final fields set only by the constructor.
 */
public final class TaggedPair {

	public final int kind;
	public final BaseActivity first;
	public final a_2 second;

	public TaggedPair(final BaseActivity activity, final a_2 binding, final int kind) {
		this.kind = kind;
		first = activity;
		second = binding;
	}
}
