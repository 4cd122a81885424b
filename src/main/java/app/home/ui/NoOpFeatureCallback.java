/*
 * Implements the toolbar controller without any effect. Setters do nothing, queries return false,
 * 0 or null, and addOnMenuVisibilityListener ignores its listener and returns this object. type is
 * kept but changes no result, because every case in both switches returns the same value as the
 * default. Instances can therefore stand in wherever an AbstractToolbarController is required but
 * no toolbar should react.
 */
package app.home.ui;

import app.toolbar.AbstractToolbarController;

import androidx.appcompat.app.ActionBar.OnMenuVisibilityListener;

public final class NoOpFeatureCallback extends AbstractToolbarController {
    /**
     * Used only to pick a switch branch. Since all branches are identical, any int, including
     * values above 11, behaves the same.
     */
    public final int type;

    public NoOpFeatureCallback(int type) {
        this.type = type;
    }

    @Override
    public final boolean isTitleTruncated() {
        // Returns false for every type, so callers never see the title as truncated.
        switch (this.type) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return false;
            case 7:
                return false;
            case 8:
                return false;
            case 9:
                return false;
            case 10:
                return false;
            case 11:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final AbstractToolbarController addOnMenuVisibilityListener(OnMenuVisibilityListener session) {
        // The listener is neither stored nor called, so it is never notified. Returning this keeps
        // call chains working.
        switch (this.type) {
            case 0:
                return (AbstractToolbarController) this;
            case 1:
                return (AbstractToolbarController) this;
            case 2:
                return (AbstractToolbarController) this;
            case 3:
                return (AbstractToolbarController) this;
            case 4:
                return (AbstractToolbarController) this;
            case 5:
                return (AbstractToolbarController) this;
            case 6:
                return (AbstractToolbarController) this;
            case 7:
                return (AbstractToolbarController) this;
            case 8:
                return (AbstractToolbarController) this;
            case 9:
                return (AbstractToolbarController) this;
            case 10:
                return (AbstractToolbarController) this;
            case 11:
                return (AbstractToolbarController) this;
            default:
                return (AbstractToolbarController) this;
        }
    }
    @Override
    public void setBackground(android.graphics.drawable.ColorDrawable drawable) {
    }
    @Override public void setShowTitle(boolean show) { }
    @Override public void setHomeAsUpIndicator(boolean value) { }
    @Override public void setLogo(android.graphics.drawable.Drawable logo) { }
    @Override public void setCollapsible(boolean collapsible) { }
    @Override public void setTitle(CharSequence title) { }
    /**
     * Reports that no action view is expanded, which matches collapseActionView doing nothing.
     */
    @Override public boolean isActionViewExpanded() { return false; }
    @Override public void setHomeEnabled(boolean enabled) { }
    /**
     * Returns no display option flags.
     */
    @Override public int getDisplayOptions() { return 0; }
    /**
     * Returns null, so a caller must check the result before using it as a Context.
     */
    @Override public android.content.Context getThemedContext() { return null; }
    @Override public void collapseActionView() { }
    /**
     * Returning false tells the caller that the key shortcut was not handled, so the key event can
     * be handled elsewhere.
     */
    @Override public boolean performKeyShortcut(int keyCode, android.view.KeyEvent event) { return false; }
}
