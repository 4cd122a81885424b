/*
 * Maps a tapped attachment option to a report on the fragment's statusListener, then closes the
 * fragment's dialog.
 */
package app.home.ui

import android.view.View
import gov.alvavo.card.fragment.AddAttachmentFragment

class AttachmentClickListener(
    val fragment: AddAttachmentFragment,
    val kind: Int
) : View.OnClickListener {
    public override fun onClick(view: View?) {
        // Kinds 0 to 3 report "album", "picture", "video" and "audio". Any other kind, such as 4
        // or -1, calls onDone instead. Every branch reports before it dismisses.
        when (kind) {
            0 -> {
                fragment.statusListener.onStatus("album")
                fragment.dismissDialog()
            }
            1 -> {
                fragment.statusListener.onStatus("picture")
                fragment.dismissDialog()
            }
            2 -> {
                fragment.statusListener.onStatus("video")
                fragment.dismissDialog()
            }
            3 -> {
                fragment.statusListener.onStatus("audio")
                fragment.dismissDialog()
            }
            else -> {
                fragment.statusListener.onDone()
                fragment.dismissDialog()
            }
        }
    }
}
