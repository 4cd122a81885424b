/*
 * Turns a JSON string of card fields into RecyclerView rows of three kinds: plain fields, group
 * titles and group content lines. The constructor parses and filters the items once.
 * getItemViewType picks the row kind from each item's "type", onCreateViewHolder inflates the
 * matching layout, ItemViewHolder looks up only that layout's views, and onBindViewHolder fills
 * them. Image rows subscribe to clicks on their zoom layout; those subscriptions live in
 * per-holder bags, and the adapter keeps every holder so that onDestroy, a
 * DefaultLifecycleObserver callback, can clear them. Checked JSON errors raised while binding are
 * rethrown unchanged through sneakyThrow.
 */
package gov.alvavo.card.adapter.card;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.CardFieldConsumer;

import com.bumptech.glide.Glide;
import com.google.android.material.datepicker.LayoutInflation;

import app.event.ViewFinder;

import gov.alvavo.pass.R;

import java.util.ArrayList;
import java.util.List;

import app.biometric.ApiService;
import cardsupport.JsonHelper;

import bindings.ItemCardFieldBinding;
import bindings.ItemCardGroupContentBinding;
import bindings.ItemCardGroupTitleBinding;

import org.json.JSONArray;
import org.json.JSONObject;

import strings.StringExtensions;

import cards.CardFieldListener;

import rx.DisposableBag;
import checks.Preconditions;
import schedulers.BackgroundSchedulers;
import threads.MainThreadSchedulers;
import rxfunctions.RxCallbacks;
import rxview.ViewClicks;

/**
 * RecyclerView adapter for a card's JSON fields. Each item becomes a single field row, a group
 * title or a group content row. Click subscriptions made while binding are kept in each
 * holder's imageClicks until the holder is rebound or onDestroy clears it.
 */
public final class CardFieldAdapter extends RecyclerView.Adapter implements DefaultLifecycleObserver {

    /**
     * Filtered item list, fixed after construction; positions given to getItemViewType and
     * onBindViewHolder index straight into it.
     */
    public final List<JSONObject> items;
    public final CardFieldListener listener;
    public final DisposableBag compositeDisposable;
    /**
     * Every holder ever created, added in onCreateViewHolder and never removed, so onDestroy can
     * clear each one's click bag.
     */
    private final List<ItemViewHolder> holders = new ArrayList<>();

