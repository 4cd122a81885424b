/*
 * Turns one card record into the rows of a RecyclerView, in one of two modes chosen once in init.
 * For the "taipeiCard" type it shows two or three fixed action rows. For any other type it reads a
 * JSON list of entries from the card's custom display fields, runs due-date and citizen checks on
 * them, drops the hidden ones, and shows what remains. onCreateViewHolder builds the item binding
 * from the child views, and onBindViewHolder fills it by position or by the entry's key, falling
 * back to bindLoginPrompt when a check fails. allDataValid collects the check results from both
 * init and binding.
 */
package app.card.info

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.binding.AppBarBinding
import app.binding.MultiCardBinding
import com.google.gson.Gson
import gov.alvavo.card.R
import logging.LoggerHolder
import app.sip.LayoutInflaterUtils
import app.event.CommonUtils
import widget.util.ViewUtils

import gov.alvavo.card.adapter.card.TPCardInfoFieldType
import gov.alvavo.card.api.entity.card.CustomDisplayField
import gov.alvavo.card.api.entity.card.TPCardInfoNativeData
import gov.alvavo.card.database.dao.ExtraTaipeiCardInfo
import gov.alvavo.card.fragment.card.CardFragment

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Takes the card record, the hosting fragment and whether the user counts as a citizen. The
 * fragment serves both for string lookup and as the lifecycle owner of row 0's observer. The
 * citizen flag is read by the "isCitizen" and "dueDate&isCitizen" checks in init and in binding.
 */
