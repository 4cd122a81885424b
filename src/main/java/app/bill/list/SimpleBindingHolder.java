/*
 * Holds a row whose TextPairBinding is built by TextPairBinding.bind on the item view.
 */
package app.bill.list;

import app.binding.TextPairBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleBindingHolder extends RecyclerView.ViewHolder {
    public final TextPairBinding binding;

    public SimpleBindingHolder(View itemView) {
        super(itemView);
        binding = TextPairBinding.bind(itemView);
    }
}
