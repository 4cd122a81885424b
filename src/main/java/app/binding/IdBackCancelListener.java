/*
 * Dialog button handler that ends the ID-back capture step with result 200 and logs the back
 * cancel event.
 */
package app.binding;

import android.content.DialogInterface;

import gov.alvavo.card.activity.register.upgrade.IdCardUpgradeStep2Activity;

public final class IdBackCancelListener implements DialogInterface.OnClickListener {
  public final int mode;

  public final IdCardUpgradeStep2Activity activity;

  public IdBackCancelListener(IdCardUpgradeStep2Activity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    final IdCardUpgradeStep2Activity activity = this.activity;
    // Both branches run the same steps, so the mode passed to the constructor does not change the
    // outcome; setResult precedes finish so the caller receives 200.
    switch(mode){
      case 0:{
        activity.setResult(200);
        activity.finish();
        activity.getAnalytics().logEvent("upgrade_OCRIDback_cancel", null);
        break;}
      default:{
        activity.setResult(200);
        activity.finish();
        activity.getAnalytics().logEvent("upgrade_OCRIDback_cancel", null);
        break;}
    }
  }
}
