/*
 * Binding built once from an inflated layout. The app bar and the shortcut list are stored, while
 * the group, title, icon and content views are looked up by id on every getter call.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AppBarBinding;
import gov.alvavo.card.R;

/** View binding of activity_shortcut_setting: the app bar include and the shortcut list. */
public final class ActivityShortcutSettingBinding {
    public final View root;
    public final AppBarBinding listContentView;
    public final RecyclerView recyclerView;

    private ActivityShortcutSettingBinding(View v) {
        root = v;
        // The app bar include is found under the id webContent, not under the field's name.
        listContentView = AppBarBinding.bind(v.findViewById(R.id.webContent));
        recyclerView = v.findViewById(R.id.shortcutSettingRecyclerView);
    }

    public View getRoot() {
        return root;
    }

    public static ActivityShortcutSettingBinding inflate(LayoutInflater inflater) {
        return new ActivityShortcutSettingBinding(inflater.inflate(R.layout.activity_shortcut_setting, null, false));
    }
    /**
     * The icon, title, group and content arguments are not kept; the matching getters still search
     * root by id.
     */
    public ActivityShortcutSettingBinding(View root, AppBarBinding listContentView, android.widget.ImageView icon, android.widget.TextView title, androidx.constraintlayout.widget.Group group, android.view.View content, RecyclerView recyclerView) {
        this.root = root;
        this.listContentView = listContentView;
        this.recyclerView = recyclerView;
    }
    public androidx.constraintlayout.widget.Group getGroupView() { return root.findViewById(R.id.shortcutSettingGroup); }
    public android.widget.TextView getTitleView() { return root.findViewById(R.id.shortcutSettingTextView); }
    public android.widget.ImageView getIconView() { return root.findViewById(R.id.shortcutSettingImageView); }
    /**
     * getContentLayout and getNfcLayout look up the same id, shortcutSettingConstraintLayout, so
     * both return the same view.
     */
    public View getContentLayout() { return root.findViewById(R.id.shortcutSettingConstraintLayout); }
    public View getNfcLayout() { return root.findViewById(R.id.shortcutSettingConstraintLayout); }
}
