// Stand-in for emoji2-views-helper's internal TextView helper: keeps the TextView it serves.
package app.emojiwidget;

import android.widget.TextView;

public final class TextViewHelper {
    public final TextView textView;

    public TextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
