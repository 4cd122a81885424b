package gov.alvavo.card;

import com.google.firebase.FirebaseApp;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import stubs.keystore.AndroidKeyStoreProvider;
import stubs.server.CityServer;

/** Starts the city server stand-in on a free port of this machine and points the app's base addresses at it, gives the device an Android id; Firebase is started as its (unrun) content provider would. */
public class CityServerRule extends ExternalResource {
    public CityServer server;
    /** What this test's app and screens hold on the app's one event bus; a test ends as its process would, dropping them. The record
     *  stays on between tests, as each test's app subscribes when it is created, before this rule starts. */
    private static final java.util.List<io.reactivex.rxjava3.disposables.Disposable> busObservers = new java.util.ArrayList<>();

    @Override
    protected void before() {
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setOnObservableSubscribe((source, observer) -> source != bus.EventBus2.INSTANCE.subject ? observer
                : new io.reactivex.rxjava3.internal.observers.LambdaObserver<Object>(observer::onNext, observer::onError, observer::onComplete, d -> {
                    synchronized (busObservers) { busObservers.add(d); }
                    observer.onSubscribe(d);
                }));
        server = CityServer.start(0);
        System.setProperty("taipeicard.base.url", "http://127.0.0.1:" + server.port() + "/");
        // Hidden-address settings (nothing decoded): the token path and the second API client's base, at the stand-in.
        System.setProperty("taipeicard.config.1283501748493828397", "/");
        System.setProperty("taipeicard.config.1283497904498098477", System.getProperty("taipeicard.base.url"));
        // The token endpoint's hidden address (TokenClient's token exchange, nothing decoded), at the stand-in.
        System.setProperty("taipeicard.config.1283502744926241069", System.getProperty("taipeicard.base.url") + "oauth/token");
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "android_id", "a1b2c3d4e5f60718");
        // The sign-in reads the device id from the secure setting its hidden key names (nothing decoded): this device's id there too.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "1283503543790158125", "a1b2c3d4e5f60718");
        // The device's key store (stubs/keystore), a new empty one per test as each test is a new device.
        java.security.Security.removeProvider(AndroidKeyStoreProvider.NAME);
        java.security.Security.addProvider(new AndroidKeyStoreProvider());
        maps.LocalMaps.install(); // the Maps renderer Play services would lend (stubs/lib/maps), for every run
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
    }

    private static void dropBusObservers() {
        synchronized (busObservers) { busObservers.forEach(io.reactivex.rxjava3.disposables.Disposable::dispose); busObservers.clear(); }
    }

    @Override
    protected void after() {
        dropBusObservers();
        app.cachekey.TaipeiCardServiceApi.CARD_UPDATE_LISTENERS.clear();
        app.cachekey.TaipeiCardServiceApi.ERROR_HANDLERS.clear();
        server.stop();
        // What is still due on the main thread (a pending redraw, the stopped server's late failures, image loads) runs now, while
        // this test's app is up, not in the next test's start before its app exists (a redraw there fails with no application).
        for (int i = 0; i < 6; i++) {
            if (i > 0) try { Thread.sleep(40); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // and what those late tasks subscribed
        dropBusObservers();
        System.clearProperty("taipeicard.base.url");
        System.clearProperty("taipeicard.config.1283501748493828397");
        System.clearProperty("taipeicard.config.1283497904498098477");
        System.clearProperty("taipeicard.config.1283502744926241069");
    }
}
