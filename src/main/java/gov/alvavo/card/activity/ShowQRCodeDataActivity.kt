/*
 * Shows the content of a QR result. It takes a QrcodeResult stored under "data" in
 * AnalyticsHolder.instance, lists its fields through QRCodeFieldAdapter, and fills in a logo image
 * and a title. The header gets a visible, clickable icon and fixed caption text.
 */
package gov.alvavo.card.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.listeners.BaseActivity
import app.binding.RecyclerImageTextBinding
import app.webview.ActionHandler2
import app.click.ActionClickListener
import com.bumptech.glide.Glide
import gov.alvavo.card.adapter.QRCodeFieldAdapter
import gov.alvavo.card.service.data.QrcodeResult
import app.analytics.AnalyticsHolder

class ShowQRCodeDataActivity : BaseActivity() {

    private val binding : RecyclerImageTextBinding by lazy(LazyThreadSafetyMode.NONE) {
        RecyclerImageTextBinding.inflate(layoutInflater)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        val t = binding.header

        val imageView = t.iconView as ImageView
        imageView.visibility = View.VISIBLE

        val drawable = resources.getDrawable(2131231072, null)
        imageView.setImageDrawable(drawable)
        imageView.setOnClickListener(ActionClickListener(18, this))

        // The activity title is blanked so that only the header's own caption shows.
        title = ""
        (t.actionView as TextView).text = "資訊內容"

        // The entry must exist and be a QrcodeResult, since both the !! and the cast throw
        // otherwise.
        val stringExtra = AnalyticsHolder.instance.get("data")!!
        val data = stringExtra as QrcodeResult
        // If fields is null, no adapter is set and the list stays empty.
        data.fields?.let { list ->
            val b = ActionHandler2(1, this)
            binding.recyclerView.adapter = QRCodeFieldAdapter(list, b)
        }

        Glide.with(binding.iconView).load(data.logoImageUrl).into(binding.iconView)

        binding.titleText.text = data.title


    }
}
