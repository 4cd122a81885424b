package contracts;

import android.content.Intent;

import app.galnovik.model.CaseSearchResult;

/** The case search result screen. */
public interface HelloTaipeiCaseSearchResultView {
    Intent getIntent();

    void showSearchResult(CaseSearchResult result);
}
