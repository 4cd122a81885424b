/*
 * View binding for the activity_edit_easy_card layout. inflate creates it with no parent and hands
 * it to bind, which finds each child by id once and wraps the listContentView include in its own
 * AppBarBinding. A second public constructor ignores its typed views and rebinds from the root.
 * The card image and due-date views are not stored.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.binding.AppBarBinding;
import gov.alvavo.card.R;

public final class ActivityEditEasyCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from the listContentView include on its own, so that include's children are reached
   * through this object.
   */
  @NonNull
  public final AppBarBinding listContentView;

  @NonNull
  public final View editTextTextPersonName;

  @NonNull
  public final View addPointsButton;

  @NonNull
  public final View deleteCardButton;

  @NonNull
  public final View leftButton;

  @NonNull
  public final View rightButton;

  @NonNull
  public final EditText edtCardName;

  @NonNull
  public final EditText edtCardNumber;

  public ActivityEditEasyCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding listContentView, @NonNull View editTextTextPersonName, @NonNull View addPointsButton, @NonNull View deleteCardButton, @NonNull View leftButton, @NonNull View rightButton, @NonNull EditText edtCardName, @NonNull EditText edtCardNumber) {
    this.rootView = rootView;
    this.listContentView = listContentView;
    this.editTextTextPersonName = editTextTextPersonName;
    this.addPointsButton = addPointsButton;
    this.deleteCardButton = deleteCardButton;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.edtCardName = edtCardName;
    this.edtCardNumber = edtCardNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent with attachToRoot false returns the root unattached, leaving the caller to add
   * it, for example with setContentView.
   */
  @NonNull
  public static ActivityEditEasyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_edit_easy_card, null, false));
  }

  @NonNull
  public static ActivityEditEasyCardBinding bind(@NonNull View view) {
    return new ActivityEditEasyCardBinding((ConstraintLayout) view,
        AppBarBinding.bind(view.findViewById(R.id.listContentView)),
        view.findViewById(R.id.editTextTextPersonName),
        view.findViewById(R.id.addPointsButton),
        view.findViewById(R.id.deleteCardButton),
        view.findViewById(R.id.leftButton),
        view.findViewById(R.id.rightButton),
        view.findViewById(R.id.edtCardName),
        view.findViewById(R.id.edtCardNumber));
  }

  /**
   * Because bind(rootView) runs again, the fields are the views under rootView when this is
   * called. v1 to v10 are never read.
   */
  public ActivityEditEasyCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding listContentView, @NonNull com.google.android.material.button.MaterialButton v1, @NonNull android.widget.TextView v2, @NonNull android.widget.TextView v3, @NonNull android.widget.ImageView v4, @NonNull android.widget.TextView v5, @NonNull android.widget.TextView v6, @NonNull android.widget.ImageView v7, @NonNull android.widget.TextView v8, @NonNull android.widget.ImageView v9, @NonNull android.widget.TextView v10) {
    this(listContentView, bind(rootView));
  }

  /**
   * Copies each field of the fresh binding b and replaces only its app bar, with listContentView.
   */
  private ActivityEditEasyCardBinding(@NonNull AppBarBinding listContentView, @NonNull ActivityEditEasyCardBinding b) {
    this(b.rootView, listContentView, b.editTextTextPersonName, b.addPointsButton, b.deleteCardButton, b.leftButton, b.rightButton, b.edtCardName, b.edtCardNumber);
  }
  /**
   * Not cached: each call searches the tree from rootView and returns null when the id is absent.
   */
  public android.widget.ImageView getCardImage() { return rootView.findViewById(R.id.cardImage); }
  public android.widget.TextView getDueDateText() { return rootView.findViewById(R.id.dueDateText); }
  public android.widget.TextView getDueDateLabel() { return rootView.findViewById(R.id.dueDateLabel); }
}
