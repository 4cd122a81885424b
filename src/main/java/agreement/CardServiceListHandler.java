/*
 * Handles a result for the add-card service screen according to the mode set at construction. Mode
 * 0 passes a received list to the presenter, and any other mode closes the screen and posts a
 * CardRefreshEvent.
 */
package agreement;

import app.bill.ActivityStateObserver;
import bus.EventBus2;
import app.common.callback.ResultCallback;
import app.event.CardRefreshEvent;
import app.lang.Functions;
import gov.alvavo.card.activity.card.AddCardServiceActivity;

import java.util.List;

public final class CardServiceListHandler implements ResultCallback {
    public final int mode;
    public final ActivityStateObserver presenter;

    public CardServiceListHandler(ActivityStateObserver activityStateObserver, int i) {
        this.mode = i;
        this.presenter = activityStateObserver;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        switch (i) {
            case 0:
                List list = (List) obj;
                // A null result keeps whatever extra the presenter already holds.
                if (list != null) {
                    this.presenter.setExtra(list);
                }
                return Functions.UNIT;
            default:
                ((AddCardServiceActivity) this.presenter.getHost()).finish();
                EventBus2.INSTANCE.post(new CardRefreshEvent());
                return Functions.UNIT;
        }
    }
}
