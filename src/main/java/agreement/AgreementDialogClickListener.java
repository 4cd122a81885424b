/*
 * Turns a dialog button press on the add-card service agreement screen into navigation. The action
 * comes from the index fixed at construction, not from the button id the dialog passes to onClick.
 * Index 0 opens the contact editor preset to phone, and every other index finishes the hosting
 * activity. Indices from 3 upward, including any unlisted value, also post a CardRefreshEvent.
 */
package agreement;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import app.bill.ActivityLifecycleTask;
import bus.EventBus2;
import app.event.CardRefreshEvent;
import gov.alvavo.card.account.authenticator.ContactType;
import gov.alvavo.card.activity.card.AddCardServiceAgreementActivity;
import gov.alvavo.card.activity.user.EditMyContactInfoActivity;

public final class AgreementDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick. Values above 7 fall to default, which behaves exactly like 3
     * through 7.
     */
    public final int buttonIndex;
    public final ActivityLifecycleTask host;

    public AgreementDialogClickListener(ActivityLifecycleTask activityLifecycle, int i) {
        this.buttonIndex = i;
        this.host = activityLifecycle;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.buttonIndex) {
            case 0:
                // The host's activity must be an AddCardServiceAgreementActivity, otherwise this
                // cast throws ClassCastException. The same holds in every branch.
                AddCardServiceAgreementActivity addCardServiceAgreementActivity = (AddCardServiceAgreementActivity) this.host.getActivity();
                Intent intent = new Intent(addCardServiceAgreementActivity, EditMyContactInfoActivity.class);
                Bundle bundle = new Bundle();
                // The contact type travels as a Serializable under the "type" key, so the
                // receiving screen must read it back with that same key.
                bundle.putSerializable("type", ContactType.PHONE);
                intent.putExtras(bundle);
                addCardServiceAgreementActivity.startActivity(intent);
                // Passes the two resource ids as the enter and exit transitions for this launch.
                // The agreement activity is not finished and stays beneath the editor.
                addCardServiceAgreementActivity.overridePendingTransition(2130772031, 2130772032);
                return;
            case 1:
                ((AddCardServiceAgreementActivity) this.host.getActivity()).finish();
                return;
            case 2:
                ((AddCardServiceAgreementActivity) this.host.getActivity()).finish();
                return;
            case 3:
                ((AddCardServiceAgreementActivity) this.host.getActivity()).finish();
                // Posting on EventBus2 lets subscribers react to a card change. Indices 1 and 2
                // close the screen without this event.
                EventBus2.INSTANCE.post(new CardRefreshEvent());
                return;
            case 4:
                ((AddCardServiceAgreementActivity) this.host.getActivity()).finish();
                EventBus2.INSTANCE.post(new CardRefreshEvent());
                return;
            case 5:
                ((AddCardServiceAgreementActivity) this.host.getActivity()).finish();
                EventBus2.INSTANCE.post(new CardRefreshEvent());
                return;
            case 6:
                ((AddCardServiceAgreementActivity) this.host.getActivity()).finish();
                EventBus2.INSTANCE.post(new CardRefreshEvent());
                return;
            case 7:
                ((AddCardServiceAgreementActivity) this.host.getActivity()).finish();
                EventBus2.INSTANCE.post(new CardRefreshEvent());
                return;
            default:
                ((AddCardServiceAgreementActivity) this.host.getActivity()).finish();
                EventBus2.INSTANCE.post(new CardRefreshEvent());
                return;
        }
    }
}
