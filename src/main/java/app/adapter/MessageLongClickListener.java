/*
 * Long-click listener tied to one message. Each long click passes that message to onNext of the
 * adapter's longClickSubject and returns true, which consumes the long click.
 */
package app.adapter;

import android.view.View;

import gov.alvavo.card.api.entity.message.MyMsgData;

public final class MessageLongClickListener implements View.OnLongClickListener {

    public final MessageListAdapter holder;
    public final MyMsgData message;

    public MessageLongClickListener(MessageListAdapter messageListAdapter, MyMsgData myMsgData) {
        this.holder = messageListAdapter;
        this.message = myMsgData;
    }

    @Override
    public final boolean onLongClick(View view) {
        holder.longClickSubject.onNext(message);
        return true;
    }
}
