/*
 * Builds a typed view-binding object for one screen. invoke reads layoutIndex, casts the held
 * activity to the screen class paired with that index, inflates that screen's layout resource with
 * the activity's inflater and no parent, and then walks a fixed list of view IDs under the
 * inflated root. Each lookup is cast to an expected widget type, and when nothing is found it
 * throws a NullPointerException whose message carries the resource name of the missing ID. Views
 * the binding keeps are gathered into locals and passed, in constructor order, to the binding
 * class for that screen, together with the root cast to its layout type. The factory holds only
 * its two constructor values, so each invoke call inflates and returns a fresh view tree.
 */
package app.ui

import android.webkit.WebView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.listeners.BaseActivity
import app.binding.AppBarBinding
import app.binding.AppBarBinding2
import app.binding.ButtonTextBinding
import app.binding.ButtonTextGroupBinding
import app.binding.CheckboxGroupBinding
import app.binding.ContactInfoBinding
import app.binding.DataInputBinding
import app.binding.DeleteAccountSuccessBinding
import app.binding.EditAddressInfoBinding
import app.binding.EditUserInfoBinding
import app.binding.FeedbackBinding
import app.binding.HomeInsetsViews
import app.binding.ImageFrameBinding
import app.binding.ListBinding
import app.binding.PwdInputBinding2
import app.binding.ScrollListBinding
import app.binding.SimpleRecyclerBinding
import app.binding.ThreeTabPagerBinding
import app.binding.TwoLayoutBinding
import app.binding.WebTextBinding
import app.binding.WebViewLayoutBinding
import widget.util.ViewUtils.Companion as SystemUtils
import function.Producer
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.mikhaellopez.circularimageview.CircularImageView
import gov.alvavo.card.activity.user.DeleteAccountSuccessActivity
import gov.alvavo.card.activity.user.EditAddressInfoActivity
import gov.alvavo.card.activity.user.EditMyContactInfoActivity
import gov.alvavo.card.activity.user.EditUserInfoActivity
import gov.alvavo.card.activity.user.FeedbackActivity
import gov.alvavo.card.activity.user.ForgetPwdActivity
import gov.alvavo.card.activity.user.LanguageSettingActivity
import gov.alvavo.card.activity.user.MessageDetailsActivity
import gov.alvavo.card.activity.user.MyMessageActivity
import gov.alvavo.card.activity.user.ResumeAccountActivity
import gov.alvavo.card.activity.user.ResumeAccountSuccessActivity
import gov.alvavo.card.activity.user.StartPageSettingActivity
import gov.alvavo.card.activity.user.ThAuthProjectDetailsActivity
import gov.alvavo.card.activity.user.UserDataVerificationActivity
import gov.alvavo.card.activity.user.UserFeatureActivity
import gov.alvavo.card.activity.user.VerifyUserIdActivity
import gov.alvavo.card.view.CustomTextInputEditText
import gov.alvavo.card.view.NoScrollViewPager
import gov.alvavo.card.view.tab.TypeTabGroup
import gov.alvavo.card.view.tab.TypeTabTextBtn
import gov.alvavo.card.view.text.DataInputLayout
import gov.alvavo.card.view.text.PwdDataInputLayout

// Inflates the view binding of one of the user activities, chosen by layoutIndex.
// Every required view is looked up in layout order; the first missing one throws.
class ActivityBindingFactory(val activity: BaseActivity, val layoutIndex: Int) : Producer {

