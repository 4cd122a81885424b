/*
 * Dialog button handler that abandons the ID card back step. Mode 0 and every other mode set
 * result code 200, finish the activity and log the back-step cancel event with no parameters.
 */
package app.common.ui;

import android.content.DialogInterface;

import gov.alvavo.card.activity.register.IdCardAuthStep2Activity;

public final class IdCardAuthStep2DialogListener implements DialogInterface.OnClickListener {
	public final int mode;
	public final IdCardAuthStep2Activity activity;

	public IdCardAuthStep2DialogListener(final IdCardAuthStep2Activity activity, final int mode) {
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

	private void firstFun(final IdCardAuthStep2Activity activity, final int i) {
		activity.setResult(200);
		activity.finish();
		// Finish returns normally rather than ending the method, so this event is still logged
		// after it.
		activity.getAnalytics().logEvent("signup_OCRIDback_cancel", null);
	}

	private void secondFun(final IdCardAuthStep2Activity activity, final int i) {
		activity.setResult(200);
		activity.finish();
		activity.getAnalytics().logEvent("signup_OCRIDback_cancel", null);
	}
}
