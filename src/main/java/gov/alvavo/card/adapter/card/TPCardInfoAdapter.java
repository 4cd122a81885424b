/*
 * Fills a card-details list whose shape is fixed at construction by TPCardInfoFieldType. The
 * constructor picks the mode from the card's type and its first custom display field. For
 * CARD_INFO_DATA it builds nativeDataList, with one row per entry. getItemCount and
 * onCreateViewHolder switch on the same ordinal, and CardInfoViewHolder binds the shared row
 * layout into an AppBarBinding. onBindViewHolder then fills rows in one of two ways: from cardInfo
 * properties and its JSON note, or, for the three fixed TAIPEI_CARD_DATA rows, from icons, click
 * listeners and LiveData observers tied to the page's lifecycle owner.
 */
package gov.alvavo.card.adapter.card;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import cardinfo.CardInfoClickListener;
import cardinfo.EasyCardInfoObserver;

import app.sip.LayoutInflaterUtils;

import app.binding.AppBarBinding;
import databinding.ItemCardFieldBinding;

import androidx.viewbinding.ViewBindings;

import gov.alvavo.card.api.entity.card.CustomDisplayField;
import gov.alvavo.card.api.entity.card.TPCardInfoNativeData;
import gov.alvavo.card.api.entity.card.TPCardInfoNativeFieldData;
import gov.alvavo.card.database.dao.ExtraTaipeiCardInfo;
import gov.alvavo.pass.R;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;

import logging.Logger;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


import ui.CardInfoPage;

import observer.UserDataObserver;

import util.ResourceUtil;

/**
 * Items are typed as plain RecyclerView.ViewHolder, but every holder this adapter creates is a
 * CardInfoViewHolder, which onBindViewHolder casts back.
 */
public final class TPCardInfoAdapter extends RecyclerView.Adapter implements LifecycleObserver {
    /**
     * Supplies the values shown in rows: the name, serial number, expiry, the JSON note and the
     * LiveData sources observed by the fixed rows.
     */
    public final ExtraTaipeiCardInfo cardInfo;
    /**
     * Gives string resources and the lifecycle owner that scopes every LiveData observation this
     * adapter registers.
     */
    public final CardInfoPage context;
    /**
     * Shared by formatting epoch-millis expiry values and parsing already formatted ones, so both
     * use the pattern yyyy/MM/dd.
     */
    public final SimpleDateFormat dateFormat;
    /**
     * Set once in the constructor; its ordinal drives getItemCount, onCreateViewHolder, the
     * holder's binding and onBindViewHolder.
     */
    public final TPCardInfoFieldType fieldType;
    /**
     * Stays null outside CARD_INFO_DATA, where it is never read, because getItemCount and
     * onBindViewHolder touch it only for ordinal 1.
     */
    public List<TPCardInfoNativeData> nativeDataList;
    /**
     * Each field keeps the one observer currently registered on its LiveData, so a rebind can
     * remove it before adding a new one and a reused row does not gain duplicate observers.
     */
    private Observer easyCardObserver;
    private Observer userDataObserver;

    /**
     * Holds the bound views of one row; the binding is filled only for ordinals 1 and 2.
     */
    public static final class CardInfoViewHolder extends RecyclerView.ViewHolder {
        public AppBarBinding itemCardInfoBinding;

