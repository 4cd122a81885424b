/*
 * Answers a dialog about the service portal. Mode 0 opens a fixed web page in a Custom Tab tinted
 * with a color resource and logs the yes event, while any other mode only logs the no event.
 */
package app.binding;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsIntent;

import gov.alvavo.card.activity.register.upgrade.UpgradeAccountActivity;

public final class ServicesPortalClickListener implements DialogInterface.OnClickListener {
  public final int mode;

  public final UpgradeAccountActivity activity;

  public ServicesPortalClickListener(UpgradeAccountActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    final UpgradeAccountActivity activity = this.activity;
    switch(mode){
      case 0:{
        // Open the service portal in a custom tab
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(activity.getResources().getColor(2131099753));
        CustomTabsIntent customTabsIntent = builder.build();
        Uri uri = Uri.parse("https://service.gov.taipei/Case/ApplyWay/201907250077");
        // The tab is launched by hand from the built intent, so the data URI and the color-scheme
        // extra are set on it directly, and its start animation bundle is passed to startActivity.
        Intent intent = customTabsIntent.intent;
        intent.putExtra("androidx.browser.customtabs.extra.COLOR_SCHEME", 1);
        intent.setData(uri);
        activity.startActivity(intent, customTabsIntent.startAnimationBundle);
        activity.getAnalytics().logEvent("upgrade_servicesPortal_yes", null);
        break;}
      default:{
        activity.getAnalytics().logEvent("upgrade_servicesPortal_no", null);
        break;}
    }
  }
}
