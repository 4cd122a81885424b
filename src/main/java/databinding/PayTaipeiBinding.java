/*
 * Binds the payment page screen: inflate creates the layout and the private constructor finds the
 * included app bar, an icon and a WebView by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import app.binding.AppBarBinding2;
import gov.alvavo.card.R;

/** View binding of activity_pay_taipei (the PayTaipei payment page). */
public final class PayTaipeiBinding implements ViewBinding {
    public final View root;
    public final AppBarBinding2 includedLayout;
    public final ImageView iconView;
    public final WebView webView;

    private PayTaipeiBinding(View v) {
        root = v;
        // The include is looked up by its includedLayout id and wrapped by AppBarBinding2.bind, so
        // the app bar views are reached through that nested binding.
        includedLayout = AppBarBinding2.bind(v.findViewById(R.id.includedLayout));
        iconView = v.findViewById(R.id.iconView);
        webView = v.findViewById(R.id.webView);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static PayTaipeiBinding inflate(LayoutInflater inflater) {
        return new PayTaipeiBinding(inflater.inflate(R.layout.activity_pay_taipei, null, false));
    }
}
