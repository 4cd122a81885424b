/*
 * Dialog button handler that cancels the contact OTP step of sign-up. Mode 0 and all other modes
 * set result code 200, finish the activity and log the same cancel event without parameters.
 */
package app.common.ui;

import android.content.DialogInterface;

import gov.alvavo.card.activity.register.IdCardAuthStep3Activity;

public final class IdCardAuthStep3DialogListener implements DialogInterface.OnClickListener {
	public final int mode;
	public final IdCardAuthStep3Activity activity;

	public IdCardAuthStep3DialogListener(final IdCardAuthStep3Activity activity, final int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialogInterface, final int i) {
		switch (mode) {
			case 0: {
				secondFun(activity, dialogInterface, i);
				break;
			}
			default: {
				firstFun(activity, dialogInterface, i);
			}
		}
	}

	private void firstFun(final IdCardAuthStep3Activity activity, final DialogInterface dialog, final int i) {
		// setResult comes before finish so the caller gets 200. The analytics call after finish
		// still runs because finish returns normally.
		activity.setResult(200);
		activity.finish();
		activity.getAnalytics().logEvent("signup_OCRcontactOTP_cancel", null);
	}

	private void secondFun(final IdCardAuthStep3Activity activity, final DialogInterface dialog, final int i) {
		activity.setResult(200);
		activity.finish();
		activity.getAnalytics().logEvent("signup_OCRcontactOTP_cancel", null);
	}
}
