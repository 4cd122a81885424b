/*
 * Wraps a row view in a RecyclerView holder and builds its MultiCardBinding once, at construction,
 * from that same view.
 */
package app.adapter;

import app.binding.MultiCardBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BindingHolder extends RecyclerView.ViewHolder {
    public final MultiCardBinding binding;

    public BindingHolder(View view) {
        super(view);
        binding = MultiCardBinding.bindLayout(view);
    }
}
