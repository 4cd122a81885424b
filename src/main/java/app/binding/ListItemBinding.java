/*
 * Binds a list item whose root is a ConstraintLayout. bind requires six children, found through
 * SystemUtils.findViewByIdRecursive, to be present, but the binding keeps only the title, list and
 * content layout plus the root. The first missing child raises a NullPointerException that names
 * its resource.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.event.SystemUtils;
import gov.alvavo.card.R;

public final class ListItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView titleView;

  public ListItemBinding(@NonNull ConstraintLayout root, @NonNull TextView titleView,
      @NonNull RecyclerView listView, @NonNull ConstraintLayout contentLayout) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.listView = listView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // Every listed child must exist; the id of the first missing one is reported.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw, with id
    // still holding the id of the last lookup. For example, if card_title and content_list are
    // found but ic_logo is not, the message names ic_logo.
    missingId: {
      id = R.id.card_title;
      TextView titleView = (TextView) SystemUtils.findViewByIdRecursive(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.content_list;
      RecyclerView listView = (RecyclerView) SystemUtils.findViewByIdRecursive(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ic_logo;
      // The logo, label and divider are checked for presence only and are not passed to the
      // constructor.
      ImageView logoView = (ImageView) SystemUtils.findViewByIdRecursive(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout contentLayout = (ConstraintLayout) SystemUtils.findViewByIdRecursive(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_label_name;
      TextView labelView = (TextView) SystemUtils.findViewByIdRecursive(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View dividerView = SystemUtils.findViewByIdRecursive(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root is cast only after every check passes, so a root of another type with all
      // children present throws ClassCastException rather than the missing-view error.
      return new ListItemBinding((ConstraintLayout) rootView, titleView, listView, contentLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
