/*
 * Feeds a looping pager with one page per entry in cardInfoList, reporting a large page count when
 * there are several cards and mapping each page back to a card by modulo. Binding rebuilds the
 * card image layout. For cards not of type "taipeiCard" it adds overlays parsed from the card's
 * JSON note and loads the card face; for "taipeiCard" entries it registers a
 * TaipeiCardInfoObserver on the view model's data. Each holder remembers its observers and click
 * subscription so a rebind can replace them, and the adapter keeps every holder's click bag so
 * onDestroy can clear them all.
 */
package gov.alvavo.card.adapter.card;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import observers.EasyCardInfoObserver;
import observers.TaipeiCardInfoObserver;

import overlays.OverlayUtils;

import com.bumptech.glide.Glide;

import gov.alvavo.card.api.entity.card.EasyCardInfo;
import gov.alvavo.card.database.dao.ExtraTaipeiCardInfo;
import gov.alvavo.pass.R;

import java.util.ArrayList;
import java.util.List;

import cardimages.OverlappedImage;
import cardsupport.JsonHelper;

import bindings.ItemCardViewBinding;
import rxfunctions.RxCallbacks;

import org.json.JSONObject;

import rxview.ViewClicks;

import pager.LoopPagerAdapter;

import agreement.CardViewModel;

import cardlisteners.CardClickListener;

import app.sip.LayoutInflaterUtils;

import app.event.ViewFinder;

import rx.DisposableBag;
import checks.Preconditions;

public final class CardInfoListViewPagerAdapter extends LoopPagerAdapter implements DefaultLifecycleObserver {

    public final Context context;
    public final CardViewModel viewModel;
    /**
     * Cards shown by the pager; it starts empty, and onBindViewHolder reduces every page index
     * into its range.
     */
    public final List<ExtraTaipeiCardInfo> cardInfoList;
    public final DisposableBag compositeDisposable;
    /**
     * Click bags of every holder created, added in onCreateViewHolder and cleared together in
     * onDestroy.
     */
    private final List<DisposableBag> holderClickBags = new ArrayList<>();
    public EasyCardInfo easyCardInfo;
    public static final int INITIAL_VALUE = 0;

    public CardInfoListViewPagerAdapter(Context context, CardViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
        this.cardInfoList = new ArrayList<>();
        this.compositeDisposable = new DisposableBag(0);
    }

    /**
     * Resolves the color resource with no theme, so theme attributes inside it are not resolved.
     */
    public final void setTextColorRes(TextView view, int color){
        Resources resources = view.getResources();
        view.setTextColor(resources.getColor(color, null));
    }

    public final int getCardCount(){
        return this.cardInfoList.size();
    }

    @Override
    public int getItemCount() {
        // Zero or one card gives exactly that many pages and no looping; only two or more cards
        // switch to the looping count.
        switch (this.getCardCount()){
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                // several cards are paged in a loop, so a large page count is reported
                return 10000;
        }
    }

    @Override
    public int getRealItemCount() {
        return this.getCardCount();
    }

