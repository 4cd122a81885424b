/*
 * Handles the clicks in an image picker row. Action 0 sends the item's path to the adapter's add
 * subject. Any other action removes the item from the adapter's items and puts a trailing
 * placeholder back when nine items remain and the last one is real, then emits the removed item.
 */
package app.adapter

import android.view.View
import app.galnovik.model.ImageItem

class ItemClickListener(
    private val owner: ImagePickerAdapter,
    private val item: ImageItem,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                owner.addClickSubject!!.onNext(item.path)
            }
            else -> {
                val copy = owner.items

                // remove target item from list
                val removeIndex = copy.indexOf(item)
                if (removeIndex != -1) {
                    copy.removeAt(removeIndex)
                    owner.notifyItemRemoved(removeIndex)
                    // The new last row is redrawn because its position changed after the removal.
                    owner.notifyItemChanged(copy.size - 1)
                }

                // check if placeholder needs to be added back
                if (copy.size == 9 && !copy[copy.size - 1].isPlaceholder) {
                    copy.add(ImageItem("test", "test", null, null, null, null, true))
                    owner.notifyItemInserted(copy.size - 1)
                }

                // notify any listeners
                owner.itemClickSubject?.onNext(item)
            }
        }
    }

    companion object {
        /**
         * Builds a listener that sends the shortcut item to the adapter's subject; kind is not
         * read.
         */
        operator fun invoke(adapter: app.ui.main.MultiTypeAdapter, kind: Int, item: app.card.info.ShortcutItem) =
            View.OnClickListener { adapter.subject.onNext(item) }
    }
}
