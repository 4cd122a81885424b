/*
 * Reacts to global layout passes for one of several targets, with kind picking how target is cast
 * and handled. Kind 0 measures and lays out a sticky header once. Kinds 1 and 2 re-show non-modal
 * menu popups while their anchor is visible and dismiss them otherwise. Kind 3 opens a spinner's
 * popup and then unregisters, and other kinds re-show or dismiss a dropdown based on its anchor's
 * visibility.
 */
package stickyheader;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;


import menu.CascadingMenuInfo;
import menu.CascadingPopup;
import menu.StandardMenuPopup;

import widget.CompatSpinner;
import widget.DropdownPopup;

public final class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  /**
   * A target whose class does not match the kind fails its cast with ClassCastException on the
   * first layout.
   */
  public final int kind;
  public final Object target;

  public HeaderLayoutListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onGlobalLayout() {
    switch (this.kind) {
      case 0: {
        StickyHeaderDecoration stickyheaderdecoration = (StickyHeaderDecoration) this.target;
        // Unregistering first makes this a one-shot pass, run once the list has a real size.
        stickyheaderdecoration.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int i = View.MeasureSpec.makeMeasureSpec(stickyheaderdecoration.recyclerView.getWidth(), View.MeasureSpec.EXACTLY);
        int j = View.MeasureSpec.makeMeasureSpec(stickyheaderdecoration.recyclerView.getHeight(), View.MeasureSpec.UNSPECIFIED);
        // Width is exact and height unspecified; getChildMeasureSpec then subtracts padding and
        // applies the header's own layout params. For example, a MATCH_PARENT header in a 1080 px
        // list with 16 px side padding measures exactly 1048 px wide.
        int k = ViewGroup.getChildMeasureSpec(i, stickyheaderdecoration.recyclerView.getPaddingLeft() + stickyheaderdecoration.recyclerView.getPaddingRight(), stickyheaderdecoration.headerHolder.itemView.getLayoutParams().width);
        i = ViewGroup.getChildMeasureSpec(j, stickyheaderdecoration.recyclerView.getPaddingTop() + stickyheaderdecoration.recyclerView.getPaddingBottom(), stickyheaderdecoration.headerHolder.itemView.getLayoutParams().height);
        stickyheaderdecoration.headerHolder.itemView.measure(k, i);
        // Laid out at the origin so the decoration can place it with a canvas translation.
        stickyheaderdecoration.headerHolder.itemView.layout(0, 0, stickyheaderdecoration.headerHolder.itemView.getMeasuredWidth(), stickyheaderdecoration.headerHolder.itemView.getMeasuredHeight());
        return;
      }
      case 1: {
        CascadingPopup pophelperwindow = (CascadingPopup) this.target;
        if (pophelperwindow.isShowing() && pophelperwindow.showingPopups.size() > 0 && !pophelperwindow.showingPopups.get(0).popup.modal) {
          View view = pophelperwindow.shownAnchorView;
          // When the anchor is gone or hidden, the whole cascade is dismissed; otherwise show is
          // called again on every open popup.
          if ((view == null || !view.isShown())) {
            pophelperwindow.dismiss();
            return;
          }

          for (CascadingMenuInfo shownPopup : pophelperwindow.showingPopups) {
            shownPopup.popup.show();
          }
        }
        return;
      }
      case 2: {
        StandardMenuPopup btndialog = (StandardMenuPopup) this.target;
        if (btndialog.isShowing() && !btndialog.popup.modal) {
          View view = btndialog.shownAnchorView;
          if ((view != null && view.isShown())) {
            btndialog.popup.show();
            return;
          }

          btndialog.dismiss();
          return;
        }
        return;
      }
      case 3: {
        CompatSpinner appcompatspinner = (CompatSpinner) this.target;
        // Shows the popup only if it is not already open, then removes itself either way so this
        // runs once.
        if (!appcompatspinner.getInternalPopup().isShowing()) {
          int textDirection = appcompatspinner.getTextDirection();
          int textAlignment = appcompatspinner.getTextAlignment();
          appcompatspinner.popup.show(textDirection, textAlignment);
        }
        ViewTreeObserver viewtreeobserver = appcompatspinner.getViewTreeObserver();
        if (viewtreeobserver != null) {
          viewtreeobserver.removeOnGlobalLayoutListener(this);
        }
        return;
      }
      default: {
        DropdownPopup standardpopupwindow = (DropdownPopup) this.target;
        View view = standardpopupwindow.anchorView;
        // getGlobalVisibleRect fills visibleRect and returns false when no part of the anchor is
        // visible, so a detached or fully clipped anchor dismisses the dropdown.
        if (view.isAttachedToWindow() && view.getGlobalVisibleRect(standardpopupwindow.visibleRect)) {
          standardpopupwindow.computeContentWidth();
          standardpopupwindow.show();
          return;
        }

        standardpopupwindow.dismiss();
      }
    }
  }
}