        public CardInfoViewHolder(View view, TPCardInfoFieldType fieldType) {
            super(view);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fieldType, "fieldType");
            int ordinal = fieldType.ordinal();
            // DYNAMIC_DATA rows pass the view to ItemCardFieldBinding.bind without keeping the
            // result, so itemCardInfoBinding stays unset; since getItemCount returns 0 in that
            // mode, no bind reads it.
            if (ordinal == 0) {
                ItemCardFieldBinding.bind(view);
            } else {
                if (ordinal == 1 || ordinal == 2) {
                    // i holds the ID currently being looked up, so when a lookup returns null the
                    // exception names that view; for example, a missing divider yields a message
                    // with the divider's resource name.
                    int i = R.id.arrowImage;
                    ImageView arrowImage = (ImageView) ViewBindings.findChildViewById(view, R.id.arrowImage);
                    if (arrowImage != null) {
                        i = R.id.divider;
                        View divider = ViewBindings.findChildViewById(view, R.id.divider);
                        if (divider != null) {
                            i = R.id.iconImage;
                            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, R.id.iconImage);
                            if (iconImage != null) {
                                i = R.id.infoImage;
                                ImageView infoImage = (ImageView) ViewBindings.findChildViewById(view, R.id.infoImage);
                                if (infoImage != null) {
                                    i = R.id.infoLabel;
                                    TextView infoLabel = (TextView) ViewBindings.findChildViewById(view, R.id.infoLabel);
                                    if (infoLabel != null) {
                                        // The root ConstraintLayout is passed twice to
                                        // AppBarBinding, once as the root and once as a second
                                        // layout slot.
                                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                        i = R.id.infoText;
                                        TextView infoText = (TextView) ViewBindings.findChildViewById(view, R.id.infoText);
                                        if (infoText != null) {
                                            this.itemCardInfoBinding = new AppBarBinding(constraintLayout, arrowImage, divider, iconImage, infoImage, infoLabel, constraintLayout, infoText);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached only for ordinals 1 and 2, when one of the required child views is
                    // missing from the inflated layout.
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
                }
            }
        }

        /**
         * Throws instead of returning null when the binding was never set, which is the case for
         * DYNAMIC_DATA holders.
         */
        public final AppBarBinding getItemCardInfoBinding() {
            AppBarBinding appBarBinding = this.itemCardInfoBinding;
            if (appBarBinding != null) {
                return appBarBinding;
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("itemCardInfoBinding");
            throw null;
        }
    }

    /**
     * Decides fieldType in order: a "taipeiCard" type wins outright; otherwise only the first
     * custom display field counts, with "url" giving DYNAMIC_DATA and "field" giving
     * CARD_INFO_DATA with its JSON parsed into nativeDataList; with no custom fields the list is
     * the single validity-period row.
     */
    public TPCardInfoAdapter(ExtraTaipeiCardInfo extraTaipeiCardInfo, CardInfoPage page) {
        TPCardInfoFieldType resolvedType = TPCardInfoFieldType.CARD_INFO_DATA;
        this.cardInfo = extraTaipeiCardInfo;
        this.context = page;
        Gson gson = new Gson();
        this.dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN);
        // Built up front but used only when there are no custom display fields; its "prop" type
        // and "dueDate" key route it through the expiry branch of onBindViewHolder, which shows
        // the card's notAfter.
        TPCardInfoNativeData validityData = new TPCardInfoNativeData(page.getString(R.string.validity_period), "prop", new TPCardInfoNativeFieldData("value", "dueDate", null, 4, null));
        // TAIPEI_CARD_DATA ignores custom display fields and leaves nativeDataList null, since its
        // three rows are fixed.
        if (kotlin.jvm.internal.Intrinsics.areEqual("taipeiCard", extraTaipeiCardInfo.getType())) {
            this.fieldType = TPCardInfoFieldType.TAIPEI_CARD_DATA;
            return;
        }
        List<CustomDisplayField> customDisplayFields = extraTaipeiCardInfo.getCustomDisplayFields();
        if (!customDisplayFields.isEmpty()) {
            CustomDisplayField customDisplayField = customDisplayFields.get(0);
            String type = customDisplayField.getType();
            if (kotlin.jvm.internal.Intrinsics.areEqual(type, "url")) {
                resolvedType = TPCardInfoFieldType.DYNAMIC_DATA;
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(type, "field")) {
                // The captured generic type makes Gson build each JSON element as a
                // TPCardInfoNativeData rather than a generic map.
                Type listType = new NativeDataListType().getType();
                JsonElement customValue = customDisplayField.getValue();
                // A missing value makes parsed null, and the following check then throws, so a
                // "field" entry must carry a value.
                Object parsed = customValue == null ? null : gson.fromJson(customValue, listType);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(parsed, "gson.fromJson(customDisplayField.value, type)");
                this.nativeDataList = (List) parsed;
            }
            this.fieldType = resolvedType;
            return;
        }
        // With no custom display fields, the list falls back to the validity-period row alone.
        ArrayList arrayList = new ArrayList();
        arrayList.add(validityData);
        this.nativeDataList = arrayList;
        this.fieldType = resolvedType;
    }

    /**
     * DYNAMIC_DATA shows no rows, CARD_INFO_DATA shows one per native entry, and TAIPEI_CARD_DATA
     * shows exactly three fixed rows, matching positions 0 to 2 in onBindViewHolder.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        int size;
        int ordinal = this.fieldType.ordinal();
        if (ordinal == 0) {
            return 0;
        }
        if (ordinal != 1) {
            if (ordinal != 2) {
                throw new NoWhenBranchMatchedException();
            }
            return 3;
        }
        List<TPCardInfoNativeData> list = this.nativeDataList;
        if (list != null) {
            size = list.size();
        } else {
            // Reading the list before it was set throws rather than reporting zero rows.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tpCardInfoNativeDataList");
            throw null;
        }
        return size;
    }

    /**
     * Fills one row according to fieldType; ordinal 0 is never bound, because its item count is 0.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RecyclerView.ViewHolder holder = viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        int ordinal = this.fieldType.ordinal();
        int index = 0;
        if (ordinal == 1) {
            AppBarBinding itemCardInfoBinding = ((CardInfoViewHolder) holder).getItemCardInfoBinding();
            List<TPCardInfoNativeData> list = this.nativeDataList;
            if (list == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tpCardInfoNativeDataList");
                throw null;
            }
            TPCardInfoNativeData nativeData = list.get(i);
            // Each bind first resets what a previous use of this recycled row may have left
            // behind: clickability, value text, label, expired icon and text colour. Only then
            // does a branch fill it in.
            itemCardInfoBinding.getRoot().setClickable(false);
            ((TextView) itemCardInfoBinding.infoText).setText("");
            itemCardInfoBinding.infoLabel.setText(nativeData.getName());
            ((ImageView) itemCardInfoBinding.infoImage).setVisibility(View.GONE);
            ((TextView) itemCardInfoBinding.infoText).setTextColor(itemCardInfoBinding.getRoot().getResources().getColor(R.color.black, null));
            // Only entries of type "prop" get a value; any other type shows just its label.
            if (kotlin.jvm.internal.Intrinsics.areEqual(nativeData.getType(), "prop")) {
                if (!kotlin.jvm.internal.Intrinsics.areEqual(nativeData.getValue().getType(), "custom")) {
                    String key = nativeData.getValue().getKey();
                    // Keys are matched by String.hashCode and then confirmed with equals, so an
                    // unknown key, or a hash match with different text, leaves the value empty.
                    int hashCode = key.hashCode();
                    if (hashCode != 1181884333) {
                        if (hashCode != 1266983704) {
                            if (hashCode == 2001063874 && key.equals("dueDate")) {
                                String notAfter = this.cardInfo.getNotAfter();
                                // notAfter is handled as empty, as epoch milliseconds, or as text
                                // for dateFormat; an empty one shows the never-expires text.
                                Logger.debug(kotlin.jvm.internal.Intrinsics.stringPlus("notAfter:", notAfter));
                                if (TextUtils.isEmpty(notAfter)) {
                                    ((TextView) itemCardInfoBinding.infoText).setText(itemCardInfoBinding.getRoot().getContext().getString(R.string.val_forever));
                                    return;
                                }
                                // Example: notAfter "1000" parses as 1000 ms, which is before the
                                // current time, so the row shows the expired text in red with the
                                // info icon visible.
                                long currentTimeMillis = System.currentTimeMillis();
                                try {
                                    kotlin.jvm.internal.Intrinsics.checkNotNull(notAfter);
                                    // A future epoch value is shown formatted with dateFormat as
                                    // yyyy/MM/dd.
                                    if (currentTimeMillis < Long.parseLong(notAfter)) {
                                        ((TextView) itemCardInfoBinding.infoText).setText(this.dateFormat.format(new Date(Long.parseLong(notAfter))));
                                        return;
                                    } else {
                                        ((ImageView) itemCardInfoBinding.infoImage).setVisibility(View.VISIBLE);
                                        ((TextView) itemCardInfoBinding.infoText).setTextColor(itemCardInfoBinding.getRoot().getResources().getColor(R.color.red, null));
                                        ((TextView) itemCardInfoBinding.infoText).setText(itemCardInfoBinding.getRoot().getContext().getString(R.string.val_expired));
                                        // Setting a listener makes the row clickable again after
                                        // the reset above; the second argument is 1 here, 2 in the
                                        // formatted-date branch and 0 for the vehicle row.
                                        itemCardInfoBinding.getRoot().setOnClickListener(new CardInfoClickListener(this, 1));
                                        return;
                                    }
                                } catch (NumberFormatException e) {
                                    // Not epoch millis, so the value is a formatted date
                                    if (currentTimeMillis < parseDate(notAfter).getTime()) {
                                        ((TextView) itemCardInfoBinding.infoText).setText(notAfter);
                                        // A future formatted date is shown exactly as stored
                                        // rather than reformatted.
                                        return;
                                    } else {
                                        ((ImageView) itemCardInfoBinding.infoImage).setVisibility(View.VISIBLE);
                                        ((TextView) itemCardInfoBinding.infoText).setTextColor(itemCardInfoBinding.getRoot().getResources().getColor(R.color.red, null));
                                        ((TextView) itemCardInfoBinding.infoText).setText(itemCardInfoBinding.getRoot().getContext().getString(R.string.val_expired));
                                        itemCardInfoBinding.getRoot().setOnClickListener(new CardInfoClickListener(this, 2));
                                        return;
                                    }
                                }
                            }
                            return;
                        }
                        if (key.equals("easycardExternalSN")) {
                            ((TextView) itemCardInfoBinding.infoText).setText(this.cardInfo.getSerialNo());
                            return;
                        }
                        return;
                    }
                    if (key.equals("tpcard.name")) {
                        ((TextView) itemCardInfoBinding.infoText).setText(this.cardInfo.getName());
                        return;
                    }
                    return;
                }
                // Among "custom" values only the "extension" key is handled; the entry's inner
                // value names the field to look up in the card's JSON note.
                if (kotlin.jvm.internal.Intrinsics.areEqual("extension", nativeData.getValue().getKey())) {
                    try {
                        String string = "";
                        try {
                            // Example: with the note {"plate":{"type":"text","value":"X"}} and
                            // field name "plate", the row shows X.
                            JSONObject fieldData = new JSONObject(this.cardInfo.getNote()).optJSONObject(nativeData.getValue().getValue());
                            // A missing entry, or one whose type is not "text", leaves infoText
                            // empty.
                            if (fieldData == null || !kotlin.jvm.internal.Intrinsics.areEqual("text", fieldData.optString("type"))) {
                                return;
                            }
                            string = fieldData.optString("value");
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "fieldData.optString(\"value\")");
                            ((TextView) itemCardInfoBinding.infoText).setText(string);
                            return;
                        } catch (JSONException notAnObject) {
                            // The note is not a JSON object; look for the field in a JSON array instead
                            JSONArray jsonArray = new JSONArray(this.cardInfo.getNote());
                            int length = jsonArray.length();
                            // An empty array skips the loop and sets empty text.
                            if (length > 0) {
                                // Scans the elements in order and stops at the first whose named
                                // field has type "text". Example: with elements
                                // [{"a":{"type":"img"}},{"a":{"type":"text","value":"X"}}] and
                                // name "a", index 0 is skipped and index 1 yields X.
                                while (true) {
                                    int next = index + 1;
                                    JSONObject dataField = jsonArray.getJSONObject(index).optJSONObject(nativeData.getValue().getValue());
                                    if (dataField != null && kotlin.jvm.internal.Intrinsics.areEqual("text", dataField.optString("type"))) {
                                        string = dataField.optString("value");
                                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "dataField.optString(\"value\")");
                                        break;
                                    } else if (next >= length) {
                                        break;
                                    } else {
                                        index = next;
                                    }
                                }
                            }
                            ((TextView) itemCardInfoBinding.infoText).setText(string);
                            return;
                        }
                    } catch (JSONException e) {
                        // Reached when the note is neither a JSON object nor an array, or an array
                        // element is not an object. The error is only logged and infoText stays
                        // empty.
                        Logger.error(e);
                    }
                }
                return;
            }
            return;
        }
        // TAIPEI_CARD_DATA has one fixed row per position, each with its own icon and data source;
        // positions past 2 are ignored.
        if (ordinal != 2) {
            return;
        }
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    return;
                }
                // Position 2 is a static row with an untinted icon, a visible arrow, a fixed label
                // and a click listener with argument 0.
                AppBarBinding vehicleBinding = ((CardInfoViewHolder) holder).getItemCardInfoBinding();
                ((ImageView) vehicleBinding.iconImage).setVisibility(View.VISIBLE);
                ImageView vehicleIcon = (ImageView) vehicleBinding.iconImage;
                Resources resources = vehicleIcon.getResources();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resources, "iconImage.resources");
                vehicleIcon.setImageDrawable(ResourceUtil.getDrawable(resources, R.drawable.ic_mobile_vehicle_number));
                ((ImageView) vehicleBinding.iconImage).setImageTintList(null);
                ((ImageView) vehicleBinding.arrowImage).setVisibility(View.VISIBLE);
                vehicleBinding.infoLabel.setText(this.context.getString(R.string.mobile_vehicle_number_2));
                TextView vehicleLabel = vehicleBinding.infoLabel;
                TextView vehicleText = (TextView) vehicleBinding.infoText;
                Resources vehicleTextResources = vehicleText.getResources();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(vehicleTextResources, "infoText.resources");
                vehicleLabel.setTextColor(ResourceUtil.getColor(vehicleTextResources, R.color.black));
                ((ConstraintLayout) vehicleBinding.infoLayout).setOnClickListener(new CardInfoClickListener(this, 0));
                return;
            }
            // Position 1 sets no label text here; the binding is passed, together with this
            // adapter, to an EasyCardInfoObserver registered on the card's LiveData.
            AppBarBinding easyCardBinding = ((CardInfoViewHolder) holder).getItemCardInfoBinding();
            ((ImageView) easyCardBinding.iconImage).setVisibility(View.VISIBLE);
            ImageView easyCardIcon = (ImageView) easyCardBinding.iconImage;
            Resources easyCardResources = easyCardIcon.getResources();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(easyCardResources, "iconImage.resources");
            easyCardIcon.setImageDrawable(ResourceUtil.getDrawable(easyCardResources, R.drawable.ic_easy_card_service));
            ((ImageView) easyCardBinding.iconImage).setImageTintList(null);
            ((ImageView) easyCardBinding.arrowImage).setVisibility(View.VISIBLE);
            TextView easyCardLabel = easyCardBinding.infoLabel;
            TextView easyCardText = (TextView) easyCardBinding.infoText;
            Resources easyCardTextResources = easyCardText.getResources();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(easyCardTextResources, "infoText.resources");
            easyCardLabel.setTextColor(ResourceUtil.getColor(easyCardTextResources, R.color.black));
            LiveData easyCardInfoData = this.cardInfo.getEasyCardInfoData();
            // Without LiveData, the row keeps only its icon, arrow and label colour.
            if (easyCardInfoData == null) {
                return;
            }
            // Removes the observer from a previous bind so that only one stays registered on this
            // LiveData. Observing with the page's lifecycle owner lets LiveData drop it when that
            // owner is destroyed.
            if (this.easyCardObserver != null) {
                easyCardInfoData.removeObserver(this.easyCardObserver);
            }
            this.easyCardObserver = new EasyCardInfoObserver(easyCardBinding, this);
            easyCardInfoData.observe(this.context.getLifecycleOwner(), this.easyCardObserver);
            return;
        }
        // Position 0 is the only fixed row whose icon is tinted, with the primary colour; it is
        // filled by a UserDataObserver on the user LiveData.
        AppBarBinding userBinding = ((CardInfoViewHolder) holder).getItemCardInfoBinding();
        ((ImageView) userBinding.iconImage).setVisibility(View.VISIBLE);
        ImageView userIcon = (ImageView) userBinding.iconImage;
        Resources userIconResources = userIcon.getResources();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(userIconResources, "iconImage.resources");
        userIcon.setImageDrawable(ResourceUtil.getDrawable(userIconResources, R.drawable.ic_user_id));
        ImageView tintedIcon = (ImageView) userBinding.iconImage;
        Resources tintedIconResources = tintedIcon.getResources();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tintedIconResources, "iconImage.resources");
        tintedIcon.setImageTintList(ColorStateList.valueOf(ResourceUtil.getColor(tintedIconResources, R.color.colorPrimary)));
        LiveData userDataLiveData = this.cardInfo.getUserDataLiveData();
        if (userDataLiveData == null) {
            return;
        }
        // Follows the same single-observer rule as the position 1 row.
        if (this.userDataObserver != null) {
            userDataLiveData.removeObserver(this.userDataObserver);
        }
        this.userDataObserver = new UserDataObserver(userBinding);
        userDataLiveData.observe(this.context.getLifecycleOwner(), this.userDataObserver);
    }

    /**
     * DYNAMIC_DATA inflates its own layout, while the other two modes share item_card_info, whose
     * child views CardInfoViewHolder requires.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        int ordinal = this.fieldType.ordinal();
        if (ordinal == 0) {
            view = LayoutInflaterUtils.inflate(viewGroup, R.layout.item_card_info_dynamic, viewGroup, false);
        } else {
            if (ordinal != 1 && ordinal != 2) {
                throw new NoWhenBranchMatchedException();
            }
            view = LayoutInflaterUtils.inflate(viewGroup, R.layout.item_card_info, viewGroup, false);
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "view");
        return new CardInfoViewHolder(view, this.fieldType);
    }

    // Parses a formatted date; a ParseException propagates unchecked
    private Date parseDate(String text) {
        // Text that is neither epoch millis nor parseable by dateFormat makes this throw out of
        // onBindViewHolder, since nothing between here and there catches it.
        try {
            return this.dateFormat.parse(text);
        } catch (ParseException e) {
            throw TPCardInfoAdapter.<RuntimeException>rethrowUnchecked(e);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so the checked ParseException passes the
     * compiler as unchecked. The cast is erased, so the original exception is thrown unchanged,
     * and the return type lets the caller write throw so its code path ends there.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
