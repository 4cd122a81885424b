/*
 * Dialog button handlers for the ID data edit screen, chosen by mode. Modes 0 and 1 close with
 * result code 200 and log one of two cancel events. Modes 2 and 3 close with result code 300, and
 * only mode 3 logs a rephoto event. Any other mode just logs an event and leaves the activity
 * running.
 */
package app.common.ui;

import android.content.DialogInterface;

import gov.alvavo.card.activity.register.IdCardDataEditActivity;

public final class IdCardDataEditDialogListener implements DialogInterface.OnClickListener {
	public final int mode;
	public final IdCardDataEditActivity activity;

	public IdCardDataEditDialogListener(final IdCardDataEditActivity activity, final int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialogInterface, final int i) {
		switch (mode) {
			case 0: {
				firstFun(activity, dialogInterface, i);
				break;
			}
			case 1: {
				secondFun(activity, dialogInterface, i);
				break;
			}
			case 2: {
				thirdFun(activity, dialogInterface, i);
				break;
			}
			case 3: {
				fourthFun(activity, dialogInterface, i);
				break;
			}
			default: {
				fifthFun(activity, dialogInterface, i);
			}
		}
	}

	private void firstFun(final IdCardDataEditActivity activity, final DialogInterface dialog, final int i) {
		activity.setResult(200);
		activity.finish();
		// isDateValid picks the event name: true logs the revise-cancel event, false the
		// check-page cancel event. It is read after finish, which returns normally.
		if (activity.isDateValid) {
			activity.getAnalytics().logEvent("signup_OCRRevise_cancel", null);
		} else {
			activity.getAnalytics().logEvent("signup_OCRcheckPage_cancel", null);
		}
	}

	private void secondFun(final IdCardDataEditActivity activity, final DialogInterface dialog, final int i) {
		activity.setResult(200);
		activity.finish();
		if (activity.isDateValid) {
			activity.getAnalytics().logEvent("signup_OCRRevise_cancel", null);
		} else {
			activity.getAnalytics().logEvent("signup_OCRcheckPage_cancel", null);
		}
	}

	private void thirdFun(final IdCardDataEditActivity activity, final DialogInterface dialog, final int i) {
		activity.setResult(300);
		activity.finish();
	}

	private void fourthFun(final IdCardDataEditActivity activity, final DialogInterface dialog, final int i) {
		activity.setResult(300);
		activity.finish();
		activity.getAnalytics().logEvent("signup_OCRcheckPage_rephoto", null);
	}

	/**
	 * Sets no result and does not finish, so this choice keeps the edit activity running.
	 */
	private void fifthFun(final IdCardDataEditActivity activity, final DialogInterface dialog, final int i) {
		activity.getAnalytics().logEvent("signup_OCRdia6days_no", null);
	}
}
