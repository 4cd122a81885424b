/*
 * Shows a dialog of attachment-source choices and reports a cancel back to the hosting activity.
 * onCreate applies the dialog style and takes the activity as the StatusListener. onViewCreated
 * reads the optional "onlyPicture" and "title" arguments and wires each choice card to an
 * AttachmentClickListener with its own code from 0 to 4. Cancelling the dialog calls onDone on
 * that listener.
 */
package gov.alvavo.card.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FragmentAddAttachmentBinding
import app.dialog.BaseDialogFragment
import app.dispatch5.AppUtils
import app.home.ui.AttachmentClickListener
import app.log.Logger2
import app.widget.StatusListener
import gov.alvavo.card.R

class AddAttachmentFragment : BaseDialogFragment() {

    private val binding by AppUtils.createBinderWrapper(FragmentAddAttachmentBinding::bind)
    lateinit var attachmentListener: StatusListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupDialogStyle()
        // The host activity must implement StatusListener or this cast throws. Setting it here
        // makes it ready before the view or cancel callbacks run.
        attachmentListener = requireActivity() as StatusListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_add_attachment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This is null when no arguments were passed. The check below compares it with true, so
        // null behaves like false.
        val onlyPicture = arguments?.getBoolean("onlyPicture", false)
        val title = arguments?.getString("title", "")

        Logger2.i(*emptyArray<Any>())
        Logger2.i()
        // A null or empty title leaves the layout's own title text.
        if (!TextUtils.isEmpty(title)) {
            binding.titleText.text = title
        }

        val cancel = binding.cancelCard
        cancel.setOnClickListener(AttachmentClickListener(this, 0))

        val take = binding.takeCard
        take.setOnClickListener(AttachmentClickListener(this, 1))

        val photo = binding.photoCard
        val file = binding.fileCard
        // When onlyPicture is true, the file and photo cards are hidden and get no listeners, so
        // codes 2 and 3 cannot be sent.
        if (onlyPicture == true) {
            file.visibility = View.GONE
            photo.visibility = View.GONE
        } else {
            file.setOnClickListener(AttachmentClickListener(
                    this, 2))

            photo.setOnClickListener(AttachmentClickListener(
                    this, 3))
        }

        val others = binding.othersCard
        others.setOnClickListener(AttachmentClickListener(
                this, 4))
    }

    override fun onCancel(dialog: DialogInterface) {
        attachmentListener.onDone()
    }
    val statusListener: StatusListener get() = attachmentListener
}
