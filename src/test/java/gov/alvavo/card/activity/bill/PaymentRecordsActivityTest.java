package gov.alvavo.card.activity.bill;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentRecordsActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    @SuppressWarnings("unchecked")
    public void recordsListShowsThePastPaymentAndOpensIt() throws Exception {
        gov.alvavo.card.activity.MainActivityTest.signIn(); // signed in; the main screen is not opened
        PaymentRecordsActivity activity = Robolectric.buildActivity(PaymentRecordsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.billList);
        gov.alvavo.card.SignedIn.await(5_000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals("month header and the record", 2, list.getAdapter().getItemCount());

        RecyclerView.ViewHolder header = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(header, 0);
        String month = gov.alvavo.card.ViewTexts.of(header.itemView);
        assertEquals(month, true, month.contains("2026") && !month.contains("$"));
        gov.alvavo.card.SignedIn.await(() -> gov.alvavo.card.ViewTexts.of(list).contains("Water bill")); // the record's item, named from the reference data
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(1));
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(row, 1);
        String record = gov.alvavo.card.ViewTexts.of(row.itemView);
        assertEquals(record, true, record.contains("$420") && record.contains(activity.getString(R.string.paytaipei_status_biller_get)));
        assertEquals(record, true, record.contains("Water bill") && record.contains("20") && !record.contains("Bill"));
        row.itemView.performClick();
        android.content.Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        PayTaipeiPaymentDetailsActivity details = Robolectric.buildActivity(PayTaipeiPaymentDetailsActivity.class, next).setup().get();
        RecyclerView fields = details.getBinding().list;
        gov.alvavo.card.SignedIn.await(() -> fields.getAdapter().getItemCount() > 0);
        assertEquals("the record's detail fields from the server", true, fields.getAdapter().getItemCount() > 0);
        assertEquals("no refusal over the record", null, gov.alvavo.card.ViewTexts.dialog("no such record"));
    }
}
