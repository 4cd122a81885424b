package contract

import androidx.lifecycle.LifecycleOwner
import app.listeners.HostView
import gov.alvavo.card.api.entity.message.MyMsgData
import ui.BaseView

/** Screen side of the message list, as MyMessagePresenter drives it. */
interface MyMessageView : BaseView, HostView {
    fun showMessages(messageList: List<MyMsgData>)
    fun markAsRead(msgItem: MyMsgData)
    fun markAllAsRead()
    fun getLifecycleOwner(): LifecycleOwner = this as LifecycleOwner
}
