/*
 * Closes the data-edit activity when a dialog button is pressed, or falls back to back handling
 * when a view is clicked, and the constructor's mode picks the result code and the analytics
 * event. Modes 0 and 1 send result 200 and the cancel event, and any other mode sends result 300
 * and the rephoto event.
 */
package app.binding;

import android.content.DialogInterface;

import gov.alvavo.card.activity.register.upgrade.IdCardUpgradeDataEditActivity;

public final class DataEditCancelListener implements DialogInterface.OnClickListener, android.view.View.OnClickListener {
  public final int mode;

  public final IdCardUpgradeDataEditActivity activity;

  public DataEditCancelListener(IdCardUpgradeDataEditActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    final IdCardUpgradeDataEditActivity activity = this.activity;
    // setResult comes before finish so the code reaches the caller; the event is logged after
    // finish, which only schedules closing.
    switch(mode){
      case 0:{
        activity.setResult(200);
        activity.finish();
        activity.trackEvent("upgrade_OCRcheckPage_cancel", null);
        break;}
      case 1:{
        activity.setResult(200);
        activity.finish();
        activity.trackEvent("upgrade_OCRcheckPage_cancel", null);
        break;}
      default:{
        activity.setResult(300);
        activity.finish();
        activity.getAnalytics().logEvent("upgrade_OCRcheckPage_rephoto", null);
        break;}
    }
  }

  public DataEditCancelListener(int mode, IdCardUpgradeDataEditActivity activity) {
    this(activity, mode);
  }

  @Override
  public final void onClick(android.view.View view) {
    activity.onBackPressed();
  }
}
