package app.ui.main;

import android.view.View;

import bus.EventBus2;

import app.event.PlaceholderG;
import app.event.PlaceholderX;

/**
 * The action picks the event posted on EventBus2. Actions 0 and 1 post PlaceholderX (the home tab
 * opens the pass), 2 posts the TriggerEvent (the home tab opens its web page), and any other value does nothing.
 */
public final class ActionClickListener implements View.OnClickListener {
  public final int action;

  public ActionClickListener(int action) {
    this.action = action;
  }

  @Override
  public final void onClick(View view) {
    switch (this.action) {
      case 0:
        EventBus2.instance.post(new PlaceholderX());
        return;
      case 1:
        EventBus2.instance.post(new PlaceholderX());
        return;
      case 2:
        EventBus2.instance.post(new event.TriggerEvent());
        return;
      default:
        return;
    }
  }

  private final void onItemTapped(View view) {}
}