    public CardFieldAdapter(String data, CardFieldListener listener){
        this.listener = listener;
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject item : JsonHelper.toJsonObjects(data)){
            // Items of type "overlappedImage" and items whose type passes the "barcode" prefix
            // check are dropped and get no row; the rest keep their order. Example: types [text,
            // overlappedImage, group] give a two-item list, text then group.
            if (!Preconditions.areEqual(item.optString("type"), "overlappedImage") &&
                    !StringExtensions.startsWith(item.optString("type"), "barcode", false, 2)){
                            list.add(item);
            }
        }
        this.items = list;
        this.compositeDisposable = new DisposableBag(0);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    // 1: group title, 2: group content, 0: single card field
    @Override
    public int getItemViewType(int position) {
        // optString returns an empty string when "type" is absent, so such an item falls through
        // to view type 0 and is bound as a plain field, as is any other type such as "text".
        String type = this.items.get(position).optString("type");
        if (Preconditions.areEqual(type, "group")){
            return 1;
        } else if (Preconditions.areEqual(type, "groupData")){
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Each holder was built for this position's view type, so only the binding for that
            // type is non-null; the null checks below guard that rule, and throw null raises a
            // NullPointerException if throwUninitialized ever returns.
            final ItemViewHolder itemHolder = (ItemViewHolder)holder;
            final JSONObject data = this.items.get(position);
            switch (this.getItemViewType(position)){
                case 2:
                    ItemCardGroupContentBinding itemCardGroupContentBinding = itemHolder.groupContentBinding;
                    if (itemCardGroupContentBinding == null){
                        Preconditions.throwUninitialized("itemCardGroupContentBinding");
                        throw null;
                    }

                    TextView tagText = (TextView) itemCardGroupContentBinding.tagText;
                    String optString = data.optString("tag");
                    tagText.setText(optString);
                    // getJSONArray throws a JSONException if "data" is missing or is not an array;
                    // it leaves through the catch at the end and sneakyThrow.
                    JSONArray jsonArray = data.getJSONArray("data");
                    // Only entries of type "text" advance the count, so the first three text
                    // entries fill data1, data2 and data3 in order and later ones are skipped.
                    // Example: [text "A", image, text "B"] sets data1 to "A" and data2 to "B" and
                    // does not touch data3 in this bind.
                    int index = 0;
                    for (int i = 0; i < jsonArray.length(); i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (Preconditions.areEqual(jsonObject.getString("type"), "text")){
                            index += 1;
                            switch (index){
                                case 1:
                                    ItemCardGroupContentBinding itemCardGroupContentBinding1 = itemHolder.groupContentBinding;
                                    if (itemCardGroupContentBinding1 == null){
                                        Preconditions.throwUninitialized("itemCardGroupContentBinding");
                                        throw null;
                                    }
                                    // The first two slots use getString and throw when "value" is
                                    // missing; the third slot uses optString and shows an empty
                                    // string instead.
                                    itemCardGroupContentBinding1.data1.setText(jsonObject.getString("value"));
                                    break;
                                case 2:
                                    ItemCardGroupContentBinding itemCardGroupContentBinding2 = itemHolder.groupContentBinding;
                                    if (itemCardGroupContentBinding2 == null){
                                        Preconditions.throwUninitialized("itemCardGroupContentBinding");
                                        throw null;
                                    }
                                    ((TextView) itemCardGroupContentBinding2.data2).setText(jsonObject.getString("value"));
                                    break;
                                case 3:
                                    ItemCardGroupContentBinding itemCardGroupContentBinding3 = itemHolder.groupContentBinding;
                                    if (itemCardGroupContentBinding3 == null){
                                        Preconditions.throwUninitialized("itemCardGroupContentBinding");
                                        throw null;
                                    }
                                    ((TextView) itemCardGroupContentBinding3.data3).setText(jsonObject.optString("value"));
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    // The last row of the whole list hides its divider and every other group
                    // content row shows one; both cases are set because holders are reused.
                    if (position + 1 == this.getItemCount()){
                        ItemCardGroupContentBinding itemCardGroupContentBinding4 = itemHolder.groupContentBinding;
                        if (itemCardGroupContentBinding4 == null){
                            Preconditions.throwUninitialized("itemCardGroupContentBinding");
                            throw null;
                        }

                        ((View) itemCardGroupContentBinding4.divider).setVisibility(View.GONE);
                    } else {
                        ItemCardGroupContentBinding itemCardGroupContentBinding5 = itemHolder.groupContentBinding;
                        if (itemCardGroupContentBinding5 == null){
                            Preconditions.throwUninitialized("itemCardGroupContentBinding");
                            throw null;
                        }

                        ((View) itemCardGroupContentBinding5.divider).setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    // The unit line joins "size" and "itemUnitText" with one space: size "3" and
                    // unit "pcs" read "3 pcs", and with both missing it is a single space.
                    ItemCardGroupTitleBinding itemCardGroupTitleBinding = itemHolder.groupTitleBinding;
                    if (itemCardGroupTitleBinding == null){
                        Preconditions.throwUninitialized("itemCardGroupTitleBinding");
                        throw null;
                    }
                    ((TextView) itemCardGroupTitleBinding.infoLabel).setText(data.optString("label"));
                    ((TextView) itemCardGroupTitleBinding.infoText).setText(data.optString("value"));
                    ((TextView) itemCardGroupTitleBinding.itemUnit).setText(data.optString("size") + " " + data.optString("itemUnitText"));
                    break;
                default:
                    // A plain field row is first reset to text only: label and text visible,
                    // image, info image and zoom layout hidden, image not clickable. A reused
                    // holder may still carry an earlier image row's state, and the cases below
                    // switch on only what they need.
                    ItemCardFieldBinding itemCardFieldBinding = itemHolder.fieldBinding;
                    if (itemCardFieldBinding == null){
                        Preconditions.throwUninitialized("itemCardFieldBinding");
                        throw null;
                    }

                    ((TextView) itemCardFieldBinding.infoText).setVisibility(View.VISIBLE);
                    ((TextView) itemCardFieldBinding.infoLabel).setVisibility(View.VISIBLE);
                    ((ImageView) itemCardFieldBinding.fieldImage).setClickable(false);
                    ((ConstraintLayout) itemCardFieldBinding.imageZoomInLayout).setVisibility(View.GONE);
                    ((ImageView) itemCardFieldBinding.fieldImage).setVisibility(View.GONE);
                    ((ImageView) itemCardFieldBinding.infoImage).setVisibility(View.GONE);
                    data.optString("label");
                    ((TextView) itemCardFieldBinding.infoLabel).setText(data.optString("label"));
                    // The type picks the body: one of five barcode types, a Base64 image, or plain
                    // text for anything else.
                    String optString2 = data.optString("type");
                    switch (optString2 != null ? optString2 : ""){
                        case "barcode_ean8":
                        case "barcode128":
                        case "barcode39":
                        case "barcode93":
                        case "barcode_ean13":
                            ((TextView) itemCardFieldBinding.infoText).setVisibility(View.GONE);
                            ((TextView) itemCardFieldBinding.infoLabel).setVisibility(View.GONE);
                            // Barcode rows hide both text views; fetchCode runs on the io
                            // scheduler, its result reaches CardFieldConsumer with this row's
                            // binding on the main thread, and errors go to RxCallbacks.ON_ERROR.
                            String dataValue = data.optString("value");
                            ApiService.Companion.fetchCode(dataValue, optString2).subscribeOn(BackgroundSchedulers.io()).observeOn(MainThreadSchedulers.MAIN_THREAD).subscribe(new CardFieldConsumer(itemCardFieldBinding, this), RxCallbacks.ON_ERROR);
                            break;
                        case "image":
                            try {
                                // An empty or missing value decodes to zero bytes, so the length
                                // check skips the image and the row keeps its reset look; invalid
                                // Base64 makes Base64.decode throw IllegalArgumentException into
                                // the catch.
                                byte[] imageData = Base64.decode(data.optString("value"), Base64.DEFAULT);
                                if (imageData != null && imageData.length != 0){
                                    // decodeByteArray returns null when the bytes are not a known
                                    // image format; the result goes both to Glide and to the click
                                    // consumer.
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                                    Glide.with((ImageView) itemCardFieldBinding.fieldImage).load(bitmap).into((ImageView) itemCardFieldBinding.fieldImage);
                                    final DisposableBag disposableBag = itemHolder.imageClicks;
                                    ConstraintLayout imageZoomInLayout = (ConstraintLayout) itemCardFieldBinding.imageZoomInLayout;
                                    Preconditions.checkNotNullValue(imageZoomInLayout, "imageZoomInLayout");
                                        // Tapping the zoom layout hands this bitmap to
                                        // CardFieldConsumer. Each holder keeps only the
                                        // subscription from its latest image bind, until onDestroy.
                                        disposableBag.clear();
                                        disposableBag.add(
                                            ViewClicks.clicks(imageZoomInLayout).subscribe(
                                                    new CardFieldConsumer(this, bitmap),
                                                    RxCallbacks.ON_ERROR,
                                                    RxCallbacks.ON_COMPLETE,
                                                    RxCallbacks.ON_SUBSCRIBE)
                                                );
                                    ((TextView) itemCardFieldBinding.infoText).setVisibility(View.GONE);
                                    ((ConstraintLayout) itemCardFieldBinding.imageZoomInLayout).setVisibility(View.VISIBLE);
                                    ((ImageView) itemCardFieldBinding.fieldImage).setVisibility(View.VISIBLE);
                                }
                            } catch (Exception exception){
                                // an image that cannot be decoded stays hidden
                            }
                            break;
                        default:
                            ((TextView) itemCardFieldBinding.infoText).setVisibility(View.VISIBLE);
                            ((ImageView) itemCardFieldBinding.fieldImage).setVisibility(View.GONE);
                            ((ImageView) itemCardFieldBinding.infoImage).setVisibility(View.GONE);
                            ((TextView) itemCardFieldBinding.infoText).setText(data.optString("value"));
                            break;
                    }

                    // Field rows hide the divider when they are last or when the next item is a
                    // group title. Example: types [text, group, groupData] give no divider at
                    // position 0, since position 1 has view type 1.
                    ItemCardFieldBinding itemCardFieldBinding1 = itemHolder.fieldBinding;
                    if (itemCardFieldBinding1 == null){
                        Preconditions.throwUninitialized("itemCardFieldBinding");
                        throw null;
                    }
                    if (position + 1 == this.getItemCount() || this.getItemViewType(position + 1) == 1){
                        ((View) itemCardFieldBinding1.divider).setVisibility(View.GONE);
                    } else {
                        ((View) itemCardFieldBinding1.divider).setVisibility(View.VISIBLE);
                    }
                    break;
            }
        } catch (Throwable thrown) {
            // Every Throwable from binding, including a checked JSONException from getJSONArray or
            // getString, is rethrown as the same object; the throw keyword only satisfies the
            // compiler, since sneakyThrow never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        Preconditions.checkNotNullParameter(parent, "parent");
        // Any view type other than 1 or 2, including 0, inflates the plain field layout, matching
        // the default branches of getItemViewType and ItemViewHolder.
        switch (viewType){
            case 2:
                view = LayoutInflation.inflate(parent, R.layout.item_card_group_content, parent, false);
                Preconditions.checkNotNullValue(view, "view");
                break;
            case 1:
                view = LayoutInflation.inflate(parent, R.layout.item_card_group_title, parent, false);
                Preconditions.checkNotNullValue(view, "view");
                break;
            case 0:
            default:
                view = LayoutInflation.inflate(parent, R.layout.item_card_field, parent, false);
                Preconditions.checkNotNullValue(view, "view");
                break;
        }
        // Registering the holder here is what lets onDestroy reach its imageClicks bag later.
        ItemViewHolder itemViewHolder = new ItemViewHolder(view, viewType);
        this.holders.add(itemViewHolder);
        return itemViewHolder;
    }

    @Override
    public void onDestroy(LifecycleOwner owner){
        // Clears the adapter's own bag, then each registered holder's image click subscriptions.
        this.compositeDisposable.clear();
        for (ItemViewHolder itemViewHolder : this.holders){
            itemViewHolder.imageClicks.clear();
        }
    }

    // rethrows checked JSON exceptions without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the given object itself is thrown;
        // T is inferred as RuntimeException at the call site, so no throws clause is needed there.
        throw (T) thrown;
    }

    /**
     * Holds the views for one row kind; the constructor fills exactly one of the three bindings,
     * chosen by the view type, and leaves the other two null.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemCardFieldBinding fieldBinding;
        public ItemCardGroupTitleBinding groupTitleBinding;
        public ItemCardGroupContentBinding groupContentBinding;
        /**
         * Created with the holder, so every holder has a bag for onDestroy to clear even if it
         * never shows an image.
         */
        final DisposableBag imageClicks = new DisposableBag(0);

        public ItemViewHolder(View itemView, int type) {
            super(itemView);
            int missingId;
            // Each lookup checks one id in turn; the first missing view stores its id in missingId
            // and breaks out of the switch to the throw below, while a full set builds the binding
            // and returns. Example: a field layout without infoImage stops at that check and
            // reports infoImage's name.
            switch (type){
                case 2: {
                    TextView data1 = (TextView) ViewFinder.findChildViewById(itemView, R.id.data1);
                    if (data1 == null) { missingId = R.id.data1; break; }
                    TextView data2 = (TextView) ViewFinder.findChildViewById(itemView, R.id.data2);
                    if (data2 == null) { missingId = R.id.data2; break; }
                    TextView data3 = (TextView) ViewFinder.findChildViewById(itemView, R.id.data3);
                    if (data3 == null) { missingId = R.id.data3; break; }
                    View divider = ViewFinder.findChildViewById(itemView, R.id.divider);
                    if (divider == null) { missingId = R.id.divider; break; }
                    TextView tagText = (TextView) ViewFinder.findChildViewById(itemView, R.id.tagText);
                    if (tagText == null) { missingId = R.id.tagText; break; }
                    groupContentBinding = new ItemCardGroupContentBinding((ConstraintLayout) itemView, data1, data2, data3, divider, tagText);
                    return;
                }
                case 1: {
                    TextView infoLabel = (TextView) ViewFinder.findChildViewById(itemView, R.id.infoLabel);
                    if (infoLabel == null) { missingId = R.id.infoLabel; break; }
                    TextView infoText = (TextView) ViewFinder.findChildViewById(itemView, R.id.infoText);
                    if (infoText == null) { missingId = R.id.infoText; break; }
                    TextView itemUnit = (TextView) ViewFinder.findChildViewById(itemView, R.id.itemUnit);
                    if (itemUnit == null) { missingId = R.id.itemUnit; break; }
                    groupTitleBinding = new ItemCardGroupTitleBinding((ConstraintLayout) itemView, infoLabel, infoText, itemUnit);
                    return;
                }
                case 0:
                default: {
                    ImageView barcodeImage = (ImageView) ViewFinder.findChildViewById(itemView, R.id.barcodeImage);
                    if (barcodeImage == null) { missingId = R.id.barcodeImage; break; }
                    View divider = ViewFinder.findChildViewById(itemView, R.id.divider);
                    if (divider == null) { missingId = R.id.divider; break; }
                    Guideline guideline24 = (Guideline) ViewFinder.findChildViewById(itemView, R.id.guideline24);
                    if (guideline24 == null) { missingId = R.id.guideline24; break; }
                    View guideline39 = ViewFinder.findChildViewById(itemView, R.id.guideline39);
                    if (guideline39 == null) { missingId = R.id.guideline39; break; }
                    ConstraintLayout imageZoomInLayout = (ConstraintLayout) ViewFinder.findChildViewById(itemView, R.id.imageZoomInLayout);
                    if (imageZoomInLayout == null) { missingId = R.id.imageZoomInLayout; break; }
                    ImageView infoImage = (ImageView) ViewFinder.findChildViewById(itemView, R.id.infoImage);
                    if (infoImage == null) { missingId = R.id.infoImage; break; }
                    TextView infoLabel = (TextView) ViewFinder.findChildViewById(itemView, R.id.infoLabel);
                    if (infoLabel == null) { missingId = R.id.infoLabel; break; }
                    TextView infoText = (TextView) ViewFinder.findChildViewById(itemView, R.id.infoText);
                    if (infoText == null) { missingId = R.id.infoText; break; }
                    ImageView zoomInImage = (ImageView) ViewFinder.findChildViewById(itemView, R.id.zoomInImage);
                    if (zoomInImage == null) { missingId = R.id.zoomInImage; break; }
                    fieldBinding = new ItemCardFieldBinding((ConstraintLayout) itemView, barcodeImage, divider, guideline24,
                            guideline39, imageZoomInLayout, infoImage, infoLabel, infoText, zoomInImage);
                    return;
                }
            }
            // Reached only through a break, so missingId is always assigned; getResourceName turns
            // the id into its full resource name for the message.
            String resourceName = itemView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
