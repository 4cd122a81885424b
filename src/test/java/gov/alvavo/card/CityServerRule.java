package gov.alvavo.card;

import com.google.firebase.FirebaseApp;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import stubs.server.CityServer;

/** Starts the city server stand-in on a free port of this machine and points the app's base address at it; Firebase is started as its (unrun) content provider would. */
public class CityServerRule extends ExternalResource {
    public CityServer server;

    @Override
    protected void before() {
        server = CityServer.start(0);
        System.setProperty("taipeicard.base.url", "http://127.0.0.1:" + server.port() + "/");
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("taipeicard.base.url");
    }
}
