/*
 * Handles the buttons of the tickets list's prompt dialog. Mode 0 opens this app's page in the
 * system settings, and any other mode tells the presenter to update the location with 0.0, 0.0.
 */
package app.click;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import gov.alvavo.card.activity.coupon.TicketsListActivity;

/**
 * 提示框點擊事件監聽器實作類別
 *
 */
public final class TicketsListDialogListener implements DialogInterface.OnClickListener {
        public final int mode;
        public final TicketsListActivity activity;

        public TicketsListDialogListener(TicketsListActivity activity, int mode) {
            this.mode = mode;
            this.activity = activity;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            switch (mode) {
                case 0:
                    {
                        int $ = TicketsListActivity.initialValue;
                        activity.startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + activity.getPackageName())));
                        return;
                    }
                default:
                    {
                        int $ = TicketsListActivity.initialValue;
                        // Zero latitude and longitude are passed, so no position from the device
                        // reaches the presenter on this path.
                        activity.getPresenter().updateLocation(0.0, 0.0);
                        return;
                    }
            }
        }
}
