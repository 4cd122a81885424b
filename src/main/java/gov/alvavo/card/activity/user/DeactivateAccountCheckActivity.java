/*
 * Shows an account-deactivation check screen. The app bar and title are set first, and then the
 * screen returns early through restartApp when no user component exists. Otherwise it wires the
 * checkbox to a handler given the whole binding and wires the confirm button to a click listener
 * given this activity.
 */
package gov.alvavo.card.activity.user;

import app.binding.DeactivateAccountCheckBinding;
import app.binding.AppBarBinding;

import kotlin.Lazy;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import app.listeners.BaseAppBarActivity;

import app.binding.ViewBindingFactory;

import checks.CheckedChangeHandler;

import gov.alvavo.card.R;

import kotlin.LazyKt;

import app.galnoVik.ActionClickListener;

public final class DeactivateAccountCheckActivity extends BaseAppBarActivity {

    public final Object binding = LazyKt.lazy(new ViewBindingFactory(this, 28));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(((DeactivateAccountCheckBinding) ((Lazy) binding).getValue()).rootView);

        setSupportActionBar((Toolbar) ((DeactivateAccountCheckBinding) ((Lazy) binding).getValue()).title.header);
        setupAppBar(((DeactivateAccountCheckBinding) ((Lazy) binding).getValue()).title);
        AppBarBinding title = ((DeactivateAccountCheckBinding) ((Lazy) binding).getValue()).title;
        setTitle(getString(R.string.title_deactivate_account));
        title.getToolbarTitle().setText(getString(R.string.title_deactivate_account));

        // Returning right after restartApp means no listeners are attached when there is no user
        // component.
        if (getApplicationInstance().getUserComponent() == null) {
            restartApp();
            return;
        }

        DeactivateAccountCheckBinding value = (DeactivateAccountCheckBinding) ((Lazy) binding).getValue();
        // The handler receives the whole binding rather than a single view, so it can reach every
        // view in the layout.
        value.checkBox.setOnCheckedChangeListener(new CheckedChangeHandler(7, value));

        value.confirmButton.setOnClickListener(new ActionClickListener(12, this));
    }

    /** Leaving for the verification step closes this one. */
    public final void afterNavigate() {
        finish();
    }
}
