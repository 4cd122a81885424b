/*
 * Binds a list of AddressData rows into CardHolder views. The row whose index equals
 * selectedPosition gets its badge hidden and a different title background color. Each row shows
 * one of two icons depending on isDefault. Taps on the title and the badge go to listeners that
 * receive this adapter, so they can reach its presenter and state. disposables is cleared when a
 * lifecycle this adapter observes is destroyed.
 */
package app.click

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.formdata.AddressData
import app.listeners.ClickDispatcherHolder
import presenter.EditAddressInfoPresenter
import gov.alvavo.card.activity.user.EditAddressInfoActivity
import java.util.ArrayList

class AddressAdapter(val activity: EditAddressInfoActivity, val presenter: EditAddressInfoPresenter) : RecyclerView.Adapter<CardHolder>(), DefaultLifecycleObserver {
  val items = ArrayList<AddressData>()
  val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
  /**
   * -1 matches no index, so every row keeps its badge visible until a position is chosen.
   */
  var selectedPosition = -1

  override fun getItemCount(): Int = this.items.size

  override fun onBindViewHolder(holder: CardHolder, position: Int) {
    val data = this.items[position]
    val v = holder.binding
    val res = v.rootView.resources
    val selected = this.selectedPosition
    val iv1 = v.titleText
    val disivon = v.badgeView
    if (selected == position) {
      disivon.visibility = View.INVISIBLE
      iv1.setBackgroundColor(res.getColor(2131099883, null))
    } else {
      disivon.visibility = View.VISIBLE
      iv1.setBackgroundColor(res.getColor(2131099738, null))
    }
    // position is captured at bind time, and the listener keeps that value until the row is bound
    // again.
    iv1.setOnClickListener(ClickDispatcherHolder(this, position, data, 3))
    val lv = v.variant
    if (data.isDefault) {
      lv.setImageDrawable(res.getDrawable(2131231016, null))
    } else {
      lv.setImageDrawable(res.getDrawable(2131231015, null))
    }
    v.addressText.text = data.fullAddress()
    disivon.setOnClickListener(ActivityClickListener(this, res, data, 0))
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
    val v = android.view.LayoutInflater.from(parent.context).inflate(2131558696, parent, false)
    return CardHolder(v!!)
  }

  override fun onDestroy(owner: LifecycleOwner) {
    this.disposables.clear()
  }
}
