/*
 * Click handler for the upgrade intro screen: mode 0 just finishes the activity, and any other
 * mode posts bus event 21 and then calls finishActivity2.
 */
package app.binding;

import android.view.View;

import bus.EventBus2;
import app.events.BusEvent;
import app.listeners.BaseAppBarActivity;

import gov.alvavo.card.activity.register.upgrade.UpgradeAccountIntroActivity;

public final class UpgradeIntroClickListener implements View.OnClickListener {
  public final int mode;

  public final UpgradeAccountIntroActivity activity;

  public UpgradeIntroClickListener(UpgradeAccountIntroActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    final BaseAppBarActivity activity = this.activity;
    switch(mode){
      case 0:{
        activity.finish();
        break;}
      default:{
        // The event goes out on the shared bus before finishActivity2 is called.
        EventBus2.INSTANCE.post(new BusEvent(21));
        activity.finishActivity2();
        break;}
    }
  }
}