    @Override
    public void onBindViewHolder(LoopPagerAdapter.LoopViewHolder holder, int position) {
        final PageViewHolder pageHolder = (PageViewHolder)holder;
        // Maps a loop position onto a card: with 3 cards, page 4 shows card 1 and page 9999 shows
        // card 0. An empty cardInfoList makes this modulo throw ArithmeticException, so binding
        // needs at least one card.
        int realPosition = position % this.getCardCount();
        final ItemCardViewBinding binding = pageHolder.binding;
        // Emptying the layout and re-adding the nine base views drops anything an earlier bind
        // added, such as another card's overlays; the add order sets the drawing order, so
        // cardImage goes first and sits underneath.
        ViewGroup imageLayout = (ConstraintLayout) binding.cardImageLayout;
        imageLayout.removeAllViews();
        imageLayout.addView(pageHolder.cardImage);
        imageLayout.addView(pageHolder.isLowIncomeImage);
        imageLayout.addView(pageHolder.isCitizenImage);
        imageLayout.addView(pageHolder.userName);
        imageLayout.addView(pageHolder.guideline20);
        imageLayout.addView(pageHolder.guideline35);
        imageLayout.addView(pageHolder.guideline18);
        imageLayout.addView(pageHolder.idNoText);
        imageLayout.addView(pageHolder.birthdayText);
        final ExtraTaipeiCardInfo cardInfo = this.cardInfoList.get(realPosition);

        if (!Preconditions.areEqual(cardInfo.getType(), "taipeiCard")){
            String note = cardInfo.getNote();
            Preconditions.checkNotNull(note);
            // Only "overlappedImage" entries of the note are kept, and each one that
            // parseOverlappedImage can read is laid over the card image in list order.
            List<JSONObject> jsonList = JsonHelper.toJsonObjects(note);
            List<JSONObject> imageList = new ArrayList<>();
            for (JSONObject data : jsonList){
                if (Preconditions.areEqual(data.optString("type"), "overlappedImage")){
                    imageList.add(data);
                }
            }

            for (JSONObject data : imageList){
                OverlappedImage overlappedImage = JsonHelper.parseOverlappedImage(data);
                if (overlappedImage != null){
                    ConstraintLayout cardImageLayout = (ConstraintLayout) binding.cardImageLayout;
                    Preconditions.checkNotNullValue(cardImageLayout, "binding.cardImageLayout");
                    OverlayUtils.addOverlay(cardImageLayout, overlappedImage);
                }
            }
        }

        // An observer is registered on every bind. The holder's previous observer is removed
        // first.
        if (pageHolder.easyCardInfoObserver != null) {
            // The holder keeps the LiveData it last observed because the next card may expose a
            // different one; removing from the stored instance detaches the old observer in that
            // case too.
            pageHolder.easyCardInfoData.removeObserver(pageHolder.easyCardInfoObserver);
            pageHolder.easyCardInfoObserver = null;
        }
        LiveData easyCardInfoData = cardInfo.getEasyCardInfoData();
        if (easyCardInfoData != null) {
            pageHolder.easyCardInfoData = easyCardInfoData;
            pageHolder.easyCardInfoObserver = new EasyCardInfoObserver<>(this);
            // Observers are tied to the view model's lifecycle owner, so LiveData drops them when
            // that owner is destroyed even if no rebind removes them.
            easyCardInfoData.observe(viewModel.getLifecycleOwner(), pageHolder.easyCardInfoObserver);
        }
        // Clearing first leaves one click subscription per holder; the new one gives
        // CardClickListener realPosition, not the loop position.
        pageHolder.clickDisposable.clear();
        pageHolder.clickDisposable.add(
                ViewClicks.clicks(pageHolder.itemView).subscribe(new CardClickListener(this, realPosition), RxCallbacks.ON_ERROR, RxCallbacks.ON_COMPLETE, RxCallbacks.ON_SUBSCRIBE)
        );
        if (pageHolder.taipeiCardInfoObserver != null) {
            // The Taipei observer is removed from whatever getTaipeiCardInfo returns now; a new
            // one, given this holder and card, is added only for "taipeiCard" entries.
            viewModel.getTaipeiCardInfo().removeObserver(pageHolder.taipeiCardInfoObserver);
            pageHolder.taipeiCardInfoObserver = null;
        }
        if (Preconditions.areEqual(cardInfo.getType(), "taipeiCard")) {
            pageHolder.taipeiCardInfoObserver = new TaipeiCardInfoObserver<>(this, pageHolder, cardInfo);
            viewModel.getTaipeiCardInfo().observe(viewModel.getLifecycleOwner(), pageHolder.taipeiCardInfoObserver);
        } else {
            pageHolder.isCitizenImage.setVisibility(View.GONE);
            pageHolder.isLowIncomeImage.setVisibility(View.GONE);
            pageHolder.userName.setVisibility(View.GONE);
            pageHolder.birthdayText.setVisibility(View.GONE);
            pageHolder.idNoText.setVisibility(View.GONE);
            Glide.with(this.context).load(cardInfo.getCardFace()).into(pageHolder.cardImage);
        }
    }

