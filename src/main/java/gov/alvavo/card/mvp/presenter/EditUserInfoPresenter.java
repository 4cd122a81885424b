/*
 * Presenter for EditUserInfoActivity that waits for two values before binding them to the view: a
 * User from the repository and a String from the settings store. UserInfoObserver stores each
 * value in currentUser or displayName and marks its side of a CombinedLiveData ready.
 * UserInfoBinder observes that combiner.
 */
package gov.alvavo.card.mvp.presenter;

import android.content.SharedPreferences;

import androidx.lifecycle.LifecycleOwner;

import app.biometric.ApiService;
import base.CombinedLiveData;
import app.agreement.ObserverWrapper;
import app.agreement.ServicePresenter;
import app.core.AppDependencies;

import gov.alvavo.card.activity.user.EditUserInfoActivity;
import gov.alvavo.card.api.entity.my.User;

public final class EditUserInfoPresenter extends ServicePresenter {

    public final int maxInputLength;
    public final int maxTextLength;
    public final AppDependencies viewModel5;
    public final ApiService repository9;
    public User currentUser;
    public String displayName;
    public final EditUserInfoActivity activity;
    public EditUserInfoPresenter(EditUserInfoActivity context, EditUserInfoActivity activity, ApiService apiService, AppDependencies appDependencies, SharedPreferences sharedPreferences) {
        // The same activity is passed to ServicePresenter as both the view and the context.
        super(activity, context, apiService, appDependencies, sharedPreferences);
        this.viewModel5 = appDependencies;
        this.repository9 = apiService;
        this.activity = activity;
        this.maxInputLength = 512;
        this.maxTextLength = 512;
    }

    @Override
    public final void observe(LifecycleOwner owner) {
        // Each call builds a new combiner and new observers tied to owner.
        super.observe(owner);
        CombinedLiveData combinedLiveData = new CombinedLiveData();
        // Constructor argument order picks the UserInfoObserver mode. (presenter, combiner) gives
        // mode 0 for the User, and (combiner, presenter) gives mode 1 for the String. Swapping
        // them would cast each value to the wrong type.
        combinedLiveData.addSource(this.viewModel5.getRepository(), new ObserverWrapper(16, new UserInfoObserver(this, combinedLiveData)));
        combinedLiveData.addSource(this.viewModel5.getSettingsStore().getValue(), new ObserverWrapper(16, new UserInfoObserver(combinedLiveData, this)));
        combinedLiveData.observe(owner, new ObserverWrapper(16, new UserInfoBinder(this, 0)));
    }

    /** Opens a page of the city's site in the app's web view. */
    public final void openUrl(String url) {
        activity.startActivity(new android.content.Intent(activity, gov.alvavo.card.activity.TPSWebViewActivity.class).putExtra("url", url));
    }

    /**
     * Returns displayName, the string last delivered by the settings store, or null before that
     * source has emitted.
     */
    public final String getAvatarUrl() {
        return displayName;
    }

    /**
     * viewModel5 must be a LiveDataManager, or the cast throws.
     */
    public final gov.alvavo.card.service.livedata.UserDataLiveData getUserData() {
        return ((gov.alvavo.card.service.livedata.LiveDataManager) viewModel5).getUserDataLiveData();
    }

    public final gov.alvavo.card.service.livedata.LiveDataManager getPhotoModule() {
        return (gov.alvavo.card.service.livedata.LiveDataManager) viewModel5;
    }
}
