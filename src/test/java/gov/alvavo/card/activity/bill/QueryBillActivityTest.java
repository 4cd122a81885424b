/*
 * Drives the main screen's payments tab under Robolectric to open a bill look-up screen, fill in
 * its parameter form, and check both the payment page intent and the URL its web view loads. Both
 * tests start from BillJobs.paymentsTab, find a tile in the category list, tap it and take the
 * QueryBillActivity it opens. parameters() then finds the form fragment among that activity's
 * fragments. Started activities are drained before each confirm tap, so the next one read is the
 * page that the tap opened. The expected addresses use the port of the local server that
 * CityServerRule runs.
 */
package gov.alvavo.card.activity.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.Finger;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.ViewTexts;
import gov.alvavo.card.activity.MainActivity;
import gov.alvavo.card.databinding.FragmentBillParameterBinding;
import gov.alvavo.card.fragment.bill.ParameterFragment;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A bill looked up by its parameters (the payments tab's water tile), and the PayTaipei page it opens. */
@RunWith(RobolectricTestRunner.class)
public class QueryBillActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void emptyNumberRefusedThenThePaymentPageOpensWithTheSignedQuery() {
        MainActivity main = BillJobs.paymentsTab();
        RecyclerView tiles = BillJobs.tab(main).getViewBinding3().categoryRecycler;
        // The holder at adapter position 1 exists only once the list has been laid out with the
        // server's tiles, so the test waits for it before reading its text.
        SignedIn.await(() -> tiles.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Water bill", ViewTexts.of(tiles.findViewHolderForAdapterPosition(1).itemView).trim());
        Finger.tap(tiles.findViewHolderForAdapterPosition(1).itemView);
        QueryBillActivity query = BillJobs.opened(main, QueryBillActivity.class);
        assertEquals("Water bill", query.getTitle().toString());
        ParameterFragment parameters = parameters(query);
        // Takes the first view in the fragment's field map as the number field; the test relies on
        // that entry being the only input it needs to fill.
        EditText number = (EditText) parameters.getFieldViewMap().values().iterator().next();
        View confirm = parameters.requireView().findViewById(R.id.confirmButton);
        // Consumes every activity started so far, so the null check after the refused tap and the
        // later opened() lookup see only what the confirm taps start.
        while (shadowOf(query).getNextStartedActivity() != null) { } // the screens opened before (the tab's intro)
        Finger.tap(confirm);
        assertTrue("an empty field is refused", ViewTexts.dialog("Water account").isShowing());
        // A refused empty field must start no screen at all.
        assertNull(shadowOf(query).getNextStartedActivity());
        BillJobs.tapInDialog("Water account", null);

        Finger.tap(number);
        number.setText("W1234567");
        Finger.tap(confirm);
        // The property is set before opened() builds the page, so the web view's first load uses
        // this local base; the finally block clears it because system properties outlive the test
        // in the same JVM.
        String base = "http://127.0.0.1:" + city.server.port() + "/paytaipei?"; // the page's address, pointed at this machine by its setting
        System.setProperty("taipeicard.config.1283492892271264045", base);
        try {
            PayTaipeiActivity page = BillJobs.opened(query, PayTaipeiActivity.class);
            String parameter = page.getIntent().getStringExtra("parameter");
            // For the water tile the signed query carries ID=1 and Type=1, and the typed number is
            // followed directly by CheckCode, e.g. "...&Parameter1=W1234567&CheckCode=...".
            assertTrue(parameter, parameter.contains("&ID=1&Type=1") && parameter.contains("&Parameter1=W1234567&CheckCode="));
            String loaded = shadowOf(page.getBinding().webView).getLastLoadedUrl();
            // The loaded URL must be exactly the base followed by the intent's query string, with
            // nothing added in between or after.
            assertTrue(loaded, loaded.startsWith(base) && loaded.endsWith(parameter));
        } finally {
            System.clearProperty("taipeicard.config.1283492892271264045");
        }
    }

    /** The parking tile's look-up: Car and Motorcycle are one choice; Motorcycle and the typed plate reach the payment page. */
    @Test
    public void parkingLookUpSendsTheChosenMotorcycleWithThePlate() {
        QueryBillActivity query = parkingLookUp();
        FragmentBillParameterBinding form = FragmentBillParameterBinding.bind(parameters(query).requireView());
        String shown = BillJobs.shown(form.layoutTwo);
        // The visible texts of layoutTwo, joined by newlines, must begin with the radio group's
        // label, both choices and then the plate label, in that order.
        assertTrue(shown, shown.startsWith("Vehicle type\nCar\nMotorcycle\nPlate number\n"));
        assertFalse("no notes: no blank row", form.htmlInfo.isShown());
        // Tapping Car and then Motorcycle tests the grouping: the second tap must uncheck the
        // first.
        Finger.tap(form.radioOne);
        Finger.tap(form.radioTwo);
        assertTrue("one choice: Motorcycle chosen, Car left", form.radioTwo.isChecked() && !form.radioOne.isChecked());
        Finger.tap(form.inputOne.bindingOf().getTextField());
        form.inputOne.bindingOf().getTextField().setText("KLM-4321");
        // Drains earlier started activities so opened() below finds the payment page.
        while (shadowOf(query).getNextStartedActivity() != null) { }
        Finger.tap(form.confirmButton);
        PayTaipeiActivity page = BillJobs.opened(query, PayTaipeiActivity.class);
        String loaded = shadowOf(page.getBinding().webView).getLastLoadedUrl();
        // Motorcycle goes out as the code M in Parameter1 and the plate as Parameter2; the
        // trailing "&" in each pattern makes the match cover whole values.
        assertTrue(loaded, loaded.contains("&ID=2&Type=1&") && loaded.contains("&Parameter1=M&") && loaded.contains("&Parameter2=KLM-4321&"));
    }

    /** The payments tab's parking tile, tapped by finger: the look-up it opens. */
    static QueryBillActivity parkingLookUp() {
        MainActivity main = BillJobs.paymentsTab();
        RecyclerView tiles = BillJobs.tab(main).getViewBinding3().categoryRecycler;
        // Waits by label rather than by position, because the tile is found below by its text.
        SignedIn.await(() -> ViewTexts.of(tiles).contains("Parking fee"));
        View tile = null;
        // Only attached children are scanned; if several match, the last child whose trimmed text
        // is exactly "Parking fee" is the one tapped.
        for (int i = 0; i < tiles.getChildCount(); i++) if ("Parking fee".equals(ViewTexts.of(tiles.getChildAt(i)).trim())) tile = tiles.getChildAt(i);
        Finger.tap(tile);
        return BillJobs.opened(main, QueryBillActivity.class);
    }

    static ParameterFragment parameters(QueryBillActivity query) {
        // Returns the first ParameterFragment in the manager's list, or null when none is
        // attached.
        for (Fragment f : query.getSupportFragmentManager().getFragments()) if (f instanceof ParameterFragment) return (ParameterFragment) f;
        return null;
    }
}
