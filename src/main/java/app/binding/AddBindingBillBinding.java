package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import gov.alvavo.card.R;

public final class AddBindingBillBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final View container;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final View altContainer;

  @NonNull
  public final TextView altTitle;

  @NonNull
  public final TextView altDescription;

  @NonNull
  public final TextInputEditText altInput;

  @NonNull
  public final View imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View saveButton;

  public AddBindingBillBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding appBar, @NonNull View container, @NonNull TextView title, @NonNull TextView description, @NonNull TextInputEditText input, @NonNull View altContainer, @NonNull TextView altTitle, @NonNull TextView altDescription, @NonNull TextInputEditText altInput, @NonNull View imageView, @NonNull RecyclerView recyclerView, @NonNull View saveButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.container = container;
    this.title = title;
    this.description = description;
    this.input = input;
    this.altContainer = altContainer;
    this.altTitle = altTitle;
    this.altDescription = altDescription;
    this.altInput = altInput;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddBindingBillBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_add_binding_bill, null, false));
  }

  @NonNull
  public static AddBindingBillBinding bind(@NonNull View view) {
    return new AddBindingBillBinding((ConstraintLayout) view,
        AppBarBinding.bind(view.findViewById(R.id.appBar)),
        view.findViewById(R.id.container),
        view.findViewById(R.id.title),
        view.findViewById(R.id.description),
        view.findViewById(R.id.input),
        view.findViewById(R.id.altContainer),
        view.findViewById(R.id.altTitle),
        view.findViewById(R.id.altDescription),
        view.findViewById(R.id.altInput),
        view.findViewById(R.id.imageView),
        view.findViewById(R.id.recyclerView),
        view.findViewById(R.id.saveButton));
  }
  @NonNull
  public TextView getTitleView() {
    return title;
  }

  @NonNull
  public TextInputEditText getInputView() {
    return input;
  }
}
