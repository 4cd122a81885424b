/*
 * Click listener that sends the user back to MainActivity with an "exit" extra set to true. It
 * does nothing when the activity's exitHandled flag is already set.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import gov.alvavo.card.activity.MainActivity;

public final class MainExitListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final int kind;

    public MainExitListener(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BaseActivity baseActivity = this.activity;
                // The exitHandled check keeps repeated clicks from starting MainActivity again
                // once an exit is under way.
                if (baseActivity.exitHandled.get()) {
                    return;
                }
                Intent intent = new Intent(baseActivity, MainActivity.class);
                intent.putExtra("exit", true);
                baseActivity.startActivity(intent);
                return;
            default:
                // In the default kind the OneSignal logout runs before the exitHandled check, so
                // it happens on every click, even when the navigation is skipped.
                com.onesignal.OneSignal.logout();
                BaseActivity exitingActivity = this.activity;
                if (exitingActivity.exitHandled.get()) {
                    return;
                }
                Intent exitIntent = new Intent(exitingActivity, MainActivity.class);
                exitIntent.putExtra("exit", true);
                exitingActivity.startActivity(exitIntent);
                return;
        }
    }
}
