package gov.alvavo.card.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.MainActivityTest;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Map;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** On a device without a card the session start makes the card key, applies with its CSR, and keeps the certificate the city issues for that key. */
@RunWith(RobolectricTestRunner.class)
public class VirtualCardTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void sessionStartIssuesTheDevicesVirtualCard() throws Exception {
        MainActivityTest.openMain(MainActivityTest.signIn());
        Map<String, com.google.gson.JsonObject> accounts = ReflectionHelpers.getField(city.server, "accounts");
        SignedIn.await(20_000, () -> issued() != null);
        X509Certificate cert = issued();
        assertTrue(accounts.get("citizen01").has("vcard"));
        assertNotEquals(cert.getSubjectX500Principal(), cert.getIssuerX500Principal());
        assertEquals("CN=citizen01", cert.getSubjectX500Principal().getName());
        assertEquals(accounts.get("citizen01").get("certSN").getAsString(), cert.getSerialNumber().toString(16).toUpperCase());
    }

    /** The card key's certificate in the device key store once the city's one replaced the key's own. */
    static X509Certificate issued() {
        try {
            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            ks.load(null);
            X509Certificate c = (X509Certificate) ks.getCertificate("taipeiCard");
            return c == null || c.getSubjectX500Principal().equals(c.getIssuerX500Principal()) ? null : c;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
