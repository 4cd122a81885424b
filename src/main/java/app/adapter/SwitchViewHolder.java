/*
 * Row holder with title, toggle and subtitle fields that the constructor leaves null; they must be
 * assigned before use.
 */
package app.adapter;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SwitchViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public Switch toggle;
    public TextView subtitle;

    public SwitchViewHolder(View view) {
        super(view);
    }
}
