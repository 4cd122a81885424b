/*
 * Holds one set of six view slots shared by several row and screen layouts, with an integer
 * variant recording which layout an instance came from. Each constructor fills the slots with its
 * own layout's views, so a slot such as thumb may hold an ImageView, a card, a layout or a binding
 * object. getRoot uses the variant to pick the cast for the root, and the order field reroutes the
 * title, caption and subtitle getters. bind chooses between two layouts by the type of the
 * subtitle view.
 */
package app.binding;

import gov.alvavo.card.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import bindings.LayoutBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import gov.alvavo.card.view.tag.TextTagView;
import gov.alvavo.card.view.text.DataRightBtnInputLayout;

public final class CardListBinding implements LayoutBinding {

  // Selects which layout this shared binding class stands for.
  public final int variant;

  public final ViewGroup rootView;

  /**
   * cardTag and thumb are typed as Object because some constructors store a binding here rather
   * than a view. Callers must cast them according to the variant.
   */
  public final Object cardTag;

  public final View detailView;

  public final View subTitle;

  public final Object thumb;

  public final View tvTitle;

  // Which fields the callers' title and caption (and subtitle) names stand for: 1 for the two
  // caller-variant constructors, 2 for variant 10, else 0.
  private int order;

  /**
   * The caller supplies the variant. getRoot casts rootView to MaterialCardView for 12 or 15,
   * casts thumb for 8, and casts rootView to ConstraintLayout for anything else, so the views
   * passed here must match the variant given.
   */
  public CardListBinding(ViewGroup rootView, ImageView thumb, TextView tvTitle, TextView subTitle,
      View cardTag, TextView detailView, int variant) {
    this.order = 1;
    this.variant = variant;
    this.rootView = rootView;
    this.thumb = thumb;
    this.tvTitle = tvTitle;
    this.subTitle = subTitle;
    this.cardTag = cardTag;
    this.detailView = detailView;
  }

  public CardListBinding(ViewGroup rootView, TextView tvTitle, TextView subTitle, View thumb,
      View cardTag, View detailView, int variant) {
    this.order = 1;
    this.variant = variant;
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.subTitle = subTitle;
    this.thumb = thumb;
    this.cardTag = cardTag;
    this.detailView = detailView;
  }

  /**
   * order stays at its default 0, so getTitle returns tvTitle and getCaption returns detailView.
   * The app bar binding is stored in cardTag.
   */
  public CardListBinding(ConstraintLayout rootView, AppBarBinding cardTag, ViewGroup thumb,
      View detailView, View tvTitle, View subTitle, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.cardTag = cardTag;
    this.thumb = thumb;
    this.detailView = detailView;
    this.tvTitle = tvTitle;
    this.subTitle = subTitle;
  }

  /**
   * Setting order to 2 swaps the getters: getTitle returns detailView, getCaption returns subTitle
   * and getSubtitle returns tvTitle.
   */
  public CardListBinding(ConstraintLayout rootView, TextView tvTitle, ImageView thumb,
      TextTagView cardTag, TextView subTitle, TextView detailView) {
    this.variant = 10;
    this.order = 2;
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.thumb = thumb;
    this.cardTag = cardTag;
    this.subTitle = subTitle;
    this.detailView = detailView;
  }

  public CardListBinding(ConstraintLayout rootView, ImageView thumb, View cardTag,
      ImageView detailView, View tvTitle, ImageView subTitle) {
    this.variant = 17;
    this.rootView = rootView;
    this.thumb = thumb;
    this.cardTag = cardTag;
    this.detailView = detailView;
    this.tvTitle = tvTitle;
    this.subTitle = subTitle;
  }

  public CardListBinding(ConstraintLayout rootView, ConstraintLayout thumb, TextView tvTitle,
      ImageView cardTag, LottieAnimationView detailView, LottieAnimationView subTitle) {
    this.variant = 16;
    this.rootView = rootView;
    this.thumb = thumb;
    this.tvTitle = tvTitle;
    this.cardTag = cardTag;
    this.detailView = detailView;
    this.subTitle = subTitle;
  }

  public CardListBinding(ConstraintLayout rootView, ImageView cardTag, ImageView detailView,
      ConstraintLayout thumb, TextView tvTitle, TextView subTitle) {
    this.variant = 13;
    this.rootView = rootView;
    this.cardTag = cardTag;
    this.detailView = detailView;
    this.thumb = thumb;
    this.tvTitle = tvTitle;
    this.subTitle = subTitle;
  }

