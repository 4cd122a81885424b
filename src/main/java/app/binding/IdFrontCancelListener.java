/*
 * Dialog button handler that closes the ID-front capture step with result 200 and logs the front
 * cancel event.
 */
package app.binding;

import android.content.DialogInterface;

import gov.alvavo.card.activity.register.upgrade.IdCardUpgradeActivity;

public final class IdFrontCancelListener implements DialogInterface.OnClickListener {
  public final int mode;

  public final IdCardUpgradeActivity activity;

  public IdFrontCancelListener(IdCardUpgradeActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    final IdCardUpgradeActivity activity = this.activity;
    // Mode 0 and every other mode run the same steps; result 200 is set before finish so it
    // reaches the caller.
    switch(mode){
      case 0:{
        activity.setResult(200);
        activity.finish();
        activity.getAnalytics().logEvent("upgrade_OCRIDfront_cancel", null);
        break;}
      default:{
        activity.setResult(200);
        activity.finish();
        activity.getAnalytics().logEvent("upgrade_OCRIDfront_cancel", null);
        break;}
    }
  }
}
