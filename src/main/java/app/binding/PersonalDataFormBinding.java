/*
 * Binds a long personal-data form whose root is a LinearLayout holding seventeen custom text
 * inputs, six radio buttons, twelve constraint layouts, six labels, three Groups, three material
 * buttons and an inner LinearLayout container. bind resolves every one of these by id with req and
 * passes them to the constructor in a single expression. req is package-visible, and several other
 * bindings here use it as their checked lookup inside their own inflate or bind methods. A change
 * to req's behaviour therefore affects all of them.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;

import gov.alvavo.card.R;
import gov.alvavo.card.view.CustomTextInputEditText;

public final class PersonalDataFormBinding implements androidx.viewbinding.ViewBinding {
	/**
	 * Fields are declared in no grouped order. Each field is filled in bind from the id of the
	 * same name, for example inputEighth from R.id.inputEighth, so the ordinal names track layout
	 * ids rather than on-screen position.
	 */
	@NonNull
	public final RadioButton radioFifth;
	@NonNull
	public final CustomTextInputEditText inputFifteenth;
	@NonNull
	public final CustomTextInputEditText inputSixteenth;
	@NonNull
	public final CustomTextInputEditText inputSeventeenth;
	@NonNull
	public final ConstraintLayout layoutSeventh;
	@NonNull
	public final CustomTextInputEditText inputNinth;
	/**
	 * A LinearLayout nested inside the root LinearLayout; getContainerFirst returns this same
	 * object.
	 */
	@NonNull
	public final LinearLayout container;
	@NonNull
	public final RadioButton radioSecond;
	@NonNull
	public final TextView labelFifth;
	@NonNull
	public final CustomTextInputEditText inputThirteenth;
	/**
	 * Each of the three Groups controls the visibility of the views it references, so hiding
	 * groupSecond can hide several inputs and labels together.
	 */
	@NonNull
	public final Group groupSecond;
	@NonNull
	public final ConstraintLayout layoutNinth;

	@NonNull
	public final CustomTextInputEditText inputSecond;
	@NonNull
	public final CustomTextInputEditText inputSixth;
	@NonNull
	public final TextView labelFourth;
	@NonNull
	public final ConstraintLayout layoutThird;
	@NonNull
	public final Group groupThird;
	@NonNull
	public final RadioButton radioFourth;
	@NonNull
	public final ConstraintLayout layoutSecond;
	@NonNull
	public final CustomTextInputEditText inputThird;
	@NonNull
	public final CustomTextInputEditText inputEleventh;

	@NonNull
	public final CustomTextInputEditText inputEighth;
	@NonNull
	public final Group groupFirst;
	@NonNull
	public final CustomTextInputEditText inputSeventh;
	@NonNull
	public final RadioButton radioFirst;
	@NonNull
	public final CustomTextInputEditText inputTenth;

	@NonNull
	public final CustomTextInputEditText inputFifth;
	@NonNull
	public final CustomTextInputEditText inputTwelfth;
	@NonNull
	public final ConstraintLayout layoutEighth;
	@NonNull
	public final ConstraintLayout layoutFirst;
	@NonNull
	public final MaterialButton buttonThird;

	@NonNull
	public final TextView labelThird;
	@NonNull
	public final CustomTextInputEditText inputFourth;
	@NonNull
	public final ConstraintLayout layoutFifth;
	@NonNull
	public final ConstraintLayout layoutEleventh;


	@NonNull
	public final ConstraintLayout layoutFourth;
	@NonNull
	public final ConstraintLayout layoutTwelfth;
	@NonNull
	public final RadioButton radioSixth;
	@NonNull
	public final ConstraintLayout layoutSixth;
	@NonNull
	public final TextView labelSecond;
	@NonNull
	public final TextView labelFirst;
	@NonNull
	public final RadioButton radioThird;
	@NonNull
	public final CustomTextInputEditText inputFourteenth;
	@NonNull
	public final ConstraintLayout layoutTenth;
	@NonNull
	public final CustomTextInputEditText inputFirst;
	@NonNull
	public final MaterialButton buttonSecond;
	@NonNull
	public final TextView labelSixth;
	@NonNull
	public final MaterialButton submitButton;
	/**
	 * The root is the view bind receives, cast to LinearLayout; getRoot returns it.
	 */
	@NonNull
	public final LinearLayout root;

	/**
	 * Takes the root first and then 48 views in the same order bind looks them up. Because many
	 * parameters share a type, such as seventeen inputs and twelve layouts, a reordering still
	 * compiles but silently binds the wrong view. The signature and the argument list in bind must
	 * change together.
	 */
	public PersonalDataFormBinding(@NonNull LinearLayout root, @NonNull RadioButton radioFirst, @NonNull CustomTextInputEditText inputFirst, @NonNull CustomTextInputEditText inputSecond, @NonNull CustomTextInputEditText inputThird, @NonNull ConstraintLayout layoutFirst, @NonNull CustomTextInputEditText inputFourth, @NonNull CustomTextInputEditText inputFifth, @NonNull CustomTextInputEditText inputSixth, @NonNull ConstraintLayout layoutSecond, @NonNull RadioButton radioSecond, @NonNull RadioButton radioThird, @NonNull ConstraintLayout layoutThird, @NonNull ConstraintLayout layoutFourth, @NonNull RadioButton radioFourth, @NonNull ConstraintLayout layoutFifth, @NonNull CustomTextInputEditText inputSeventh, @NonNull CustomTextInputEditText inputEighth, @NonNull MaterialButton submitButton, @NonNull Group groupFirst, @NonNull TextView labelFirst, @NonNull ConstraintLayout layoutSixth, @NonNull TextView labelSecond, @NonNull ConstraintLayout layoutSeventh, @NonNull CustomTextInputEditText inputNinth, @NonNull LinearLayout container, @NonNull CustomTextInputEditText inputTenth, @NonNull CustomTextInputEditText inputEleventh, @NonNull CustomTextInputEditText inputTwelfth, @NonNull MaterialButton buttonSecond, @NonNull Group groupSecond, @NonNull TextView labelThird, @NonNull ConstraintLayout layoutEighth, @NonNull TextView labelFourth, @NonNull ConstraintLayout layoutNinth, @NonNull CustomTextInputEditText inputThirteenth, @NonNull MaterialButton buttonThird, @NonNull Group groupThird, @NonNull TextView labelFifth, @NonNull ConstraintLayout layoutTenth, @NonNull TextView labelSixth, @NonNull RadioButton radioFifth, @NonNull CustomTextInputEditText inputFourteenth, @NonNull ConstraintLayout layoutEleventh, @NonNull CustomTextInputEditText inputFifteenth, @NonNull ConstraintLayout layoutTwelfth, @NonNull CustomTextInputEditText inputSixteenth, @NonNull CustomTextInputEditText inputSeventeenth, @NonNull RadioButton radioSixth) {
		this.root = root;
		this.radioFirst = radioFirst;
		this.inputFirst = inputFirst;
		this.inputSecond = inputSecond;
		this.inputThird = inputThird;
		this.layoutFirst = layoutFirst;
		this.inputFourth = inputFourth;
		this.inputFifth = inputFifth;
		this.inputSixth = inputSixth;
		this.layoutSecond = layoutSecond;
		this.radioSecond = radioSecond;
		this.radioThird = radioThird;
		this.layoutThird = layoutThird;
		this.layoutFourth = layoutFourth;
		this.radioFourth = radioFourth;
		this.layoutFifth = layoutFifth;
		this.inputSeventh = inputSeventh;
		this.inputEighth = inputEighth;
		this.submitButton = submitButton;
		this.groupFirst = groupFirst;
		this.labelFirst = labelFirst;
		this.layoutSixth = layoutSixth;
		this.labelSecond = labelSecond;
		this.layoutSeventh = layoutSeventh;
		this.inputNinth = inputNinth;
		this.container = container;
		this.inputTenth = inputTenth;
		this.inputEleventh = inputEleventh;
		this.inputTwelfth = inputTwelfth;
		this.buttonSecond = buttonSecond;
		this.groupSecond = groupSecond;
		this.labelThird = labelThird;
		this.layoutEighth = layoutEighth;
		this.labelFourth = labelFourth;
		this.layoutNinth = layoutNinth;
		this.inputThirteenth = inputThirteenth;
		this.buttonThird = buttonThird;
		this.groupThird = groupThird;
		this.labelFifth = labelFifth;
		this.layoutTenth = layoutTenth;
		this.labelSixth = labelSixth;
		this.radioFifth = radioFifth;
		this.inputFourteenth = inputFourteenth;
		this.layoutEleventh = layoutEleventh;
		this.inputFifteenth = inputFifteenth;
		this.layoutTwelfth = layoutTwelfth;
		this.inputSixteenth = inputSixteenth;
		this.inputSeventeenth = inputSeventeenth;
		this.radioSixth = radioSixth;
	}

	@Override
	@NonNull
	public View getRoot() {
		return root;
	}

	/**
	 * Alias for inputEighth; the same view object is returned.
	 */
	public CustomTextInputEditText getInputRegion() {
		return inputEighth;
	}
	/**
	 * Alias for container; the same view object is returned.
	 */
	public LinearLayout getContainerFirst() {
		return container;
	}
	public static PersonalDataFormBinding bind(View view) {
		// Arguments are evaluated left to right, so the first missing id in this order is the one
		// reported. Each cast throws ClassCastException if the found view has another type, and
		// the root itself must be a LinearLayout.
		return new PersonalDataFormBinding((LinearLayout) view, (RadioButton) req(view, R.id.radioFirst), (CustomTextInputEditText) req(view, R.id.inputFirst), (CustomTextInputEditText) req(view, R.id.inputSecond), (CustomTextInputEditText) req(view, R.id.inputThird), (ConstraintLayout) req(view, R.id.layoutFirst), (CustomTextInputEditText) req(view, R.id.inputFourth), (CustomTextInputEditText) req(view, R.id.inputFifth), (CustomTextInputEditText) req(view, R.id.inputSixth), (ConstraintLayout) req(view, R.id.layoutSecond), (RadioButton) req(view, R.id.radioSecond), (RadioButton) req(view, R.id.radioThird), (ConstraintLayout) req(view, R.id.layoutThird), (ConstraintLayout) req(view, R.id.layoutFourth), (RadioButton) req(view, R.id.radioFourth), (ConstraintLayout) req(view, R.id.layoutFifth), (CustomTextInputEditText) req(view, R.id.inputSeventh), (CustomTextInputEditText) req(view, R.id.inputEighth), (MaterialButton) req(view, R.id.submitButton), (Group) req(view, R.id.groupFirst), (TextView) req(view, R.id.labelFirst), (ConstraintLayout) req(view, R.id.layoutSixth), (TextView) req(view, R.id.labelSecond), (ConstraintLayout) req(view, R.id.layoutSeventh), (CustomTextInputEditText) req(view, R.id.inputNinth), (LinearLayout) req(view, R.id.container), (CustomTextInputEditText) req(view, R.id.inputTenth), (CustomTextInputEditText) req(view, R.id.inputEleventh), (CustomTextInputEditText) req(view, R.id.inputTwelfth), (MaterialButton) req(view, R.id.buttonSecond), (Group) req(view, R.id.groupSecond), (TextView) req(view, R.id.labelThird), (ConstraintLayout) req(view, R.id.layoutEighth), (TextView) req(view, R.id.labelFourth), (ConstraintLayout) req(view, R.id.layoutNinth), (CustomTextInputEditText) req(view, R.id.inputThirteenth), (MaterialButton) req(view, R.id.buttonThird), (Group) req(view, R.id.groupThird), (TextView) req(view, R.id.labelFifth), (ConstraintLayout) req(view, R.id.layoutTenth), (TextView) req(view, R.id.labelSixth), (RadioButton) req(view, R.id.radioFifth), (CustomTextInputEditText) req(view, R.id.inputFourteenth), (ConstraintLayout) req(view, R.id.layoutEleventh), (CustomTextInputEditText) req(view, R.id.inputFifteenth), (ConstraintLayout) req(view, R.id.layoutTwelfth), (CustomTextInputEditText) req(view, R.id.inputSixteenth), (CustomTextInputEditText) req(view, R.id.inputSeventeenth), (RadioButton) req(view, R.id.radioSixth));
	}
	static View req(View view, int id) {
		// findViewById checks the view itself and then its descendants, so an id anywhere under
		// the given root is found.
		View found = view.findViewById(id);
		if (found == null) {
			// The message ends with the resource name, in the form package:id/name. The method
			// therefore never returns null: it returns a view or throws.
			throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
		}
		return found;
	}
	/**
	 * Alias for inputSixth; the same view object is returned.
	 */
	public CustomTextInputEditText getDateText() { return inputSixth; }
}
