/*
 * Opens AgreementActivity when an agreement result arrives, passing the agreement data and any
 * follow-up intents as extras.
 */
package app.home.ui;

import android.content.Intent;
import android.os.Bundle;

import gov.alvavo.card.activity.AgreementActivity;
import gov.alvavo.card.api.entity.service.ServiceAgreementData;

import app.agreement.ServiceAgreementListener;

import base.BaseFragment;

import java.util.Objects;

public abstract class AgreementLauncherFragment extends BaseFragment implements ServiceAgreementListener {

    @Override
    public final void onAgreementResult(
            Intent serviceIntent, ServiceAgreementData mdlServiceAgreementData, Intent disagreeOpenIntent
    ) {
        Intent intent = new Intent(requireActivityContext(), AgreementActivity.class);
        Bundle bundle = new Bundle();
        // Each of the two intents is added only when it is non-null, so the receiving activity
        // must cope with its absence. The agreement data is added in every case.
        if (Objects.nonNull(serviceIntent)) {
            bundle.putParcelable("serviceIntent", serviceIntent);
        }
        if (Objects.nonNull(disagreeOpenIntent)) {
            bundle.putParcelable("disagreeOpenIntent", disagreeOpenIntent);
        }
        bundle.putParcelable("serviceAgreementData", mdlServiceAgreementData);
        intent.putExtras(bundle);
        // The outcome comes back through this fragment's onActivityResult under request code 1450.
        startActivityForResult(intent, 1450);
        getHostActivity().overridePendingTransition(2130772031, 2130772032);
    }
}
