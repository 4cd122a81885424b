/*
 * Holds an app bar binding, a title, a WebView and a footer under a LinearLayout root; two getters
 * give other names for existing fields.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class WebTextBinding implements androidx.viewbinding.ViewBinding {
   public final LinearLayout rootView;

   public final AppBarBinding includedLayout;

   public final TextView titleText;

   public final WebView webView;

   public final TextView footerText;

   public WebTextBinding(LinearLayout rootView, AppBarBinding includedLayout,
       TextView titleText, WebView webView, TextView footerText) {
      this.rootView = rootView;
      this.includedLayout = includedLayout;
      this.titleText = titleText;
      this.webView = webView;
      this.footerText = footerText;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }

   /**
    * Returns footerText under another name.
    */
   public TextView getDateText() {
      return footerText;
   }

   /**
    * Returns webView under another name, so both names refer to one WebView.
    */
   public WebView getContentView() {
      return webView;
   }
}
