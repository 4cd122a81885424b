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

/** B7: the payments tab's records button lists the past payment under its month; the record opens its details with the item's name and account number. */
@RunWith(RobolectricTestRunner.class)
public class PaymentRecordsActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void recordsListShowsThePastPaymentUnderItsMonthAndOpensItsDetails() {
        MainActivity main = BillJobs.paymentsTab();
        RecyclerView menu = BillJobs.tab(main).getViewBinding3().bigBtnRecycler;
        SignedIn.await(() -> menu.getChildCount() == 4);
        assertEquals("Payment records", ViewTexts.of(menu.getChildAt(0)).trim());
        Finger.tap(menu.getChildAt(0));
        PaymentRecordsActivity records = BillJobs.opened(main, PaymentRecordsActivity.class);
        assertFalse("no wordless tabs over the one page", ((android.view.View) records.getBinding().tabOne.getParent()).isShown());
        RecyclerView list = records.findViewById(R.id.billList);
        SignedIn.await(() -> list.getChildCount() == 2 && ViewTexts.of(list).contains("Water bill"));
        String shown = ViewTexts.of(list);
        assertTrue(shown, shown.startsWith("2026/11\n$420\nWB2026110001\n20\n") && shown.contains(records.getString(R.string.paytaipei_status_biller_get)));
        Finger.tap(list.getChildAt(1));
        PayTaipeiPaymentDetailsActivity details = BillJobs.opened(records, PayTaipeiPaymentDetailsActivity.class);
        RecyclerView fields = details.getBinding().list;
        SignedIn.await(() -> ViewTexts.of(fields).contains("W1234567"));
        String detail = ViewTexts.of(fields);
        assertTrue(detail, detail.startsWith("NT$420\n") && detail.contains("Water account\nW1234567\n"));
    }
}
