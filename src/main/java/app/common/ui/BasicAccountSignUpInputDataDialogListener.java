/*
 * Dialog button handler that cancels the sign-up data-entry step. Mode 0 and every other mode set
 * result code 200, finish the activity and log one analytics cancel event with no parameters. The
 * mode only decides whether the event is logged before or after finishing.
 */
package app.common.ui;

import android.content.DialogInterface;

import gov.alvavo.card.activity.register.BasicAccountSignUpInputDataActivity;

public final class BasicAccountSignUpInputDataDialogListener implements DialogInterface.OnClickListener {
	public final int mode;
	public final BasicAccountSignUpInputDataActivity activity;

	public BasicAccountSignUpInputDataDialogListener(final BasicAccountSignUpInputDataActivity activity, final int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialogInterface, final int i) {
		// Mode 0 calls finish before logging. Finish returns normally, so the log call still runs
		// in either order.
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

	private void firstFun(final BasicAccountSignUpInputDataActivity activity, final DialogInterface dialog, final int i) {
		activity.getAnalytics().logEvent("signup_QRNumberOPT_cancel", null);
		activity.setResult(200);
		activity.finish();
	}

	private void secondFun(final BasicAccountSignUpInputDataActivity activity, final DialogInterface dialog, final int i) {
		activity.setResult(200);
		activity.finish();
		activity.getAnalytics().logEvent("signup_QRNumberOPT_cancel", null);
	}
}
