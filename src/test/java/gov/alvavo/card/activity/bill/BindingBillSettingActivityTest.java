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

    @Test
    public void deletingTheSavedBillRemovesItOnTheServer() throws Exception {
        AccountLoginActivityTest.declineBiometricOffer(AccountLoginActivityTest.signIn("citizen01", "Taipei#2024"));
        BindingBillSettingActivity settings = Robolectric.buildActivity(BindingBillSettingActivity.class).setup().get();
        RecyclerView list = settings.findViewById(R.id.recyclerView);
        gov.alvavo.card.SignedIn.await(() -> list.getAdapter() != null && !((PaymentItemAdapter2) list.getAdapter()).items.isEmpty());
        // The list's delete action opens this screen with the tapped bill (TaggedHandler kind 19).
        android.content.Intent intent = new android.content.Intent(settings, DeleteBindingBillActivity.class)
                .putExtra("item", (android.os.Parcelable) ((PaymentItemAdapter2) list.getAdapter()).items.get(0));
        DeleteBindingBillActivity delete = Robolectric.buildActivity(DeleteBindingBillActivity.class, intent).setup().get();
        gov.alvavo.card.SignedIn.await(() -> delete.getAdapter().getItemCount() == 1);
        assertEquals("the saved bill listed, ticked", 1, delete.getAdapter().getItemCount());
        delete.getBinding().actionButton.performClick();
        android.app.Dialog confirm = gov.alvavo.card.ViewTexts.dialog(delete.getString(R.string.delete_binding_bill_message));
        int tapped = 0;
        for (int id : new int[] {R.id.message_button_top, R.id.message_button_bottom}) {
            android.widget.TextView button = confirm.findViewById(id);
            if (delete.getString(2131953070).contentEquals(button.getText())) { button.performClick(); tapped++; }
        }
        assertEquals("the confirm dialog's delete button", 1, tapped);
        gov.alvavo.card.SignedIn.await(delete::isFinishing);
        assertEquals(true, delete.isFinishing());
        android.accounts.AccountManager am = android.accounts.AccountManager.get(settings);
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + city.server.port() + "/api/v1.0.9/utils/proxy/paytaipei/getBindingItem").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", "bearer " + am.peekAuthToken(am.getAccountsByType(settings.getString(R.string.account_type))[0], "full_access"));
        c.setDoOutput(true);
        c.getOutputStream().write("{}".getBytes());
        try (java.io.InputStream in = c.getInputStream()) {
            assertEquals(true, new String(in.readAllBytes()).contains("\"bindingItem\":[]"));
        }
    }
}
