/*
 * inflate inflates activity_news_detail with no parent and hands the view to the private
 * constructor. The constructor finds each child by id once and wraps the app bar through
 * AppBarBinding.bind. This class does not implement ViewBinding, so it cannot be passed where that
 * interface is required. Any id absent from the layout leaves its field null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import gov.alvavo.card.R;

/** View binding of activity_news_detail (NewsDetailActivity). */
public final class NewsDetailBinding {
    public final View root, addressRow, buttonGroup, rowOne, spacerView, row_two, row_three;
    public final AppBarBinding appBar;
    public final TextView titleText, dateText, addressText, button1, button2, text_two, text_three;
    public final ImageView coverImage, icon_two, icon_three;
    public final WebView contentWebView;

    private NewsDetailBinding(View v) {
        root = v;
        appBar = AppBarBinding.bind(v.findViewById(R.id.appbar));
        coverImage = v.findViewById(R.id.coverImage);
        titleText = v.findViewById(R.id.titleText);
        dateText = v.findViewById(R.id.dateText);
        addressRow = v.findViewById(R.id.addressRow);
        addressText = v.findViewById(R.id.addressText);
        contentWebView = v.findViewById(R.id.contentWebView);
        buttonGroup = v.findViewById(R.id.buttonGroup);
        rowOne = v.findViewById(R.id.rowOne);
        button1 = v.findViewById(R.id.button1);
        button2 = v.findViewById(R.id.button2);
        spacerView = v.findViewById(R.id.spacerView);
        // The snake_case fields for the second and third rows come from camelCase ids. For
        // example, row_two holds rowTwo, icon_two holds iconTwo and text_three holds textThree.
        row_two = v.findViewById(R.id.rowTwo);
        icon_two = v.findViewById(R.id.iconTwo);
        text_two = v.findViewById(R.id.textTwo);
        row_three = v.findViewById(R.id.rowThree);
        icon_three = v.findViewById(R.id.iconThree);
        text_three = v.findViewById(R.id.textThree);
    }

    public View getRoot() {
        return root;
    }

    public static NewsDetailBinding inflate(LayoutInflater inflater) {
        // A null parent means the layout root's own layout parameters are not applied to the
        // returned root view.
        return new NewsDetailBinding(inflater.inflate(R.layout.activity_news_detail, null, false));
    }
}
