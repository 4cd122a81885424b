/*
 * Takes over the random-code dialog's positive button when the dialog appears, handing clicks to a
 * ClickActionListener built from the holder, the value 9 and the activity.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import app.allatia.ClickActionListener;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final RandomCodeDialog dialogHolder;
    public final Activity activity;

    public DialogShowListener(RandomCodeDialog dialogHolder, Activity activity) {
        this.dialogHolder = dialogHolder;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialog) {
        AlertDialog alertDialog = (AlertDialog) this.dialogHolder.dialog;
        // The button exists only once the dialog is shown; setting its click listener directly
        // replaces the dialog's own handler, so pressing it no longer closes the dialog by itself.
        Button okButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        okButton.setOnClickListener(new ClickActionListener(this.dialogHolder, 9, activity));
    }
}
