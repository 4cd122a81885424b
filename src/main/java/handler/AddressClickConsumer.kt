package handler

import android.content.Intent
import android.net.Uri
import gov.alvavo.card.databinding.FragmentCouponsMapInfoBinding
import gov.alvavo.card.fragment.coupon.CouponsMapInfoFragment
import io.reactivex.rxjava3.functions.Consumer

/** A tap on the store's address opens it in the maps app when one is installed. */
class AddressClickConsumer(private val fragment: CouponsMapInfoFragment, private val binding: FragmentCouponsMapInfoBinding) : Consumer<Any?> {
    override fun accept(t: Any?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + binding.addrText.text)).setPackage("com.google.android.apps.maps")
        if (intent.resolveActivity(fragment.requireActivity().packageManager) != null) fragment.startActivity(intent)
    }
}
