/*
 * Click handler on the Taipei card info screen that opens CardInfoActivity for one
 * ExtraTaipeiCardInfo. Before starting it, the handler puts the info and two boolean flags into
 * the shared AnalyticsHolder.dispatcher under string keys. Both switch branches run the same
 * steps.
 */
package app.dispatch7;

import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsHolder;

import app.dispatch8.CallbackDispatcher;

import gov.alvavo.card.activity.card.CardInfoActivity;
import gov.alvavo.card.activity.card.TaipeiCardInfoActivity;
import gov.alvavo.card.database.dao.ExtraTaipeiCardInfo;

final public class ExtraCardInfoClickListener implements View.OnClickListener {
    public final int type;
    public final ExtraTaipeiCardInfo info;
    public final TaipeiCardInfoActivity activity;

    public ExtraCardInfoClickListener(ExtraTaipeiCardInfo info, TaipeiCardInfoActivity activity, int type) {
        this.type = type;
        this.info = info;
        this.activity = activity;
    }

    @Override
    final public void onClick(View v) {
        TaipeiCardInfoActivity activity = this.activity;
        ExtraTaipeiCardInfo info = this.info;
        switch (type) {
            case 0:
                int fixedValue = TaipeiCardInfoActivity.DEFAULT_VALUE;
                AnalyticsHolder dispatcher = AnalyticsHolder.dispatcher;
                // The entries are written before startActivity, so anything started by that call
                // finds them already in place; the key strings are the only link to whatever reads
                // them.
                dispatcher.putEntry(info, "taipeiCardInfo");
                // Every click sets markType to true and isCitizen to false.
                dispatcher.putEntry(Boolean.TRUE, "markType");
                dispatcher.putEntry(Boolean.FALSE, "isCitizen");
                Intent intent = new Intent(activity, CardInfoActivity.class);
                activity.startActivity(intent);
                // Replaces the default activity transition with the two given animation resources;
                // the call must follow startActivity to take effect.
                activity.overridePendingTransition(2130772031, 2130772032);
                break;
            default:
                fixedValue = TaipeiCardInfoActivity.DEFAULT_VALUE;
                dispatcher = AnalyticsHolder.dispatcher;
                dispatcher.putEntry(info, "taipeiCardInfo");
                dispatcher.putEntry(Boolean.TRUE, "markType");
                dispatcher.putEntry(Boolean.FALSE, "isCitizen");
                intent = new Intent(activity, CardInfoActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(2130772031, 2130772032);
                break;
        }
    }
}
