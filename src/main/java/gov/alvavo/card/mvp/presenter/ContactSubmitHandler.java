/*
 * Kotlin callback that shows progress on the EditMyContactInfoActivity view, then asks the
 * presenter's UserDataLiveData state to refresh. It passes refreshData a RequestCallback built on
 * the presenter and the repository's default error handler for the view. Both mode branches run
 * the same steps.
 */
package gov.alvavo.card.mvp.presenter;

import gov.alvavo.card.activity.user.EditMyContactInfoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import request.RequestCallback;
import agreement.ScreenLifecycleObserver;
import gov.alvavo.card.service.livedata.UserDataLiveData;

public final class ContactSubmitHandler implements Function1<Object, Unit> {
    public final int mode;
    public final ScreenLifecycleObserver presenter;

    public ContactSubmitHandler(ScreenLifecycleObserver screenLifecycleObserver, int i) {
        this.mode = i;
        this.presenter = screenLifecycleObserver;
    }

    @Override
    public final Unit invoke(Object obj) {
        int i = this.mode;
        // The argument is cast to Void, which has no instances, so only null can be passed without
        // a ClassCastException.
        Void voidR = (Void) obj;
        switch (i) {
            case 0:
                {
                    ScreenLifecycleObserver presenter = this.presenter;
                    EditMyContactInfoActivity view = (EditMyContactInfoActivity) presenter.view;
                    view.showProgress();
                    RequestCallback callback = new RequestCallback(26, presenter);
                    // getState() must return a UserDataLiveData, or the cast throws.
                    UserDataLiveData repository = (UserDataLiveData) presenter.getState();
                    repository.refreshData(callback, repository.defaultErrorHandle(view));
                    return Unit.INSTANCE;
                }
            default:
                {
                    ScreenLifecycleObserver presenter = this.presenter;
                    EditMyContactInfoActivity view = (EditMyContactInfoActivity) presenter.view;
                    view.showProgress();
                    RequestCallback callback = new RequestCallback(26, presenter);
                    UserDataLiveData repository = (UserDataLiveData) presenter.getState();
                    repository.refreshData(callback, repository.defaultErrorHandle(view));
                    return Unit.INSTANCE;
                }
        }
    }
}
