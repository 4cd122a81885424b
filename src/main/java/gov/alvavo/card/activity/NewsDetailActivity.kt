/*
 * Displays one news item. onCreate sets up the header, then needs a user component: without one
 * the app restarts and nothing else is built; with one, a DetailPagePresenter is built from the
 * API service, app dependencies and preferences, then attached. loadNewsDetail fills the page from
 * a NewsDataItem with a title, CSS-styled HTML body, cover image, date range, optional address row
 * and up to four buttons laid out by the item's module code through bindButton.
 */
package gov.alvavo.card.activity

import app.allatia.ClickActionListener
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.biometric.ApiService
import app.listeners.LocationPermissionActivity
import app.binding.MultiViewBinding
import app.binding.NewsDetailBinding
import callbacks.NewsButtonClickListener
import app.click.ActionClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import app.core.AppDependencies
import gov.alvavo.card.api.entity.news.NewsBtnData
import gov.alvavo.card.api.entity.news.NewsDataItem
import gov.alvavo.card.mvp.presenter.DetailPagePresenter
import java.text.SimpleDateFormat
import java.util.Locale
import app.log.Logger2
import app.web.WebPages
import inject.ServiceProvider

class NewsDetailActivity : LocationPermissionActivity() {
    /**
     * Millisecond start and end times are formatted through this one pattern, and only
     * loadNewsDetail uses it.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN)
    /**
     * This casts whatever basePresenter holds, so it assumes onCreate has already stored a
     * DetailPagePresenter.
     */
    val detailPresenter get() = presenter as DetailPagePresenter

    val binding : NewsDetailBinding by lazy(LazyThreadSafetyMode.NONE) {
        NewsDetailBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.appBar.header as Toolbar)
        title = getString(2131952235)

        (binding.appBar.actionView as TextView).text = getString(2131952235)

        setSupportActionBar(binding.appBar.header as Toolbar)

        val t = binding.appBar

        (t.iconView as ImageView).visibility = View.INVISIBLE
        val c = (t.bodyView as MultiViewBinding).group as FrameLayout
        c.visibility = View.VISIBLE
        c.setOnClickListener(ActionClickListener(17, this))

        val d = getApplicationInstance().userComponent

        // The return matters because every later step reads from this user component.
        if(d == null) {
            restartApp()
            return
        }

        val userComponentImpl = d.userComponentImpl

        val apiService = (userComponentImpl.taipeiCardServiceApiProvider as ServiceProvider).get() as ApiService
        val dependencies = (userComponentImpl.liveDataManagerProvider as ServiceProvider).get() as AppDependencies
        val sp = d.appComponentImpl.sharedPreferencesProvider.get() as SharedPreferences


        presenter = DetailPagePresenter(this, applicationContext, sp, apiService, dependencies)

        val execution = presenter
        PresenterLifecycleHelper.attach(execution)