    @Override
    public LoopPagerAdapter.LoopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflaterUtils.inflate( parent, "parent", R.layout.item_card_view, parent, false);
        Preconditions.checkNotNullValue(view, "view");
        PageViewHolder pageHolder = new PageViewHolder(view);
        this.holderClickBags.add(pageHolder.clickDisposable);
        return pageHolder;
    }

    @Override
    public void onDestroy(LifecycleOwner owner){
        // Clears the adapter's bag and each holder's click subscription; LiveData observers are
        // left to the lifecycle owner they were registered with.
        this.compositeDisposable.clear();
        for (DisposableBag bag : this.holderClickBags) {
            bag.clear();
        }
    }

    public static final class PageViewHolder extends LoopPagerAdapter.LoopViewHolder {
        public final ItemCardViewBinding binding;
        public final ImageView cardImage;
        public final ImageView isLowIncomeImage;
        public final ImageView isCitizenImage;
        public final TextView userName;
        public final TextView birthdayText;
        public final TextView idNoText;
        public final Guideline guideline20;
        public final Guideline guideline35;
        public final Guideline guideline18;
        public final DisposableBag clickDisposable = new DisposableBag(0);
        /**
         * The LiveData and observers from this holder's latest bind, or null; onBindViewHolder
         * uses them to detach before registering new ones.
         */
        public LiveData easyCardInfoData;
        public Observer easyCardInfoObserver;
        public Observer taipeiCardInfoObserver;

        public PageViewHolder(View view) {
            super(view);
            int missingId;
            // missingId is set before each lookup, so a break out of the labelled block reports
            // the view that was not found; the final fields are assigned only on the path that
            // ends in return, while the other path throws.
            lookup: {
                missingId = R.id.birthdayText;
                TextView birthdayText = (TextView) ViewFinder.findChildViewById(view, R.id.birthdayText);
                if (birthdayText == null) break lookup;
                missingId = R.id.cardImage;
                ImageView cardImage = (ImageView) ViewFinder.findChildViewById(view, R.id.cardImage);
                if (cardImage == null) break lookup;
                missingId = R.id.cardImageLayout;
                ConstraintLayout cardImageLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cardImageLayout);
                if (cardImageLayout == null) break lookup;
                missingId = R.id.guideline18;
                Guideline guideline18 = (Guideline) ViewFinder.findChildViewById(view, R.id.guideline18);
                if (guideline18 == null) break lookup;
                missingId = R.id.guideline20;
                Guideline guideline20 = (Guideline) ViewFinder.findChildViewById(view, R.id.guideline20);
                if (guideline20 == null) break lookup;
                missingId = R.id.guideline35;
                Guideline guideline35 = (Guideline) ViewFinder.findChildViewById(view, R.id.guideline35);
                if (guideline35 == null) break lookup;
                missingId = R.id.idNoText;
                TextView idNoText = (TextView) ViewFinder.findChildViewById(view, R.id.idNoText);
                if (idNoText == null) break lookup;
                missingId = R.id.isCitizenImage;
                ImageView isCitizenImage = (ImageView) ViewFinder.findChildViewById(view, R.id.isCitizenImage);
                if (isCitizenImage == null) break lookup;
                missingId = R.id.isLowIncomeImage;
                ImageView isLowIncomeImage = (ImageView) ViewFinder.findChildViewById(view, R.id.isLowIncomeImage);
                if (isLowIncomeImage == null) break lookup;
                missingId = R.id.userName;
                TextView userName = (TextView) ViewFinder.findChildViewById(view, R.id.userName);
                if (userName == null) break lookup;
                this.binding = new ItemCardViewBinding((ConstraintLayout) view, birthdayText, cardImage, cardImageLayout,
                        guideline18, guideline20, guideline35, idNoText, isCitizenImage, isLowIncomeImage,
                        userName);
                this.cardImage = cardImage;
                this.isLowIncomeImage = isLowIncomeImage;
                this.isCitizenImage = isCitizenImage;
                this.userName = userName;
                this.birthdayText = birthdayText;
                this.idNoText = idNoText;
                this.guideline20 = guideline20;
                this.guideline35 = guideline35;
                this.guideline18 = guideline18;
                return;
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
