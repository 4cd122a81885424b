/*
 * Builds a swipeable intro for one app area. The "area" string from the launching intent picks a
 * fixed set of IntroFragment pages, which are added in order to a CardPagerAdapter and then handed
 * to the binding's pager. Before that, onCreate gives the window a solid status bar color, and the
 * back key is ignored while the screen is shown.
 */
package gov.alvavo.card.activity

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.binding.ViewPagerBinding
import gov.alvavo.card.fragment.intro.IntroFragment
import app.widget.CardPagerAdapter

class AppIntroActivity : AppCompatActivity() {
    private lateinit var viewPagerAdapter: CardPagerAdapter
    /**
     * NONE skips lazy's locking, so binding must first be read on one thread; here that first read
     * is in onCreate on the main thread.
     */
    val binding : ViewPagerBinding by lazy(LazyThreadSafetyMode.NONE) {
        ViewPagerBinding.inflate(layoutInflater)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // statusBarColor only takes effect when FLAG_TRANSLUCENT_STATUS is cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so both flag calls must stay before it.
        window.run {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = getColor(2131100588)
        }

        // The intent must carry extras; a missing or unmatched "area" falls through the when below
        // and leaves the pager with no pages.
        val type = intent.extras!!.getString("area", "")

        viewPagerAdapter = CardPagerAdapter(supportFragmentManager)

        when(type) {
            "home" -> {
                // The second and third arguments give the page position and the branch's total, so
                // this branch passes 1 of 3, 2 of 3 and 3 of 3.
                viewPagerAdapter.addFragment(IntroFragment.create(2131230980, 1, 3))
                viewPagerAdapter.addFragment(IntroFragment.create(2131230981, 2, 3))
                viewPagerAdapter.addFragment(IntroFragment.create(2131230982, 3, 3))
            }
            "card" -> {
                viewPagerAdapter.addFragment(IntroFragment.create(2131230898, 1, 2))
                viewPagerAdapter.addFragment(IntroFragment.create(2131230899, 2, 2))
            }
            "service" -> {
                viewPagerAdapter.addFragment(IntroFragment.create(2131231501, 1, 3))
                viewPagerAdapter.addFragment(IntroFragment.create(2131231502, 2, 3))
                viewPagerAdapter.addFragment(IntroFragment.create(2131231503, 3, 3))
            }
            "coupon" -> {
                viewPagerAdapter.addFragment(IntroFragment.create(2131230939, 1, 3))
                viewPagerAdapter.addFragment(IntroFragment.create(2131230940, 2, 3))
                viewPagerAdapter.addFragment(IntroFragment.create(2131230941, 3, 3))
            }
            "payment" -> {
                viewPagerAdapter.addFragment(IntroFragment.create(2131231483, 1, 2))
                viewPagerAdapter.addFragment(IntroFragment.create(2131231484, 2, 2))
            }
        }

        binding.pager.adapter = viewPagerAdapter

    }

    /**
     * This override is empty and does not call super, so the back key does not close the intro.
     */
    override fun onBackPressed() {

    }

}
