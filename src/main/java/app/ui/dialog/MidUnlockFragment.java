/*
 * Shows the system device-credential screen from a fragment and reports the outcome to a callback.
 * start stores the activity and callback, removes any fragment already under the same tag and adds
 * this one with commitNow, so onCreate runs at once with both fields set and launches the
 * credential intent. onActivityResult maps the returned code to success or cancellation; when no
 * credential screen can be built, an error code is reported instead.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import app.callback.MultiCallback;
import app.log.Logger2;
import com.twca.mid.core.ErrorCode;

public final class MidUnlockFragment extends Fragment implements UnlockLauncher {
    public Activity activity;
    public MultiCallback resultCallback;

    public MidUnlockFragment() {
    }

    @Override // app.ui.dialog.UnlockLauncher
    public final void start(Activity activity, final MultiCallback resultCallback) {
        this.activity = activity;
        FragmentManager fragmentManager = activity.getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Removing an earlier instance under the same tag keeps one such fragment per activity;
        // the removal and the add go out in one transaction.
        MidUnlockFragment existingFragment = (MidUnlockFragment) fragmentManager.findFragmentByTag("ILIKETOMOVEITMOVEIT");
        if (existingFragment != null) {
            transaction.remove(existingFragment);
        }
        // Assigned before the commit because onCreate, run synchronously by commitNow, may report
        // through it at once.
        this.resultCallback = resultCallback;
        transaction.add(this, "ILIKETOMOVEITMOVEIT").commitNow();
    }

    @Override // android.app.Fragment
    public final void onActivityResult(int origin, int result, Intent data) {
        super.onActivityResult(origin, result, data);
        try {
            // -1 is Activity.RESULT_OK; any other result, including the user backing out, counts
            // as a cancellation.
            if (result == -1) {
                resultCallback.report(ErrorCode.SUCCESS);
            } else {
                resultCallback.report(ErrorCode.MID_CANCEL_INTERVENTION_ERR);
            }
        } catch (Exception e) {
            Logger2.error("sth wrong: " + e.toString());
            Toast.makeText(getActivity(), ErrorCode.ENV_KEYGUARD_SERVICE_ERR.getMessage().concat(": 裝置確認失敗，請再重試一次。"), Toast.LENGTH_LONG).show();
        }
    }

    @Override // android.app.Fragment
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps activity and resultCallback across configuration changes,
        // so the result still reaches the callback.
        setRetainInstance(true);
        // The saved flag stops the credential screen from being launched a second time when the
        // fragment is recreated from saved state.
        if (savedInstanceState == null || !savedInstanceState.getBoolean("midUnlockScreenCreated", false)) {
            KeyguardManager keyguardManager = (KeyguardManager) getActivity().getSystemService("keyguard");
            if (keyguardManager != null) {
                Intent intent = keyguardManager.createConfirmDeviceCredentialIntent(this.activity.getString(2131952043), this.activity.getString(2131952046));
                // With no secure lock screen the intent is null, and an error is reported instead.
                if (intent != null) {
                    startActivityForResult(intent, 54321);
                } else {
                    Logger2.error("no secure lock screen");
                    this.resultCallback.report(ErrorCode.SDK_COMBINED_ERRNO);
                }
                return;
            }
            Logger2.error("cannot get keyguard service");
            ErrorCode.logError(ErrorCode.ENV_KEYGUARD_SERVICE_ERR);
            this.resultCallback.report(ErrorCode.SDK_COMBINED_ERRNO);
        }
    }

    @Override // android.app.Fragment
    public final void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("midUnlockScreenCreated", true);
        super.onSaveInstanceState(outState);
    }

    public MidUnlockFragment(int i) {
    }
}
