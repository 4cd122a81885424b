/*
 * Callback that feeds one side of EditUserInfoPresenter's CombinedLiveData. Mode 0 stores a User
 * as currentUser, and mode 1 stores a String as displayName. Each marks its own ready flag and
 * passes the other side's flag to update, so the combiner gets true only once both sides have
 * delivered.
 */
package gov.alvavo.card.mvp.presenter;

import gov.alvavo.card.api.entity.my.User;

import base.CombinedLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UserInfoObserver implements Function1 {
    public final int mode;
    public final CombinedLiveData combiner;
    public final EditUserInfoPresenter presenter;

    /**
     * This argument order sets mode 1, for the String source.
     */
    public UserInfoObserver(CombinedLiveData combinedLiveData, EditUserInfoPresenter editUserInfoPresenter) {
        this.mode = 1;
        this.combiner = combinedLiveData;
        this.presenter = editUserInfoPresenter;
    }

    /**
     * This argument order sets mode 0, for the User source.
     */
    public UserInfoObserver(EditUserInfoPresenter editUserInfoPresenter, CombinedLiveData combinedLiveData) {
        this.mode = 0;
        this.presenter = editUserInfoPresenter;
        this.combiner = combinedLiveData;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                {
                    User user = (User) obj;
                    this.presenter.currentUser = user;
                    CombinedLiveData combiner = this.combiner;
                    combiner.firstReady = true;
                    // firstReady is now true, so passing secondReady means both sides must be
                    // ready.
                    combiner.update(combiner.secondReady);
                    return Unit.INSTANCE;
                }
            default:
                {
                    String str = (String) obj;
                    CombinedLiveData combiner = this.combiner;
                    combiner.secondReady = true;
                    this.presenter.displayName = str;
                    combiner.update(combiner.firstReady);
                    return Unit.INSTANCE;
                }
        }
    }
}
