/*
 * Reads the OnBannerListener that the banner library's adapter keeps in its private
 * mOnBannerListener field, then calls it: a passes the data and position it is given, while b
 * derives both from the clicked holder.
 */
package app.allatia

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.listener.OnBannerListener

/** The banner adapter's own item clicks: the data and real position go to its OnBannerListener. */
object BannerClicks {
    @Suppress("UNCHECKED_CAST")
    private fun listener(adapter: BannerAdapter<*, *>): OnBannerListener<Any?>? =
        BannerAdapter::class.java.getDeclaredField("mOnBannerListener").let { it.isAccessible = true; it.get(adapter) as OnBannerListener<Any?>? }

    fun a(adapter: BannerAdapter<*, *>, data: Any?, position: Int, view: View?) {
        listener(adapter)?.OnBannerClick(data, position)
    }

    fun b(adapter: BannerAdapter<*, *>, holder: RecyclerView.ViewHolder, view: View?) {
        // getRealPosition turns the holder's adapter position into a data index, which getRealData
        // then uses.
        val position = adapter.getRealPosition(holder.adapterPosition)
        listener(adapter)?.OnBannerClick(adapter.getRealData(position), position)
    }
}
