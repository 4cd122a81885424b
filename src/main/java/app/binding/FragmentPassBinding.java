/*
 * Holds the views of fragment_pass, and the public constructor is the only way to build one. The
 * fields keep generic layout names, and the getters at the end give each one a role. For example,
 * layout2 is the purchase button, cardView3 is the pass history button, and ticketBtn to
 * ticketBtn4 are the destination, area, type and sort filters. None of the getters does a lookup;
 * each returns a stored field.
 */
package app.binding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import gov.alvavo.card.view.CustomScrollbar;
import gov.alvavo.card.view.CustomTicketTextBtn;

/** View binding of fragment_pass, built by PassFragmentBinder in this argument order. */
public final class FragmentPassBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final CustomTicketTextBtn ticketBtn;

  @NonNull
  public final CustomTicketTextBtn ticketBtn2;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final MaterialCardView cardView2;

  @NonNull
  public final CustomTicketTextBtn ticketBtn3;

  @NonNull
  public final CustomTicketTextBtn ticketBtn4;

  @NonNull
  public final MaterialButton hotDstBtn;

  @NonNull
  public final ConstraintLayout hotDstBlock;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout layout3;

  @NonNull
  public final CustomScrollbar scrollbar;

  @NonNull
  public final ConstraintLayout layout4;

  @NonNull
  public final TextView hotDstTitle;

  @NonNull
  public final ConstraintLayout emptyViewHotDst;

  @NonNull
  public final RecyclerView hotDstList;

  @NonNull
  public final MaterialCardView cardView3;

  /**
   * Arguments are positional, and neighbouring parameters share types, such as ticketBtn and
   * ticketBtn2 or cardView and cardView2. Swapping two of them still compiles but points a role
   * getter at the wrong view, so the order must match the field list above.
   */
  public FragmentPassBinding(@NonNull NestedScrollView rootView, @NonNull CustomTicketTextBtn ticketBtn, @NonNull CustomTicketTextBtn ticketBtn2, @NonNull MaterialCardView cardView, @NonNull MaterialCardView cardView2, @NonNull CustomTicketTextBtn ticketBtn3, @NonNull CustomTicketTextBtn ticketBtn4, @NonNull MaterialButton hotDstBtn, @NonNull ConstraintLayout hotDstBlock, @NonNull ConstraintLayout layout2, @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout layout3, @NonNull CustomScrollbar scrollbar, @NonNull ConstraintLayout layout4, @NonNull TextView hotDstTitle, @NonNull ConstraintLayout emptyViewHotDst, @NonNull RecyclerView hotDstList, @NonNull MaterialCardView cardView3) {
    this.rootView = rootView;
    this.ticketBtn = ticketBtn;
    this.ticketBtn2 = ticketBtn2;
    this.cardView = cardView;
    this.cardView2 = cardView2;
    this.ticketBtn3 = ticketBtn3;
    this.ticketBtn4 = ticketBtn4;
    this.hotDstBtn = hotDstBtn;
    this.hotDstBlock = hotDstBlock;
    this.layout2 = layout2;
    this.recyclerView = recyclerView;
    this.layout3 = layout3;
    this.scrollbar = scrollbar;
    this.layout4 = layout4;
    this.hotDstTitle = hotDstTitle;
    this.emptyViewHotDst = emptyViewHotDst;
    this.hotDstList = hotDstList;
    this.cardView3 = cardView3;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Each role getter returns one stored field unchanged, so getMyPassList and recyclerView are the
   * same object.
   */
  public RecyclerView getMyPassList() { return recyclerView; }
  public CustomScrollbar getPageIndicator() { return scrollbar; }
  public MaterialButton getMoreHotDstButton() { return hotDstBtn; }
  public MaterialCardView getHeaderButton() { return cardView; }
  public MaterialCardView getMoreMyPassButton() { return cardView2; }
  public MaterialCardView getPassHistoryButton() { return cardView3; }
  /**
   * The purchase, coupon and login buttons are ConstraintLayout containers, so a listener set
   * through these getters attaches to the whole block.
   */
  public ConstraintLayout getPurchaseButton() { return layout2; }
  public ConstraintLayout getCouponButton() { return layout3; }
  public ConstraintLayout getLoginButton() { return layout4; }
  public CustomTicketTextBtn getDstFilter() { return ticketBtn; }
  public CustomTicketTextBtn getAreaFilter() { return ticketBtn2; }
  public CustomTicketTextBtn getTypeFilter() { return ticketBtn3; }
  public CustomTicketTextBtn getSortFilter() { return ticketBtn4; }
}
