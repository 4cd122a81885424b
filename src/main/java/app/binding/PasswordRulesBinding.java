/*
 * Binds the password rule list, five rows of an icon and a text each. The view given may be the
 * list itself or a block that contains it. bind settles which view is the list, then looks up
 * every row's views beneath it, and callers reach them through final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import gov.alvavo.card.R;

/** The password rule list (inc_password_rules): an icon and a text for each rule. */
public final class PasswordRulesBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * rootLayout is the same object as root; both names reach the list.
     */
    public final LinearLayout rootLayout;
    public final ImageView lengthRuleIcon;
    public final TextView lengthRuleText;
    public final ImageView ruleOneIcon;
    public final TextView ruleOneText;
    public final ImageView ruleTwoIcon;
    public final TextView ruleTwoText;
    public final ImageView ruleThreeIcon;
    public final TextView ruleThreeText;
    public final ImageView charsetRuleIcon;
    public final TextView charsetRuleText;

    public PasswordRulesBinding(LinearLayout root, ImageView lengthRuleIcon, TextView lengthRuleText, ImageView ruleOneIcon,
            TextView ruleOneText, ImageView ruleTwoIcon, TextView ruleTwoText, ImageView ruleThreeIcon,
            TextView ruleThreeText, ImageView charsetRuleIcon, TextView charsetRuleText) {
        this.root = root;
        this.rootLayout = root;
        this.lengthRuleIcon = lengthRuleIcon;
        this.lengthRuleText = lengthRuleText;
        this.ruleOneIcon = ruleOneIcon;
        this.ruleOneText = ruleOneText;
        this.ruleTwoIcon = ruleTwoIcon;
        this.ruleTwoText = ruleTwoText;
        this.ruleThreeIcon = ruleThreeIcon;
        this.ruleThreeText = ruleThreeText;
        this.charsetRuleIcon = charsetRuleIcon;
        this.charsetRuleText = charsetRuleText;
    }

    public static PasswordRulesBinding bind(View view) {
        // The rules may stand inside a larger block (the ID-card password screen's), under passwordRules.
        if (!(view instanceof LinearLayout)) view = view.findViewById(R.id.passwordRules);
        // Example: given a ConstraintLayout wrapper, the instanceof test fails, so view becomes
        // the passwordRules child and all ten row lookups run under it. If passwordRules is
        // absent, view is null and the first row lookup throws NullPointerException. If that child
        // is not a LinearLayout, the cast throws ClassCastException.
        return new PasswordRulesBinding((LinearLayout) view, view.findViewById(R.id.lengthRuleIcon),
                view.findViewById(R.id.lengthRuleText), view.findViewById(R.id.ruleOneIcon), view.findViewById(R.id.ruleOneText),
                view.findViewById(R.id.ruleTwoIcon), view.findViewById(R.id.ruleTwoText), view.findViewById(R.id.ruleThreeIcon),
                view.findViewById(R.id.ruleThreeText), view.findViewById(R.id.charsetRuleIcon), view.findViewById(R.id.charsetRuleText));
    }

    @Override
    public View getRoot() {
        // Returns the list, not any enclosing block, even when bind was given one.
        return root;
    }
}
