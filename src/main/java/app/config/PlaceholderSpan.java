/*
 * Abstract marker base for replacement spans; it adds nothing to ReplacementSpan.
 */
package app.config;

import android.text.style.ReplacementSpan;

public abstract class PlaceholderSpan extends ReplacementSpan {

}