    /**
     * Builds the HomeInsetsViews binding for index 14 and is called only from that branch of
     * invoke. It runs 43 lookups in the order written, ascending by ID apart from the included
     * section, whose two inner IDs are checked right after their container. Any failure aborts the
     * whole build, so no partial binding is ever returned.
     */
    private fun inflateUserFeatureBinding(): Any {
        // The cast to UserFeatureActivity throws ClassCastException before anything is inflated if
        // the factory was built with another activity for index 14. With a null parent and
        // attachToRoot false, inflate returns the layout's own root detached from any hierarchy,
        // and layout_ attributes on that root are not resolved against a parent.
        val view = (activity as UserFeatureActivity).layoutInflater.inflate(2131558570, null, false)
        // The cast uses as to a nullable type, not as?. A null lookup result passes through the
        // cast and reaches the elvis, which throws with the resource name. A view of the wrong
        // class throws ClassCastException instead. getResourceName runs only on the failing path,
        // because the right side of the elvis is evaluated only when the left side is null.
        val circularImageView = SystemUtils.findViewByIdRecursive(view, 2131361859) as CircularImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131361859)))
        val imageView = SystemUtils.findViewByIdRecursive(view, 2131361912) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131361912)))
        // layout is the fourth HomeInsetsViews argument, counting the root as first. Several
        // ConstraintLayout locals follow, so their order must match the constructor.
        val layout = SystemUtils.findViewByIdRecursive(view, 2131361914) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131361914)))
        val textView = SystemUtils.findViewByIdRecursive(view, 2131361921) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131361921)))
        // The result is not stored, so this line only requires that a ConstraintLayout exists
        // under this ID. If it is missing, the NullPointerException aborts the build before any
        // later view is checked.
        SystemUtils.findViewByIdRecursive(view, 2131361962) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131361962)))
        val textView2 = SystemUtils.findViewByIdRecursive(view, 2131361964) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131361964)))
        // imageView2 and imageView3 become the seventh and eighth constructor arguments. Because
        // they share a type with imageView and imageView4 and 5, swapping any two of them still
        // compiles but wires the wrong views.
        val imageView2 = SystemUtils.findViewByIdRecursive(view, 2131362294) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362294)))
        val imageView3 = SystemUtils.findViewByIdRecursive(view, 2131362309) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362309)))
        val textView3 = SystemUtils.findViewByIdRecursive(view, 2131362396) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362396)))
        // No cast follows this lookup, so a view of any class satisfies it; only its presence is
        // checked.
        SystemUtils.findViewByIdRecursive(view, 2131362610)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362610)))
        val layout2 = SystemUtils.findViewByIdRecursive(view, 2131362750) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362750)))
        val layout3 = SystemUtils.findViewByIdRecursive(view, 2131362806) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362806)))
        // The six checks from here through the ScrollView are not kept. Each still fails on its
        // own ID, so removing a view from the layout means removing its line here as well.
        SystemUtils.findViewByIdRecursive(view, 2131362814) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362814)))
        SystemUtils.findViewByIdRecursive(view, 2131362911) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362911)))
        SystemUtils.findViewByIdRecursive(view, 2131362987) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362987)))
        SystemUtils.findViewByIdRecursive(view, 2131362989) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362989)))
        SystemUtils.findViewByIdRecursive(view, 2131362990) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362990)))
        SystemUtils.findViewByIdRecursive(view, 2131362993) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362993)))
        // A ScrollView is required under this ID. A NestedScrollView would fail the cast, because
        // it does not extend ScrollView.
        SystemUtils.findViewByIdRecursive(view, 2131363048) as ScrollView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363048)))
        // layout4 and textView4 fill HomeInsetsViews positions 12 and 13, counting the root as 1.
        // Keep the locals in the same order as the constructor parameters.
        val layout4 = SystemUtils.findViewByIdRecursive(view, 2131363212) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363212)))
        val textView4 = SystemUtils.findViewByIdRecursive(view, 2131363215) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363215)))
        // The included section is found under the main root. The hard cast on the following line
        // requires it to be a ConstraintLayout and throws ClassCastException, not the missing-view
        // message, if it is anything else.
        val includedView = SystemUtils.findViewByIdRecursive(view, 2131363285)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363285)))
        // views of the included layout are reported against the included layout
        val includedLayout = includedView as ConstraintLayout
        // Inner lookups start from includedView rather than from the screen root, and a failure
        // reports the inner ID using the included view's resources.
        SystemUtils.findViewByIdRecursive(includedView, 2131363288) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(2131363288)))
        val includedText = SystemUtils.findViewByIdRecursive(includedView, 2131363330) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(2131363330)))
        // TwoLayoutBinding receives the same ConstraintLayout for its first two parameters and the
        // literal 1 last. The text view checked just above is not passed in; only includedText is.
        val twoLayout = TwoLayoutBinding(includedLayout, includedLayout, includedText, 1)
        // Lookups resume from the outer root after the nested binding has been built. A failure
        // from here on discards that nested binding together with the rest of the tree, because
        // nothing is returned.
        SystemUtils.findViewByIdRecursive(view, 2131363387) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363387)))
        val textView5 = SystemUtils.findViewByIdRecursive(view, 2131363388) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363388)))
        // Group is the ConstraintLayout helper that applies visibility and elevation to a list of
        // referenced views. Holding it lets callers show or hide those views together without
        // touching each one.
        val group = SystemUtils.findViewByIdRecursive(view, 2131363636) as Group?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363636)))
        SystemUtils.findViewByIdRecursive(view, 2131363637) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363637)))
        val textView6 = SystemUtils.findViewByIdRecursive(view, 2131363642) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363642)))
        val textView7 = SystemUtils.findViewByIdRecursive(view, 2131363704) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363704)))
        val imageView4 = SystemUtils.findViewByIdRecursive(view, 2131363957) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363957)))
        // childView and childView2 are passed on without a cast, so whatever view class sits under
        // these IDs is accepted. They occupy positions 20 and 21 of the constructor.
        val childView = SystemUtils.findViewByIdRecursive(view, 2131364047)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364047)))
        val childView2 = SystemUtils.findViewByIdRecursive(view, 2131364048)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364048)))
        SystemUtils.findViewByIdRecursive(view, 2131364105) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364105)))
        // layout5 and layout6 are the last two ConstraintLayout arguments, at positions 22 and 23.
        // The ConstraintLayout checks between them are required but not kept.
        val layout5 = SystemUtils.findViewByIdRecursive(view, 2131364107) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364107)))
        SystemUtils.findViewByIdRecursive(view, 2131364237) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364237)))
        SystemUtils.findViewByIdRecursive(view, 2131364242) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364242)))
        SystemUtils.findViewByIdRecursive(view, 2131364432) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364432)))
        val layout6 = SystemUtils.findViewByIdRecursive(view, 2131364435) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364435)))
        // group2 is a second ConstraintLayout Group, passed at position 24 right after layout6, so
        // the two Group arguments are not adjacent in the constructor.
        val group2 = SystemUtils.findViewByIdRecursive(view, 2131364486) as Group?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364486)))
        val imageView5 = SystemUtils.findViewByIdRecursive(view, 2131364487) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364487)))
        val textView8 = SystemUtils.findViewByIdRecursive(view, 2131364488) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364488)))
        // This final untyped check must succeed before the binding is built. A missing view here
        // is reported only after all 42 earlier checks have passed.
        SystemUtils.findViewByIdRecursive(view, 2131364501)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364501)))
        // The root is cast to ConstraintLayout only here, after every lookup, so a wrong root type
        // shows up as ClassCastException only once all required views were found. The 26 arguments
        // are positional; the root is first and twoLayout, the nested binding, is fourteenth.
        return HomeInsetsViews(view as ConstraintLayout, circularImageView,
            imageView, layout, textView, textView2, imageView2,
            imageView3, textView3, layout2, layout3, layout4,
            textView4, twoLayout, textView5, group, textView6,
            textView7, imageView4, childView, childView2, layout5,
            layout6, group2, imageView5, textView8)
    }

    /**
     * Dispatches on layoutIndex. Values 0 to 14 each pick one screen, and any other value,
     * negative or above 14, falls to the else branch for VerifyUserIdActivity. Every branch casts
     * activity to its own subclass first, so a mismatched index and activity throw
     * ClassCastException. The return type is Any, so the caller must cast the result to the
     * binding class of its screen.
     */
    override fun invoke(): Any {
        return when (layoutIndex) {
            // Index 0 pairs with DeleteAccountSuccessActivity and yields a
            // DeleteAccountSuccessBinding.
            0 -> {
                // Same inflate pattern as the other branches: no parent and not attached, so the
                // returned view is the layout root and is not yet shown anywhere.
                val view = (activity as DeleteAccountSuccessActivity).layoutInflater.inflate(2131558462, null, false)
                // The app bar is found under the root and then handed to AppBarBinding.bind, which
                // builds the nested app bar binding from that view. A null lookup skips the let
                // block and reaches the throw, which reports the app bar's ID.
                val appBar = SystemUtils.findViewByIdRecursive(view, 2131361959)?.let { AppBarBinding.bind(it) }
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131361959)))
                // The checks run in the order written, which here is ascending by ID. When several
                // views are missing, the message names only the first one met in that order.
                SystemUtils.findViewByIdRecursive(view, 2131362316) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362316)))
                SystemUtils.findViewByIdRecursive(view, 2131362539) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362539)))
                SystemUtils.findViewByIdRecursive(view, 2131362540) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362540)))
                // The button must be a MaterialButton. A plain Button under this ID fails the
                // cast, because Button is a superclass of MaterialButton, not a subclass.
                val button = SystemUtils.findViewByIdRecursive(view, 2131363160) as MaterialButton?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363160)))
                SystemUtils.findViewByIdRecursive(view, 2131363277) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363277)))
                val textView = SystemUtils.findViewByIdRecursive(view, 2131363278) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363278)))
                // Only the root, app bar, button and one text view are kept; the other four IDs
                // are required but not kept. Branch 10 checks the same seven IDs in the same
                // order, yet returns a ButtonTextBinding for a different activity and layout
                // resource.
                DeleteAccountSuccessBinding(view as ConstraintLayout, appBar, button, textView)
            }
            // Index 1 pairs with EditAddressInfoActivity. It builds a nested
            // EditAddressInfoBinding from an included section and wraps it in a
            // CheckboxGroupBinding.
            1 -> {
                val view = (activity as EditAddressInfoActivity).layoutInflater.inflate(2131558466, null, false)
                SystemUtils.findViewByIdRecursive(view, 2131361906) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131361906)))
                // textView is the second argument of the outer CheckboxGroupBinding. The text view
                // checked just before it is not kept.
                val textView = SystemUtils.findViewByIdRecursive(view, 2131361909) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131361909)))
                val appBar = SystemUtils.findViewByIdRecursive(view, 2131361959)?.let { AppBarBinding.bind(it) }
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131361959)))
                SystemUtils.findViewByIdRecursive(view, 2131362354) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362354)))
                // checkBox and layout belong to the outer screen, not to the included section.
                // checkBox is distinct from innerCheckBox, which is found inside the section under
                // a different ID.
                val checkBox = SystemUtils.findViewByIdRecursive(view, 2131362419) as CheckBox?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362419)))
                val layout = SystemUtils.findViewByIdRecursive(view, 2131362420) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362420)))
                // This container holds the address inputs. Every lookup from here to the closing
                // construction searches from it, and the views found there feed
                // EditAddressInfoBinding.
                val includedView = SystemUtils.findViewByIdRecursive(view, 2131362662)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362662)))
                // views of the included layout are reported against the included layout
                val button = SystemUtils.findViewByIdRecursive(includedView, 2131362156) as MaterialButton?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(2131362156)))
                SystemUtils.findViewByIdRecursive(includedView, 2131362298) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(2131362298)))
                // A CustomTextInputEditText is required, so any other edit-text class under this
                // ID fails the cast. Four such fields are collected in this section: editText
                // through editText4.
                val editText = SystemUtils.findViewByIdRecursive(includedView, 2131362300) as CustomTextInputEditText?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(2131362300)))
                SystemUtils.findViewByIdRecursive(includedView, 2131362301) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(2131362301)))
                // Three radio buttons are collected here and further down, but their RadioGroup,
                // checked later, is not passed to the binding. Callers therefore reach the buttons
                // individually.
                val radioButton = SystemUtils.findViewByIdRecursive(includedView, 2131362324) as RadioButton?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(2131362324)))
                SystemUtils.findViewByIdRecursive(includedView, 2131362384) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(2131362384)))
                val innerCheckBox = SystemUtils.findViewByIdRecursive(includedView, 2131362532) as CheckBox?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(2131362532)))
                // The included root is cast here, midway through the inner checks. If one of the
                // seven inner lookups above fails, the NullPointerException is thrown before a
                // wrong root type could raise ClassCastException.
                val innerRoot = includedView as ConstraintLayout
                SystemUtils.findViewByIdRecursive(includedView, 2131362802) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(2131362802)))
                val editText2 = SystemUtils.findViewByIdRecursive(includedView, 2131362803) as CustomTextInputEditText?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(2131362803)))
                SystemUtils.findViewByIdRecursive(includedView, 2131362804) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(2131362804)))
                val radioButton2 = SystemUtils.findViewByIdRecursive(includedView, 2131362929) as RadioButton?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(2131362929)))
                val radioButton3 = SystemUtils.findViewByIdRecursive(includedView, 2131363565) as RadioButton?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(2131363565)))
                val button2 = SystemUtils.findViewByIdRecursive(includedView, 2131363834) as MaterialButton?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(2131363834)))
                SystemUtils.findViewByIdRecursive(includedView, 2131364235) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(2131364235)))
                SystemUtils.findViewByIdRecursive(includedView, 2131364243) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(2131364243)))
                SystemUtils.findViewByIdRecursive(includedView, 2131364281) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(2131364281)))
                // The RadioGroup must be present with this type, but the binding only receives its
                // buttons.
                SystemUtils.findViewByIdRecursive(includedView, 2131364283) as RadioGroup?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(2131364283)))
                val imageView = SystemUtils.findViewByIdRecursive(includedView, 2131364298) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(2131364298)))
                // innerLayout is looked up inside the included section under ID 2131364301. The
                // same ID is checked from the outer root in branch 13; resource IDs are app-wide
                // constants and can appear in several layouts.
                val innerLayout = SystemUtils.findViewByIdRecursive(includedView, 2131364301) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(2131364301)))
                SystemUtils.findViewByIdRecursive(includedView, 2131364345) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(2131364345)))
                val editText3 = SystemUtils.findViewByIdRecursive(includedView, 2131364346) as CustomTextInputEditText?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(2131364346)))
                SystemUtils.findViewByIdRecursive(includedView, 2131364347) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(2131364347)))
                val innerTextView = SystemUtils.findViewByIdRecursive(includedView, 2131364549) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(2131364549)))
                SystemUtils.findViewByIdRecursive(includedView, 2131364550) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(2131364550)))
                val editText4 = SystemUtils.findViewByIdRecursive(includedView, 2131364551) as CustomTextInputEditText?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(2131364551)))
                SystemUtils.findViewByIdRecursive(includedView, 2131364552) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(2131364552)))
                // EditAddressInfoBinding takes innerRoot twice, as its first and sixth arguments,
                // so two constructor slots share one ConstraintLayout instance. It has 15
                // arguments in total, in the same relative order as the lookups above.
                val addressInfo = EditAddressInfoBinding(innerRoot, button, editText,
                    radioButton, innerCheckBox, innerRoot, editText2, radioButton2,
                    radioButton3, button2, imageView, innerLayout, editText3,
                    innerTextView, editText4)
                // The outer binding takes the nested one as its last argument. The outer root is
                // cast only here, after the nested binding already exists.
                CheckboxGroupBinding(view as ConstraintLayout, textView, appBar, checkBox, layout, addressInfo)
            }
            // Index 2 pairs with EditMyContactInfoActivity and yields a ContactInfoBinding of nine
            // arguments.
            2 -> {
                val view = (activity as EditMyContactInfoActivity).layoutInflater.inflate(2131558468, null, false)
                val appBar = SystemUtils.findViewByIdRecursive(view, 2131361959)?.let { AppBarBinding.bind(it) }
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131361959)))
                val button = SystemUtils.findViewByIdRecursive(view, 2131362663) as MaterialButton?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362663)))
                val textView = SystemUtils.findViewByIdRecursive(view, 2131363415) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363415)))
                // The edit text is kept but the TextInputLayout checked on the next line is not.
                // Both IDs must still be present for the build to succeed.
                val editText = SystemUtils.findViewByIdRecursive(view, 2131363416) as CustomTextInputEditText?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363416)))
                SystemUtils.findViewByIdRecursive(view, 2131363417) as TextInputLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363417)))
                val textView2 = SystemUtils.findViewByIdRecursive(view, 2131363520) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363520)))
                val textView3 = SystemUtils.findViewByIdRecursive(view, 2131363521) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363521)))
                // button2's ID also appears in branches 4 and 13. Each branch inflates a different
                // layout, so the same constant resolves to a different view in each one.
                val button2 = SystemUtils.findViewByIdRecursive(view, 2131363941) as MaterialButton?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363941)))
                SystemUtils.findViewByIdRecursive(view, 2131364191) as TextInputLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364191)))
                SystemUtils.findViewByIdRecursive(view, 2131364482) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364482)))
                val editText2 = SystemUtils.findViewByIdRecursive(view, 2131364484) as CustomTextInputEditText?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364484)))
                // This untyped check accepts any view class and only requires that the ID exists
                // in this layout.
                SystemUtils.findViewByIdRecursive(view, 2131364534)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364534)))
                // The arguments follow lookup order. button comes before the text fields and
                // button2 after them, so two MaterialButton slots are separated by other types.
                ContactInfoBinding(view as ConstraintLayout, appBar, button,
                    textView, editText, textView2, textView3, button2, editText2)
            }
            // Index 3 pairs with EditUserInfoActivity and is the longest branch written inline. It
            // runs 48 lookups and passes 29 of the results, plus the root, to EditUserInfoBinding.
            3 -> {
                val view = (activity as EditUserInfoActivity).layoutInflater.inflate(2131558471, null, false)
                val textView = SystemUtils.findViewByIdRecursive(view, 2131361851) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131361851)))
                SystemUtils.findViewByIdRecursive(view, 2131361854) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131361854)))
                // The circular image view must be the exact library class or a subclass of it. A
                // plain ImageView fails the cast even though the ID matches.
                val circularImageView = SystemUtils.findViewByIdRecursive(view, 2131361859) as CircularImageView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131361859)))
                val imageView = SystemUtils.findViewByIdRecursive(view, 2131361910) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131361910)))
                val textView2 = SystemUtils.findViewByIdRecursive(view, 2131361911) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131361911)))
                val imageView2 = SystemUtils.findViewByIdRecursive(view, 2131361912) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131361912)))
                SystemUtils.findViewByIdRecursive(view, 2131361914) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131361914)))
                SystemUtils.findViewByIdRecursive(view, 2131361915) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131361915)))
                // The RecyclerView is kept, but no adapter or layout manager is set here. Whatever
                // configures the list happens outside this factory.
                val recyclerView = SystemUtils.findViewByIdRecursive(view, 2131361917) as RecyclerView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131361917)))
                val layout = SystemUtils.findViewByIdRecursive(view, 2131361918) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131361918)))
                // Unlike most branches, the app bar is not the first view checked, because the
                // lookups are ordered by ID. A missing app bar is reported only if the views
                // before it exist.
                val appBar = SystemUtils.findViewByIdRecursive(view, 2131361959)?.let { AppBarBinding.bind(it) }
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131361959)))
                val imageView3 = SystemUtils.findViewByIdRecursive(view, 2131362091) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362091)))
                val layout2 = SystemUtils.findViewByIdRecursive(view, 2131362095) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362095)))
                SystemUtils.findViewByIdRecursive(view, 2131362097) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362097)))
                val textView3 = SystemUtils.findViewByIdRecursive(view, 2131362098) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362098)))
                SystemUtils.findViewByIdRecursive(view, 2131362294) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362294)))
                val layout3 = SystemUtils.findViewByIdRecursive(view, 2131362295) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362295)))
                SystemUtils.findViewByIdRecursive(view, 2131362352) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362352)))
                SystemUtils.findViewByIdRecursive(view, 2131362387) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362387)))
                val imageView4 = SystemUtils.findViewByIdRecursive(view, 2131362497) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362497)))
                SystemUtils.findViewByIdRecursive(view, 2131362504) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362504)))
                SystemUtils.findViewByIdRecursive(view, 2131362505) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362505)))
                SystemUtils.findViewByIdRecursive(view, 2131362506) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362506)))
                val layout4 = SystemUtils.findViewByIdRecursive(view, 2131362665) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362665)))
                SystemUtils.findViewByIdRecursive(view, 2131362667) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362667)))
                val textView4 = SystemUtils.findViewByIdRecursive(view, 2131362672) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362672)))
                val layout5 = SystemUtils.findViewByIdRecursive(view, 2131362673) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362673)))
                val imageView5 = SystemUtils.findViewByIdRecursive(view, 2131362682) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362682)))
                val imageView6 = SystemUtils.findViewByIdRecursive(view, 2131362683) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362683)))
                val layout6 = SystemUtils.findViewByIdRecursive(view, 2131362684) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362684)))
                val textView5 = SystemUtils.findViewByIdRecursive(view, 2131362685) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362685)))
                SystemUtils.findViewByIdRecursive(view, 2131362814) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362814)))
                // No cast follows, so any view class is accepted; only presence is required.
                SystemUtils.findViewByIdRecursive(view, 2131362832)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362832)))
                // A ConstraintLayout Guideline is required under this ID but not kept. It
                // positions other views in the layout and has no visible content of its own.
                SystemUtils.findViewByIdRecursive(view, 2131362892) as Guideline?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362892)))
                // This container must be a LinearLayout specifically. Changing it to another
                // layout type in the XML breaks the cast here.
                SystemUtils.findViewByIdRecursive(view, 2131363177) as LinearLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363177)))
                val imageView7 = SystemUtils.findViewByIdRecursive(view, 2131363630) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363630)))
                val imageView8 = SystemUtils.findViewByIdRecursive(view, 2131363631) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363631)))
                val layout7 = SystemUtils.findViewByIdRecursive(view, 2131363637) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363637)))
                val textView6 = SystemUtils.findViewByIdRecursive(view, 2131363642) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363642)))
                val textView7 = SystemUtils.findViewByIdRecursive(view, 2131363799) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363799)))
                val layout8 = SystemUtils.findViewByIdRecursive(view, 2131363800) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363800)))
                SystemUtils.findViewByIdRecursive(view, 2131363801) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363801)))
                SystemUtils.findViewByIdRecursive(view, 2131364209) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364209)))
                SystemUtils.findViewByIdRecursive(view, 2131364210) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364210)))
                SystemUtils.findViewByIdRecursive(view, 2131364428) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364428)))
                val textView8 = SystemUtils.findViewByIdRecursive(view, 2131364429) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364429)))
                val textView9 = SystemUtils.findViewByIdRecursive(view, 2131364441) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364441)))
                // This final untyped check accepts any class and runs after all 47 typed lookups.
                SystemUtils.findViewByIdRecursive(view, 2131364533)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364533)))
                // There are 29 positional arguments: the root is first and appBar is ninth. Many
                // arguments share the ImageView, TextView and ConstraintLayout types, so a
                // reordered constructor still compiles but wires the wrong views.
                EditUserInfoBinding(view as ConstraintLayout, textView,
                    circularImageView, imageView, textView2, imageView2, recyclerView,
                    layout, appBar, imageView3, layout2, textView3,
                    layout3, imageView4, layout4, textView4,
                    layout5, imageView5, imageView6, layout6,
                    textView5, imageView7, imageView8, layout7, textView6,
                    textView7, layout8, textView8, textView9)
            }
            // Index 4 pairs with FeedbackActivity and yields a FeedbackBinding that contains a
            // nested ImageFrameBinding.
            4 -> {
                val view = (activity as FeedbackActivity).layoutInflater.inflate(2131558475, null, false)
                val appBar = SystemUtils.findViewByIdRecursive(view, 2131361959)?.let { AppBarBinding.bind(it) }
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131361959)))
                // This field is the material TextInputEditText, not the custom subclass required
                // in branches 1 and 2. A CustomTextInputEditText would still pass the cast if it
                // extends this class.
                val editText = SystemUtils.findViewByIdRecursive(view, 2131362213) as TextInputEditText?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362213)))
                SystemUtils.findViewByIdRecursive(view, 2131362439) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362439)))
                // The container of the nested image section. Only one view is looked up inside it.
                val includedView = SystemUtils.findViewByIdRecursive(view, 2131362751)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362751)))
                // Unlike branch 1, the included root is cast before its inner lookup. A wrong root
                // type therefore throws ClassCastException before the RecyclerView is searched.
                val includedLayout = includedView as ConstraintLayout
                val recyclerView = SystemUtils.findViewByIdRecursive(includedView, 2131364386) as RecyclerView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(2131364386)))
                // ImageFrameBinding receives the literal 3 first, then the RecyclerView, then the
                // container. Its argument order differs from TwoLayoutBinding's, which puts the
                // root first.
                val imageFrame = ImageFrameBinding(3, recyclerView, includedLayout)
                // Outer lookups resume from the main root once the nested binding is built, still
                // in ascending ID order.
                val layout = SystemUtils.findViewByIdRecursive(view, 2131362752) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362752)))
                val textView = SystemUtils.findViewByIdRecursive(view, 2131362753) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362753)))
                val button = SystemUtils.findViewByIdRecursive(view, 2131363941) as MaterialButton?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363941)))
                SystemUtils.findViewByIdRecursive(view, 2131364190) as TextInputLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364190)))
                SystemUtils.findViewByIdRecursive(view, 2131364202) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364202)))
                SystemUtils.findViewByIdRecursive(view, 2131364244) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364244)))
                SystemUtils.findViewByIdRecursive(view, 2131364291) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364291)))
                val textView2 = SystemUtils.findViewByIdRecursive(view, 2131364293) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364293)))
                // The eight arguments place the nested imageFrame fourth, between the edit text
                // and the outer layout.
                FeedbackBinding(view as ConstraintLayout, appBar, editText,
                    imageFrame, layout, textView, button, textView2)
            }
            // Index 5 pairs with ForgetPwdActivity and yields a WebViewLayoutBinding with a
            // hand-built app bar.
            5 -> {
                val view = (activity as ForgetPwdActivity).layoutInflater.inflate(2131558477, null, false)
                // This branch does not call AppBarBinding.bind. It finds the app bar container
                // itself and resolves its children below.
                val appBarView = SystemUtils.findViewByIdRecursive(view, 2131361959)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131361959)))
                // The toolbar must be the androidx.appcompat Toolbar. A framework
                // android.widget.Toolbar fails the cast, because the two classes are unrelated.
                val toolbar = SystemUtils.findViewByIdRecursive(appBarView, 2131364320) as Toolbar?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(appBarView.resources.getResourceName(2131364320)))
                val imageView = SystemUtils.findViewByIdRecursive(appBarView, 2131364321) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(appBarView.resources.getResourceName(2131364321)))
                val imageView2 = SystemUtils.findViewByIdRecursive(appBarView, 2131364324) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(appBarView.resources.getResourceName(2131364324)))
                // This text view inside the app bar must exist but is not passed to
                // AppBarBinding2.
                SystemUtils.findViewByIdRecursive(appBarView, 2131364325) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(appBarView.resources.getResourceName(2131364325)))
                val textView = SystemUtils.findViewByIdRecursive(appBarView, 2131364326) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(appBarView.resources.getResourceName(2131364326)))
                // AppBarBinding2 gets the container cast to AppBarLayout, three of its four
                // checked children and the literal 1. A container of another type throws
                // ClassCastException only here, after all its children were found.
                val appBar = AppBarBinding2(appBarView as AppBarLayout, toolbar, imageView, imageView2, textView, 1)
                // The WebView is searched from the outer root, not from the app bar, and its
                // failure message uses the outer view's resources.
                val webView = SystemUtils.findViewByIdRecursive(view, 2131364582) as WebView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364582)))
                // The binding holds the root, the hand-built app bar and the WebView. No WebView
                // settings are applied here.
                WebViewLayoutBinding(view as ConstraintLayout, appBar, webView)
            }
            // Index 6 pairs with LanguageSettingActivity and yields a ScrollListBinding.
            6 -> {
                val view = (activity as LanguageSettingActivity).layoutInflater.inflate(2131558503, null, false)
                val appBar = SystemUtils.findViewByIdRecursive(view, 2131361959)?.let { AppBarBinding.bind(it) }
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131361959)))
                val recyclerView = SystemUtils.findViewByIdRecursive(view, 2131363114) as RecyclerView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363114)))
                // This layout's root must be a ScrollView rather than a ConstraintLayout. Root
                // types differ per branch, so changing a layout root means changing its cast here
                // too.
                ScrollListBinding(view as ScrollView, appBar, recyclerView)
            }
            // Index 7 pairs with MessageDetailsActivity and yields a WebTextBinding.
            7 -> {
                val view = (activity as MessageDetailsActivity).layoutInflater.inflate(2131558505, null, false)
                val appBar = SystemUtils.findViewByIdRecursive(view, 2131361959)?.let { AppBarBinding.bind(it) }
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131361959)))
                val textView = SystemUtils.findViewByIdRecursive(view, 2131362507) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362507)))
                // The WebView sits between two text views in both lookup order and argument order.
                val webView = SystemUtils.findViewByIdRecursive(view, 2131363286) as WebView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363286)))
                val textView2 = SystemUtils.findViewByIdRecursive(view, 2131363289) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363289)))
                // The root must be a LinearLayout. Any other root type throws ClassCastException
                // after all four lookups succeed.
                WebTextBinding(view as LinearLayout, appBar, textView, webView, textView2)
            }
            // Index 8 pairs with MyMessageActivity and yields a ThreeTabPagerBinding.
            8 -> {
                val view = (activity as MyMessageActivity).layoutInflater.inflate(2131558508, null, false)
                val appBar = SystemUtils.findViewByIdRecursive(view, 2131361959)?.let { AppBarBinding.bind(it) }
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131361959)))
                // The two Guidelines are required in the layout but not kept in the binding.
                SystemUtils.findViewByIdRecursive(view, 2131362886) as Guideline?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362886)))
                SystemUtils.findViewByIdRecursive(view, 2131362893) as Guideline?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362893)))
                // The pager must be the project's NoScrollViewPager. A standard ViewPager under
                // this ID fails the cast.
                val viewPager = SystemUtils.findViewByIdRecursive(view, 2131363331) as NoScrollViewPager?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363331)))
                // The three tab buttons are found in ascending ID order and passed in that same
                // order as tab, tab2 and tab3.
                val tab = SystemUtils.findViewByIdRecursive(view, 2131363625) as TypeTabTextBtn?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363625)))
                val tab2 = SystemUtils.findViewByIdRecursive(view, 2131364128) as TypeTabTextBtn?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364128)))
                SystemUtils.findViewByIdRecursive(view, 2131364135) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364135)))
                // The TypeTabGroup container must exist with this type, but only its three tab
                // buttons are passed on.
                SystemUtils.findViewByIdRecursive(view, 2131364136) as TypeTabGroup?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364136)))
                val tab3 = SystemUtils.findViewByIdRecursive(view, 2131364170) as TypeTabTextBtn?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364170)))
                // The arguments are the root, the app bar, the pager and the three tabs in lookup
                // order. Reordering the tabs here changes which button each binding slot refers
                // to.
                ThreeTabPagerBinding(view as ConstraintLayout, appBar, viewPager, tab, tab2, tab3)
            }
            // Index 9 pairs with ResumeAccountActivity and yields a ButtonTextGroupBinding.
            9 -> {
                val view = (activity as ResumeAccountActivity).layoutInflater.inflate(2131558535, null, false)
                // This text view has a lower ID than the app bar, so it is checked first and
                // becomes the second constructor argument, before appBar.
                val textView = SystemUtils.findViewByIdRecursive(view, 2131361860) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131361860)))
                val appBar = SystemUtils.findViewByIdRecursive(view, 2131361959)?.let { AppBarBinding.bind(it) }
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131361959)))
                SystemUtils.findViewByIdRecursive(view, 2131362354) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362354)))
                SystemUtils.findViewByIdRecursive(view, 2131362524) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362524)))
                SystemUtils.findViewByIdRecursive(view, 2131362525) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362525)))
                val textView2 = SystemUtils.findViewByIdRecursive(view, 2131362538) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362538)))
                val textView3 = SystemUtils.findViewByIdRecursive(view, 2131363209) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363209)))
                SystemUtils.findViewByIdRecursive(view, 2131363211) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363211)))
                SystemUtils.findViewByIdRecursive(view, 2131363214) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363214)))
                SystemUtils.findViewByIdRecursive(view, 2131363468) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363468)))
                // Two MaterialButtons are kept and passed last, in lookup order.
                val button = SystemUtils.findViewByIdRecursive(view, 2131363805) as MaterialButton?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363805)))
                val button2 = SystemUtils.findViewByIdRecursive(view, 2131363808) as MaterialButton?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363808)))
                SystemUtils.findViewByIdRecursive(view, 2131363953) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363953)))
                // Seven arguments: root, textView, appBar, textView2, textView3, button and
                // button2. Of the twelve views checked, five are kept.
                ButtonTextGroupBinding(view as ConstraintLayout, textView,
                    appBar, textView2, textView3, button, button2)
            }
            // Index 10 pairs with ResumeAccountSuccessActivity. Its checks match branch 0 ID for
            // ID, but it inflates its own layout resource.
            10 -> {
                val view = (activity as ResumeAccountSuccessActivity).layoutInflater.inflate(2131558536, null, false)
                val appBar = SystemUtils.findViewByIdRecursive(view, 2131361959)?.let { AppBarBinding.bind(it) }
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131361959)))
                SystemUtils.findViewByIdRecursive(view, 2131362316) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362316)))
                SystemUtils.findViewByIdRecursive(view, 2131362539) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362539)))
                SystemUtils.findViewByIdRecursive(view, 2131362540) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362540)))
                val button = SystemUtils.findViewByIdRecursive(view, 2131363160) as MaterialButton?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363160)))
                SystemUtils.findViewByIdRecursive(view, 2131363277) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363277)))
                val textView = SystemUtils.findViewByIdRecursive(view, 2131363278) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363278)))
                // ButtonTextBinding takes the same four values that branch 0 passes to
                // DeleteAccountSuccessBinding, in the same order.
                ButtonTextBinding(view as ConstraintLayout, appBar, button, textView)
            }
            // Index 11 pairs with StartPageSettingActivity and yields a SimpleRecyclerBinding.
            11 -> {
                val view = (activity as StartPageSettingActivity).layoutInflater.inflate(2131558556, null, false)
                val appBar = SystemUtils.findViewByIdRecursive(view, 2131361959)?.let { AppBarBinding.bind(it) }
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131361959)))
                // This container and the two text views below must exist but are not kept. The
                // binding carries only the root, app bar and list.
                SystemUtils.findViewByIdRecursive(view, 2131363112) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363112)))
                val recyclerView = SystemUtils.findViewByIdRecursive(view, 2131364042) as RecyclerView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364042)))
                SystemUtils.findViewByIdRecursive(view, 2131364206) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364206)))
                SystemUtils.findViewByIdRecursive(view, 2131364216) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364216)))
                SimpleRecyclerBinding(view as ConstraintLayout, appBar, recyclerView)
            }
            // Index 12 pairs with ThAuthProjectDetailsActivity and yields a ListBinding.
            12 -> {
                val view = (activity as ThAuthProjectDetailsActivity).layoutInflater.inflate(2131558563, null, false)
                val appBar = SystemUtils.findViewByIdRecursive(view, 2131361959)?.let { AppBarBinding.bind(it) }
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131361959)))
                val textView = SystemUtils.findViewByIdRecursive(view, 2131362013) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362013)))
                SystemUtils.findViewByIdRecursive(view, 2131362014) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362014)))
                SystemUtils.findViewByIdRecursive(view, 2131362017) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362017)))
                val layout = SystemUtils.findViewByIdRecursive(view, 2131362018) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362018)))
                val recyclerView = SystemUtils.findViewByIdRecursive(view, 2131362019) as RecyclerView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362019)))
                val textView2 = SystemUtils.findViewByIdRecursive(view, 2131362020) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362020)))
                SystemUtils.findViewByIdRecursive(view, 2131362021) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362021)))
                // Here the button ID is found under the outer root. Branch 1 looks up the same ID
                // inside its included section, which is valid because each branch inflates a
                // different layout.
                val button = SystemUtils.findViewByIdRecursive(view, 2131362156) as MaterialButton?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362156)))
                // The three ConstraintLayout checks that close this branch are required but not
                // kept.
                SystemUtils.findViewByIdRecursive(view, 2131362369) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362369)))
                SystemUtils.findViewByIdRecursive(view, 2131362370) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362370)))
                SystemUtils.findViewByIdRecursive(view, 2131362372) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362372)))
                // Seven arguments: root, appBar, textView, layout, recyclerView, textView2 and
                // button, matching the order of the kept lookups.
                ListBinding(view as ConstraintLayout, appBar, textView,
                    layout, recyclerView, textView2, button)
            }
            // Index 13 pairs with UserDataVerificationActivity and yields a DataInputBinding.
            // Twenty-one views are checked and six of them are kept.
            13 -> {
                val view = (activity as UserDataVerificationActivity).layoutInflater.inflate(2131558569, null, false)
                val appBar = SystemUtils.findViewByIdRecursive(view, 2131361959)?.let { AppBarBinding.bind(it) }
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131361959)))
                SystemUtils.findViewByIdRecursive(view, 2131362092) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362092)))
                SystemUtils.findViewByIdRecursive(view, 2131362093) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362093)))
                SystemUtils.findViewByIdRecursive(view, 2131362095) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362095)))
                // The first DataInputLayout must exist but is not kept. Two later DataInputLayouts
                // are passed to the binding.
                SystemUtils.findViewByIdRecursive(view, 2131362096) as DataInputLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362096)))
                SystemUtils.findViewByIdRecursive(view, 2131362097) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362097)))
                SystemUtils.findViewByIdRecursive(view, 2131362098) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362098)))
                SystemUtils.findViewByIdRecursive(view, 2131362390) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362390)))
                SystemUtils.findViewByIdRecursive(view, 2131362391) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362391)))
                SystemUtils.findViewByIdRecursive(view, 2131362395) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362395)))
                // This MaterialButton and the one checked later at a higher ID are required but
                // not kept. Only button and button2 reach the binding.
                SystemUtils.findViewByIdRecursive(view, 2131362696) as MaterialButton?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362696)))
                SystemUtils.findViewByIdRecursive(view, 2131363467) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363467)))
                SystemUtils.findViewByIdRecursive(view, 2131363634) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363634)))
                // layout is the first kept view after the app bar. Its ID also appears in branches
                // 3 and 14, each time resolved against a different inflated layout.
                val layout = SystemUtils.findViewByIdRecursive(view, 2131363637) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363637)))
                val dataInputLayout = SystemUtils.findViewByIdRecursive(view, 2131363638) as DataInputLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363638)))
                val button = SystemUtils.findViewByIdRecursive(view, 2131363941) as MaterialButton?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363941)))
                SystemUtils.findViewByIdRecursive(view, 2131364301) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364301)))
                SystemUtils.findViewByIdRecursive(view, 2131364303) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364303)))
                SystemUtils.findViewByIdRecursive(view, 2131364480) as MaterialButton?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364480)))
                val dataInputLayout2 = SystemUtils.findViewByIdRecursive(view, 2131364481) as DataInputLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364481)))
                SystemUtils.findViewByIdRecursive(view, 2131364482) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364482)))
                val button2 = SystemUtils.findViewByIdRecursive(view, 2131364485) as MaterialButton?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364485)))
                // The arguments alternate input fields and buttons: dataInputLayout then button,
                // and dataInputLayout2 then button2.
                DataInputBinding(view as ConstraintLayout, appBar,
                    layout, dataInputLayout, button, dataInputLayout2,
                    button2)
            }
            // Index 14 delegates to the helper above, which performs its own activity cast and
            // inflation.
            14 -> {
                inflateUserFeatureBinding()
            }
            else -> {
                // Reached for any layoutIndex outside 0 to 14, so an out-of-range index inflates
                // this screen. If the activity is not a VerifyUserIdActivity, this cast throws
                // ClassCastException.
                val view = (activity as VerifyUserIdActivity).layoutInflater.inflate(2131558574, null, false)
                val appBar = SystemUtils.findViewByIdRecursive(view, 2131361959)?.let { AppBarBinding.bind(it) }
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131361959)))
                val button = SystemUtils.findViewByIdRecursive(view, 2131362335) as MaterialButton?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362335)))
                val textView = SystemUtils.findViewByIdRecursive(view, 2131362795) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362795)))
                // The password field must be the custom PwdDataInputLayout. A plain
                // DataInputLayout under this ID fails the cast unless it is this subclass.
                val pwdInputLayout = SystemUtils.findViewByIdRecursive(view, 2131362951) as PwdDataInputLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362951)))
                SystemUtils.findViewByIdRecursive(view, 2131364287) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364287)))
                // Five arguments: root, appBar, button, textView and the password input. The text
                // view checked just before this line is required but not kept.
                PwdInputBinding2(view as ConstraintLayout, appBar, button, textView, pwdInputLayout)
            }
        }
    }
}
