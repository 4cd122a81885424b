/*
 * Starts the agreement screen for one of two upgrade ways chosen by mode, sending the caller's
 * extras tagged with a request value. Mode 0 logs the MID event and sends numberUpdate, and any
 * other mode logs the OCR event and sends idCardUpgrade.
 */
package app.binding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import gov.alvavo.card.activity.register.RegisterAgreementActivity;
import gov.alvavo.card.activity.register.upgrade.UpgradeAccountActivity;

public final class UpgradeMethodClickListener implements View.OnClickListener {
  public final int mode;

  public final UpgradeAccountActivity activity;

  public final Bundle extras;

  public UpgradeMethodClickListener(UpgradeAccountActivity activity, Bundle extras, int mode) {
    this.mode = mode;
    this.activity = activity;
    this.extras = extras;
  }

  @Override
  public final void onClick(View view) {
    final Bundle extras = this.extras;
    final UpgradeAccountActivity activity = this.activity;
    switch(mode){
      case 0:{
        activity.getAnalytics().logEvent("upgrade_upgradeway_MID", null);
        Intent intent = new Intent(activity, RegisterAgreementActivity.class);
        // The shared extras bundle is written in place, so the request key holds whichever value
        // the last click set; putExtras then copies the mappings into the intent.
        extras.putString("request", "numberUpdate");
        intent.putExtras(extras);
        // Results come back to this activity under the request code from getStartMode.
        activity.startActivityForResult(intent, activity.getStartMode());
        activity.overridePendingTransition(2130772031, 2130772032);
        break;}
      default:{
        activity.getAnalytics().logEvent("upgrade_upgradeway_OCR", null);
        Intent intent = new Intent(activity, RegisterAgreementActivity.class);
        extras.putString("request", "idCardUpgrade");
        intent.putExtras(extras);
        activity.startActivityForResult(intent, activity.getStartMode());
        activity.overridePendingTransition(2130772031, 2130772032);
        break;}
    }
  }
}
