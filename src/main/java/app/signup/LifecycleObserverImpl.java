/*
 * Lifecycle observer bound to an activity that can launch the second ID-card authentication step,
 * carrying over the activity's current intent extras.
 */
package app.signup;

import app.api.TokenServiceClient;
import app.listeners.BaseActivity;

public final class LifecycleObserverImpl implements androidx.lifecycle.DefaultLifecycleObserver {
    public final BaseActivity activity;

    public LifecycleObserverImpl(BaseActivity baseActivity, TokenServiceClient tokenServiceClient) {
        this.activity = baseActivity;
    }

    public void goToBackRecognition() {
        android.content.Intent intent = new android.content.Intent(activity, gov.alvavo.card.activity.register.IdCardAuthStep2Activity.class);
        android.os.Bundle extras = activity.getIntent().getExtras();
        // Missing extras are replaced by an empty Bundle, so the new intent always gets a bundle.
        // Request code 0 returns the result to this activity's onActivityResult.
        intent.putExtras(extras != null ? extras : new android.os.Bundle());
        activity.startActivityForResult(intent, 0);
    }
}
