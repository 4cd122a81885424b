/*
 * Lets the user choose which navigation destination opens first. The constructor builds a fixed
 * list of five NavItems. p loads the saved start page and shows the list with that page selected.
 * Picking a different item opens a confirmation dialog, and its click listener receives both this
 * presenter and the chosen item.
 */
package gov.alvavo.card.mvp.presenter.user;

import settings.StartPagePreferences;

import android.content.SharedPreferences;

import androidx.lifecycle.LifecycleOwner;

import gov.alvavo.pass.R;

import navigation.NavItem;

import java.util.List;

import dialog.ChangeStartPageDialogCallbacks;

import handler.ChangeStartPageClickListener;

import contract.StartPageSettingContractPresenter;
import contract.StartPageSettingContractView;

import xc.b_2;

public final class StartPageSettingPresenter implements StartPageSettingContractPresenter {

    public final StartPageSettingContractView view;

    public final SharedPreferences preferences;

    public final List<NavItem> navItems;

    /**
     * Starts as nav_homepage and is replaced in p by the stored value; onNavItemSelected compares
     * against it but does not change it.
     */
    public int selectedNavItemId;

    public StartPageSettingPresenter(StartPageSettingContractView view, SharedPreferences preferences) {
        super();
        this.view = view;
        this.preferences = preferences;
        this.selectedNavItemId = R.id.nav_homepage;
        // The order is card, service, homepage, coupon, payment. Labels come from the view, so the
        // view must already answer getString during construction.
        this.navItems = b_2.n(new NavItem[]{
                new NavItem(R.id.nav_card, view.getString(R.string.card), R.drawable.ic_card),
                new NavItem(R.id.nav_service, view.getString(R.string.service), R.drawable.ic_services),
                new NavItem(R.id.nav_homepage, view.getString(R.string.homepage_default), R.drawable.ic_homepage),
                new NavItem(R.id.nav_coupon, view.getString(R.string.nav_coupon), R.drawable.ic_coupon),
                new NavItem(R.id.nav_ledger, view.getString(R.string.payment), R.drawable.ic_bills)
        });
    }

    @Override
    public void p(LifecycleOwner viewLifecycleOwner) {
        selectedNavItemId = StartPagePreferences.getStartPage(preferences);
        view.showNavItems(navItems, selectedNavItemId);
    }

    @Override
    public void onNavItemSelected(NavItem navItem) {
        // Re-selecting the current start page does nothing; for example, homepage when
        // selectedNavItemId is nav_homepage.
        if (navItem.id != selectedNavItemId) {
            view.showConfirmDialog(
                    view.getString(R.string.change_start_page_title),
                    view.getString(R.string.change_start_page_content),
                    -2,
                    new ChangeStartPageClickListener(this, navItem),
                    ChangeStartPageDialogCallbacks.INSTANCE,
                    view.getString(R.string.confirm),
                    view.getString(R.string.cancel));
        }
    }
}
