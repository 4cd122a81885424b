/*
 * Shows one page of an intro pager with its art, title, description, page dots and a next or start
 * button. The companion create stores the background resource, page number and page count in the
 * arguments. onViewCreated reads them back after onCreateView has inflated the layout, and it
 * reaches the views through viewBinding. On the last page the button starts the app instead of
 * moving on, and skip is hidden.
 */
package gov.alvavo.card.fragment.intro

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import binding.IntroFragmentBinding
import app.allatia.IndexClickListener
import app.click.ActionClickListener
import delegate.createBinderWrapper
import gov.alvavo.card.R
import gov.alvavo.card.activity.AppIntroActivity
import app.event.getColorCompat
import app.event.getDrawableCompat

class IntroFragment : Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast fails unless the host is AppIntroActivity, and that host is given to whichever
        // click listener is set.
        val context = requireActivity() as AppIntroActivity
        // A fragment built without create has no arguments, so the page is left unfilled.
        arguments?.run {
            viewBinding.apply {
                imageIntro.setImageDrawable(
                    getDrawableCompat(resources, getInt(ARG_BG))
                )
                // The page's words are named after its art: intro_c_1 reads intro_c_1_title and intro_c_1_desc.
                val art = resources.getResourceEntryName(getInt(ARG_BG))
                val pkg = resources.getResourcePackageName(getInt(ARG_BG))
                // getIdentifier returns 0 for a missing name, and getString(0) then throws, so
                // every intro art needs both matching strings.
                introTitle.text = resources.getString(resources.getIdentifier(art + "_title", "string", pkg))
                introDesc.text = resources.getString(resources.getIdentifier(art + "_desc", "string", pkg))

                // Highlight the indicator of the current page
                when (getInt(ARG_PAGE)) {
                    // A page number outside 1 to 3 highlights no dot.
                    1 -> indicator1.backgroundTintList =
                        ColorStateList.valueOf(getColorCompat(resources, R.color.black))
                    2 -> indicator2.backgroundTintList =
                        ColorStateList.valueOf(getColorCompat(resources, R.color.black))
                    3 -> indicator3.backgroundTintList =
                        ColorStateList.valueOf(getColorCompat(resources, R.color.black))
                }
                // A count of 1 hides the whole dot row, and a count of 2 hides only the third dot;
                // other counts show all three.
                when (getInt(ARG_COUNT)) {
                    1 -> indicators.visibility = View.GONE
                    2 -> indicator3.visibility = View.GONE
                }

                btnNext.apply {
                    // For example, page 3 of count 3 takes this branch, while page 2 of 3 gets
                    // IndexClickListener.
                    if (getInt(ARG_PAGE) == getInt(ARG_COUNT)) {
                        setText(R.string.intro_start)
                        btnSkip.visibility = View.GONE
                        setOnClickListener(ActionClickListener(10, context))
                    } else setOnClickListener(
                        IndexClickListener(
                            getInt(ARG_PAGE), 1, context
                        )
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.intro_fragment, container, false)

    private val viewBinding by createBinderWrapper(IntroFragmentBinding::bind)

    companion object {
        @Suppress("MemberVisibilityCanPrivate")
        const val ARG_PAGE = "page"

        @Suppress("MemberVisibilityCanPrivate")
        const val ARG_COUNT = "totalPage"

        @Suppress("MemberVisibilityCanPrivate")
        const val ARG_BG = "backgroundImage"

        // For example, create(R.drawable.x, 1, 3) gives the first of three pages.
        @JvmStatic
        fun create(background: Int, page: Int, count: Int) = IntroFragment().apply {
            arguments = Bundle().apply { putInt(ARG_BG, background); putInt(ARG_PAGE, page); putInt(ARG_COUNT, count) }
        }
    }
}
