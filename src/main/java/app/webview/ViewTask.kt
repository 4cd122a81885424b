/*
 * Wraps several unrelated UI jobs in one Runnable, chosen by kind and applied to target, which
 * each branch casts to the type it expects. kind 0 hard-wraps a TextView's text and 1 builds a
 * typeface and metadata for a FontRequestTask. 2 hands a BaseFragment's arguments to its
 * presenter's router once, and 3 sets firstLoad to false on a GalnoVikMapActivity. 4 dispatches
 * TaskDispatcher(7, binder) to a ComponentBinder's component, and any other value syncs a
 * PagerHost's dots with its pager. A kind paired with the wrong target type fails with
 * ClassCastException when run.
 */
package app.webview

import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.os.Trace
import android.text.TextUtils
import android.widget.TextView
import binding.ComponentBinder
import component.ComponentImpl
import app.ui.TaskDispatcher
import app.dispatch3.MultiTaskHandler
import fontrequest.FontRequestTask
import fragment.BaseFragment
import fragment.ListPresenter
import gov.alvavo.card.activity.service.ht.GalnoVikMapActivity
import gov.alvavo.card.view.CustomDotsIndicator
import java.nio.MappedByteBuffer
import metadata.MetadataReader
import app.widget.PagerHost
import app.util.sort.FontInfo
import scroll.PageChangeListener
import app.dispatch5.AppUtils
import app.dispatch5.impl

class ViewTask(val kind: Int, val target: Any) : Runnable {

    override fun run() {
        when (kind) {
            0 -> updateText(target as TextView)
            1 -> scheduleTypeface(target as FontRequestTask)
            2 -> beginWalkthroughFlow(target as BaseFragment)
            3 -> (target as GalnoVikMapActivity).firstLoad = false
            4 -> {
                val binder = target as ComponentBinder
                (binder.component as ComponentImpl).dispatch(TaskDispatcher(7, binder))
            }
            else -> pagerhostStartAutoScroll(target as PagerHost)
        }
    }

    /**
     * Plain-text version of the wrapping in HtmlTextTask. Continuation lines of a too-wide source
     * line start with spaces as wide as '・', and startOfLine places at least one character per
     * line even when that character alone exceeds availWidth. Example: availWidth 100, 30-wide
     * characters and a 30-wide indent turn 'abcde' into 'abc', a newline, the indent, then 'de'.
     */
    private fun updateText(textView: TextView) {
        val rawText = textView.text.toString()
        val paint: Paint = textView.paint
        val availWidth = (textView.getWidth() - textView.getPaddingLeft()).toFloat() - textView.getPaddingRight()
        var bullet = ""
        var bulletLength = 0f
        val cjkScript = "\u30fb" // 以空白補足「・」的寬度，作為換行後的縮排

        if (!TextUtils.isEmpty(cjkScript)) {
            val scriptLength = paint.measureText(cjkScript)
            if (scriptLength < availWidth) {
                bulletLength = paint.measureText(bullet)
                // The indent grows one space at a time until it is at least as wide as the dot, so
                // it may end up slightly wider. It stays empty when the dot alone does not fit in
                // availWidth.
                while (bulletLength < scriptLength) {
                    bullet += " "
                    bulletLength = paint.measureText(bullet)
                }
            }
        }

        val rawTexts = rawText.replace("\r".toRegex(), "").split("\n".toRegex()).toTypedArray()
        val buf = StringBuilder()

        for (rt in rawTexts) {
            if (paint.measureText(rt) <= availWidth) {
                buf.append(rt)
            } else {
                var measuredWidth = 0.0f
                var i = 0
                while (i != rt.length) {
                    val ch = rt[i]
                    val startOfLine = measuredWidth < 0.1f
                    if (startOfLine && i != 0) {
                        buf.append(bullet)
                        measuredWidth += bulletLength
                    }
                    measuredWidth += paint.measureText(ch.toString())
                    if (measuredWidth <= availWidth || startOfLine) {
                        buf.append(ch)
                    } else {
                        // 放不下時換行，同一字元在新的一行重新排入
                        buf.append("\n")
                        i--
                        measuredWidth = 0.0f
                    }
                    i++
                }
            }

            buf.append("\n")
        }

        if (buf.isNotEmpty()) {
            // The last added newline is removed. A trailing newline in the source is kept through
            // the empty last element from split. split always returns at least one element, so
            // buf is never empty here.
            buf.deleteCharAt(buf.length - 1)
        }

        textView.setText(buf.toString())
    }

