/*
 * Binds a card's dynamic data items into a list that shares at most four rows with `offset` rows
 * shown before it. The row that lands at overall index 3 becomes a footer that opens the card
 * detail instead of showing a data item. Every other row shows an optional image, a subtitle, a
 * title aligned by its textAlign code and an optional status label. Clicks on a row are forwarded
 * to the presenter together with the card id or the data item.
 */
package app.card.info

import agreement.CardPresenter
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.card.DynamicCardFields
import logging.AppLog

class CardItemAdapter(
    val cardId: String?,
    val presenter: CardPresenter,
    val cardFields: DynamicCardFields,
    val offset: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DefaultLifecycleObserver {
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_item_card_item, parent, false)
        return CardItemHolder(v)
    }

    // Offset and items together fill at most four rows
    override fun getItemCount(): Int {
        return when {
            // Example: offset 1 with 5 items gives 6 > 4, so the count is 3. Offset 1 with 3 items
            // gives exactly 4, so all 3 are shown.
            cardFields.dataItem.size + offset > 4 -> 0 - offset + 4
            else -> cardFields.dataItem.size
        }
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        with((vh as CardItemHolder).binding) {
            when {
                // Example: offset 1 with 5 items gives a count of 3, so position 2 is the footer
                // and only 2 data items are shown. Offset 0 with 3 items never reaches index 3, so
                // that list has no footer.
                position + offset == 3 -> {
                    footerView.apply {
                        visibility = View.VISIBLE
                        // Holders are reused, so each branch sets the visibility of both the image
                        // and the footer to clear whatever a previous bind left.
                        imageView.visibility = View.GONE
                        setOnClickListener { presenter.openCardDetail(cardId) }
                    }
                }
                else -> {
                    // Position is below the item count, which never exceeds dataItem.size, so this
                    // index stays in range.
                    with(cardFields.dataItem[position]) {
                        imageView.visibility = View.VISIBLE
                        footerView.visibility = View.GONE
                        imageView.setOnClickListener {
                            presenter.openDataItem(this)
                        }
                        // TextUtils.isEmpty is also true for a null URL, so a missing image hides
                        // the whole body.
                        if (TextUtils.isEmpty(imageUrl)) {
                            bodyView.visibility = View.GONE
                        } else {
                            bodyView.visibility = View.VISIBLE
                            with(header) {
                                Glide.with(this).load(imageUrl).error(2131100550)
                                    .into(this)
                            }
                        }
                        desc.text.also {
                            subtitleView.text = it
                        }
                        titleView.apply {
                            // A null content hides the title; otherwise its text and optional
                            // alignment are applied.
                            content?.also {
                                visibility = View.VISIBLE
                                text = it.text
                                AppLog.tree.log()
                                if (it.textAlign != null) {
                                    // Alignment codes: 0 is start, 1 is end and 2 is centre. Any
                                    // other value falls back to end, the same as 1.
                                    gravity = when (it.textAlign) {
                                        0 -> Gravity.START or Gravity.CENTER_VERTICAL
                                        1 -> Gravity.END or Gravity.CENTER_VERTICAL
                                        2 -> Gravity.CENTER
                                        else -> Gravity.END or Gravity.CENTER_VERTICAL
                                    }.also {
                                        AppLog.tree.log()
                                    }
                                }
                            } ?: run {
                                visibility = View.GONE
                            }
                        }
                        with(iconView) {
                            // The status label shows only when the status and its text are
                            // non-null and the text is non-empty.
                            if (status?.text?.length?.let {
                                    it > 0
                                } == true) {
                                visibility = View.VISIBLE
                                with(actionView) {
                                    // The holder's default background and text colors are applied
                                    // first. This way a reused row drops colors from an earlier
                                    // status before the optional overrides below.
                                    background = vh.statusBackground?.newDrawable()
                                    setTextColor(vh.statusTextColors)
                                    if (status.textBgColor.length > 0) {
                                        // Color.parseColor throws on an unknown color string; the
                                        // failure is swallowed and the layout's color stays.
                                        runCatching {
                                            setBackgroundColor(Color.parseColor(status.textBgColor))
                                        }
                                    }
                                    if (status.textColor.length > 0) {
                                        runCatching {
                                            setTextColor(Color.parseColor(status.textColor))
                                        }
                                    }
                                    text = status.text
                                }
                            } else {
                                visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
    }
}
