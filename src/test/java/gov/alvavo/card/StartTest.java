/*
 * Builds each activity in turn from the intent the one before it started, since Robolectric
 * records started activities without launching them. With the system property start.show set to
 * true, it also prints the login screen's visible texts.
 */
package gov.alvavo.card;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import gov.alvavo.card.activity.AccountLoginActivity;
import gov.alvavo.card.activity.MainActivity;
import gov.alvavo.card.activity.TrafficPageActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The program's start as the host runs it: Application, launcher, main screen, and with no account on the device the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The city server is up for the whole run, so requests made while the main screen starts reach
     * it.
     */
    @org.junit.Rule public CityServerRule city = new CityServerRule();

    @Test
    public void launcherLeadsThroughMainToLoginWithoutAccount() {
        // setup drives the activity through create, start and resume, so whatever the launcher
        // starts on launch is already recorded.
        ActivityController<TrafficPageActivity> traffic = Robolectric.buildActivity(TrafficPageActivity.class).setup();
        Intent toMain = shadowOf(traffic.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, toMain).setup();
        // Idling runs the work MainActivity queued on the main looper; without this, the intent
        // that leads to login may not yet be recorded.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Intent toLogin = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(AccountLoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // Boolean.getBoolean is true only when the property's value is "true", ignoring case, so
        // normal runs skip the printing.
        if (Boolean.getBoolean("start.show")) show(Robolectric.buildActivity(AccountLoginActivity.class, toLogin).setup().get());
    }

    /** The start command's output: the screens passed and the texts the login screen shows. */
    private static void show(android.app.Activity login) {
        System.out.println("launcher TrafficPageActivity -> MainActivity -> " + login.getClass().getSimpleName());
        // The queue makes the walk breadth first: the decor view, then each level of children in
        // order, and visible texts print in that order.
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
        views.add(login.getWindow().getDecorView());
        while (!views.isEmpty()) {
            android.view.View v = views.poll();
            if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) views.add(((android.view.ViewGroup) v).getChildAt(i));
            if (v instanceof android.widget.TextView && v.isShown()) {
                android.widget.TextView t = (android.widget.TextView) v;
                // A field with text prints it, and an empty field with a hint prints the hint in
                // brackets, such as an empty account field. A view with neither prints nothing.
                String text = t.getText().length() > 0 ? t.getText().toString() : t.getHint() == null ? "" : "[" + t.getHint() + "]";
                if (!text.isEmpty()) System.out.println("  " + text);
            }
        }
    }
}
