/*
 * Binds the add-bill screen, whose layout holds several input blocks alongside a list and a save
 * button. These include a primary and an alternate title, description and input, one-line and
 * multi-line fields with radio groups, two tip-and-edit pairs and a date input. inflate creates
 * the layout without a parent and passes it to bind, which looks up every child once by id and
 * hands them positionally to the constructor. The accessors at the end return existing fields
 * instead of looking views up again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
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

  @NonNull
  public final TextView tvItemInformation;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final View oneLine;

  @NonNull
  public final View multipleLine;

  @NonNull
  public final View oneLineSelect;

  /**
   * Several slots such as this are typed View, so only plain View calls like visibility or click
   * listeners work without a cast.
   */
  @NonNull
  public final View textInputLayout5;

  @NonNull
  public final View textInputLayout6;

  @NonNull
  public final TextInputEditText one;

  @NonNull
  public final TextInputEditText two;

  @NonNull
  public final TextInputEditText multi;

  @NonNull
  public final RadioGroup radioBtnList;

  @NonNull
  public final RadioGroup radioBtnListMulti;

  @NonNull
  public final TextView tvFirstTips;

  @NonNull
  public final TextView tvSecondTips;

  @NonNull
  public final TextInputEditText editFirst;

  @NonNull
  public final TextInputEditText editSecond;

  @NonNull
  public final TextView tvDateTitle;

  @NonNull
  public final TextInputEditText dateInput;

  public AddBindingBillBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding appBar, @NonNull View container, @NonNull TextView title, @NonNull TextView description, @NonNull TextInputEditText input, @NonNull View altContainer, @NonNull TextView altTitle, @NonNull TextView altDescription, @NonNull TextInputEditText altInput, @NonNull View imageView, @NonNull RecyclerView recyclerView, @NonNull View saveButton, @NonNull TextView tvItemInformation, @NonNull TextView tvItemName, @NonNull View oneLine, @NonNull View multipleLine, @NonNull View oneLineSelect, @NonNull View textInputLayout5, @NonNull View textInputLayout6, @NonNull TextInputEditText one, @NonNull TextInputEditText two, @NonNull TextInputEditText multi, @NonNull RadioGroup radioBtnList, @NonNull RadioGroup radioBtnListMulti, @NonNull TextView tvFirstTips, @NonNull TextView tvSecondTips, @NonNull TextInputEditText editFirst, @NonNull TextInputEditText editSecond, @NonNull TextView tvDateTitle, @NonNull TextInputEditText dateInput) {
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
    this.tvItemInformation = tvItemInformation;
    this.tvItemName = tvItemName;
    this.oneLine = oneLine;
    this.multipleLine = multipleLine;
    this.oneLineSelect = oneLineSelect;
    this.textInputLayout5 = textInputLayout5;
    this.textInputLayout6 = textInputLayout6;
    this.one = one;
    this.two = two;
    this.multi = multi;
    this.radioBtnList = radioBtnList;
    this.radioBtnListMulti = radioBtnListMulti;
    this.tvFirstTips = tvFirstTips;
    this.tvSecondTips = tvSecondTips;
    this.editFirst = editFirst;
    this.editSecond = editSecond;
    this.tvDateTitle = tvDateTitle;
    this.dateInput = dateInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddBindingBillBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflation is kept apart from bind, so a caller that already has this view tree can bind it
    // without inflating again.
    return bind(inflater.inflate(R.layout.activity_add_binding_bill, null, false));
  }

  @NonNull
  public static AddBindingBillBinding bind(@NonNull View view) {
    // The cast requires the layout's root to be a ConstraintLayout or throws ClassCastException.
    // Arguments must stay in exactly the constructor's order, since many share a type (TextView,
    // TextInputEditText), and a swap would compile but bind the wrong view.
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
        view.findViewById(R.id.saveButton),
        view.findViewById(R.id.tvItemInformation),
        view.findViewById(R.id.tvItemName),
        view.findViewById(R.id.oneLine),
        view.findViewById(R.id.multipleLine),
        view.findViewById(R.id.oneLineSelect),
        view.findViewById(R.id.textInputLayout5),
        view.findViewById(R.id.textInputLayout6),
        view.findViewById(R.id.one),
        view.findViewById(R.id.two),
        view.findViewById(R.id.multi),
        view.findViewById(R.id.radioBtnList),
        view.findViewById(R.id.radioBtnListMulti),
        view.findViewById(R.id.tvFirstTips),
        view.findViewById(R.id.tvSecondTips),
        view.findViewById(R.id.editFirst),
        view.findViewById(R.id.editSecond),
        view.findViewById(R.id.tvDateTitle),
        view.findViewById(R.id.dateInput));
  }
  /**
   * Both accessors return fields already found in bind; they do no lookup and always match title
   * and input.
   */
  @NonNull
  public TextView getTitleView() {
    return title;
  }

  @NonNull
  public TextInputEditText getInputView() {
    return input;
  }
  public View getButton() { return tvItemName; }
}