  public CardListBinding(ConstraintLayout rootView, MaterialCardView thumb, ImageView cardTag,
      MaterialCardView detailView, ImageView subTitle, TextView tvTitle) {
    this.variant = 11;
    this.rootView = rootView;
    this.thumb = thumb;
    this.cardTag = cardTag;
    this.detailView = detailView;
    this.subTitle = subTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * This is the only constructor that passes the outer card as thumb. getRoot's case 8 returns it
   * from that slot, while rootView holds the inner ConstraintLayout.
   */
  public CardListBinding(MaterialCardView thumb, ConstraintLayout rootView, TextView tvTitle,
      TextView subTitle, ImageView cardTag, TextView detailView) {
    this.variant = 8;
    this.thumb = thumb;
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.subTitle = subTitle;
    this.cardTag = cardTag;
    this.detailView = detailView;
  }

  public CardListBinding(ConstraintLayout rootView, TextView tvTitle, RecyclerView cardTag,
      ConstraintLayout thumb, ConstraintLayout detailView, DataRightBtnInputLayout subTitle) {
    this.variant = 3;
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.cardTag = cardTag;
    this.thumb = thumb;
    this.detailView = detailView;
    this.subTitle = subTitle;
  }

  public CardListBinding(ConstraintLayout rootView, SectionBinding thumb, MaterialCardView cardTag,
      TextView tvTitle, MaterialCardView detailView, MaterialCardView subTitle) {
    this.variant = 4;
    this.rootView = rootView;
    this.thumb = thumb;
    this.cardTag = cardTag;
    this.tvTitle = tvTitle;
    this.detailView = detailView;
    this.subTitle = subTitle;
  }

  public Object getTag() { return cardTag; }
  public Object getImage() { return thumb; }
  /**
   * With order 1 (the first two constructors), getTitle returns detailView, getCaption returns
   * tvTitle and getSubtitle returns subTitle. With order 0, the title is tvTitle and the caption
   * is detailView.
   */
  public Object getTitle() { return order == 0 ? tvTitle : detailView; }
  public Object getCaption() { return order == 0 ? detailView : order == 1 ? tvTitle : subTitle; }
  public View getSubtitle() { return order == 2 ? tvTitle : subTitle; }

  @Override
  public View getRoot() {
    // Each branch's cast must match what the constructor stored for that variant; otherwise this
    // call throws ClassCastException.
    switch (variant) {
      case 8:
        return (MaterialCardView) thumb;
      case 12:
      case 15:
        return (MaterialCardView) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }
  public View getNameView() { return tvTitle; }
  public View getCardView() { return rootView; }
  public View getNumberView() { return subTitle; }
  public Object getSpinView() { return thumb; }
  public Object getCountGroup() { return cardTag; }
  public View getCountView() { return detailView; }
  /**
   * Searches the tree on every call and returns null when the layout has no view with that id.
   */
  public View getScannerView() { return rootView.findViewById(R.id.barcodeView); }
  public View getRefreshView() { return subTitle; }
  public View getHistoryContainer() { return detailView; }
  public View getHistoryLayout() { return detailView; }
  /** Binds view_animate_status_image (variant 16): caption and subtitle animations, tag image, image layout, title text. */
  public static CardListBinding bind(View view) {
    View subtitle = view.findViewById(R.id.subtitle);
    // instanceof is false both when the subtitle is absent and when it is another type. Either
    // case falls back to the variant-3 layout built by the private constructor.
    if (!(subtitle instanceof LottieAnimationView)) {
      return new CardListBinding(AppBarBinding.bind(view.findViewById(R.id.image)), (ConstraintLayout) view,
          view.findViewById(R.id.contentView), view.findViewById(R.id.viewType), view.findViewById(R.id.group));
    }
    // None of these lookups is checked, so an absent view is stored as null and fails only when a
    // caller uses it.
    return new CardListBinding((ConstraintLayout) view, (ConstraintLayout) view.findViewById(R.id.image),
        (TextView) view.findViewById(R.id.title), (ImageView) view.findViewById(R.id.tag),
        (LottieAnimationView) view.findViewById(R.id.caption), (LottieAnimationView) subtitle);
  }
  /**
   * The same app bar binding goes into both thumb and cardTag, so getImage, getTag and
   * getEmptyView all return it. order stays 0.
   */
  private CardListBinding(AppBarBinding appBar, ConstraintLayout rootView, View pager, View viewType, View group) {
    this.variant = 3;
    this.rootView = rootView;
    this.thumb = appBar;
    this.cardTag = appBar;
    this.detailView = pager;
    this.tvTitle = viewType;
    this.subTitle = group;
  }
  /**
   * These casts assume the private constructor's layout: detailView holds the pager, while tvTitle
   * and subTitle hold tab buttons. Any other variant throws ClassCastException unless its views
   * happen to be those types.
   */
  public gov.alvavo.card.view.NoScrollViewPager getContentView() { return (gov.alvavo.card.view.NoScrollViewPager) detailView; }
  public gov.alvavo.card.view.tab.TypeTabTextBtn getViewType() { return (gov.alvavo.card.view.tab.TypeTabTextBtn) tvTitle; }
  public gov.alvavo.card.view.tab.TypeTabTextBtn getGroup() { return (gov.alvavo.card.view.tab.TypeTabTextBtn) subTitle; }
  public Object getEmptyView() { return thumb; }
  /**
   * Looks the view up and casts it on each call; returns null if the root has no tag view.
   */
  public gov.alvavo.card.view.tab.TypeTabTextBtn getTagButton() { return (gov.alvavo.card.view.tab.TypeTabTextBtn) rootView.findViewById(R.id.tag); }
}
