package gov.alvavo.card;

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
}
