package app.adapter;

import android.view.View;

import gov.alvavo.card.api.entity.BannerData;


/**
 * Forwards a banner tap to the owner's presenter. Modes 0, 1 and 3 pass 0, modes 2 and 4 pass 1,
 * and any other mode passes 2. owner.presenter must be a banner click listener (a BannerPresenter or the home tab's presenter), or the cast throws on
 * click.
 */
public final class BannerClickListener implements View.OnClickListener {
    public final int mode;
    public final BannerImageAdapter owner;
    public final BannerData banner;

    public BannerClickListener(BannerImageAdapter owner, BannerData banner, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.banner = banner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ((app.agreement.BannerClickListener) owner.presenter).onBannerClick(banner, 0);
                break;
            case 1:
                ((app.agreement.BannerClickListener) owner.presenter).onBannerClick(banner, 0);
                break;
            case 2:
                ((app.agreement.BannerClickListener) owner.presenter).onBannerClick(banner, 1);
                break;
            case 3:
                ((app.agreement.BannerClickListener) owner.presenter).onBannerClick(banner, 0);
                break;
            case 4:
                ((app.agreement.BannerClickListener) owner.presenter).onBannerClick(banner, 1);
                break;
            default:
                ((app.agreement.BannerClickListener) owner.presenter).onBannerClick(banner, 2);
                break;
        }
    }
}
