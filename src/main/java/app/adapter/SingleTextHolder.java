/*
 * Holds a single-text row. The constructor requires two child ids: it keeps the title TextView and
 * only checks that the second view exists, then wraps the root, cast to ConstraintLayout, and the
 * title in a ChipBinding. If either lookup returns null, it throws NullPointerException naming the
 * first missing id.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ChipBinding;
import app.event.SystemUtils;

public final class SingleTextHolder extends RecyclerView.ViewHolder {

    public final ChipBinding binding;

    public SingleTextHolder(View view) {
        super(view);
        // Id of the view being looked up, reported if it is missing
        int missingId = 2131364305;
        TextView title = (TextView) SystemUtils.findChildViewById(view, 2131364305);
        if (title != null) {
            missingId = 2131364513;
            if (SystemUtils.findChildViewById(view, 2131364513) != null) {
                this.binding = new ChipBinding((ConstraintLayout) view, title, 1);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
