/*
 * Runs HtmlTextTask on a TextView's current text in two ways. It runs directly on marked text to
 * check colour, bold and spacing, and on its own thread for a view that has never been measured,
 * to check that it ends.
 */
package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HtmlTextTaskTest {
    /**
     * In "pay  #NT$100$ today" the coloured, bold span must cover only NT. The # is dropped and
     * each of the two spaces becomes a no-break space, so the first seven characters read pay, two
     * U+00A0, then NT.
     */
    @Test
    public void markedTextIsColouredAndBoldWithSpacesKept() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        view.setText("pay  #NT$100$ today");
        new HtmlTextTask(false, view, true, "#ff0000").run();
        Spanned text = (Spanned) view.getText();
        assertEquals("pay\u00a0\u00a0NT", text.toString().substring(0, 7));
        ForegroundColorSpan[] colour = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // ORing in 0xff000000 forces full alpha, so the check holds whether or not the colour
        // parsed from "#ff0000" carries an alpha byte.
        assertEquals(Color.RED, colour[0].getForegroundColor() | 0xff000000);
        assertEquals("NT", text.subSequence(text.getSpanStart(colour[0]), text.getSpanEnd(colour[0])).toString());
        // Exactly one StyleSpan must exist, the bold on the marked text.
        assertEquals(1, text.getSpans(0, text.length(), StyleSpan.class).length);
    }

    /** Wrapped text in a view not laid out yet (0 px wide) still ends, one character a line. */
    @Test
    public void wrappedTextInAViewNotLaidOutYetEnds() throws InterruptedException {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        view.setText("ab");
        // A daemon thread cannot keep the JVM alive if the task never ends, and join gives up
        // after five seconds so isAlive can report the hang.
        Thread task = new Thread(new HtmlTextTask(true, view, false, "#ff0000"));
        task.setDaemon(true);
        task.start();
        task.join(5000);
        assertFalse("the task has ended", task.isAlive());
        assertEquals("a\nb", view.getText().toString());
    }
}
