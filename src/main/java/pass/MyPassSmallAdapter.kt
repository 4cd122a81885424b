package pass

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.adapter.BaseAdapter
import app.adapter.BaseHolder
import app.binding.ListItemCpBinding
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.ticket.DSTItem
import io.reactivex.rxjava3.subjects.PublishSubject

class MyPassSmallAdapter : BaseAdapter() {
    val clickSubject: PublishSubject<Any> = PublishSubject.create()

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        val item = items[position] as DSTItem
        val binding = holder.binding as ListItemCpBinding
        binding.titleView.text = item.cpName
        binding.infoView.text = item.cpInfo.ifEmpty { item.cpMemo }
        binding.priceLayout.isVisible = false
        binding.tag1.isVisible = false
        binding.tag2.isVisible = false
        binding.tag3.isVisible = false
        binding.root.setOnClickListener { clickSubject.onNext(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder =
        BaseHolder(ListItemCpBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.list_item_cp, parent, false)))
}
