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
     * Title goes to subtitleView and content to titleView, as named in text_pair.
     */
    fun setTitle(title: String) {
        binding.subtitleView.text = title
    }

    fun setContent(content: String) {
        binding.titleView.text = content
    }
}
