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
    public void recordsListShowsThePastPayment() throws Exception {
        AccountLoginActivityTest.declineBiometricOffer(AccountLoginActivityTest.signIn("citizen01", "Taipei#2024"));
        PaymentRecordsActivity activity = Robolectric.buildActivity(PaymentRecordsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.billList);
        gov.alvavo.card.SignedIn.await(5_000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals("month header and the record", 2, list.getAdapter().getItemCount());
    }
}
