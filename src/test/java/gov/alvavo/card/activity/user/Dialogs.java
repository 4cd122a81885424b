package gov.alvavo.card.activity.user;

import android.app.Dialog;
import android.view.View;

/** Helpers for the user screens' tests: taps in dialogs, the codes the stand-in server "sent", the seed user as the server holds it. */
public final class Dialogs {
    /** The data the stand-in server answers to a GET of path for the seed account (read with its seeded token). */
    static com.google.gson.JsonElement server(gov.alvavo.card.CityServerRule city, String path) {
        try {
            return com.google.gson.JsonParser.parseString(gov.alvavo.card.activity.coupon.CouponJobsTest.call(city, "GET", path)).getAsJsonObject().get("data");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static com.google.gson.JsonObject serverUser(gov.alvavo.card.CityServerRule city) {
        return server(city, "user/my").getAsJsonObject();
    }

    /** Runs send (a tap that asks for a code) and returns the new code the stand-in server sent to recipient. */
    static String newCode(gov.alvavo.card.CityServerRule city, String recipient, Runnable send) {
        int before = codes(city, recipient).size();
        send.run();
        gov.alvavo.card.SignedIn.await(5000, () -> codes(city, recipient).size() > before);
        com.google.gson.JsonArray a = codes(city, recipient);
        return a.size() > before ? a.get(a.size() - 1).getAsString() : null;
    }

    public static com.google.gson.JsonArray codes(gov.alvavo.card.CityServerRule city, String recipient) {
        try (java.io.InputStream in = new java.net.URL("http://127.0.0.1:" + city.server.port() + "/_stub/codes/" + recipient).openStream()) {
            return com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), "UTF-8")).getAsJsonArray();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Taps the view showing label in the newest showing dialog that holds it (waiting a moment for one to show). */
    public static void tap(String label) {
        View[] v = new View[1];
        gov.alvavo.card.SignedIn.await(2000, () -> {
            java.util.List<Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && v[0] == null; i--)
                if (shown.get(i).isShowing()) v[0] = gov.alvavo.card.ViewTexts.find(shown.get(i).getWindow().getDecorView(), label);
            return v[0] != null;
        });
        if (v[0] == null) throw new AssertionError("no '" + label + "' in a dialog: " + gov.alvavo.card.ViewTexts.of(gov.alvavo.card.ViewTexts.dialog(label)));
        gov.alvavo.card.Finger.tap(v[0]);
    }
}
