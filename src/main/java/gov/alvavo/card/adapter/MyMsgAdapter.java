/*
 * Binds a list of messages into rows of a single layout, item_my_msg. A row shows either a message
 * or, when the item's type equals "footer", a tip group in place of the message. The caller fills
 * messageList, and getItemCount and onBindViewHolder read it directly by position, so any change
 * to the list has to be followed by a RecyclerView notify call. As a DefaultLifecycleObserver, the
 * adapter disposes its DisposableBag when the observed lifecycle is destroyed.
 */
package gov.alvavo.card.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import gov.alvavo.card.api.entity.message.MyMsgData;
import gov.alvavo.pass.R;

import io.reactivex.rxjava3.subjects.PublishSubject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import rx.DisposableBag;

import checks.Preconditions;

import ye.MyMsgClickListener;

import zf.FooterClickListener;
import app.sip.LayoutInflaterUtils;

public final class MyMsgAdapter extends RecyclerView.Adapter
        implements DefaultLifecycleObserver {

    public final DisposableBag disposables = new DisposableBag(0);
    public final PublishSubject<MyMsgData> clickSubject = PublishSubject.create();
    /**
     * Formats a message's creation time as four-digit year, month and day separated by slashes.
     * The Taiwan locale is fixed here rather than taken from the device.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN);

    /**
     * Public and mutable, and each adapter position indexes straight into it. Items must be
     * non-null because binding reads each item's type.
     */
    public ArrayList<MyMsgData> messageList = new ArrayList<>();

    public static final class MyMsgViewHolder
            extends RecyclerView.ViewHolder {
        public MyMsgViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyMsgViewHolder viewHolder = (MyMsgViewHolder) holder;
        MyMsgData item = messageList.get(position);
        // The footer row only shows the tip and ignores clicks on its content.
        if (Preconditions.areEqual(item.getType(), "footer")) {
            View itemView = viewHolder.itemView;
            // Alpha is reset in both branches because a recycled row may still carry the 0.5 alpha
            // given to a read message.
            itemView.setAlpha(1);
            itemView.setBackgroundColor(itemView.getResources().getColor(R.color.colorWhite));
            itemView.findViewById(R.id.msgLayout).setVisibility(View.GONE);
            itemView.findViewById(R.id.tipGroup).setVisibility(View.VISIBLE);
            itemView.setOnClickListener(FooterClickListener.INSTANCE);
        } else {
            View itemView = viewHolder.itemView;
            itemView.setAlpha(1);
            itemView.findViewById(R.id.msgLayout).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.tipGroup).setVisibility(View.GONE);
            // A hasRead value of 0 marks the message unread, so its dot stays visible at full
            // opacity. Any other value makes the dot INVISIBLE, which keeps its space, and dims
            // the row to half opacity.
            if (item.getHasRead() == 0) {
                itemView.<ImageView>findViewById(R.id.imageReadState).setVisibility(View.VISIBLE);
            } else {
                itemView.<ImageView>findViewById(R.id.imageReadState).setVisibility(View.INVISIBLE);
                viewHolder.itemView.setAlpha(0.5f);
            }
            itemView.<TextView>findViewById(R.id.title).setText(item.getTitle());
            itemView.<TextView>findViewById(R.id.dateText).setText(dateFormat.format(item.getCreateTime()));
            // A fresh listener on each bind captures this item, so a recycled view never reports
            // the item it showed before.
            itemView.setOnClickListener(new MyMsgClickListener(this, item));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflaterUtils.inflate(parent, "parent", R.layout.item_my_msg, parent, false);
        Preconditions.checkNotNullExpressionValue(view, "view");
        return new MyMsgViewHolder(view);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        Preconditions.checkNotNullParameter(owner, "owner");
        // Runs only if this adapter was added as an observer of the owner's lifecycle.
        disposables.dispose();
    }
}
