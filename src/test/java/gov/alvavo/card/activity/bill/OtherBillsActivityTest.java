package gov.alvavo.card.activity.bill;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import gov.alvavo.card.api.entity.bill.paytaipei.PaymentItem;
import gov.alvavo.card.view.text.DataRightBtnInputLayout;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** B2: keyword search for a payment item (the payments tab opens this screen with "search"). */
@RunWith(RobolectricTestRunner.class)
public class OtherBillsActivityTest {
    @Rule public CityServerRule city = new CityServerRule();
    private OtherBillsActivity search;

    @Before
    public void openSearch() {
        gov.alvavo.card.activity.MainActivityTest.signIn(); // signed in; the main screen is not opened
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherBillsActivity.class).putExtra("search", true);
        search = Robolectric.buildActivity(OtherBillsActivity.class, intent).setup().get();
        SignedIn.await(() -> !search.getPresenter().getPairsByItemId().isEmpty());
    }

    private void searchFor(String keyword) {
        DataRightBtnInputLayout input = search.findViewById(R.id.inputLayout);
        input.getEditText().setText(keyword);
        input.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SignedIn.await(() -> search.getBinding().loadingView.getVisibility() == View.GONE
                && (search.getBinding().emptyView.getVisibility() == View.VISIBLE || search.getBillAdapter().getItemCount() > 0));
    }

    @Test
    public void keywordFindsTheItemAndOpensItsQuery() {
        searchFor("water");
        assertEquals("the query submitted", "water", search.getPresenter().getCurrentQuery());
        assertEquals(1, search.getBillAdapter().getItemCount());
        RecyclerView results = search.getBinding().searchList;
        SignedIn.await(() -> results.getChildCount() == 1);
        assertEquals("Water bill", ((TextView) results.getChildAt(0).findViewById(R.id.textView)).getText().toString());
        gov.alvavo.card.Finger.tap(results.getChildAt(0));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(QueryBillActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, ((PaymentItem) next.getParcelableExtra("paymentItem")).getItemId());
    }

    @Test
    public void keywordWithNoItemShowsTheEmptyView() {
        searchFor("no such bill");
        assertEquals(View.VISIBLE, search.getBinding().emptyView.getVisibility());
        assertEquals(0, search.getBillAdapter().getItemCount());
    }

    /** B2: the payments tab's "other" tile lists the categories; a tapped category shows its items, and a tapped item opens its query. */
    @Test
    public void categoryShowsItsItemsAndAnItemOpensItsQuery() {
        OtherBillsActivity others = Robolectric.buildActivity(OtherBillsActivity.class).setup().get();
        RecyclerView list = others.getBinding().list;
        SignedIn.await(() -> gov.alvavo.card.ViewTexts.of(list).equals("Transport\nParking fee\nTaxes and fees\n"));
        assertEquals("the first category open", "Transport\nParking fee\nTaxes and fees\n", gov.alvavo.card.ViewTexts.of(list));
        gov.alvavo.card.Finger.tap(list.getChildAt(2));
        RecyclerView shown = others.getBinding().list;
        SignedIn.await(() -> gov.alvavo.card.ViewTexts.of(shown).contains("Local tax"));
        assertEquals("Transport\nTaxes and fees\nLocal tax\nTuition\n", gov.alvavo.card.ViewTexts.of(shown));
        gov.alvavo.card.Finger.tap(shown.getChildAt(2));
        Intent next = shadowOf(others).getNextStartedActivity();
        assertEquals(QueryBillActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(14, ((PaymentItem) next.getParcelableExtra("paymentItem")).getItemId());
    }
}
