/*
 * Gathers the four parts of card detail data (user, item list, user map and card list) into a
 * CardDetailPresenter and a CardViewModel, with the part chosen by the mode set at construction.
 * Every mode stores its result, sets its flag and republishes isReady, so the ready state turns
 * true after the fourth part arrives. The user and the map may arrive in either order. Whichever
 * comes second adds the result of AppUtils.filterByCondition on the map and user to the
 * presenter's extra tokens.
 */
package agreement;

import app.common.callback.ResultCallback;
import app.lang.Functions;
import app.dispatch5.AppUtils;
import gov.alvavo.card.api.entity.my.User;

import java.util.List;
import java.util.Map;

public final class UserDataCallback implements ResultCallback {
    public final int mode;
    public final CardDetailPresenter fragmentState;
    public final CardViewModel viewModel;

    public UserDataCallback(CardViewModel cardViewModel, CardDetailPresenter cardDetailPresenter, int i) {
        this.mode = i;
        this.viewModel = cardViewModel;
        this.fragmentState = cardDetailPresenter;
    }

    /**
     * Same as the other constructor, with the parameters in swapped order.
     */
    public UserDataCallback(CardDetailPresenter cardDetailPresenter, CardViewModel cardViewModel, int i) {
        this.mode = i;
        this.fragmentState = cardDetailPresenter;
        this.viewModel = cardViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        switch (i) {
            case 0:
                User user = (User) obj;
                CardViewModel cardViewModel = this.viewModel;
                Map map;
                // Merges a map that arrived earlier and was parked because no user existed yet.
                // userMap stays null when the map result was null, and then nothing is merged.
                if (cardViewModel.mapLoaded && (map = cardViewModel.userMap) != null) {
                    this.fragmentState.getExtraTokens().putAll(AppUtils.filterByCondition(map, user));
                }
                cardViewModel.user = user;
                cardViewModel.userLoaded = true;
                cardViewModel.updateReadyState(cardViewModel.isReady());
                return Functions.UNIT;
            case 1:
                List list = (List) obj;
                if (list != null) {
                    CardDetailPresenter cardDetailPresenter = this.fragmentState;
                    // Clear followed by addAll swaps the contents while keeping the presenter's
                    // list instance. A null list keeps the old items but still marks the list
                    // loaded.
                    cardDetailPresenter.getPendingItems().clear();
                    cardDetailPresenter.getPendingItems().addAll(list);
                }
                CardViewModel cardViewModel2 = this.viewModel;
                cardViewModel2.listLoaded = true;
                cardViewModel2.updateReadyState(cardViewModel2.isReady());
                return Functions.UNIT;
            case 2:
                Map map2 = (Map) obj;
                CardViewModel cardViewModel3 = this.viewModel;
                if (map2 != null) {
                    // Example: the map comes first with userLoaded false, so it is parked in
                    // userMap. When the user later arrives, case 0 sees mapLoaded and merges it.
                    if (cardViewModel3.userLoaded) {
                        this.fragmentState.getExtraTokens().putAll(AppUtils.filterByCondition(map2, cardViewModel3.user));
                    } else {
                        cardViewModel3.userMap = map2;
                    }
                }
                // Set even for a null map, so readiness never waits on it.
                cardViewModel3.mapLoaded = true;
                cardViewModel3.updateReadyState(cardViewModel3.isReady());
                return Functions.UNIT;
            default:
                List list2 = (List) obj;
                if (list2 != null) {
                    CardDetailPresenter cardDetailPresenter2 = this.fragmentState;
                    // Same replace-in-place pattern as the item list, applied to the pending
                    // cards.
                    cardDetailPresenter2.getPendingCards().clear();
                    cardDetailPresenter2.getPendingCards().addAll(list2);
                }
                CardViewModel cardViewModel4 = this.viewModel;
                cardViewModel4.cardsLoaded = true;
                cardViewModel4.updateReadyState(cardViewModel4.isReady());
                return Functions.UNIT;
        }
    }
}