class CardInfoAdapter(
    private val taipeiCardInfo: ExtraTaipeiCardInfo,
    private val view: CardFragment,
    private val citizen: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), androidx.lifecycle.DefaultLifecycleObserver {
    val fragment: CardFragment get() = view
    private val gson = Gson()
    /**
     * Set exactly once in init from the card's type: TAIPEI_CARD_DATA for "taipeiCard" and
     * CARD_INFO_DATA for every other type. getItemCount, onCreateViewHolder and onBindViewHolder
     * all switch on it.
     */
    private val fieldType: TPCardInfoFieldType
    /**
     * Assigned only in the CARD_INFO_DATA branch of init, and read only on CARD_INFO_DATA paths,
     * so in TAIPEI_CARD_DATA mode it is never touched. After init it holds only the entries whose
     * show flag is true.
     */
    private lateinit var tpCardInfoNativeDataList: List<TPCardInfoNativeData>
    /**
     * Parses notAfter when it is not a number of epoch milliseconds, and formats such a number for
     * display in the dueDate row.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN)
    /**
     * Starts true and, within this class, is only ever lowered. Init folds each check result in
     * with &&, and bindLoginPrompt sets it false, so its value also depends on which rows have
     * been bound so far.
     */
    var allDataValid = true
    /** Row 0's observer of the last transaction, replaced when the row is bound again. */
    private var lastTransactionObserver: androidx.lifecycle.Observer<gov.alvavo.card.api.entity.card.EasyCardInfo?>? = null

    init {
        // For "taipeiCard" nothing more is prepared here; the rows are fixed and counted in
        // getItemCount.
        when (taipeiCardInfo.type) {
            "taipeiCard" -> fieldType = TPCardInfoFieldType.TAIPEI_CARD_DATA
            else -> {
                val fields: List<CustomDisplayField> = taipeiCardInfo.customDisplayFields
                // The first custom display field whose type is "field" holds the JSON entry list.
                // With no such field the list is empty, so getItemCount returns 0 in this mode.
                if (fields.isEmpty() || fields.find { it.type == "field" } == null) {
                    tpCardInfoNativeDataList = ArrayList()
                    fieldType = TPCardInfoFieldType.CARD_INFO_DATA
                } else {
                    val field = fields.find {
                        it.type == "field"
                    }
                    fieldType = TPCardInfoFieldType.CARD_INFO_DATA
                    // field cannot be null here because the check above found one. Gson reads its
                    // value into a list using the type that ViewLogTag supplies.
                    tpCardInfoNativeDataList = gson.fromJson(field?.value, ViewLogTag().type)
                }

                // Only "prop" entries whose value type is not "custom" are checked. Custom entries
                // and non-prop entries keep the show flag they arrived with.
                val props = ArrayList<TPCardInfoNativeData>()

                for (i in tpCardInfoNativeDataList) {
                    if (i.type == "prop") {
                        if (i.value.type != "custom") {
                            props.add(i)
                        }
                    }
                }

                // props holds the same objects as tpCardInfoNativeDataList, so the show flags set
                // here decide the filtering below. Keys other than the three handled leave both
                // show and allDataValid untouched.
                for (i in props) {
                    LoggerHolder.logger.i(i.name)
                    LoggerHolder.logger.i(i.value.key)
                    when (i.value.key) {
                        "dueDate&isCitizen" -> {
                            // Passes only when notAfter lies in the future and citizen is true.
                            // notAfter is tried first as epoch milliseconds, then as yyyy/MM/dd.
                            // Example: with now at 1000 and notAfter "5000", a citizen passes and
                            // the row is hidden, while a non-citizen fails and the row keeps its
                            // incoming flag.
                            val notAfter = taipeiCardInfo.notAfter
                            LoggerHolder.logger.i(notAfter)
                            var valid = true
                            if (!TextUtils.isEmpty(notAfter)) {
                                val now = System.currentTimeMillis()
                                try {
                                    if (now < notAfter!!.toLong() && citizen) {
                                        i.show = false
                                    } else {
                                        valid = false
                                    }
                                } catch (e: NumberFormatException) {
                                    // In this date-string branch the row is hidden whether or not
                                    // the check passes; only valid depends on the date and
                                    // citizen.
                                    val time = dateFormat.parse(notAfter).time
                                    if (!(now < time && citizen)) {
                                        valid = false
                                    }
                                    i.show = false
                                }
                            } else {
                                // With no due date the citizen flag alone decides. A citizen
                                // passes with the row hidden. Anyone else fails with the row
                                // forced visible, and onBindViewHolder then binds it as the login
                                // prompt.
                                if (!citizen) {
                                    i.show = true
                                    valid = false
                                } else {
                                    i.show = false
                                }
                            }
                            allDataValid = valid && allDataValid
                        }
                        "dueDate" -> {
                            // Fails once now reaches notAfter; an empty notAfter passes. An
                            // expired numeric value leaves show as it came, so such a row can
                            // still appear and be bound as the login prompt, whereas an expired
                            // date string hides it.
                            val notAfter = taipeiCardInfo.notAfter
                            LoggerHolder.logger.i(notAfter)
                            var valid = true
                            if (!TextUtils.isEmpty(notAfter)) {
                                val now = System.currentTimeMillis()
                                try {
                                    if (now >= notAfter!!.toLong()) {
                                        valid = false
                                    }
                                } catch (e: NumberFormatException) {
                                    // The ?: 0L fallback treats a null parse result as time 0,
                                    // which any current time after the epoch has passed, so the
                                    // entry counts as expired.
                                    val time = dateFormat.parse(notAfter)?.time ?: 0L
                                    if (now >= time) {
                                        i.show = false
                                        valid = false
                                    }
                                }
                            }
                            allDataValid = valid && allDataValid
                        }
                        "isCitizen" -> {
                            // A citizen passes and the row is hidden. A non-citizen fails and the
                            // row is shown, to be bound as the login prompt.
                            i.show = !citizen

                            allDataValid = !i.show && allDataValid

                            LoggerHolder.logger.i("${i.show}")
                        }
                    }
                }

                // Keeps the entries still marked show, in their original order. This list is what
                // getItemCount counts and what onBindViewHolder indexes by position.
                val showList = ArrayList<TPCardInfoNativeData>()
                for (i in tpCardInfoNativeDataList) {
                    if (i.show) {
                        showList.add(i)
                    }
                }

                tpCardInfoNativeDataList = showList
            }
        }
    }

    /**
     * In both modes set by init, every holder gets the same layout and the same kind of binding,
     * so a recycled holder can be rebound at any position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = when (fieldType) {
            TPCardInfoFieldType.CARD_INFO_DATA, TPCardInfoFieldType.TAIPEI_CARD_DATA -> {
                LayoutInflaterUtils.inflate(parent, R.layout.ticket_multi_info_item, parent, false)
            }
            else -> {
                LayoutInflaterUtils.inflate(parent, R.layout.ticket_multi_nth_item, parent, false)
            }
        }

        val viewHolder = CardInfoViewHolder(view)

        when (fieldType) {
            TPCardInfoFieldType.CARD_INFO_DATA, TPCardInfoFieldType.TAIPEI_CARD_DATA -> {
                // Binds every view of the item, failing with the id of the first one missing
                var missingId = 2131361996
                val content = ViewUtils.findChildViewById(view, 2131361996) as ImageView?
                if (content != null) {
                    // missingId is moved on before each lookup, so when a lookup returns null the
                    // exception names exactly that view. This second lookup only checks that the
                    // child is present; the view itself is not kept.
                    missingId = 2131362610
                    if (ViewUtils.findChildViewById<View>(view, 2131362610) != null) {
                        missingId = 2131362945
                        val titleView = ViewUtils.findChildViewById(view, 2131362945) as ImageView?
                        if (titleView != null) {
                            missingId = 2131363045
                            val subtitleView = ViewUtils.findChildViewById(view, 2131363045) as ImageView?
                            if (subtitleView != null) {
                                missingId = 2131363047
                                val inputView = ViewUtils.findChildViewById(view, 2131363047) as TextView?
                                if (inputView != null) {
                                    // The item's root must be a ConstraintLayout, otherwise this
                                    // cast throws ClassCastException before the binding is built.
                                    val rootView = view as ConstraintLayout
                                    missingId = 2131363050
                                    val extraView = ViewUtils.findChildViewById(view, 2131363050) as TextView?
                                    if (extraView != null) {
                                        viewHolder.itemCardInfoBinding = CardInfoItemBinding(
                                            rootView, content, titleView, subtitleView, inputView, rootView, extraView, 7
                                        )
                                        return viewHolder
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                AppBarBinding.bindCompact(view)
            }
        }

        return viewHolder
    }

    /**
     * In CARD_INFO_DATA mode the label comes from the entry's name and the value text from the
     * card record, chosen by the entry's key. In TAIPEI_CARD_DATA mode the position alone picks
     * one of the fixed rows.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as CardInfoViewHolder

        when (fieldType) {
            TPCardInfoFieldType.CARD_INFO_DATA -> {
                val binding = h.itemCardInfoBinding

                val nativeInfo = tpCardInfoNativeDataList[position]

                // Holders are recycled, and bindLoginPrompt may have changed this one for another
                // row. So clickability, subtitle visibility, text and text colour are reset before
                // binding.
                binding.rootView.apply {
                    isClickable = false
                }

                binding.inputView.text = nativeInfo.name

                binding.subtitleView.apply {
                    visibility = View.GONE
                }

                with(binding) {
                    extraView.apply {
                        text = ""
                        setTextColor(rootView.resources.getColor(2131099688, null))
                    }
                }

                // Non-prop entries, and custom entries with a key other than "extension", show
                // only their name with the empty value set above.
                if (nativeInfo.type == "prop") {
                    if (nativeInfo.value.type == "custom") {
                        if ("extension" == nativeInfo.value.key) {
                            with(binding.extraView) {
                                // The note may be one JSON object or an array of objects. The
                                // array form is tried only when parsing it as an object throws.
                                // The outer catch absorbs a note that is neither form, leaving the
                                // value text empty.
                                try {
                                    try {
                                        // The note is tried first as one JSON object keyed by
                                        // value.value. If the key is absent, or the entry's type
                                        // is not "text", the text stays empty.
                                        val json = JSONObject(taipeiCardInfo.note)
                                        val select = json.optJSONObject(nativeInfo.value.value)
                                        if (select != null) {
                                            if ("text" == select.optString("type")) {
                                                text = select.optString("value")
                                                // return leaves onBindViewHolder itself; nothing
                                                // else remains to bind for this row.
                                                return
                                            }
                                        } else return
                                    } catch (e: JSONException) {
                                        // In the array form, the first element whose key maps to
                                        // an entry of type "text" wins. getJSONObject throws if an
                                        // element is not an object, and the outer catch then
                                        // leaves the text empty.
                                        val array = JSONArray(taipeiCardInfo.note)

                                        var match = ""
                                        for (i in 0 until array.length()) {
                                            val json = array.getJSONObject(i)
                                            val select = json.optJSONObject(nativeInfo.value.value)
                                            if (select != null) {
                                                if ("text" == select.optString("type")) {
                                                    match = select.optString("value")
                                                    break
                                                }
                                            }
                                        }

                                        text = match
                                    }
                                } catch (e: JSONException) {
                                }
                            }
                        }
                    } else {
                        when (nativeInfo.value.key) {
                            "tpcard.name" -> {
                                binding.extraView.apply {
                                    text = taipeiCardInfo.name
                                }
                            }
                            "easycardExternalSN" -> {
                                binding.extraView.apply {
                                    text = taipeiCardInfo.serialNo
                                }
                            }
                            "dueDate" -> {
                                // An empty notAfter shows the non-expired hint. A future numeric
                                // value is printed through dateFormat, and a future date string is
                                // shown as stored. An expired value in either form becomes the
                                // login prompt. Example: now at 1000 and notAfter "500" gives the
                                // prompt.
                                val notAfter = taipeiCardInfo.notAfter
                                LoggerHolder.logger.i(notAfter)
                                if (TextUtils.isEmpty(notAfter)) {
                                    binding.extraView.apply {
                                        text = rootView.context.getString(R.string.tap_to_use_for_non_expired)
                                    }
                                } else {
                                    val now = System.currentTimeMillis()
                                    try {
                                        if (now < notAfter!!.toLong()) {
                                            binding.extraView.apply {
                                                val sdf = dateFormat.format(
                                                    Date(notAfter.toLong())
                                                )

                                                text = sdf
                                            }
                                        } else {
                                            val binding2 = h.itemCardInfoBinding
                                            bindLoginPrompt(binding2)
                                        }
                                    } catch (e: NumberFormatException) {
                                        val time = dateFormat.parse(notAfter)?.time ?: 0L
                                        if (now < time) {
                                            binding.extraView.apply {
                                                text = notAfter
                                            }
                                        } else {
                                            val binding2 = h.itemCardInfoBinding
                                            bindLoginPrompt(binding2)
                                        }
                                    }
                                }
                            }
                            "dueDate&isCitizen" -> {
                                // The citizen string appears only for a citizen whose notAfter is
                                // empty or still in the future. Every other case, including a
                                // non-citizen with no due date or any expired date, becomes the
                                // login prompt.
                                val notAfter = taipeiCardInfo.notAfter
                                LoggerHolder.logger.i(notAfter)
                                if (TextUtils.isEmpty(notAfter)) {
                                    if (citizen) {
                                        binding.extraView.apply {
                                            text = rootView.context.getString(2131953533)
                                        }
                                    } else {
                                        val binding2 = h.itemCardInfoBinding
                                        bindLoginPrompt(binding2)
                                    }
                                } else {
                                    val now = System.currentTimeMillis()
                                    val binding2 = h.itemCardInfoBinding

                                    try {
                                        if (now < notAfter!!.toLong()) {
                                            if (citizen) {
                                                binding.extraView.apply {
                                                    text = rootView.context.getString(2131953533)
                                                }
                                            } else {
                                                bindLoginPrompt(binding2)
                                            }
                                        } else {
                                            bindLoginPrompt(binding2)
                                        }
                                    } catch (e: NumberFormatException) {
                                        if (now < dateFormat.parse(notAfter).time) {
                                            if (citizen) {
                                                with(binding.extraView) {
                                                    text = rootView.context.getString(2131953533)
                                                }
                                            } else {
                                                bindLoginPrompt(binding2)
                                            }
                                        } else {
                                            bindLoginPrompt(binding2)
                                        }
                                    }
                                }
                            }
                            "isCitizen" -> {
                                // A citizen sees the citizen string; anyone else gets the login
                                // prompt.
                                if (citizen) {
                                    with(binding.extraView) {
                                        text = rootView.context.getString(2131953533)
                                    }
                                } else {
                                    val binding2 = h.itemCardInfoBinding
                                    bindLoginPrompt(binding2)
                                }
                            }
                        }
                    }
                }
            }
            // Positions 0 and 1 always exist. Position 2 exists only when myCertIsOpen, matching
            // the count in getItemCount.
            TPCardInfoFieldType.TAIPEI_CARD_DATA -> {
                val b = h.itemCardInfoBinding
                val f = view
                when (position) {
                    // Row 0 gets no click listener. Its value text follows the card's live data
                    // through the observer set up below.
                    0 -> {
                        b.titleView.apply {
                            visibility = View.VISIBLE

                            val icon = CommonUtils.getDrawableCompat(
                                resources, 2131231100
                            )

                            setImageDrawable(icon)

                            imageTintList = null
                        }

                        b.content.apply {
                            visibility = View.VISIBLE
                        }

                        // Only extraView's resources are used here; the colour is applied to
                        // inputView.
                        with(b.extraView) {
                            val color = CommonUtils.getColorCompat(
                                resources, 2131099688
                            )

                            b.inputView.setTextColor(color)
                        }

                        val liveData = taipeiCardInfo.easyCardInfoData
                        // The previous observer is removed before a new one is made, so rebinding
                        // row 0, possibly in another holder, does not leave an old observer
                        // writing into a holder that now shows a different row. The new observer
                        // is tied to the fragment's lifecycle.
                        lastTransactionObserver?.let { liveData?.removeObserver(it) }
                        // No data, or data with an empty title, shows the last-transaction
                        // placeholder. Otherwise the date and the amount are joined into one text.
                        lastTransactionObserver = androidx.lifecycle.Observer<gov.alvavo.card.api.entity.card.EasyCardInfo?> { data ->
                            if (data == null || data.title.isEmpty()) {
                                b.extraView.apply {
                                    text = f.getString(R.string.msg_last_transaction)
                                }
                            } else {
                                b.extraView.apply {
                                    // A space is inserted only when the date's last character and
                                    // the amount's first character are both letters or digits.
                                    // Example: a date ending in "5" and an amount starting with
                                    // "1" get a space between them; an amount starting with "$"
                                    // does not.
                                    val gap = Character.isLetterOrDigit(data.date.last()) && Character.isLetterOrDigit(data.money.first())

                                    text = "${data.date}${if (gap) " " else ""}${data.money}"
                                }
                            }
                        }.also { liveData?.observe(f, it) }
                    }
                    // Row 1 shows the deduct option. A click on its footer view goes to
                    // CardActionListener with this adapter and action 0.
                    1 -> {
                        b.titleView.apply {
                            visibility = View.VISIBLE

                            val icon = CommonUtils.getDrawableCompat(
                                resources, R.drawable.taipei_card_option_deduct
                            )

                            setImageDrawable(icon)

                            imageTintList = null
                        }

                        b.content.apply {
                            visibility = View.VISIBLE
                        }

                        val label = f.getString(2131952571)
                        b.inputView.apply {
                            text = label
                        }

                        with(b.extraView) {
                            val color = CommonUtils.getColorCompat(
                                resources, 2131099688
                            )

                            b.inputView.setTextColor(color)
                        }

                        // The listener is set again on every bind of this position and replaces
                        // any earlier listener on the same view.
                        b.footerView.apply {
                            setOnClickListener(CardActionListener(this@CardInfoAdapter, 0))
                        }
                    }
                    // Row 2 shows the history option. A click on its footer view goes to
                    // CardActionListener with this adapter and action 1.
                    2 -> {
                        b.titleView.apply {
                            visibility = View.VISIBLE

                            val icon = CommonUtils.getDrawableCompat(
                                resources, R.drawable.taipei_card_option_history
                            )

                            setImageDrawable(icon)

                            imageTintList = null
                        }

                        b.content.apply {
                            visibility = View.VISIBLE
                        }

                        val string = f.getString(2131952658)
                        b.inputView.apply {
                            text = string
                        }

                        with(b.extraView) {
                            val color = CommonUtils.getColorCompat(
                                resources, 2131099688
                            )

                            b.inputView.setTextColor(color)
                        }

                        b.footerView.apply {
                            setOnClickListener(CardActionListener(this@CardInfoAdapter, 1))
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Turns a row into the login prompt. It shows the subtitle view, colours and sets the value
     * text, and routes clicks on the root to CardActionListener with action 2; setting the
     * listener also makes the root clickable again. It lowers allDataValid on each bind that
     * reaches here.
     */
    private fun bindLoginPrompt(binding: CardInfoItemBinding) {
        binding.subtitleView.apply {
            visibility = View.VISIBLE
        }

        with (binding.extraView) {
            val color = binding.rootView.resources.getColor(2131100562, null)

            setTextColor(color)

            text = binding.rootView.context.getString(R.string.tap_to_login)
        }

        binding.rootView.setOnClickListener(CardActionListener(this@CardInfoAdapter, 2))

        allDataValid = false
    }

    /**
     * CARD_INFO_DATA counts the list filtered in init. TAIPEI_CARD_DATA has two fixed rows, plus a
     * third when myCertIsOpen.
     */
    override fun getItemCount(): Int {
        return when (fieldType) {
            TPCardInfoFieldType.CARD_INFO_DATA -> {
                tpCardInfoNativeDataList.size
            }
            TPCardInfoFieldType.TAIPEI_CARD_DATA -> {
                if (taipeiCardInfo.myCertIsOpen) 3 else 2
            }
            else -> {
                0
            }
        }
    }
}