    /**
     * Runs on the calling thread and reports through task.callback while holding task.lock. It
     * returns early, fetching nothing, when no callback is set. Every failure below is caught and
     * sent to onFailure: a non-zero resultCode, a null typeface or a file that cannot be mapped.
     * finish() is called on both the success and the failure path.
     */
    private fun scheduleTypeface(task: FontRequestTask) {
        synchronized(task.lock) {
            if (task.callback == null) {
                return
            }
        }
        try {
            val result: FontInfo = task.fetchFonts()
            val resultCode = result.resultCode
            if (resultCode == 2) {
                synchronized(task.lock) {
                }
            }
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            // Trace sections nest per thread. Each beginSection here is paired with an endSection
            // in a finally block, so the outer section closes last even when an exception escapes.
            val modified: MultiTaskHandler = try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                Trace.beginSection("TypefaceCompat.createFromFontInfo")
                val typeface: Typeface? = try {
                    AppUtils.impl.createFromFontInfo(task.context, arrayOf(result), 0)
                } finally {
                    Trace.endSection()
                }
                val buffer: MappedByteBuffer? = androidx.core.graphics.TypefaceCompatUtil.mmap(task.context, null, result.uri) as MappedByteBuffer?
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    MultiTaskHandler(typeface, MetadataReader.read(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection() // EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface
            }
            synchronized(task.lock) {
                if (task.callback != null) {
                    task.callback?.onResult(modified)
                }
            }

            task.finish()
        } catch (t: Throwable) {
            synchronized(task.lock) {
                if (task.callback != null) {
                    task.callback?.onFailure(t)
                }
            }
            task.finish()
        }
    }

    private fun beginWalkthroughFlow(fragment: BaseFragment) {
        val presenter: ListPresenter = fragment.presenter
        // arguments is cleared after restore so that running this again does not restore the same
        // state a second time.
        val args: Bundle? = fragment.arguments
        presenter.router.restore(args)
        fragment.arguments = null
    }

    private fun pagerhostStartAutoScroll(host: PagerHost) {
        val pages = host.dots

        // Brings the dot count to the pager's count. With 2 dots and 5 pages it calls addPages(3);
        // with 5 dots and 3 pages it removes the last 2 from both the container's views and the
        // dots list.
        if (pages.size < host.pager!!.count) {

            host.addPages(host.pager!!.count - pages.size)
        } else if (pages.size > host.pager!!.count) {
            for (i in 0 until pages.size - host.pager!!.count) {
                val indicator = target as CustomDotsIndicator
                indicator.container!!.removeViewAt(indicator.childCount - 1)
                indicator.dots.removeAt(indicator.dots.size - 1)
            }
        }
        host.refresh()

        val currentItem: Int = host.pager!!.getCurrentItem()
        // 更新既有的
        for (i in 0 until currentItem) {
            val item = host.dots.get(i)
            item.getLayoutParams().width = host.itemWidth.toInt()
            item.requestLayout()
        }

        // 是否要自動播放？
        if (host.pager!!.isAutoScrolling()) {
            host.pager!!.startAutoScroll()

            // The listener is attached after auto scroll starts, and setPosition gives it the
            // current page at offset 0 so that it starts in step with the pager.
            val adjust = PageChangeListener(target as CustomDotsIndicator)
            host.pager!!.addScrollListener(adjust)
            adjust.setPosition(host.pager!!.getCurrentItem(), 0f)
        }
    }
}
