/*
 * Holds an inquiry result view and the repository and has no behaviour beyond storing them; only
 * the view is checked for null, so a null repository is accepted here.
 */
package gov.alvavo.card.mvp.presenter.galnovik;

import gov.alvavo.card.mvp.presenter.base.BasePresenter;

import app.cachekey.TaipeiCardServiceApi;

import checks.Preconditions;

import contracts.HelloTaipeiOtherCaseInquiryResultContract;
import contracts.HelloTaipeiOtherCaseInquiryResultView;

public final class GalnoVikOtherCaseInquiryResultPresenter extends BasePresenter implements HelloTaipeiOtherCaseInquiryResultContract {
    public final TaipeiCardServiceApi repository;
    public final HelloTaipeiOtherCaseInquiryResultView view;

    public GalnoVikOtherCaseInquiryResultPresenter(HelloTaipeiOtherCaseInquiryResultView view, TaipeiCardServiceApi taipeiCardServiceApi) {
        Preconditions.checkNotNullParameter(view, "view");
        this.view = view;
        this.repository = taipeiCardServiceApi;
    }
}
