/*
 * Listener that serves as both a dialog button handler and a view click handler. Neither callback
 * reads state or calls anything, for mode values 0 to 22 or any other value, so attaching it gives
 * a control with no action of its own.
 */
package app.common.ui;

import android.content.DialogInterface;

public final class RegisterActivityDialogListener implements DialogInterface.OnClickListener, android.view.View.OnClickListener {
	public final int mode;

	public RegisterActivityDialogListener(final int mode) {
		this.mode = mode;
	}

	// Every mode closes the dialog without any further action.
	@Override
	public void onClick(final DialogInterface dialogInterface, final int i) {
		switch (mode) {
			case 0: {
				break;
			}
			case 1: {
				break;
			}
			case 2: {
				break;
			}
			case 3: {
				break;
			}
			case 4: {
				break;
			}
			case 5: {
				break;
			}
			case 6: {
				break;
			}
			case 7: {
				break;
			}
			case 8: {
				break;
			}
			case 9: {
				break;
			}
			case 10: {
				break;
			}
			case 11: {
				break;
			}
			case 12: {
				break;
			}
			case 13: {
				break;
			}
			case 14: {
				break;
			}
			case 15: {
				break;
			}
			case 16: {
				break;
			}
			case 17: {
				break;
			}
			case 18: {
				break;
			}
			case 19: {
				break;
			}
			case 20: {
				break;
			}
			case 21: {
				break;
			}
			case 22: {
				break;
			}
			default: {
				break;
			}
		}
	}

	@Override
	public void onClick(final android.view.View view) {
	}
}
