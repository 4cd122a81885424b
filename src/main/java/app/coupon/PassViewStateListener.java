/*
 * Reacts to a checked change in a group for PassFragment. When the group becomes checked, it
 * stores a filter id chosen by variant in the presenter's selectedDstId and redraws the pass list
 * from the cached ticket response. Variant 0 stores 2, 1 stores -1, 2 stores 1, and any other
 * value stores 0.
 */
package app.coupon;

import android.view.ViewGroup;

import app.widget.CheckedChangeListener;
import coupon.TicketPassPresenter;
import gov.alvavo.card.api.entity.ticket.TicketResponse;
import gov.alvavo.card.fragment.coupon.PassFragment;

public final class PassViewStateListener implements CheckedChangeListener {
  public final int variant;
  public final PassFragment fragment;

  public PassViewStateListener(PassFragment passFragment, int i) {
    this.variant = i;
    this.fragment = passFragment;
  }

  @Override
  public final void onGroupChecked(ViewGroup viewGroup, boolean checked) {
    switch (this.variant) {
      case 0:
        // Unchecking does nothing, so only the group that becomes checked changes the filter and
        // redraws.
        if (checked) {
          TicketPassPresenter presenter = this.fragment.getPresenter();
          presenter.selectedDstId = 2;
          TicketResponse ticketResponse = presenter.ticketResponse;
          // If no ticket response has been cached yet, only the id is stored and the list is left
          // as it is.
          if (ticketResponse != null) {
            presenter.showPassList(ticketResponse);
          }
        }
        return;
      case 1:
        if (checked) {
          TicketPassPresenter presenter2 = this.fragment.getPresenter();
          presenter2.selectedDstId = -1;
          TicketResponse ticketResponse2 = presenter2.ticketResponse;
          if (ticketResponse2 != null) {
            presenter2.showPassList(ticketResponse2);
          }
        }
        return;
      case 2:
        if (checked) {
          TicketPassPresenter presenter3 = this.fragment.getPresenter();
          presenter3.selectedDstId = 1;
          TicketResponse ticketResponse3 = presenter3.ticketResponse;
          if (ticketResponse3 != null) {
            presenter3.showPassList(ticketResponse3);
          }
        }
        return;
      default:
        if (checked) {
          TicketPassPresenter presenter4 = this.fragment.getPresenter();
          presenter4.selectedDstId = 0;
          TicketResponse ticketResponse4 = presenter4.ticketResponse;
          if (ticketResponse4 != null) {
            presenter4.showPassList(ticketResponse4);
          }
        }
        return;
    }
  }
}
