/*
 * Holds the views of several tab-style form layouts in shared slots, with a variant from 0 to 4
 * set by whichever constructor built the instance. Four constructors fill only the final slots.
 * The variant-4 constructor, which bind and inflate use, also fills a set of public mutable alias
 * fields and builds a TypeButtons pair from the root. Getters read the slots and cast them to the
 * type the caller expects.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import bindings.LayoutBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import gov.alvavo.card.view.CustomTextInputEditText;
import gov.alvavo.card.view.tab.TypeTabGroup;
import gov.alvavo.card.view.tab.TypeTabTextBtn;

public final class TypeTabBinding2 implements LayoutBinding {

  // Selects which layout this shared binding class stands for.
  public final int variant;

  public final ConstraintLayout rootView;

  /**
   * appBar, bottomBar and typeTabGroup are typed as Object because some constructors store
   * bindings here and others store views. A caller must cast them according to the variant.
   */
  public final Object appBar;

  public final View typeAdd;

  public final View typeReplace;

  public final View contentLayout;

  public final TextView tvResult;

  public final View editText;

  public final View actionButton;

  public final Object bottomBar;

  public final Object typeTabGroup;

  /**
   * Variant 3 stores plain layouts in appBar, bottomBar and typeTabGroup.
   */
  public TypeTabBinding2(ConstraintLayout rootView, ConstraintLayout typeAdd, View typeReplace,
      View contentLayout, View editText, ConstraintLayout appBar, ImageView actionButton,
      TextView tvResult, ConstraintLayout bottomBar, ConstraintLayout typeTabGroup) {
    this.variant = 3;
    this.rootView = rootView;
    this.typeAdd = typeAdd;
    this.typeReplace = typeReplace;
    this.contentLayout = contentLayout;
    this.editText = editText;
    this.appBar = appBar;
    this.actionButton = actionButton;
    this.tvResult = tvResult;
    this.bottomBar = bottomBar;
    this.typeTabGroup = typeTabGroup;
  }

  public TypeTabBinding2(ConstraintLayout rootView, AppBarBinding appBar, TypeTabTextBtn typeAdd,
      TypeTabTextBtn typeReplace, ConstraintLayout contentLayout, TextView tvResult,
      CustomTextInputEditText editText, MaterialButton actionButton, NestedLayoutBinding bottomBar,
      TypeTabGroup typeTabGroup) {
    this.variant = 2;
    this.rootView = rootView;
    this.appBar = appBar;
    this.typeAdd = typeAdd;
    this.typeReplace = typeReplace;
    this.contentLayout = contentLayout;
    this.tvResult = tvResult;
    this.editText = editText;
    this.actionButton = actionButton;
    this.bottomBar = bottomBar;
    this.typeTabGroup = typeTabGroup;
  }

  public TypeTabBinding2(ConstraintLayout rootView, CheckBox typeAdd, TextView tvResult,
      TextView typeReplace, AppBarBinding appBar, MaterialButton actionButton, Group bottomBar,
      TextView contentLayout, TextView editText, NestedScrollView typeTabGroup) {
    this.variant = 0;
    this.rootView = rootView;
    this.typeAdd = typeAdd;
    this.tvResult = tvResult;
    this.typeReplace = typeReplace;
    this.appBar = appBar;
    this.actionButton = actionButton;
    this.bottomBar = bottomBar;
    this.contentLayout = contentLayout;
    this.editText = editText;
    this.typeTabGroup = typeTabGroup;
  }

  /**
   * Variant 1 puts the TypeTabTextBtn passed as appBar into the appBar slot.
   */
  public TypeTabBinding2(ConstraintLayout rootView, TextInputEditText typeAdd,
      TextInputEditText typeReplace, TypeTabTextBtn contentLayout,
      CustomTextInputEditText editText, TypeTabTextBtn appBar, AppBarBinding appBarBinding,
      ConstraintLayout bottomBar, TextView tvResult, MaterialButton actionButton,
      NestedLayoutBinding typeTabGroup) {
    this.variant = 1;
    this.rootView = rootView;
    this.typeAdd = typeAdd;
    this.typeReplace = typeReplace;
    this.contentLayout = contentLayout;
    this.editText = editText;
    this.appBar = appBar;
    this.bottomBar = bottomBar;
    this.tvResult = tvResult;
    this.actionButton = actionButton;
    this.typeTabGroup = typeTabGroup;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public View getInputField() {
    return editText;
  }

  /**
   * The cast succeeds only when the stored view is an EditText. Variant 3 accepts any View here
   * and variant 0 any TextView, so those variants can throw ClassCastException.
   */
  public android.widget.EditText getInputEditText() {
    return (android.widget.EditText) editText;
  }

  /**
   * These non-final fields are set only by the variant-4 constructor and stay null for the others;
   * several of them are second names for one view.
   */
  public AppBarBinding tabGroup;
  public AppBarBinding header;
  public TextView title;
  public CustomTextInputEditText content;
  public CustomTextInputEditText edtIdNo;
  public CustomTextInputEditText idNoInput;
  public CustomTextInputEditText inputField;
  public CustomTextInputEditText inputEditText;
  public TextView textInput;
  public TextView tabOne;
  public TextView tabTwo;
  public TypeCardViews group;
  public TypeCardViews scrollView;
  public MaterialButton button;
  public TypeButtons buttons;
  public TextView dateInput;
  public TextView birthdayInput;

  /**
   * Fills the slots and the alias fields from a few views: content goes under editText and five
   * alias names, tabOne under typeAdd and four names, and group under two names. bottomBar and
   * typeTabGroup stay null.
   */
  public TypeTabBinding2(ConstraintLayout rootView, AppBarBinding tabGroup, TextView title,
      CustomTextInputEditText content, TextView tabOne, TextView tabTwo, TypeCardViews group,
      MaterialButton button) {
    this.variant = 4;
    this.rootView = rootView;
    this.appBar = tabGroup;
    this.typeAdd = tabOne;
    this.typeReplace = tabTwo;
    // The slot takes group's root view, so a null group throws NullPointerException here.
    this.contentLayout = group.getRoot();
    this.tvResult = title;
    this.editText = content;
    this.actionButton = button;
    this.bottomBar = null;
    this.typeTabGroup = null;
    this.tabGroup = tabGroup;
    this.header = tabGroup;
    this.title = title;
    this.content = content;
    this.edtIdNo = content;
    this.idNoInput = content;
    this.inputField = content;
    this.inputEditText = content;
    this.textInput = tabOne;
    this.tabOne = tabOne;
    this.tabTwo = tabTwo;
    this.group = group;
    this.scrollView = group;
    this.button = button;
    // Both buttons are looked up once at construction, and an absent button is passed to
    // TypeButtons as null.
    this.buttons = new TypeButtons(rootView.findViewById(gov.alvavo.card.R.id.primaryButton),
        rootView.findViewById(gov.alvavo.card.R.id.secondaryButton));
    this.dateInput = tabOne;
    this.birthdayInput = tabOne;
  }

  /**
   * No lookup is checked, so an absent id is passed on as null. The five card views are wrapped in
   * a new TypeCardViews before the constructor runs.
   */
  public static TypeTabBinding2 bind(View view) {
    return new TypeTabBinding2((ConstraintLayout) view,
        AppBarBinding.bind(view.findViewById(gov.alvavo.card.R.id.tabGroup)),
        view.findViewById(gov.alvavo.card.R.id.title),
        view.findViewById(gov.alvavo.card.R.id.content),
        view.findViewById(gov.alvavo.card.R.id.tabOne),
        view.findViewById(gov.alvavo.card.R.id.tabTwo),
        new TypeCardViews(view.findViewById(gov.alvavo.card.R.id.group),
            view.findViewById(gov.alvavo.card.R.id.iconView),
            view.findViewById(gov.alvavo.card.R.id.contentView),
            view.findViewById(gov.alvavo.card.R.id.titleView),
            view.findViewById(gov.alvavo.card.R.id.secondaryView)),
        view.findViewById(gov.alvavo.card.R.id.button));
  }

  public static TypeTabBinding2 inflate(android.view.LayoutInflater inflater) {
    // Inflates with no parent and hands the root to bind, so the result is always variant 4.
    return bind(inflater.inflate(gov.alvavo.card.R.layout.activity_type_binding, null, false));
  }
  public android.widget.EditText getContent() {
    return (android.widget.EditText) editText;
  }
  /**
   * Reads the tabTwo alias, which is null for variants other than 4. For variant 4, the cast
   * throws ClassCastException unless that view is a TextInputEditText.
   */
  public com.google.android.material.textfield.TextInputEditText getCityZone() { return (com.google.android.material.textfield.TextInputEditText) tabTwo; }
}
