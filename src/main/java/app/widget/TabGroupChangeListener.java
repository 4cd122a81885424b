/*
 * Keeps one checked child in each of five custom group views, with kind choosing the group class.
 * Each branch unchecks the previously checked child and then records the id of the newly checked
 * one. While the old child is unchecked, a guard flag on the group is set, so a nested call of
 * this listener during that step sees the flag and does nothing. A checkedId of -1 means no child
 * was checked, so there is nothing to uncheck.
 */
package app.widget;

import android.view.ViewGroup;

import gov.alvavo.card.view.CustomRadioFlexGroup;
import gov.alvavo.card.view.CustomRadioGroup;
import gov.alvavo.card.view.tab.CustomTabGroup;
import gov.alvavo.card.view.tab.TypeTabGroup;
import gov.alvavo.card.view.tab.TypeTabGroupLinearLayout;

public final class TabGroupChangeListener implements CheckedChangeListener {

    public final int kind;
    public final ViewGroup group;

    public TabGroupChangeListener(ViewGroup viewGroup, int kind) {
        this.kind = kind;
        this.group = viewGroup;
    }

    @Override
    public final void onGroupChecked(ViewGroup viewGroup, boolean force) {
        // Kinds 0 to 3 select the flex radio group, radio group, tab group and type tab group. Any
        // other value is treated as the linear type tab group.
        switch (kind) {
            case 0: {
                CustomRadioFlexGroup ownerFlex = (CustomRadioFlexGroup) this.group;
                if (!ownerFlex.updatingChecked) {
                    // Set before unchecking so any nested call of this listener skips this block.
                    // It is cleared again before the new id is stored.
                    ownerFlex.updatingChecked = true;
                    int prevFlex = ownerFlex.checkedId;
                    if (prevFlex != -1) {
                        ownerFlex.setViewChecked(prevFlex, false);
                    }
                    ownerFlex.updatingChecked = false;
                    // Example: with id 5 previously checked and a new child with id 7, child 5 is
                    // unchecked and then checkedId becomes 7.
                    ownerFlex.checkedId = viewGroup.getId();
                }
                return;
            }
            case 1: {
                CustomRadioGroup ownerGroup = (CustomRadioGroup) this.group;
                if (!ownerGroup.ignoreCheckChange) {
                    ownerGroup.ignoreCheckChange = true;
                    int prevGroup = ownerGroup.checkedId;
                    if (prevGroup != -1) {
                        ownerGroup.setChildChecked(prevGroup, false);
                    }
                    ownerGroup.ignoreCheckChange = false;
                    // Unlike kinds 0, 3 and the default, this group stores the new id through
                    // onCheckedIdChanged instead of a direct field write.
                    ownerGroup.onCheckedIdChanged(viewGroup.getId());
                }
                return;
            }
            case 2: {
                CustomTabGroup ownerTabGroup = (CustomTabGroup) this.group;
                if (!ownerTabGroup.suppressCheckCallback) {
                    ownerTabGroup.suppressCheckCallback = true;
                    int prevTab = ownerTabGroup.checkedId;
                    if (prevTab != -1) {
                        ownerTabGroup.setChildChecked(prevTab, false);
                    }
                    ownerTabGroup.suppressCheckCallback = false;
                    // The tab group passes the new id to selectTab instead of this code writing
                    // checkedId.
                    ownerTabGroup.selectTab(viewGroup.getId());
                }
                return;
            }
            case 3: {
                TypeTabGroup ownerTypeGroup = (TypeTabGroup) this.group;
                if (!ownerTypeGroup.suppressCheckCallback) {
                    ownerTypeGroup.suppressCheckCallback = true;
                    int prevType = ownerTypeGroup.checkedId;
                    if (prevType != -1) {
                        ownerTypeGroup.setChildChecked(prevType, false);
                    }
                    ownerTypeGroup.suppressCheckCallback = false;
                    ownerTypeGroup.checkedId = viewGroup.getId();
                }
                return;
            }
            default: {
                TypeTabGroupLinearLayout ownerLinear = (TypeTabGroupLinearLayout) this.group;
                if (!ownerLinear.suppressCheckCallback) {
                    ownerLinear.suppressCheckCallback = true;
                    int prevLinear = ownerLinear.checkedId;
                    if (prevLinear != -1) {
                        ownerLinear.setChildChecked(prevLinear, false);
                    }
                    ownerLinear.suppressCheckCallback = false;
                    ownerLinear.checkedId = viewGroup.getId();
                }
                return;
            }
        }
    }
}
