/*
 * Reads one parcelable result from the hosting view's launch intent and hands it to the view,
 * once, when the presenter is created. The view comes in through the constructor and is the only
 * collaborator. Nothing here touches the network or a background thread.
 */
package gov.alvavo.card.mvp.presenter.galnovik;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.LifecycleOwner;

import gov.alvavo.card.mvp.presenter.base.BasePresenter;

import app.galnovik.model.CaseSearchResult;

import checks.Preconditions;

import contracts.HelloTaipeiCaseSearchResultContract;
import contracts.HelloTaipeiCaseSearchResultView;

public final class GalnoVikCaseSearchResultPresenter extends BasePresenter implements HelloTaipeiCaseSearchResultContract {
    public final HelloTaipeiCaseSearchResultView view;

    public GalnoVikCaseSearchResultPresenter(HelloTaipeiCaseSearchResultView view) {
        Preconditions.checkNotNullParameter(view, "view");
        this.view = view;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        Preconditions.checkNotNullParameter(owner, "owner");
        Intent intent = this.view.getIntent();
        // A missing intent becomes null extras, so the single check below covers both a missing
        // intent and missing extras.
        Bundle extras = intent == null ? null : intent.getExtras();
        Preconditions.checkNotNull(extras);
        // If nothing is stored under this key, the value is null and the next check throws.
        Parcelable parcelable = extras.getParcelable("searchResultData");
        Preconditions.checkNotNull(parcelable);
        // The cast assumes the entry under "searchResultData" is a CaseSearchResult.
        this.view.showSearchResult((CaseSearchResult) parcelable);
    }
}
