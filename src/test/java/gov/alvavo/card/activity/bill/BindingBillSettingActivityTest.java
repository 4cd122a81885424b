package gov.alvavo.card.activity.bill;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import app.bill.list.PaymentItemAdapter2;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingBillSettingActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void savedBillsListShowsTheAccountsBindings() throws Exception {
        AccountLoginActivityTest.declineBiometricOffer(AccountLoginActivityTest.signIn("citizen01", "Taipei#2024"));
        BindingBillSettingActivity activity = Robolectric.buildActivity(BindingBillSettingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        gov.alvavo.card.SignedIn.await(5_000, () -> list.getAdapter() != null && !((PaymentItemAdapter2) list.getAdapter()).items.isEmpty());
        assertEquals(1, ((PaymentItemAdapter2) list.getAdapter()).items.size());
    }
}
