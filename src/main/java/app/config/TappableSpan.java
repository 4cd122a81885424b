/*
 * Abstract marker base for clickable spans; it adds nothing to ClickableSpan.
 */
package app.config;

import android.text.style.ClickableSpan;

public abstract class TappableSpan extends ClickableSpan
{

}
