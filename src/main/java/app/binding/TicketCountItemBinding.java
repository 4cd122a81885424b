/*
 * Binds the two text views of a merged item layout. inflate adds the layout's children straight
 * into the given parent and then builds the binding around that parent, so the parent serves as
 * root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import gov.alvavo.card.R;

/** View binding of view_ticket_count_item, merged into its TicketCountItem parent: the name (spacer) and the count (content). */
public final class TicketCountItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView spacer;

  @NonNull
  public final TextView content;

  public TicketCountItemBinding(@NonNull View rootView, @NonNull TextView spacer, @NonNull TextView content) {
    this.rootView = rootView;
    this.spacer = spacer;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketCountItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // With a non-null parent, this two-argument call attaches the inflated views to it.
    // findViewById then finds them there, or finds an earlier child with the same id if the parent
    // already holds one.
    inflater.inflate(R.layout.view_ticket_count_item, parent);
    return new TicketCountItemBinding(parent, parent.findViewById(R.id.spacer), parent.findViewById(R.id.content));
  }
}
