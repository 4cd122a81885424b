/*
 * Consumes one result for a card presenter, and the kind field picks the branch. With kind 0 the
 * result is taken as a CardResponse: the presenter's field cache is cleared and the view model's
 * source is submitted with a ResultMapper. With any other kind the result is the list of card
 * infos, and the card fragment's UI is rebuilt from it. The session's fragments are removed, the
 * infinite pager adapter is refilled, and the page listener, title and indicator are rewired. Then
 * one CardInfoFragment is built per card for the second pager, and each adapter is filled before
 * it is set on its pager.
 */
package agreement

import app.agreement.ResultMapper
import app.click.CardPageChangeListener
import app.event.CardResponse
import fragmentstack.CardTransaction
import functional.ResultConsumer
import gov.alvavo.card.database.dao.ExtraTaipeiCardInfo
import gov.alvavo.card.fragment.card.CardInfoFragment
import app.log.Logger2

/**
 * kind chooses which branch accept runs. host supplies the cache, view model, fragment and user
 * that the branches read.
 */
class CardListUpdater(
    @JvmField val host: CardPresenter,
    @JvmField val kind: Int,
) : ResultConsumer {
    override fun accept(o: Any?) {
        if (kind == 0) {
            // The cast throws ClassCastException if a kind 0 updater gets any other result type.
            // The value is not read after the cast.
            o as CardResponse
            val cardPresenter = host
            cardPresenter.cardFieldsCache.clear()
            cardPresenter.viewModel.source()
                .submit(null, ResultMapper(2))
            return
        }
        // This cast is unchecked, so a non-zero kind must be given a List of ExtraTaipeiCardInfo.
        // The element types are not verified here.
        val infoList = o as List<ExtraTaipeiCardInfo>
        val cardPresenter = host
        val cardFragment = cardPresenter.fragment
        val userNullable = cardPresenter.user2
        // A missing user counts as not owning the card. The same flag is given to every
        // CardInfoFragment built below.
        val isOwnCard = userNullable != null && userNullable.citizen
        // Any exception while removing fragments is caught, and the rebuild goes on with the
        // adapters.
        try {
            val fragments = cardFragment.obtainSession().fragments
            for (fragment in fragments) {
                // 移除所有 cardInfoFragment
                val session = cardFragment.obtainSession()
                // Each fragment gets its own transaction on a fresh session and is committed with
                // true.
                val transaction = CardTransaction(session)
                transaction.remove(fragment)
                transaction.commit(true)
            }
        } catch (e: Exception) {
        }
        val cardInfoListViewPagerAdapter = cardFragment.cardInfoListViewPagerAdapter
        // Clearing before addAll makes the adapter hold exactly infoList. An empty list leaves it
        // empty, so the title below is not set.
        cardInfoListViewPagerAdapter.cards.clear()
        cardInfoListViewPagerAdapter.cards.addAll(infoList)
        Logger2.i()
        // 通知數據改變
        cardInfoListViewPagerAdapter.notifyDataSetChanged()
        for (holder in cardInfoListViewPagerAdapter.activeHolders()) {
        }
        val cardBinding = cardFragment.viewBinding
        cardBinding.infiniteViewPager.setAdapter(cardFragment.cardInfoListViewPagerAdapter)
        // The listener gets the same infoList that filled the adapter, so page positions match the
        // adapter's cards.
        cardBinding.infiniteViewPager.addOnPageChangeListener(CardPageChangeListener(infoList, cardFragment, cardBinding))
        // The title is set only when there is at least one card. For a non-empty list it always
        // picks the first card.
        if (cardFragment.cardInfoListViewPagerAdapter.cards.isNotEmpty()) {
            cardBinding.titleView.text = cardFragment.cardInfoListViewPagerAdapter.cards[0 % cardFragment.cardInfoListViewPagerAdapter.cards.size].name
        }
        cardBinding.pageIndicator.setViewPager(cardBinding.infiniteViewPager)
        val viewPagerAdapter = cardFragment.viewPagerAdapter
        // Old fragments are dropped first, so after the loop this adapter also holds one fragment
        // per card, in list order.
        viewPagerAdapter.fragments.clear()
        // 限制預加載頁面的數目
        cardFragment.viewBinding.viewPager.setOffscreenPageLimit(5)
        for (info in infoList) {
            val presenter = cardFragment.presenter
            val cardInfoFragmentNew = CardInfoFragment()
            cardInfoFragmentNew.parentCardFragment = cardFragment
            cardInfoFragmentNew.parentPresenter = presenter
            cardInfoFragmentNew.taipeiCardInfo = info
            cardInfoFragmentNew.isCardInfoReady = true
            cardInfoFragmentNew.isOwnCard = isOwnCard
            // If several cards have type taipeiCard, the last one in list order becomes
            // cardInfoFragment. If none does, the field keeps its earlier value.
            if (info.type == "taipeiCard") {
                cardFragment.cardInfoFragment = cardInfoFragmentNew
            }
            val cardPagerAdapter = cardFragment.viewPagerAdapter
            cardPagerAdapter.addFragment(cardInfoFragmentNew)
        }
        val viewPager = cardFragment.viewBinding.viewPager
        val adapter = cardFragment.viewPagerAdapter
        // The adapter is set after the loop, so the pager sees the full fragment list at once.
        viewPager.setAdapter(adapter)
    }
}
