/*
 * Lists the user's messages and tracks their read state. onCreate sets up the toolbar, builds a
 * presenter from the activity component, and registers both the presenter and the adapter as
 * lifecycle observers. It then subscribes to the adapter's click stream. The presenter pushes the
 * list through showMessages and read changes through markAsRead and markAllAsRead, which edit the
 * adapter's messageList in place and notify the adapter.
 */
package gov.alvavo.card.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.SimpleItemAnimator
import gov.alvavo.card.adapter.MyMsgAdapter
import gov.alvavo.card.api.entity.message.MyMsgData
import gov.alvavo.card.mvp.presenter.MyMessagePresenter
import gov.alvavo.pass.R
import io.reactivex.rxjava3.core.Observable
import rx.DisposableBag
import kf.MyMessageClickListener
import kotlinx.android.synthetic.main.activity_my_message.*
import app.listeners.BaseToolbarActivity
import mi.SubscribeDefaults
import ng.MainComponent
import u5.MessageConsumer
import contract.MyMessageContract as MyMessagePresenterContract
import contract.MyMessageView

class MyMessageActivity : BaseToolbarActivity(), MyMessageView {

    private lateinit var presenter: MyMessagePresenterContract
    private val adapter = MyMsgAdapter()
    private val compositeDisposable = DisposableBag(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_my_message)
        setSupportActionBar(toolbar)
        title = ""
        toolbarTitle.text = getString(R.string.message)
        toolbarLeftBtn.visibility = View.VISIBLE
        toolbarRightTextBtn.visibility = View.VISIBLE
        toolbarRightTextBtn.text = getString(R.string.personal_message_read)
        // Listener id 0 is the mark-all-read text button, and 1 is the back button.
        toolbarRightTextBtn.setOnClickListener(MyMessageClickListener(this, 0))
        toolbarLeftBtn.setOnClickListener(MyMessageClickListener(this, 1))

        // Both branches fall through to the RecyclerView setup below, so the list and the click
        // stream are wired even when handleMissingComponent runs.
        if (appHolder.component == null) {
            handleMissingComponent()
        } else {
            with((appHolder.component!! as MainComponent.ActivityComponent).activityComponent) {
                presenter = MyMessagePresenter(
                    this@MyMessageActivity,
                    taipeiCardServiceApi.get(),
                    liveDataManager.get()
                )
                lifecycle.addObserver(presenter)
                lifecycle.addObserver(adapter)
            }
        }

        // Turning off change animations stops notifyItemChanged in markAsRead from cross-fading
        // the row; the cast assumes the default animator, a SimpleItemAnimator, and throws
        // otherwise.
        val animator = messageRecyclerView.itemAnimator
        (animator as SimpleItemAnimator).supportsChangeAnimations = false
        messageRecyclerView.adapter = adapter
        // Row clicks from the adapter go to MessageConsumer; the subscription is held in
        // compositeDisposable and ended in onDestroy.
        compositeDisposable.add(
            adapter.clickSubject.subscribe(
                MessageConsumer(this),
                SubscribeDefaults.ON_ERROR,
                SubscribeDefaults.ON_COMPLETE,
                SubscribeDefaults.ON_SUBSCRIBE
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    override fun showMessages(messageList: List<MyMsgData>) {

        // An empty list gets no footer row, so the adapter ends up with zero rows.
        if (messageList.isEmpty()) {
            noDataGroup.visibility = View.VISIBLE
            adapter.messageList.clear()
            adapter.notifyDataSetChanged()
        } else {
            noDataGroup.visibility = View.GONE
            // For example, 5 messages give 6 rows, the last being the footer.
            adapter.messageList.run {
                clear()
                addAll(messageList)
                // Trailing footer row
                add(MyMsgData(type = "footer"))
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun markAsRead(msgItem: MyMsgData) {
        // indexOf matches by equals, so the item must equal one already in the list; a result of
        // -1 leaves everything unchanged.
        val index = adapter.messageList.indexOf(msgItem)
        if (index >= 0) {
            adapter.messageList[index].hasRead = 1
            adapter.notifyItemChanged(index)
        }
    }

    override fun markAllAsRead() {
        // This also sets hasRead on the footer row, since it sits in the same list.
        adapter.messageList.forEach {
            it.hasRead = 1
        }
        adapter.notifyDataSetChanged()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
