/*
 * Drives the payment records screen, opened from the first of the payments tab's four big buttons.
 * The first test reads the seeded past payment and opens its details. The second makes three
 * payments on the server at different ages, then narrows the list with the month and status
 * pickers, checking the rows and a not-valid record's note. The pay helper shifts the server's
 * clock back and forth around each payment. The pick helper chooses a picker's label by finger and
 * waits out the row's delayed click.
 */
package gov.alvavo.card.activity.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.Finger;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.ViewTexts;
import gov.alvavo.card.activity.MainActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The payments tab's records button lists the past payment under its month; the record opens its details with the item's name and account number; the month and status picks narrow the list. */
@RunWith(RobolectricTestRunner.class)
public class PaymentRecordsActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void recordsListShowsThePastPaymentUnderItsMonthAndOpensItsDetails() {
        MainActivity main = BillJobs.paymentsTab();
        RecyclerView menu = BillJobs.tab(main).getViewBinding3().bigBtnRecycler;
        // The big-button list binds asynchronously. All four buttons must be drawn before the
        // first one can be tapped.
        SignedIn.await(() -> menu.getChildCount() == 4);
        assertEquals("Payment records", ViewTexts.of(menu.getChildAt(0)).trim());
        Finger.tap(menu.getChildAt(0));
        PaymentRecordsActivity records = BillJobs.opened(main, PaymentRecordsActivity.class);
        // The tabs' parent must be hidden: the screen has one page, so tabs without words over it
        // would be useless.
        assertFalse("no wordless tabs over the one page", ((android.view.View) records.getBinding().tabOne.getParent()).isShown());
        RecyclerView list = records.findViewById(R.id.billList);
        SignedIn.await(() -> list.getChildCount() == 2 && ViewTexts.of(list).contains("Water bill"));
        String shown = ViewTexts.of(list);
        // Two drawn children are expected, the month heading and the record. The text must start
        // with the month, the amount, the record number and a further field, and it must include
        // the biller-received status word.
        assertTrue(shown, shown.startsWith("2026/11\n$420\nWB2026110001\n20\n") && shown.contains(records.getString(R.string.paytaipei_status_biller_get)));
        Finger.tap(list.getChildAt(1));
        PayTaipeiPaymentDetailsActivity details = BillJobs.opened(records, PayTaipeiPaymentDetailsActivity.class);
        RecyclerView fields = details.getBinding().list;
        SignedIn.await(() -> ViewTexts.of(fields).contains("W1234567"));
        String detail = ViewTexts.of(fields);
        assertTrue(detail, detail.startsWith("NT$420\n") && detail.contains("Water account\nW1234567\n"));
    }

    /** The stand-in PayTaipei settles a bill with outcome status, days ago. */
    private void pay(int billKey, int status, int daysAgo) throws Exception {
        // Moves the clock back by daysAgo days of 86400 seconds, pays, then moves it forward by
        // the same amount. With daysAgo 50 the advances are -4320000 and then 4320000 seconds.
        // With 0 both advances are zero.
        for (String path : new String[] {"_stub/clock?advance=" + -daysAgo * 86400L, "_stub/pay?account=citizen01&billKey=" + billKey + "&status=" + status, "_stub/clock?advance=" + daysAgo * 86400L}) {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + city.server.port() + "/" + path).openConnection();
            c.setRequestMethod("POST");
            // Each of the three calls must succeed, or the clock could be left shifted for the
            // rest of the test.
            assertEquals(200, c.getResponseCode());
        }
    }

    /** Picks label in the picker the field opens, by finger; the list's row is clicked once its pressed look has shown. */
    private static void pick(android.widget.TextView field, String label) {
        Finger.tap(field);
        Finger.tap(ViewTexts.find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), label));
        // The tapped row shows its pressed look before the click runs, so the looper is idled 200
        // ms to let the click happen before the field is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(label, field.getText().toString());
    }

    @Test
    public void monthAndStatusPicksNarrowTheRecordsAndShowInTheirFields() throws Exception {
        // Payments aged 0, 50 and 120 days all lie within six months. Only the 120-day one falls
        // outside a three-month window, so the month pick drops one record.
        pay(5001, 1, 0);
        pay(5002, -3, 50);
        pay(5003, 2, 120);
        MainActivity main = BillJobs.paymentsTab();
        RecyclerView menu = BillJobs.tab(main).getViewBinding3().bigBtnRecycler;
        SignedIn.await(() -> menu.getChildCount() == 4);
        Finger.tap(menu.getChildAt(0));
        PaymentRecordsActivity records = BillJobs.opened(main, PaymentRecordsActivity.class);
        RecyclerView list = records.findViewById(R.id.billList);
        SignedIn.await(() -> ViewTexts.of(list).contains("PK2026120002"));
        assertTrue(ViewTexts.of(list), ViewTexts.of(list).contains("WB2026120001") && ViewTexts.of(list).contains("PK2026120001"));
        android.widget.TextView month = records.findViewById(R.id.monthFilter);
        // The default period is six months, shown in the field with the same format string the
        // three-month pick uses.
        assertEquals("the period in force shows in its field", records.getString(R.string.last_months_label, 6), month.getText().toString());
        pick(month, records.getString(R.string.last_months_label, 3));
        String shown = ViewTexts.of(list);
        assertTrue(shown, !shown.contains("PK2026120002") && shown.contains("WB2026120001") && shown.contains("PK2026120001"));
        Finger.tap(ViewTexts.find(list, "PK2026120001"));
        RecyclerView invalid = BillJobs.opened(records, PayTaipeiPaymentDetailsActivity.class).getBinding().list;
        SignedIn.await(() -> ViewTexts.of(invalid).contains("ABC-1234"));
        String note = BillJobs.shown(invalid);
        // Compared without case, since the note may capitalise the not-valid word differently from
        // the string resource.
        assertTrue("a not-valid record's note says so: " + note, note.toLowerCase().contains(records.getString(R.string.paytaipei_invalid).toLowerCase()));
        android.widget.TextView status = records.findViewById(R.id.statusFilter);
        pick(status, records.getString(R.string.paytaipei_not_pay));
        shown = ViewTexts.of(list);
        // The "not paid" pick keeps WB2026120001 and drops PK2026120001, and no row may still show
        // the biller-received status.
        assertTrue(shown, shown.contains("WB2026120001\n") && !shown.contains("PK2026120001") && !shown.contains(records.getString(R.string.paytaipei_status_biller_get)));
        // The field's picked text must also appear as a line in the rows, so the filter's word and
        // the records' status word are the same string.
        assertTrue("the status picked is the rows' word: " + shown, shown.contains(status.getText() + "\n"));
    }
}
