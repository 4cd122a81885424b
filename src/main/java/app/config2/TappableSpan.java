package app.config2;

import android.text.style.ClickableSpan;

/**
 * Base for clickable text spans. Subclasses supply onClick from ClickableSpan.
 */
public abstract class TappableSpan extends ClickableSpan
{

}
