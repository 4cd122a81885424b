/*
 * Supplies ViewPager pages for a list of cards and reuses CardInfoItem holders from a pool. With
 * more than one card the pages loop: the pager position is mapped to a card index modulo the card
 * count. Each bind rebuilds the page's content views, adds overlays from the card note for
 * non-Taipei cards and loads the card face. It also routes page clicks to the presenter and, for
 * Taipei cards, observes card info from the presenter's card source. Subscriptions for a page live
 * in a per-holder bag that destroyItem clears. View hierarchy states are kept per card index and
 * restored when a page for that card is built again.
 */
package app.card.info

import agreement.CardPresenter
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.PagerAdapter
import app.biometric.TextFormatter
import rxview.ViewClicks
import app.widget.ItemCollection
import com.bumptech.glide.Glide
import rx.DisposableBag
import io.reactivex.rxjava3.disposables.Disposable
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.card.EasyCardInfo
import gov.alvavo.card.database.dao.ExtraTaipeiCardInfo
import logging.AppLog
import org.json.JSONObject
import java.util.IdentityHashMap

class CardPagerAdapter(
    val context: Context,
    val host: CardPresenter
) : PagerAdapter(), DefaultLifecycleObserver {
    /**
     * Its size drives the page count and the modulo mapping, so it must be non-empty whenever a
     * page is instantiated.
     */
    val cards = ArrayList<ExtraTaipeiCardInfo>()
    /**
     * Holds the latest value delivered to a Taipei card page's observer.
     */
    var easyCardInfo: EasyCardInfo? = null
    /**
     * Only key 0 is ever filled here, and that pool is created lazily on the first
     * instantiateItem.
     */
    val pools = SparseArray<ItemCollection>()
    /**
     * Maps a card index to a Bundle whose "d" entry holds that page's view hierarchy state.
     * restoreState replaces the whole array.
     */
    var savedStates = SparseArray<Parcelable>()
    val disposables = DisposableBag()
    /** One observer for every page: a page bound again while the EasyCard is delivered adds none (a new one each bind redrew the pages without end). */
    private val easyCardObserver = androidx.lifecycle.Observer<EasyCardInfo?> { notifyDataSetChanged() }
    /** Click subscriptions and the card info observer of each attached page, cleared when the page is destroyed. */
    private val pageBags = IdentityHashMap<CardInfoItem, DisposableBag>()

    /**
     * The page object is the holder itself, so a view belongs to it only when it is that holder's
     * root.
     */
    override fun isViewFromObject(view: View, o: Any): Boolean {
        return o is CardInfoItem && o.root === view
    }

    override fun restoreState(parcelable: Parcelable?, loader: ClassLoader?) {
        when (parcelable) {
            is Bundle -> {
                parcelable.apply {
                    // The class loader is set before the saved parcelables are read. A non-Bundle
                    // state or a missing "e" leaves an empty array.
                    classLoader = loader
                    savedStates =
                        (if (containsKey("e")) getSparseParcelableArray<Parcelable>("e") else null)
                            ?: SparseArray()
                }
            }
        }
    }

    override fun saveState(): Parcelable {
        val b = Bundle()
        for (holder in activeHolders()) {
            // States are keyed by card index, not pager position. Example: with 3 cards, positions
            // 4 and 7 both map to card 1, so the page saved last wins.
            savedStates.put(holder.position, SparseArray<Parcelable>().also(holder.root::saveHierarchyState).let {
                Bundle().apply { putSparseParcelableArray("d", it) }
            })
        }
        b.putSparseParcelableArray("e", savedStates)
        return b
    }

    override fun getItemPosition(o: Any): Int {
        val isItem = o is CardInfoItem
        AppLog.tree.log(
            isItem,
            if (isItem) o.position else -1,
            isItem && o.inUse
        )
        // Always POSITION_NONE, so every notifyDataSetChanged, including one from
        // easyCardObserver, destroys and rebuilds every attached page.
        return POSITION_NONE
    }

    override fun instantiateItem(v: ViewGroup, id: Int): Any {
        // Example: 3 cards at pager position 5000 gives 5000 % 3 = 2. id3 below repeats the modulo
        // and equals id2.
        val id2 = id % cards.size
        if (pools[0] == null) {
            pools.put(0, ItemCollection(this))
        }
        val pool = pools[0]
        // Reuse a holder that is not attached to the pager, otherwise inflate a new one
        val holder = pool.items.filterIsInstance<CardInfoItem>().firstOrNull { !it.inUse } ?: CardInfoItem(
            LayoutInflater.from(v.context).inflate(
                R.layout.view_tabitem1_card,
                v, false
            )
        ).also { pool.items.add(it) }
        // Marked before use so the same holder is not handed out again until destroyItem frees it.
        holder.inUse = true
        holder.position = id2
        v.addView(holder.root)

        val id3 = id2 % cards.size
        with(holder.binding.contentView as ConstraintLayout) {
            // A reused holder may still carry overlays from an earlier card. Clearing and
            // re-adding the fixed children keeps overlays from piling up.
            removeAllViews()
            addView(holder.cardFaceView)
            addView(holder.logoView)
            addView(holder.chipView)
            addView(holder.badgeView)
            addView(holder.balanceView)
            addView(holder.nameView)
            addView(holder.numberView)
            addView(holder.labelView)
            addView(holder.moreView)
            addView(holder.detailView)
        }

        val info = cards[id3]
        if (info.type != "taipeiCard") {
            // Non-Taipei cards must have a non-null note, or this throws.
            val items = TextFormatter.parseItems(info.note!!)
            val filtered_overlays = ArrayList<JSONObject>()
            for (it in items) {
                if ("overlappedImage" == it.optString("type")) {
                    filtered_overlays.add(it)
                }
            }
            // Only "overlappedImage" items become overlays, and any item toOverlay cannot convert
            // is skipped.
            filtered_overlays.mapNotNull { o -> TextFormatter.toOverlay(o) }.forEach {
                TextFormatter.addOverlay(holder.binding.contentView as ConstraintLayout, it)
            }
        }

        // LiveData ignores a second registration of the same observer with the same owner. Any
        // later value still triggers a full redraw through getItemPosition.
        info.easyCardInfoData?.observe(host.fragment, easyCardObserver)
        // The bag is keyed by holder identity, so it survives reuse of the holder and is only
        // cleared, never removed.
        val pageBag = pageBags.getOrPut(holder) { DisposableBag() }
        pageBag.add(ViewClicks.clicks(holder.root).subscribe {
            // The presenter receives the card index, not the looping pager position.
            host.onItemClick(id3)
        })
        // Only a Taipei card shows its badge, logo, chip, balance, details and more.
        val cardViews = if (info.type == "taipeiCard") View.VISIBLE else View.GONE
        with(holder) {
            badgeView.visibility = cardViews
            logoView.visibility = cardViews
            chipView.visibility = cardViews
            balanceView.visibility = cardViews
            detailView.visibility = cardViews
            moreView.visibility = cardViews
        }
        when (info.type) {
            "taipeiCard" -> {
                val source = host.cardSource.fetchCardInfo()
                // Each bind creates a fresh observer. The disposable added below removes it when
                // the page is destroyed, so repeated binds do not stack observers on the source.
                val observer = androidx.lifecycle.Observer<EasyCardInfo?> { cardInfo ->
                    easyCardInfo = cardInfo
                    Glide.with(context).load(info.cardFace).into(holder.cardFaceView)
                }
                source.observe(host.fragment, observer)
                pageBag.add(Disposable.fromAction { source.removeObserver(observer) })
            }
            else -> Glide.with(context).load(info.cardFace).into(holder.cardFaceView)
        }
        AppLog.tree.log(id2, 0, pools[0].items.size)
        (savedStates[id2] as? Bundle)?.run {
            if (containsKey("d")) getSparseParcelableArray<Parcelable>("d") else null
        }?.let {
            holder.root.restoreHierarchyState(it)
        }
        return holder
    }

    override fun destroyItem(v: ViewGroup, id: Int, obj: Any) {
        AppLog.tree.log(id, obj is CardInfoItem)
        if (obj is CardInfoItem) {
            // Objects that are not holders are ignored. A freed holder stays in the pool for the
            // next instantiateItem.
            v.removeView(obj.root)
            pageBags[obj]?.clear()
            obj.inUse = false
        }
    }

    // With more than one card the pager reports a large count so the cards can loop
    override fun getCount(): Int {
        return when {
            cards.size == 0 -> 0
            // A single card yields one page, so it does not loop. Example: with 3 cards the 10000
            // positions map to card indexes 0, 1 and 2 in turn.
            cards.size == 1 -> 1
            else -> 10000
        }
    }

    /**
     * Gathers, from every pool key, the holders currently attached to the pager. saveState uses
     * these to capture live page states.
     */
    fun activeHolders(): ArrayList<CardInfoItem> {
        val items = ArrayList<CardInfoItem>()
        with(pools) {
            (0 until size()).forEach {
                items.addAll(get(keyAt(it)).items.filterIsInstance<CardInfoItem>().filter {
                    it.inUse
                })
            }
        }
        return items
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Both the adapter's own bag and every page bag are cleared, which drops the click
        // subscriptions and removes the Taipei card observers.
        disposables.clear()
        pageBags.values.forEach { it.clear() }
    }

    companion object {
        // color is a color resource id
        fun TextView.applyTextColor(color: Int) {
            // The resource id is resolved with a null theme.
            setTextColor(resources.getColor(color, null))
        }
        /**
         * Lets a caller pass the view as an ordinary argument. The JVM name is applyTextColorTo,
         * which keeps it apart from the extension form.
         */
        @JvmName("applyTextColorTo") fun applyTextColor(view: TextView, color: Int) = view.applyTextColor(color)
    }
}
