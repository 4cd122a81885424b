/*
 * Link span that hands clicks to the link callback held by its owning HtmlTextConfig, and does
 * nothing when that callback is null.
 */
package app.config;

import android.text.style.URLSpan;
import android.view.View;

import app.dispatch7.SwitchingCallback;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * A {@link URLSpan} whose clicks go through the owner's link callback.
 */
public final class HtmlLinkSpan extends URLSpan {
    public final HtmlTextConfig owner;

    /**
     * The urlLabel argument is accepted but not stored. Only the URL reaches URLSpan, and only the
     * owner is kept for click handling.
     */
    public HtmlLinkSpan(final HtmlTextConfig _wrapper, final String url, final String urlLabel) {
        super(url);
        this.owner = _wrapper;
    }

    @Override
    public final void onClick(final View v) {
        SwitchingCallback callback = this.owner.linkCallback;
        // With no callback set on the owner, the click is ignored.
        if (callback == null) {
            return;
        }
        callback.getClass();
        int htmlQ = HtmlTextView.q;
        ((HtmlTextView)callback.target).getClass();
        getURL();
        throw null;
    }
}
