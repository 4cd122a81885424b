/*
 * Binds the card info fragment's views from an existing root: bind runs the constructor, which
 * finds each child by id and wraps the actionButtons subtree in the nested ActionButtons holder.
 * The card action rows are looked up lazily through getCardActions rather than in the constructor,
 * and getCardInfoLayout and getRecyclerView are second names for panel and list.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gov.alvavo.card.R;

/** View binding of fragment_card_info: one card's action buttons, services and info rows. */
public final class FragmentCardInfoBinding {
    public final View root, footer, panel;
    public final RecyclerView serviceList, list;
    public final ActionButtons actionButtons;

    public static final class ActionButtons {
        public final View root, container, group, scrollView, tabGroup, tabOne, tabTwo, content;
        public final TextView title;
        public final ImageView button;

        /**
         * Searches only inside the actionButtons view, so ids such as title or button resolve
         * within that subtree rather than across the whole fragment.
         */
        ActionButtons(View v) {
            root = v;
            container = v.findViewById(R.id.container);
            group = v.findViewById(R.id.group);
            scrollView = v.findViewById(R.id.scrollView);
            tabGroup = v.findViewById(R.id.tabGroup);
            tabOne = v.findViewById(R.id.tabOne);
            tabTwo = v.findViewById(R.id.tabTwo);
            content = v.findViewById(R.id.content);
            title = v.findViewById(R.id.title);
            button = v.findViewById(R.id.button);
        }
    }

    private FragmentCardInfoBinding(View v) {
        root = v;
        footer = v.findViewById(R.id.footer);
        panel = v.findViewById(R.id.panel);
        serviceList = v.findViewById(R.id.serviceList);
        list = v.findViewById(R.id.list);
        actionButtons = new ActionButtons(v.findViewById(R.id.actionButtons));
    }

    public View getRoot() {
        return root;
    }

    public static FragmentCardInfoBinding bind(View v) {
        return new FragmentCardInfoBinding(v);
    }
    public View getCardInfoLayout() { return panel; }
    public RecyclerView getRecyclerView() { return list; }
    /**
     * Builds a new CardActions on each call and repeats the lookups; the layout must contain
     * cardActions, because the CardActions constructor calls findViewById on the view it receives.
     */
    public CardActions getCardActions() { return new CardActions(root.findViewById(R.id.cardActions)); }
    public static final class CardActions {
        public final View root, firstActionLayout, secondActionLayout, nfcActionLayout;
        CardActions(View v) {
            root = v;
            firstActionLayout = v.findViewById(R.id.firstActionLayout);
            secondActionLayout = v.findViewById(R.id.secondActionLayout);
            nfcActionLayout = v.findViewById(R.id.nfcActionLayout);
        }
    }
}
