/*
 * Receives the two agreement lists for the service agreement screen and records their arrival in a
 * shared AgreementLoadState. Mode 0 fills serviceAgreements and any other mode fills myAgreements.
 * Each handler sets its own loaded flag, then passes the other list's flag to i, so that argument
 * is true only in whichever handler runs second.
 */
package agreement;

import app.common.callback.ResultCallback;
import app.lang.Functions;
import app.state.AgreementLoadState;

import java.util.List;

public final class ListResultHandler implements ResultCallback {
    public final int mode;
    public final ServiceAgreementPresenter presenter;
    public final AgreementLoadState model;

    public ListResultHandler(ServiceAgreementPresenter agreementPresenter, AgreementLoadState loadState, int i) {
        this.mode = i;
        this.presenter = agreementPresenter;
        this.model = loadState;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        // The cast happens before the switch, so a non-list result throws ClassCastException in
        // either mode.
        List list = (List) obj;
        switch (i) {
            case 0:
                if (list != null) {
                    ServiceAgreementPresenter agreementPresenter = this.presenter;
                    // Clear followed by addAll replaces the contents while keeping the same list
                    // instance the presenter holds.
                    agreementPresenter.serviceAgreements.clear();
                    agreementPresenter.serviceAgreements.addAll(list);
                }
                AgreementLoadState loadState = this.model;
                // A null list still counts as loaded and leaves the previous contents in place.
                loadState.serviceAgreementsLoaded = true;
                loadState.i(loadState.myAgreementsLoaded);
                return Functions.UNIT;
            default:
                if (list != null) {
                    ServiceAgreementPresenter agreementPresenter2 = this.presenter;
                    agreementPresenter2.myAgreements.clear();
                    agreementPresenter2.myAgreements.addAll(list);
                }
                AgreementLoadState loadState2 = this.model;
                loadState2.myAgreementsLoaded = true;
                loadState2.i(loadState2.serviceAgreementsLoaded);
                return Functions.UNIT;
        }
    }
}