        basePresenter = presenter

    }

    /**
     * Despite its name, this treats data as a URI and hands it to whichever app handles
     * ACTION_VIEW for it.
     */
    override fun showError(data: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(data))
        startActivity(intent)
    }


    /**
     * Slots 1 to 4 map to button1, button2, row_two and row_three, and the listener gets i minus 1
     * as its index; any other i changes nothing. Rows 3 and 4 use a separate text view plus an
     * icon, which is loaded only when btnImage is non-null.
     */
    fun bindButton(detail: NewsDetailBinding, data: NewsBtnData, i : Int) {
        when(i) {
            1 -> {
              val b = detail.button1
                b.visibility = View.VISIBLE
                b.text = data.getName(getLanguageString())
                b.setOnClickListener(NewsButtonClickListener(this, data, 0))
            }
            2 -> {
                val b = detail.button2
                b.visibility = View.VISIBLE
                b.text = data.getName(getLanguageString())
                b.setOnClickListener(NewsButtonClickListener(this, data, 1))
            }
            3 -> {
                val b = detail.row_two
                b.visibility = View.VISIBLE
                val name = data.getName(getLanguageString())
                detail.text_two.text = name
                b.setOnClickListener(NewsButtonClickListener(this, data, 2))

                if(data.btnData.btnImage != null) {
                    Glide.with(b).load(data.btnData.btnImage).into(detail.icon_two)
                }

            }
            4 -> {
                val b = detail.row_three
                b.visibility = View.VISIBLE
                val name = data.getName(getLanguageString())
                detail.text_three.text = name
                b.setOnClickListener(NewsButtonClickListener(this, data, 3))

                if(data.btnData.btnImage != null) {
                    Glide.with(detail.row_two).load(data.btnData.btnImage).into(detail.icon_three)
                }

            }
        }
    }

    fun loadNewsDetail(data: NewsDataItem) {
        val detail = binding
        detail.titleText.text = data.title

        //Inject css
        val css_string = assets.open("css.xml").bufferedReader().use {
           it.readText()
        }

        var description : String = data.description

        // The figure tags are removed ignoring case, so <FIGURE CLASS="IMAGE"><img></figure>
        // becomes <img>. The '#' swap is case-sensitive and turns "#1" into "＃1", so no ASCII '#'
        // reaches loadHtml.
        description = description.replace("<figure class=\"image\">", "", true)
        description = description.replace("</figure>", "", true)
        description = description.replace("#", "\uFF03", false)

        Logger2.info()

        WebPages.loadHtml(detail.contentWebView, css_string, description)

        (Glide.with(detail.root).load(data.imageUrl).placeholder(2131231082) as RequestBuilder<*>).into(detail.coverImage)

        val showStartTime = dateFormat.format(data.showStartTime).toString()
        val showEndTime = if (data.showEndTime == 0L) "" else dateFormat.format(data.showEndTime).toString()

        // Both ends use the same pattern joined by '~'; with no end time (0) the range is left open.
        val time = "$showStartTime~$showEndTime"

        detail.dateText.text = time

        // The row stays hidden for a null or empty address. Otherwise the underline flag is or-ed
        // in so existing paint flags are kept, and tapping the row passes the address to
        // ClickActionListener.
        if(data.address != null) {
            val address = data.address
            if(!TextUtils.isEmpty(address)) {
                val t = binding
                t.addressRow.visibility = View.VISIBLE

                t.addressText.paintFlags = t.addressText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                t.addressText.text = address

                val listener0 = ClickActionListener(address, 23, this)
                t.addressRow.setOnClickListener(listener0)

            }
        }

        if(data.buttonJsonData != null) {
            val list = data.buttonJsonData.data
            val module = data.buttonJsonData.module

            // An empty list leaves the whole button group hidden.
            if(list.isNotEmpty()) {
                val t = binding

                t.buttonGroup.visibility = View.VISIBLE

                // Each module code reads the list by index, so the list needs at least as many
                // items as its branch uses: "1" one, "2" two, "3" two, "4" three and "5" four.
                // Code "3" skips button2 and puts the second item in row_two. The spacer appears
                // only when a row slot is used, and an unknown code shows the group with no row.
                when(module) {
                    "1" -> {
                        t.rowOne.visibility = View.VISIBLE
                        bindButton(t, list[0], 1)
                    }
                    "2" -> {
                        t.rowOne.visibility = View.VISIBLE

                        bindButton(t, list[0], 1)
                        bindButton(t, list[1], 2)
                    }
                    "3" -> {
                        t.rowOne.visibility = View.VISIBLE
                        t.spacerView.visibility = View.VISIBLE

                        bindButton(t, list[0], 1)
                        bindButton(t, list[1], 3)
                    }
                    "4" -> {
                        t.rowOne.visibility = View.VISIBLE
                        t.spacerView.visibility = View.VISIBLE

                        bindButton(t, list[0], 1)
                        bindButton(t, list[1], 2)
                        bindButton(t, list[2], 3)
                    }
                    "5" -> {
                        t.rowOne.visibility = View.VISIBLE
                        t.spacerView.visibility = View.VISIBLE

                        bindButton(t, list[0], 1)
                        bindButton(t, list[1], 2)
                        bindButton(t, list[2], 3)
                        bindButton(t, list[3], 4)

                    }
                }
            }
        }
    }
    /**
     * Reads and writes go straight to basePresenter, so presenter, detailPresenter and
     * basePresenter always name the same object.
     */
    var presenter: app.agreement.ServicePresenter
        get() = basePresenter
        set(value) { basePresenter = value }
}
