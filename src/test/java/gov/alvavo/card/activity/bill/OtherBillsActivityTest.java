/*
 * Checks the bill-categories screen reached from the payments tab's last category tile, both its
 * keyword search and its expandable category list. A fresh screen is opened before each test, and
 * the screen and the main screen it came from are kept in fields for the tests to use. Searches go
 * through the screen's own search field and its keyboard search action. The tests then wait on the
 * presenter's and adapter's state or on the rendered text of the lists. Every query a tapped item
 * opens is checked only by its title.
 */
package gov.alvavo.card.activity.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import androidx.recyclerview.widget.RecyclerView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.Finger;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.ViewTexts;
import gov.alvavo.card.activity.MainActivity;
import gov.alvavo.card.view.text.DataRightBtnInputLayout;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The payments tab's "other" tile opens the bill categories and the bill search (no button opens the search-only mode: its search field is this screen's). */
@RunWith(RobolectricTestRunner.class)
public class OtherBillsActivityTest {
    /**
     * Each test gets its own server rule, so state it changes, such as a search's results, does
     * not carry into the next test.
     */
    @Rule public CityServerRule city = new CityServerRule();
    private MainActivity main;
    private OtherBillsActivity others;

    @Before
    public void openOthers() {
        main = BillJobs.paymentsTab();
        RecyclerView tiles = BillJobs.tab(main).getViewBinding3().categoryRecycler;
        // The tile list binds its holders asynchronously, so position 8 may still be null right
        // after the tab's page is up.
        SignedIn.await(() -> tiles.findViewHolderForAdapterPosition(8) != null);
        Finger.tap(tiles.findViewHolderForAdapterPosition(8).itemView); // the last tile, "other"
        others = BillJobs.opened(main, OtherBillsActivity.class);
        // The screen is ready only once the presenter has mapped its pairs by item id. Without
        // this wait a search or a category tap could meet an empty screen.
        SignedIn.await(() -> !others.getPresenter().getPairsByItemId().isEmpty());
    }

    /** Types the keyword into the tapped search field and sends it with the keyboard's search key; waits for the answer. */
    private void searchFor(String keyword) {
        DataRightBtnInputLayout input = others.findViewById(R.id.inputLayout);
        Finger.tap(input.getEditText());
        input.getEditText().setText(keyword);
        input.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The wait ends on either outcome, a visible empty view or at least one result, so one
        // helper serves both the hit test and the miss test.
        SignedIn.await(() -> others.getBinding().emptyView.getVisibility() == View.VISIBLE || others.getBillAdapter().getItemCount() > 0);
    }

    @Test
    public void keywordFindsTheItemAndOpensItsQuery() {
        searchFor("water");
        assertEquals("the query submitted", "water", others.getPresenter().getCurrentQuery());
        RecyclerView results = others.getBinding().searchList;
        // The adapter can report its count before the RecyclerView lays out its child, so the test
        // waits for the drawn row.
        SignedIn.await(() -> results.getChildCount() == 1);
        assertEquals("Water bill", ViewTexts.of(results).trim());
        BillJobs.fingerSized(results.getChildAt(0));
        Finger.tap(results.getChildAt(0));
        QueryBillActivity query = BillJobs.opened(others, QueryBillActivity.class);
        assertEquals("Water bill", query.getTitle().toString());
    }

    @Test
    public void keywordWithNoItemShowsTheEmptyView() {
        searchFor("no such bill");
        assertTrue(others.getBinding().emptyView.isShown());
        assertEquals("No bills found", ViewTexts.of(others.getBinding().emptyView).trim());
        assertEquals(0, others.getBinding().searchList.getChildCount());
    }

    /** A tapped category shows its items, and a tapped item opens its query. */
    @Test
    public void categoryShowsItsItemsAndAnItemOpensItsQuery() {
        RecyclerView list = others.getBinding().list;
        // The first category starts expanded, so its one item sits under its heading, ahead of the
        // next category.
        SignedIn.await(() -> ViewTexts.of(list).equals("Transport\nParking fee\nTaxes and fees\n"));
        assertEquals("the first category open", "Transport\nParking fee\nTaxes and fees\n", ViewTexts.of(list));
        BillJobs.fingerSized(list.getChildAt(2));
        // Child 2 is the "Taxes and fees" heading. Tapping it closes Transport and opens it, so
        // "Parking fee" goes and "Local tax" moves into child 2.
        Finger.tap(list.getChildAt(2));
        SignedIn.await(() -> ViewTexts.of(list).contains("Local tax"));
        assertEquals("Transport\nTaxes and fees\nLocal tax\nTuition\n", ViewTexts.of(list));
        Finger.tap(list.getChildAt(2));
        QueryBillActivity query = BillJobs.opened(others, QueryBillActivity.class);
        assertEquals("Local tax", query.getTitle().toString());
    }
}
