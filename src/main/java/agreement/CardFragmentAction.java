package agreement;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import io.reactivex.rxjava3.functions.Action;
import app.lang.Functions;
import base.BaseFragment;
import gov.alvavo.card.activity.card.TaipeiPointInfoActivity;
import gov.alvavo.card.fragment.card.CardFragment;

/**
 * Mode 0 logs the wallet choice and opens an external link. Any other mode logs top-up and opens
 * the points info screen.
 */
public final class CardFragmentAction implements Action {
    public final int mode;
    public final CardFragment fragment;
    public final CardPresenter owner;

    public CardFragmentAction(CardFragment cardFragment, CardPresenter cardPresenter, int i) {
        this.mode = i;
        this.fragment = cardFragment;
        this.owner = cardPresenter;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        switch (i) {
            case 0:
                Bundle bundle = new Bundle();
                // Both branches log the same event name. Only the service parameter tells them
                // apart.
                bundle.putString("service", "Easy Wallet");
                this.fragment.getAnalytics().logEvent("card_cardfrontpage_eservicetotal", bundle);
                BaseFragment baseFragment = this.owner.fragment;
                // An ACTION_VIEW intent lets the system pick the app that handles the link.
                baseFragment.launchIntent(new Intent("android.intent.action.VIEW", Uri.parse("https://easycard.page.link/FeFfWVzx5DuR1Jmq8")));
                return Functions.UNIT;
            default:
                Bundle bundle2 = new Bundle();
                bundle2.putString("service", "Top-up value");
                this.fragment.getAnalytics().logEvent("card_cardfrontpage_eservicetotal", bundle2);
                BaseFragment baseFragment2 = this.owner.fragment;
                Intent intent = new Intent(baseFragment2.getHostContext(), TaipeiPointInfoActivity.class);
                baseFragment2.getHostActivity().startActivity(intent);
                // Uses the same animation pair as opening contact editing.
                baseFragment2.getHostActivity().overridePendingTransition(2130772031, 2130772032);
                return Functions.UNIT;
        }
    }
}
