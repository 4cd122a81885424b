/*
 * Robolectric test that builds the app's dependency container over a private preferences file and
 * two API interfaces that answer every call with null. It then checks that the user-data provider
 * and the user cache hand back the same instances each time.
 */
package app.core;

import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import app.cachekey.ServiceListApi;
import app.cachekey.TaipeiCardServiceApi;
import java.lang.reflect.Proxy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDependenciesTest {
    /** With the default user provider, the user cache is built over one user holder, the same each time it is asked for. */
    @Test
    public void defaultUserProviderBuildsTheUserCache() {
        Application app = RuntimeEnvironment.getApplication();
        // Both APIs are empty proxies, so building the container must not depend on any value they
        // would return.
        AppDependencies dependencies = new AppDependencies(app, unanswered(TaipeiCardServiceApi.class), unanswered(ServiceListApi.class),
            app.getSharedPreferences("dependencies", Context.MODE_PRIVATE), "http://127.0.0.1:8089/");
        UserCache cache = dependencies.getUserCache().getValue();
        assertSame(dependencies.getUserDataProvider().get(), dependencies.getUserDataProvider().get());
        // assertSame compares by identity: the live data must be the very cache object, not an
        // equal copy.
        assertSame(cache, dependencies.getUserLiveData());
    }

    /**
     * Proxy routes every interface method to the lambda, which returns null; a method with a
     * primitive return type would therefore throw on unboxing if anything called it.
     */
    static <T> T unanswered(Class<T> api) {
        return api.cast(Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[] {api}, (proxy, method, args) -> null));
    }
}
