/*
 * Dialog button handler for CheckResidentAddressActivity: type 0 opens a registration web page
 * through an ACTION_VIEW intent, and any other type finishes the activity.
 */
package app.dispatch7;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import gov.alvavo.card.activity.card.CheckResidentAddressActivity;

final public class CheckAddressDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final CheckResidentAddressActivity activity;

    public CheckAddressDialogListener(CheckResidentAddressActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    final public void onClick(DialogInterface dialog, int which) {
        CheckResidentAddressActivity activity = this.activity;
        switch (this.type) {
            case 0: {
                int defaultValue = CheckResidentAddressActivity.DEFAULT_VALUE;
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // The target page comes from a fixed string, and the system picks which app
                // handles it; if no app can, startActivity throws ActivityNotFoundException, which
                // nothing here catches.
                Uri uri = Uri.parse("https://book.tpml.edu.tw/webpac/registration.jsp");
                intent.setData(uri);
                activity.startActivity(intent);
            }
            break;
            // Any type other than 0 closes the activity.
            default: {
                int defaultValue = CheckResidentAddressActivity.DEFAULT_VALUE;
                activity.finish();
            }
        }
    }
}
