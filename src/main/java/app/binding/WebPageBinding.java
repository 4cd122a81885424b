/*
 * Binds a web page screen: an AppBarBinding2 header, an icon and a WebView under a
 * ConstraintLayout root. inflate checks the header, icon and web view IDs in that order and throws
 * naming the first missing one. The root itself fills both rootView and contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import gov.alvavo.card.R;

import app.event.SystemUtils;

public final class WebPageBinding implements androidx.viewbinding.ViewBinding {
   public final ConstraintLayout rootView;

   public final AppBarBinding2 includedLayout;

   public final ImageView iconView;

   /**
    * When built by inflate, this refers to the same object as rootView.
    */
   public final ConstraintLayout contentLayout;

   public final WebView webView;

   public WebPageBinding(ConstraintLayout rootView,
       AppBarBinding2 includedLayout, ImageView iconView,
       ConstraintLayout contentLayout, WebView webView) {
      this.rootView = rootView;
      this.includedLayout = includedLayout;
      this.iconView = iconView;
      this.contentLayout = contentLayout;
      this.webView = webView;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }

   public static WebPageBinding inflate(LayoutInflater inflater) {
      View root = inflater.inflate(R.layout.activity_webpage, null, false);
      int id;
      missingId: {
         // id tracks the lookup in progress so the exception after the block can name it.
         id = R.id.included_layout;
         View includedLayout = SystemUtils.findViewByIdRecursive(root, id);
         if (includedLayout == null) {
            break missingId;
         }
         AppBarBinding2 bindIncludedLayout = AppBarBinding2.bind(includedLayout);

         id = R.id.icon_view;
         ImageView iconView = (ImageView) SystemUtils.findViewByIdRecursive(root, id);
         if (iconView == null) {
            break missingId;
         }

         // No lookup: the root doubles as the content layout, so it is not among the required IDs.
         ConstraintLayout pre = (ConstraintLayout) root;

         id = R.id.url_webview;
         WebView urlWebview = (WebView) SystemUtils.findViewByIdRecursive(root, id);
         if (urlWebview == null) {
            break missingId;
         }

         // pre is passed twice, once for rootView and once for contentLayout.
         return new WebPageBinding(pre, bindIncludedLayout, iconView, pre, urlWebview);
      }
      // Runs only after a break out of the block.
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
