/*
 * Keeps a second pager and a name label in step with a looping card pager. When a card page is
 * selected, it maps the raw page position onto the fragment adapter's card list and finds that
 * card in items. It then moves infoPager to the card without animation, shows the card's name and
 * logs a "card_ecard" analytics event. The listener holds no state of its own and reads the
 * fragment's adapter and the binding afresh on each selection.
 */
package app.click

import android.os.Bundle
import android.view.View
import app.view.PageChangeListener
import gov.alvavo.card.database.dao.ExtraTaipeiCardInfo
import gov.alvavo.card.fragment.card.CardFragment
import app.binding.CardBinding

class CardPageChangeListener(private val items: List<ExtraTaipeiCardInfo>,private  val fragment: CardFragment,private  val binding: CardBinding) : PageChangeListener, androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float) {
    }

    override fun onPageSelected(position: Int) {
        val indx = this@CardPageChangeListener.fragment.cardInfoListViewPagerAdapter!!.cards
        // The raw position can exceed the list length; with a realCount of 3 and 3 cards, position
        // 1003 gives 1003 % 3 = 1, then 1 % 3 = 1.
        val realPosition = position % binding.cardPager!!.realCount!!
        val threeDigitPosition = realPosition % indx.size
        val currentCard = this@CardPageChangeListener.fragment.cardInfoListViewPagerAdapter!!.cards[threeDigitPosition]
        val index = items.indexOf(currentCard)
        // A card that is not present in items leaves the views and analytics untouched.
        if(index!= -1) {
            binding.placeholderView!!.setVisibility(View.GONE)
            binding.infoPager!!.setCurrentItem(index, false)
            binding.cardNameText!!.setText(this@CardPageChangeListener.fragment.cardInfoListViewPagerAdapter!!.cards[position % this@CardPageChangeListener.fragment.cardInfoListViewPagerAdapter.cards.size].name)
            val bundle = Bundle()
            val threePosition = position % this@CardPageChangeListener.fragment.cardInfoListViewPagerAdapter.cards.size
            val selectedCard = this@CardPageChangeListener.fragment.cardInfoListViewPagerAdapter.cards[threePosition]

            // The event carries the fixed id "taipei card" for the taipeiCard type and
            // tpcardTypeId for every other type.
            val cardId = if(selectedCard.type == "taipeiCard") "taipei card" else selectedCard.tpcardTypeId
            bundle.putString("card_id", cardId)
            this@CardPageChangeListener.fragment.getAnalytics().logEvent("card_ecard", bundle)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = onPageScrolled(position, positionOffset)

    override fun onPageScrollStateChanged(state: Int) {}
}
