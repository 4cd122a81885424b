/*
 * Holds an app bar binding, an avatar and three text views under a ConstraintLayout root; inflate
 * creates the layout and hands it to bind, which resolves each view by ID.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProfileBinding implements androidx.viewbinding.ViewBinding {
   public final ConstraintLayout rootView;

   public final AppBarBinding includedLayout;

   public final ImageView avatarView;

   public final TextView nameText;

   public final TextView emailText;

   public final TextView phoneText;

   public ProfileBinding(ConstraintLayout rootView, AppBarBinding includedLayout,
       ImageView avatarView, TextView nameText, TextView emailText,
       TextView phoneText) {
      this.rootView = rootView;
      this.includedLayout = includedLayout;
      this.avatarView = avatarView;
      this.nameText = nameText;
      this.emailText = emailText;
      this.phoneText = phoneText;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }
  public static ProfileBinding inflate(android.view.LayoutInflater inflater) {
    // No parent is passed, so the caller attaches the returned root itself.
    return bind(inflater.inflate(gov.alvavo.card.R.layout.activity_banner_details, null, false));
  }
  /**
   * findViewById searches the whole subtree but nothing is checked: an absent ID gives a null
   * field, and a view of the wrong type throws ClassCastException at its cast. The root must be a
   * ConstraintLayout.
   */
  public static ProfileBinding bind(android.view.View view) {
    return new ProfileBinding((ConstraintLayout) view,
        AppBarBinding.bind(view.findViewById(gov.alvavo.card.R.id.includedLayout)),
        (ImageView) view.findViewById(gov.alvavo.card.R.id.avatarView),
        (TextView) view.findViewById(gov.alvavo.card.R.id.nameText),
        (TextView) view.findViewById(gov.alvavo.card.R.id.emailText),
        (TextView) view.findViewById(gov.alvavo.card.R.id.phoneText));
  }
}
