/*
 * An Android Handler whose behaviour depends on kind. Kind 0 handles the PendingTask messages that
 * ThreadQueue sends to its thread. Kind 1, set by the default constructor, forwards dialog button
 * clicks and dismiss requests. Any other kind drains a broadcast manager's pending broadcasts when
 * msg.what is 1. target holds what each kind works on: a ThreadQueue, a WeakReference to a dialog,
 * or a BroadcastManagerState.
 */
package app.threading;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.dispatch11.ActionDispatcher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class MessageDispatcher extends Handler {

    public final int kind;
    public Object target;

    /**
     * Default constructor
     */
    public MessageDispatcher() {
        super();
        // The default constructor selects dialog handling and leaves target unset; it must be
        // assigned before button messages arrive.
        kind = 1;
    }

    /**
     * @param looper A custom {@link Looper} instance
     */
    public MessageDispatcher(Object target, Looper looper, int kind) {
        super(looper);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (kind) {
            case 0: {
                final PendingTask task = (PendingTask) msg.obj;
                ((ThreadQueue) target).current = task;

                // A task with no Handler came from a thread without a Looper; only its latch is
                // released here, and the waiting caller runs the task itself.
                if (task.handler == null) {
                    if (task.latch != null) {
                        task.latch.countDown();
                    }

                    return;
                } else {
                    // Tasks from a thread with a Looper run here on the queue thread; exceptions
                    // are logged through ThreadQueue.logger and do not stop the handler.
                    try {
                        task.task.run();
                    } catch (Exception e) {
                        ThreadQueue.logger.error(String.valueOf(e), e);
                    }

                    // Cases 0 and 1 leave the switch here without calling super.handleMessage.
                    break;
                }
            }
            case 1: {
                final int msgWhat = msg.what;

                // The three negative DialogInterface button constants cannot collide with what 1,
                // which dismisses the dialog in msg.obj; a click passes the WeakReference's
                // dialog, which can be null once it has been collected.
                if (msgWhat == DialogInterface.BUTTON_NEGATIVE
                        || msgWhat == DialogInterface.BUTTON_NEUTRAL
                        || msgWhat == DialogInterface.BUTTON_POSITIVE) {
                    ((DialogInterface.OnClickListener) msg.obj).onClick((DialogInterface) ((WeakReference) target).get(), msg.what);
                } else if (msgWhat == 1) {
                    ((DialogInterface) msg.obj).dismiss();
                }

                break;
            }
            default: {
                if (msg.what == 1) {
                    final androidx.localbroadcastmanager.content.BroadcastManagerState broadcastManager = ((androidx.localbroadcastmanager.content.BroadcastManagerState) target);
                    ActionDispatcher[] records;

                    // Each pass copies and clears the pending list under broadcastManager.b's
                    // lock, then delivers outside the lock, so broadcasts queued during delivery
                    // are picked up on the next pass; the loop ends only when the list is empty.
                    while (true) {
                        int size;

                        synchronized (broadcastManager.b) {
                            size = broadcastManager.d.size();
                            if (size <= 0) return;
                            records = new ActionDispatcher[size];
                            broadcastManager.d.toArray(records);
                            broadcastManager.d.clear();
                        }

                        for (int j = 0; j < size; ++j) {
                            final int receiverCount = ((ArrayList) records[j].extra).size();
                            for (int receiverIndex = 0; receiverIndex < receiverCount; ++receiverIndex) {
                                final androidx.localbroadcastmanager.content.ReceiverRecordState receiver = (androidx.localbroadcastmanager.content.ReceiverRecordState) ((ArrayList) records[j].extra).get(receiverIndex);

                                // Receivers whose d flag is set get no callback.
                                if (!receiver.d) {
                                    receiver.b.onReceive(broadcastManager.a, (Intent) records[j].target);
                                }
                            }
                        }
                    }
                }

                // When what is 1, the loop above only exits by returning, so this call is reached
                // only for other what values.
                super.handleMessage(msg);
            }
        }
    }
}
