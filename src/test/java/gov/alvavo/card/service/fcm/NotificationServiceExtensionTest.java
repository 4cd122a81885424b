package gov.alvavo.card.service.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import bus.EventBus2;
import com.onesignal.notifications.IDisplayableMutableNotification;
import com.onesignal.notifications.INotificationReceivedEvent;
import events.PushMessage;
import io.reactivex.rxjava3.observers.TestObserver;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationServiceExtensionTest {
    private final AtomicInteger prevented = new AtomicInteger();

    private INotificationReceivedEvent event(JSONObject data) {
        Object notification = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IDisplayableMutableNotification.class},
                (p, m, a) -> m.getName().equals("getAdditionalData") ? data : null);
        return (INotificationReceivedEvent) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{INotificationReceivedEvent.class}, (p, m, a) -> {
                    if (m.getName().equals("getNotification")) return notification;
                    if (m.getName().equals("preventDefault")) prevented.incrementAndGet();
                    return null;
                });
    }

    @Test
    public void dataPushReachesTheBusAsPushMessageAndEmptyDataIsLeftToOneSignal() throws Exception {
        TestObserver<PushMessage> seen = EventBus2.instance.subject.ofType(PushMessage.class).test();
        NotificationServiceExtension extension = new NotificationServiceExtension();
        extension.onNotificationReceived(event(new JSONObject()));
        assertEquals(0, seen.values().size());
        assertEquals(0, prevented.get());
        extension.onNotificationReceived(event(new JSONObject()
                .put("type", "forward").put("uri", "native://doaction?target=appNews")));
        assertEquals(1, seen.values().size());
        assertEquals("forward", seen.values().get(0).getData().get("type"));
        assertEquals("native://doaction?target=appNews", seen.values().get(0).getData().get("uri"));
        assertTrue(prevented.get() == 1);
    }
}
