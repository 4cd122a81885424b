/*
 * Wraps one MyMsgData reference, stored as given, and keeps Object's identity-based equality.
 */
package app.event;

import gov.alvavo.card.api.entity.message.MyMsgData;

public final class MyMsgEvent {

    public final MyMsgData myMsgData;

    public MyMsgEvent(MyMsgData myMsgData) {
        this.myMsgData = myMsgData;
    }
}
