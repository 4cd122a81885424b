package app.ticket.widget

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.TextPairBinding
import gov.alvavo.card.R

class TitledContentView(context: Context) : ConstraintLayout(context) {
    lateinit var binding: TextPairBinding

    init {
        binding = TextPairBinding.bind(View.inflate(context, R.layout.text_pair, this))
    }

    /**
     * Title goes to the page title view and content to the view below it, as laid out in text_pair.
     */
    fun setTitle(title: String) {
        binding.pageTitleTextView.text = title
    }

    fun setContent(content: String) {
        binding.srcTextView.text = content
    }
}
