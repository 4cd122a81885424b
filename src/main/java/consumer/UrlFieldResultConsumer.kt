/*
 * Adds a card's dynamic fields below its info list. A CardItemAdapter built from the card id,
 * presenter, fields and offset is concatenated after the existing info adapter, then the panel is
 * shown.
 */
package consumer

import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import app.card.info.CardItemAdapter
import gov.alvavo.card.api.entity.card.DynamicCardFields
import gov.alvavo.card.fragment.card.CardInfoFragment
import io.reactivex.rxjava3.functions.Consumer

class UrlFieldResultConsumer(private val offset: Int, private val kind: Int, private val fragment: CardInfoFragment) : Consumer<Any?> {
    override fun accept(value: Any?) {
        // A null result leaves both the list and the panel untouched.
        val fields = value as DynamicCardFields? ?: return
        val binding = fragment.viewBinding()
        val urlAdapter = CardItemAdapter(fragment.taipeiCardInfo.cardId, fragment.parentPresenter, fields, offset)
        binding.list.adapter = ConcatAdapter(fragment.tpCardInfoAdapter, urlAdapter)
        binding.panel.visibility = View.VISIBLE
    }
}
