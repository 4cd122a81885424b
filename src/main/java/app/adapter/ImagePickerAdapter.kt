/*
 * Lists picked images or audio items as cards, optionally headed by a placeholder card that offers
 * to add more. In multi-select mode the constructor seeds one item before anything else is added.
 * The placeholder's title shows how many images can still be added. Real items show either a
 * Glide-loaded picture or a microphone icon for audio. Taps are reported through
 * ActionClickListener and ItemClickListener objects that receive this adapter. The adapter does
 * not notify itself when items changes.
 */
package app.adapter

import android.widget.ImageView
import android.widget.TextView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.event.CommonUtils
import app.galnoVik.ActionClickListener
import app.galnovik.model.ImageItem
import com.bumptech.glide.Glide
import gov.alvavo.card.R
import io.reactivex.rxjava3.subjects.PublishSubject

class ImagePickerAdapter constructor(
    val multiSelect: Boolean,
    var addClickSubject: PublishSubject<Any?>? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var itemClickSubject: PublishSubject<Any?>? = null
    val items = ArrayList<ImageItem>()
    val viewEventSubject = PublishSubject.create<Any?>()

    init {
        // A subject supplied by the caller is kept; only a null one is replaced, so
        // addClickSubject is non-null after construction.
        if (addClickSubject == null) {
            addClickSubject = PublishSubject.create()
        }
        // Unlike addClickSubject, this one is always a newly created subject.
        itemClickSubject = PublishSubject.create()
        if (multiSelect) {
            // Added only in multi-select mode, so it sits at index 0.
            items.add(ImageItem("test", "test", null, null, null, null, true))
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as ImageCardViewHolder)
        val item = items[position]
        // Cleared first because holders are reused and not every branch below sets a root
        // listener.
        viewHolder.binding.root.setOnClickListener(null)

        if (item.isPlaceholder) {
            viewHolder.binding.apply {
                (subtitle as View).visibility = View.GONE

                (image as View).visibility = View.VISIBLE
                (caption as View).visibility = View.GONE

                (image as View).setOnClickListener(ActionClickListener(19, this@ImagePickerAdapter))

                // With the placeholder plus 3 images (size 4), the multiple-add text shows 11 - 4
                // = 7.
                val res = root.resources
                (title as TextView).text = if (items.size == 1) {
                    // Size 1 here means the placeholder is the only item in the list.
                    res.getString(R.string.image_title_add_single)
                } else {
                    // number of images that can still be added
                    String.format(res.getString(R.string.image_title_add_multiple), 11 - items.size)
                }
            }
        } else {
            viewHolder.binding.apply {
                (image as View).visibility = View.GONE

                (caption as View).visibility = View.VISIBLE
                // Real items draw into tag, while the placeholder branch uses image instead.
                val tag = this.tag as android.widget.ImageView
                root.apply {
                    val itemUri = item.uri
                    // use item uri to set image or audio cover
                    if (itemUri != null) {
                        // A uri takes priority over path; audio items with a uri show the mic
                        // drawable instead of loading the uri.
                        if (item.type == "audio") {
                            tag.setImageDrawable(CommonUtils.getDrawableCompat(resources, R.drawable.baseline_mic_48))
                        } else {
                            Glide.with(this).load(itemUri).placeholder(R.color.text_placeholder_large).into(tag)
                        }
                    } else if (!TextUtils.isEmpty(item.path)) {
                        // Only path-based items get a root tap (index 0); uri-based items keep the
                        // listener cleared above.
                        Glide.with(this).load(item.path).placeholder(R.color.text_placeholder_large).into(tag)

                        setOnClickListener(ItemClickListener(this@ImagePickerAdapter, item, 0))
                    }

                    subtitle.apply {
                        // The subtitle, with its index-1 tap, appears only in multi-select mode.
                        if (multiSelect) {
                            visibility = View.VISIBLE
                            setOnClickListener(ItemClickListener(this@ImagePickerAdapter, item, 1))
                        } else {
                            visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ImageCardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_image_picker, parent, false))
    }
}
