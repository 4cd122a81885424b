/*
 * Dialog button handler that cancels password setup in the OCR registration path. It sets result
 * code 200, finishes the activity and logs the password-setup cancel event with a bundle whose
 * registerWay is OCR. Mode 0 finishes before logging and other modes log first; both orders end
 * the same.
 */
package app.common.ui;

import android.content.DialogInterface;
import android.os.Bundle;

import gov.alvavo.card.activity.register.IdCardAuthSettingPwdActivity;

public final class IdCardAuthPasswordDialogListener implements DialogInterface.OnClickListener {
	public final int mode;
	public final IdCardAuthSettingPwdActivity activity;

	public IdCardAuthPasswordDialogListener(final IdCardAuthSettingPwdActivity activity, final int mode) {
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

	private void firstFun(final IdCardAuthSettingPwdActivity activity, final DialogInterface dialog, final int i) {
		activity.setResult(200);
		// A new bundle is built on each click, so the event carries registerWay and nothing else.
		Bundle bundle = new Bundle();
		bundle.putString("registerWay", "OCR");
		activity.getAnalytics().logEvent("Password_SetPassword_cancel", bundle);
		activity.finish();
	}

	private void secondFun(final IdCardAuthSettingPwdActivity activity, final DialogInterface dialog, final int i) {
		activity.setResult(200);
		activity.finish();
		Bundle bundle = new Bundle();
		bundle.putString("registerWay", "OCR");
		activity.getAnalytics().logEvent("Password_SetPassword_cancel", bundle);
	}
}
