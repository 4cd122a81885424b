/*
 * Kotlin function callback that writes a picked item's label into a TextInputEditText, or empties
 * the field when the pick is null. Both type branches run the same steps.
 */
package app.dispatch7;

import android.text.Editable;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.Unit;

import app.dialog.PickData;

import gov.alvavo.card.activity.card.ApplyLibraryCardActivity;

import kotlin.jvm.functions.Function1;

final public class TextFieldUpdater implements Function1 {
    public final int type;
    public final TextInputEditText editText;

    public TextFieldUpdater(TextInputEditText textInputEditText, int i) {
        this.type = i;
        this.editText = textInputEditText;
    }

    @Override
    final public Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        TextInputEditText textInputEditText = this.editText;
        int i = this.type;
        // A non-null argument of another type throws ClassCastException here; null passes the cast
        // and is handled below as a cleared pick.
        PickData data = (PickData) obj;
        switch (i) {
            case 0: {
                int defaultValue = ApplyLibraryCardActivity.DEFAULT_VALUE;
                // A pick replaces the whole field text with its label, so picking twice never
                // appends.
                if (data != null) {
                    textInputEditText.setText(data.getLabel());
                } else {
                    // getText may return null, so the check leaves a field without a text object
                    // untouched instead of throwing.
                    Editable text = textInputEditText.getText();
                    if (text != null) {
                        text.clear();
                    }
                }
                break;
            }
            default: {
                int defaultValue = ApplyLibraryCardActivity.DEFAULT_VALUE;
                if (data != null) {
                    textInputEditText.setText(data.getLabel());
                } else {
                    Editable text = textInputEditText.getText();
                    if (text != null) {
                        text.clear();
                    }
                }
            }
        }
        // The same Unit value is returned for every input and branch.
        return unit;
    }
}
