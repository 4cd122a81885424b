package gov.alvavo.card;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** What a view tree shows: each TextView's text, depth first, one a line. */
public final class ViewTexts {
    public static String of(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(of(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** What a dialog shows; "" for none. */
    public static String of(Dialog d) {
        return d == null ? "" : of(d.getWindow().getDecorView());
    }

    /** A test's own dialog: of all dialogs shown so far, newest first, the first whose texts contain text (the session start's dialogs may show at any moment); null for none. */
    public static Dialog dialog(String text) {
        java.util.List<Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) if (of(shown.get(i)).contains(text)) return shown.get(i);
        return null;
    }

    /** The shown TextView under v whose words are label (null: the first clickable one with words), depth first; null for none. */
    public static View find(View v, String label) {
        if (v instanceof TextView && v.isShown() && (label == null ? v.isClickable() && ((TextView) v).length() > 0 : label.contentEquals(((TextView) v).getText()))) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), label);
            if (f != null) return f;
        }
        return null;
    }
}
