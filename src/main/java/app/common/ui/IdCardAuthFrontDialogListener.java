/*
 * Dialog button handler that abandons the ID card front step. With mode 0 or any other mode it
 * sets result code 200, finishes the activity and logs the front-step cancel event with no
 * parameters.
 */
package app.common.ui;

import android.content.DialogInterface;

import gov.alvavo.card.activity.register.IdCardAuthActivity;

public final class IdCardAuthFrontDialogListener implements DialogInterface.OnClickListener {
	public final int mode;
	public final IdCardAuthActivity activity;

	public IdCardAuthFrontDialogListener(final IdCardAuthActivity activity, final int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialogInterface, final int i) {
		switch (mode) {
			case 0: {
				secondFun(activity, i);
				break;
			}
			default: {
				firstFun(activity, i);
			}
		}
	}

	private void firstFun(final IdCardAuthActivity activity, final int i) {
		// The result is set before finish so the calling activity receives 200 when this one
		// closes.
		activity.setResult(200);
		activity.finish();
		activity.getAnalytics().logEvent("signup_OCRIDfront_cancel", null);
	}

	private void secondFun(final IdCardAuthActivity activity, final int i) {
		activity.setResult(200);
		activity.finish();
		activity.getAnalytics().logEvent("signup_OCRIDfront_cancel", null);
	}
}
