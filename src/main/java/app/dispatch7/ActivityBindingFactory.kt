/*
 * Builds one screen's view-binding object on demand. The invoke function switches on the index
 * given at construction, casts the host activity to the type that index expects and takes its
 * layout inflater. It then inflates a layout resource with no parent and walks the new tree to
 * fetch each required child by id. Every lookup here follows one pattern: a recursive id search, a
 * nullable cast to the expected widget type and a fall-back to missingView, so a missing child
 * stops construction with an exception naming the resource. Ten indices go to private helpers,
 * four call a binding class's own inflate, one binds the view the activity already shows, and the
 * rest are built inline. The collected views are passed by position to the screen's binding
 * constructor, whose first argument is the root cast to its expected container type.
 */
package app.dispatch7

import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.github.rongi.rotate_layout.layout.RotateLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.journeyapps.barcodescanner.DecoratedBarcodeView

import app.listeners.BaseActivity
import app.binding.ActivityContentBinding
import app.binding.AppBarBinding
import app.binding.TextViewHolder
import app.binding.CheckBoxRowBinding
import app.binding.RecyclerOnlyBinding as CouponListBinding
import app.binding.PagerBinding as CouponMapBinding
import app.binding.RecyclerFormBinding as CouponSearchBinding
import binding.ActivityEditEasyCardBinding as EditEasyCardBinding
import app.binding.InputFormBinding as EnterCouponAmountBinding
import app.binding.ForgetPasswordBinding
import app.binding.FormInputBinding
import databinding.ActivityGetCouponListBinding as GetCouponListBinding
import app.binding.IdCardAuthBinding
import app.binding.CameraBinding as IdCardAuthStepBinding
import binding.ActivityImageZoomInBinding as ImageZoomInBinding
import app.binding.CameraBinding2 as ImmigrationCardAuthStepBinding
import app.binding.ImmigrationCardBinding
import app.binding.ImmigrationCardBinding as ImmigrationCardDataEditBinding
import app.binding.MultiVariantCardBinding
import databinding.ActivityPassVenueListBinding as PassVenueListBinding
import app.binding.PasswordFormBinding
import app.binding.PhoneAuthSignUpBinding
import app.binding.PwdInputBinding
import app.binding.RecyclerFormBinding
import app.binding.CustomInputFormBinding
import app.binding.BarcodeScannerBinding as ScanCouponQRCodeBinding
import app.binding.SearchCouponCategoryBinding
import binding.ActivityShortcutSettingBinding as ShortcutSettingBinding
import binding.ActivityTaipeiCardInfoBinding as TaipeiCardInfoBinding
import app.binding.TextInputFormBinding
import app.binding.TicketsListHeaderBinding as TicketsListBinding
import app.binding.TypeTabBinding
import app.binding.VenueDetailBinding
import app.binding.LoginFormBinding as VerifyMyPhoneDataBinding
import widget.util.ViewUtils

import gov.alvavo.card.activity.card.EditEasyCardActivity
import gov.alvavo.card.activity.card.ImageZoomInActivity
import gov.alvavo.card.activity.card.ShortcutSettingActivity
import gov.alvavo.card.activity.card.TaipeiCardInfoActivity
import gov.alvavo.card.activity.card.TaipeiPassActivity
import gov.alvavo.card.activity.card.VerifyMyPhoneDataActivity
import gov.alvavo.card.activity.coupon.CouponListActivity
import gov.alvavo.card.activity.coupon.CouponMapActivity
import gov.alvavo.card.activity.coupon.CouponSearchActivity
import gov.alvavo.card.activity.coupon.EnterCouponAmountActivity
import gov.alvavo.card.activity.coupon.GetCouponListActivity
import gov.alvavo.card.activity.coupon.PassVenueListActivity
import gov.alvavo.card.activity.coupon.ScanCouponQRCodeActivity
import gov.alvavo.card.activity.coupon.SearchCouponCategoryActivity
import gov.alvavo.card.activity.coupon.TicketsListActivity
import gov.alvavo.card.activity.coupon.VenueDetailActivity
import gov.alvavo.card.activity.fp.ForgetPasswordActivity
import gov.alvavo.card.activity.fp.SetForgetPasswordActivity
import gov.alvavo.card.activity.register.IdCardAuthActivity
import gov.alvavo.card.activity.register.IdCardAuthSettingPwdActivity
import gov.alvavo.card.activity.register.IdCardAuthStep2Activity
import gov.alvavo.card.activity.register.IdCardAuthStep3Activity
import gov.alvavo.card.activity.register.IdCardDataEditActivity
import gov.alvavo.card.activity.register.ImmigrationCardAuthActivity
import gov.alvavo.card.activity.register.ImmigrationCardAuthSettingPwdActivity
import gov.alvavo.card.activity.register.ImmigrationCardAuthStep2Activity
import gov.alvavo.card.activity.register.ImmigrationCardAuthStep3Activity
import gov.alvavo.card.activity.register.ImmigrationCardDataEditActivity
import gov.alvavo.card.activity.register.PhoneAuthSettingPwdActivity
import gov.alvavo.card.activity.register.PhoneAuthSignUpActivity
import gov.alvavo.card.view.CustomTextInputEditText
import gov.alvavo.card.view.FilterView
import gov.alvavo.card.view.NoScrollViewPager
import gov.alvavo.card.view.SwipeRefreshView
import gov.alvavo.card.view.tab.TypeTabGroup
import gov.alvavo.card.view.tab.TypeTabTextBtn
import gov.alvavo.card.view.text.DataInputLayout
import gov.alvavo.card.view.text.DataRightBtnInputLayout
import gov.alvavo.card.view.text.PwdDataInputLayout

/**
 * Inflates the view binding of the host activity selected by [index].
 */
class ActivityBindingFactory(
    @JvmField
    val host: BaseActivity,
    @JvmField
    val index: Int
) : () -> Any {

    /** Throws for a required child view that the inflated layout lacks. */
    private fun missingView(view: View, id: Int): Nothing {
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // names the layout child rather than printing a bare integer. The view is used only to
        // reach the app's resources. If the id were not a known resource at all, getResourceName
        // would itself throw Resources.NotFoundException before this message is built. Because the
        // return type is Nothing, every call can sit on the right of an elvis operator, and Kotlin
        // then treats the left-hand value as non-null.
        val resourceName = view.resources.getResourceName(id)
        // Nothing in this class catches the exception, so it reaches whoever called invoke and no
        // partially filled binding is ever returned.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Builds the binding for index 14. It reads the app bar and several top-level children, then a
     * filter panel whose children are looked up inside the panel and wrapped in a second
     * AppBarBinding built by its constructor rather than by bind. The remaining lookups return to
     * the outer tree for the list area. All ten values passed to TicketsListBinding must stay in
     * that constructor's parameter order.
     */
    private fun inflateTicketsListBinding(): Any {
        // The cast throws ClassCastException when index 14 is paired with a host of another
        // activity type; it runs before anything is inflated, so no view is created in that case.
        val activity = host as TicketsListActivity
        // The inflater comes from the cast activity, so the inflated views are created with the
        // activity's context and theme.
        val layoutInflater = activity.getLayoutInflater()
        // Inflating with a null parent and attachToRoot false returns the layout's root with no
        // parent. The root's layout_ attributes are therefore not turned into layout parameters
        // here, and the view only becomes visible once the caller places it.
        val view = layoutInflater.inflate(2131558566, null, false)
        // The app bar is handed to AppBarBinding.bind as an untyped View. The elvis guard only
        // ensures the id is present; any check on its type or its own children is left to bind.
        val appBar = AppBarBinding.bind(
            ViewUtils.findViewByIdRecursive(view, 2131361959) ?: missingView(view, 2131361959)
        )
        // Each lookup has three outcomes. A view of the expected type is returned; a null result
        // makes missingView throw; a non-null view of another type makes the nullable cast throw
        // ClassCastException. For example, if this id held a TextView, the cast to ImageView?
        // would fail even though a view exists.
        val imageView = ViewUtils.findViewByIdRecursive(view, 2131362303) as ImageView?
                ?: missingView(view, 2131362303)
        // The result is not stored. The line only enforces that the child exists and is a
        // TextView, so removing this id from the layout stops construction here even though the
        // binding never receives it.
        ViewUtils.findViewByIdRecursive(view, 2131362304) as TextView?
                ?: missingView(view, 2131362304)
        // The card and the TextView below are kept and reach the binding as its fourth and fifth
        // arguments.
        val cardView = ViewUtils.findViewByIdRecursive(view, 2131362763) as MaterialCardView?
                ?: missingView(view, 2131362763)
        // The filter title below uses this same id, but it is searched inside the filter panel.
        // Whether the two lookups return one view depends on where the id occurs in the layout and
        // on the search order of findViewByIdRecursive.
        val textView = ViewUtils.findViewByIdRecursive(view, 2131362768) as TextView?
                ?: missingView(view, 2131362768)

        // The included filter panel is bound from its own children
        val filterPanel = ViewUtils.findViewByIdRecursive(view, 2131362769)
                ?: missingView(view, 2131362769)
        // From here the searches start at filterPanel instead of the whole view, so only
        // descendants of the panel can match. missingView is given the panel, whose resources
        // serve only to name the id.
        val filterView = ViewUtils.findViewByIdRecursive(filterPanel, 2131362261) as FilterView?
                ?: missingView(filterPanel, 2131362261)
        // The three FilterView values share one type. They reach the panel binding as its second,
        // third and fourth arguments in this lookup order.
        val filterView2 = ViewUtils.findViewByIdRecursive(filterPanel, 2131362599) as FilterView?
                ?: missingView(filterPanel, 2131362599)
        val filterView3 = ViewUtils.findViewByIdRecursive(filterPanel, 2131362605) as FilterView?
                ?: missingView(filterPanel, 2131362605)
        // The card is kept for the panel binding, while the two ConstraintLayouts that follow are
        // only checked.
        val filterCard = ViewUtils.findViewByIdRecursive(filterPanel, 2131362762) as MaterialCardView?
                ?: missingView(filterPanel, 2131362762)
        // This ConstraintLayout and the next are required to exist inside the panel and to be
        // ConstraintLayouts, but neither is kept.
        ViewUtils.findViewByIdRecursive(filterPanel, 2131362764) as ConstraintLayout?
                ?: missingView(filterPanel, 2131362764)
        ViewUtils.findViewByIdRecursive(filterPanel, 2131362765) as ConstraintLayout?
                ?: missingView(filterPanel, 2131362765)
        // The title TextView is kept for the panel binding. Its id is also looked up from the
        // outer root above, as noted there.
        val filterTitle = ViewUtils.findViewByIdRecursive(filterPanel, 2131362768) as TextView?
                ?: missingView(filterPanel, 2131362768)
        // With no cast, any widget type at this id satisfies the lookup; only its presence inside
        // the panel is required.
        val filterDivider = ViewUtils.findViewByIdRecursive(filterPanel, 2131363238)
                ?: missingView(filterPanel, 2131363238)
        // filterButton and filterButton2 are both MaterialButtons and fill the last two slots of
        // the panel binding.
        val filterButton = ViewUtils.findViewByIdRecursive(filterPanel, 2131363797) as MaterialButton?
                ?: missingView(filterPanel, 2131363797)
        // These three panel children are checked for presence and type only. The same two ids
        // 2131363813 and 2131363814 are checked again from the outer root further down.
        ViewUtils.findViewByIdRecursive(filterPanel, 2131363813) as ConstraintLayout?
                ?: missingView(filterPanel, 2131363813)
        ViewUtils.findViewByIdRecursive(filterPanel, 2131363814) as ImageView?
                ?: missingView(filterPanel, 2131363814)
        ViewUtils.findViewByIdRecursive(filterPanel, 2131363870) as ScrollView?
                ?: missingView(filterPanel, 2131363870)
        val filterButton2 = ViewUtils.findViewByIdRecursive(filterPanel, 2131363884) as MaterialButton?
                ?: missingView(filterPanel, 2131363884)
        // The panel root is cast to ConstraintLayout only here, after all its children were found,
        // so a panel of the wrong type fails only once every child lookup has passed. The
        // arguments follow the constructor's parameter order. The three FilterViews share a type,
        // as do the two MaterialButtons, so swapping any pair of them would still compile.
        val filterBinding = AppBarBinding(
            filterPanel as ConstraintLayout,
            filterView,
            filterView2,
            filterView3,
            filterCard,
            filterTitle,
            filterDivider,
            filterButton,
            filterButton2
        )

        // The lookups return to the outer view. This ConstraintLayout is kept and becomes the
        // seventh argument of TicketsListBinding.
        val constraintLayout = ViewUtils.findViewByIdRecursive(view, 2131362770) as ConstraintLayout?
                ?: missingView(view, 2131362770)
        ViewUtils.findViewByIdRecursive(view, 2131362925) as TextView?
                ?: missingView(view, 2131362925)
        // Id 2131362926 must be a RecyclerView here, but it is only checked. The RecyclerView that
        // is kept comes from id 2131363895 below.
        ViewUtils.findViewByIdRecursive(view, 2131362926) as RecyclerView?
                ?: missingView(view, 2131362926)
        ViewUtils.findViewByIdRecursive(view, 2131363438) as ImageView?
                ?: missingView(view, 2131363438)
        ViewUtils.findViewByIdRecursive(view, 2131363439) as ConstraintLayout?
                ?: missingView(view, 2131363439)
        ViewUtils.findViewByIdRecursive(view, 2131363440) as TextView?
                ?: missingView(view, 2131363440)
        ViewUtils.findViewByIdRecursive(view, 2131363441) as TextView?
                ?: missingView(view, 2131363441)
        // These two ids were already checked inside the filter panel. This search starts at the
        // outer root, so it covers the whole tree and can return whichever match the recursive
        // search reaches.
        ViewUtils.findViewByIdRecursive(view, 2131363813) as ConstraintLayout?
                ?: missingView(view, 2131363813)
        ViewUtils.findViewByIdRecursive(view, 2131363814) as ImageView?
                ?: missingView(view, 2131363814)
        ViewUtils.findViewByIdRecursive(view, 2131363883) as ConstraintLayout?
                ?: missingView(view, 2131363883)
        // textView2 is a second kept TextView. Together with textView, it is one of two values of
        // the same type in the final argument list.
        val textView2 = ViewUtils.findViewByIdRecursive(view, 2131363887) as TextView?
                ?: missingView(view, 2131363887)
        ViewUtils.findViewByIdRecursive(view, 2131363888) as ConstraintLayout?
                ?: missingView(view, 2131363888)
        // The DataRightBtnInputLayout is kept; index 8 and index 10 read the same id with the same
        // type from their own layouts.
        val inputLayout = ViewUtils.findViewByIdRecursive(view, 2131363889) as DataRightBtnInputLayout?
                ?: missingView(view, 2131363889)
        // The RecyclerView is the last argument of the binding.
        val recyclerView = ViewUtils.findViewByIdRecursive(view, 2131363895) as RecyclerView?
                ?: missingView(view, 2131363895)
        // The outer root is cast only in the return expression, so a missing child is always
        // reported before a wrong root type. textView and textView2 are both TextViews in separate
        // slots, so exchanging them would compile without complaint.
        return TicketsListBinding(
            view as ConstraintLayout,
            appBar,
            imageView,
            cardView,
            textView,
            filterBinding,
            constraintLayout,
            textView2,
            inputLayout,
            recyclerView
        )
    }

    /**
     * Builds the binding for index 16. Three children are looked up before the app bar, so a
     * layout missing several children reports them in lookup order, not in constructor order. The
     * binding receives the root, two DataInputLayouts, two TextViews, the app bar and two
     * MaterialButtons.
     */
    private fun inflateForgetPasswordBinding(): Any {
        val activity = host as ForgetPasswordActivity
        val layoutInflater = activity.getLayoutInflater()
        // The layout id is passed straight to inflate. The root it yields must be a
        // ConstraintLayout, or the cast in the return expression throws.
        val view = layoutInflater.inflate(2131558476, null, false)
        // existingViewContainer and dataInputLayout are both DataInputLayouts. They reach the
        // constructor as its second and eighth arguments.
        val existingViewContainer = ViewUtils.findViewByIdRecursive(view, 2131361853) as DataInputLayout?
                ?: missingView(view, 2131361853)
        val textView = ViewUtils.findViewByIdRecursive(view, 2131361854) as TextView?
                ?: missingView(view, 2131361854)
        // Required to be a ConstraintLayout, though it is not passed to the binding.
        ViewUtils.findViewByIdRecursive(view, 2131361855) as ConstraintLayout?
                ?: missingView(view, 2131361855)
        val textView2 = ViewUtils.findViewByIdRecursive(view, 2131361860) as TextView?
                ?: missingView(view, 2131361860)
        val appBar = AppBarBinding.bind(
            ViewUtils.findViewByIdRecursive(view, 2131361959) ?: missingView(view, 2131361959)
        )
        // materialButton and materialButton2 share a type and take the sixth and seventh
        // constructor slots in this order.
        val materialButton = ViewUtils.findViewByIdRecursive(view, 2131363426) as MaterialButton?
                ?: missingView(view, 2131363426)
        val materialButton2 = ViewUtils.findViewByIdRecursive(view, 2131363941) as MaterialButton?
                ?: missingView(view, 2131363941)
        val dataInputLayout = ViewUtils.findViewByIdRecursive(view, 2131364481) as DataInputLayout?
                ?: missingView(view, 2131364481)
        // This TextView and the plain view after it are checked for presence only. The view at
        // 2131364528 has no cast, so its widget type is not constrained.
        ViewUtils.findViewByIdRecursive(view, 2131364482) as TextView?
                ?: missingView(view, 2131364482)
        ViewUtils.findViewByIdRecursive(view, 2131364528)
                ?: missingView(view, 2131364528)
        // The root cast runs last, after every child lookup, so a missing child is always reported
        // first.
        return ForgetPasswordBinding(
            view as ConstraintLayout,
            existingViewContainer,
            textView,
            textView2,
            appBar,
            materialButton,
            materialButton2,
            dataInputLayout
        )
    }

    /**
     * Builds the binding for index 17. Its root is cast to ScrollView rather than
     * ConstraintLayout, so this layout must keep a ScrollView at the top. The app bar binding is
     * wrapped in TextViewHolder before it is passed on, as index 8 also does.
     */
    private fun inflateSetForgetPasswordBinding(): Any {
        val activity = host as SetForgetPasswordActivity
        val layoutInflater = activity.getLayoutInflater()
        val view = layoutInflater.inflate(2131558478, null, false)
        val appBar = AppBarBinding.bind(
            ViewUtils.findViewByIdRecursive(view, 2131361959) ?: missingView(view, 2131361959)
        )
        // Id 2131362337 must be a PwdDataInputLayout in this layout, while the setting-password
        // helpers cast the same id to TextInputLayout in theirs; each cast holds only for the
        // layout it searches.
        val pwdInputLayout = ViewUtils.findViewByIdRecursive(view, 2131362337) as PwdDataInputLayout?
                ?: missingView(view, 2131362337)
        ViewUtils.findViewByIdRecursive(view, 2131362338) as TextView?
                ?: missingView(view, 2131362338)
        // confirmButton is kept and placed between the two password layouts in the constructor
        // call.
        val confirmButton = ViewUtils.findViewByIdRecursive(view, 2131362696) as MaterialButton?
                ?: missingView(view, 2131362696)
        // pwdInputLayout2 has the same type as pwdInputLayout. Only the argument order keeps them
        // apart.
        val pwdInputLayout2 = ViewUtils.findViewByIdRecursive(view, 2131363418) as PwdDataInputLayout?
                ?: missingView(view, 2131363418)
        ViewUtils.findViewByIdRecursive(view, 2131363419) as TextView?
                ?: missingView(view, 2131363419)
        ViewUtils.findViewByIdRecursive(view, 2131363597) as TextView?
                ?: missingView(view, 2131363597)
        // The view at 2131363731 is bound through MultiVariantCardBinding.bindAlternate. The
        // helpers for indices 19, 24 and 28 bind the same id the same way, so any change to what
        // bindAlternate expects affects all four screens.
        val keyboardUtility = MultiVariantCardBinding.bindAlternate(
            ViewUtils.findViewByIdRecursive(view, 2131363731) ?: missingView(view, 2131363731)
        )

        // The root cast happens inside the return expression, after all child lookups.
        // pwdInputLayout and pwdInputLayout2 take the third and fifth argument slots.
        return PasswordFormBinding(view as ScrollView, TextViewHolder(appBar), pwdInputLayout, confirmButton, pwdInputLayout2, keyboardUtility)
    }

    /**
     * Builds the binding for index 19. The helpers for indices 24 and 28 look up exactly the same
     * ids in their own layouts: two password edit texts with their TextInputLayouts, a confirm
     * button, a keyboard area bound by bindAlternate and a content area. The three return
     * different binding classes, and index 28 binds the content area with
     * CheckBoxRowBinding.bindPreview instead of ActivityContentBinding.bind.
     */
    private fun inflateIdCardAuthSettingPwdBinding(): Any {
        val activity = host as IdCardAuthSettingPwdActivity
        val layoutInflater = activity.getLayoutInflater()
        val view = layoutInflater.inflate(2131558492, null, false)
        // The app bar is read first here, so a layout lacking it fails before any password field
        // is examined.
        val appBar = AppBarBinding.bind(
            ViewUtils.findViewByIdRecursive(view, 2131361959) ?: missingView(view, 2131361959)
        )
        // kybdEtRegisterPwd and kybdEtRegisterPwd2 are both TextInputEditText, and their two
        // layouts are both TextInputLayout, so the constructor cannot detect a swap between the
        // first and second password field.
        val kybdEtRegisterPwd = ViewUtils.findViewByIdRecursive(view, 2131362336) as TextInputEditText?
                ?: missingView(view, 2131362336)
        val layoutRegisterPwd = ViewUtils.findViewByIdRecursive(view, 2131362337) as TextInputLayout?
                ?: missingView(view, 2131362337)
        ViewUtils.findViewByIdRecursive(view, 2131362338) as TextView?
                ?: missingView(view, 2131362338)
        // btnConfirm2 is the only button in this binding.
        val btnConfirm2 = ViewUtils.findViewByIdRecursive(view, 2131362696) as MaterialButton?
                ?: missingView(view, 2131362696)
        ViewUtils.findViewByIdRecursive(view, 2131363597) as TextView?
                ?: missingView(view, 2131363597)
        val layoutRegisterPwd2 = ViewUtils.findViewByIdRecursive(view, 2131363729) as TextInputLayout?
                ?: missingView(view, 2131363729)
        ViewUtils.findViewByIdRecursive(view, 2131363730) as TextView?
                ?: missingView(view, 2131363730)
        // The keyboard area is bound before its neighbouring edit text is looked up, so a layout
        // missing both reports the keyboard area first.
        val layoutKeyboardUtility2 = MultiVariantCardBinding.bindAlternate(
            ViewUtils.findViewByIdRecursive(view, 2131363731) ?: missingView(view, 2131363731)
        )
        val kybdEtRegisterPwd2 = ViewUtils.findViewByIdRecursive(view, 2131363732) as TextInputEditText?
                ?: missingView(view, 2131363732)
        // The content view is handed to ActivityContentBinding.bind untyped. Presence is enforced
        // here; any requirement on its children lies with bind.
        val tlayoutContent = ActivityContentBinding.bind(
            ViewUtils.findViewByIdRecursive(view, 2131364071) ?: missingView(view, 2131364071)
        )

        // The nine arguments run: root, app bar, first edit text, first layout, confirm button,
        // second layout, keyboard binding, second edit text, content binding.
        return IdCardAuthBinding(
            view as ConstraintLayout,
            appBar,
            kybdEtRegisterPwd,
            layoutRegisterPwd,
            btnConfirm2,
            layoutRegisterPwd2,
            layoutKeyboardUtility2,
            kybdEtRegisterPwd2,
            tlayoutContent
        )
    }

    /**
     * Builds the binding for index 21. The helper for index 26 reads exactly the same ids from its
     * own layout and builds ImmigrationCardBinding instead. The two MaterialButtons and the two
     * edit texts go to the constructor in lookup order.
     */
    private fun inflateIdCardAuthStep3Binding(): Any {
        val activity = host as IdCardAuthStep3Activity
        val layoutInflater = activity.getLayoutInflater()
        // The layout resource differs from index 26's, so each id below must exist in this layout
        // on its own.
        val view = layoutInflater.inflate(2131558493, null, false)
        val appBar = AppBarBinding.bind(
            ViewUtils.findViewByIdRecursive(view, 2131361959) ?: missingView(view, 2131361959)
        )
        // materialButton and materialButton2 share a type and take slots three and five.
        val materialButton = ViewUtils.findViewByIdRecursive(view, 2131362409) as MaterialButton?
                ?: missingView(view, 2131362409)
        // The custom edit text is kept, while the TextInputLayout at the next id is only checked.
        val customTextInputEditText = ViewUtils.findViewByIdRecursive(view, 2131363642) as CustomTextInputEditText?
                ?: missingView(view, 2131363642)
        ViewUtils.findViewByIdRecursive(view, 2131363643) as TextInputLayout?
                ?: missingView(view, 2131363643)
        val materialButton2 = ViewUtils.findViewByIdRecursive(view, 2131363941) as MaterialButton?
                ?: missingView(view, 2131363941)
        // The content view is bound before the last edit text is looked up, so a missing content
        // view is reported first.
        val contentBinding = ActivityContentBinding.bind(
            ViewUtils.findViewByIdRecursive(view, 2131364071) ?: missingView(view, 2131364071)
        )
        // The view at 2131364484 is read as a TextInputEditText here, while index 5 reads the same
        // id as CustomTextInputEditText from its own view tree. Each cast holds only for the tree
        // being searched.
        val textInputEditText = ViewUtils.findViewByIdRecursive(view, 2131364484) as TextInputEditText?
                ?: missingView(view, 2131364484)

        return CustomInputFormBinding(
            view as ConstraintLayout,
            appBar,
            materialButton,
            customTextInputEditText,
            materialButton2,
            contentBinding,
            textInputEditText
        )
    }

    /**
     * Builds the binding for index 22: four groups of four ids, each an edit text, a TextView that
     * is only checked, a TextView that is kept and a TextInputLayout, plus buttons, a spacer and a
     * content area. The helper for index 27 reads nearly the same ids but keeps a different subset
     * and uses another content binder, so changes to one layout should be checked against the
     * other.
     */
    private fun inflateIdCardDataEditBinding(): Any {
        val activity = host as IdCardDataEditActivity
        val layoutInflater = activity.getLayoutInflater()
        // The app bar is required before any of the field groups is examined.
        val view = layoutInflater.inflate(2131558494, null, false)
        val appBar = AppBarBinding.bind(
            ViewUtils.findViewByIdRecursive(view, 2131361959) ?: missingView(view, 2131361959)
        )
        // First group: the edit text at 2131362094, with TextView 2131362097 only checked,
        // TextView 2131362098 kept, and TextInputLayout 2131362099 kept.
        val editText = ViewUtils.findViewByIdRecursive(view, 2131362094) as TextInputEditText?
                ?: missingView(view, 2131362094)
        ViewUtils.findViewByIdRecursive(view, 2131362097) as TextView?
                ?: missingView(view, 2131362097)
        val textView = ViewUtils.findViewByIdRecursive(view, 2131362098) as TextView?
                ?: missingView(view, 2131362098)
        val inputLayout = ViewUtils.findViewByIdRecursive(view, 2131362099) as TextInputLayout?
                ?: missingView(view, 2131362099)
        // The button at 2131362409 is kept and becomes the sixth argument.
        val button = ViewUtils.findViewByIdRecursive(view, 2131362409) as MaterialButton?
                ?: missingView(view, 2131362409)
        // spaceView has no cast, so any widget type at this id satisfies the lookup.
        val spaceView = ViewUtils.findViewByIdRecursive(view, 2131362590)
                ?: missingView(view, 2131362590)
        // button2 and button3 are passed on here. Index 27 checks the same two ids but leaves them
        // out of its binding.
        val button2 = ViewUtils.findViewByIdRecursive(view, 2131362663) as MaterialButton?
                ?: missingView(view, 2131362663)
        val button3 = ViewUtils.findViewByIdRecursive(view, 2131362666) as MaterialButton?
                ?: missingView(view, 2131362666)
        // Second group uses a CustomTextInputEditText. The cast requires that class or a subclass
        // at this id.
        val customEditText = ViewUtils.findViewByIdRecursive(view, 2131362957) as CustomTextInputEditText?
                ?: missingView(view, 2131362957)
        ViewUtils.findViewByIdRecursive(view, 2131362958) as TextView?
                ?: missingView(view, 2131362958)
        val textView2 = ViewUtils.findViewByIdRecursive(view, 2131362959) as TextView?
                ?: missingView(view, 2131362959)
        val inputLayout2 = ViewUtils.findViewByIdRecursive(view, 2131362960) as TextInputLayout?
                ?: missingView(view, 2131362960)
        // Third group, also with a CustomTextInputEditText. Its kept TextView is at 2131363388 and
        // its layout at 2131363389.
        val customEditText2 = ViewUtils.findViewByIdRecursive(view, 2131363385) as CustomTextInputEditText?
                ?: missingView(view, 2131363385)
        ViewUtils.findViewByIdRecursive(view, 2131363386) as TextView?
                ?: missingView(view, 2131363386)
        val textView3 = ViewUtils.findViewByIdRecursive(view, 2131363388) as TextView?
                ?: missingView(view, 2131363388)
        val inputLayout3 = ViewUtils.findViewByIdRecursive(view, 2131363389) as TextInputLayout?
                ?: missingView(view, 2131363389)
        ViewUtils.findViewByIdRecursive(view, 2131363470) as TextView?
                ?: missingView(view, 2131363470)
        // Fourth group: a TextInputEditText with its own kept TextView and TextInputLayout.
        val editText2 = ViewUtils.findViewByIdRecursive(view, 2131363777) as TextInputEditText?
                ?: missingView(view, 2131363777)
        ViewUtils.findViewByIdRecursive(view, 2131363778) as TextView?
                ?: missingView(view, 2131363778)
        val textView4 = ViewUtils.findViewByIdRecursive(view, 2131363779) as TextView?
                ?: missingView(view, 2131363779)
        val inputLayout4 = ViewUtils.findViewByIdRecursive(view, 2131363780) as TextInputLayout?
                ?: missingView(view, 2131363780)
        // textView5 stands outside the four groups. The ScrollView after it is required but not
        // kept.
        val textView5 = ViewUtils.findViewByIdRecursive(view, 2131363806) as TextView?
                ?: missingView(view, 2131363806)
        ViewUtils.findViewByIdRecursive(view, 2131363875) as ScrollView?
                ?: missingView(view, 2131363875)
        // This screen binds the content area with CheckBoxRowBinding.bindPreview, while index 27
        // uses ActivityContentBinding.bind for the same id, so each screen depends on a different
        // binder for that view.
        val contentBinding = CheckBoxRowBinding.bindPreview(
            ViewUtils.findViewByIdRecursive(view, 2131364071) ?: missingView(view, 2131364071)
        )

        // Twenty arguments in lookup order. The edit texts, TextViews and TextInputLayouts repeat
        // types, so each value's position must match the FormInputBinding constructor exactly.
        return FormInputBinding(
            view as ConstraintLayout,
            appBar,
            editText,
            textView,
            inputLayout,
            button,
            spaceView,
            button2,
            button3,
            customEditText,
            textView2,
            inputLayout2,
            customEditText2,
            textView3,
            inputLayout3,
            editText2,
            textView4,
            inputLayout4,
            textView5,
            contentBinding
        )
    }

    /**
     * Builds the binding for index 24 from the same ids and binders as the index 19 helper,
     * returning PwdInputBinding instead. The layout inflated differs, so each id must exist in
     * this layout independently.
     */
    private fun inflateImmigrationCardAuthSettingPwdBinding(): Any {
        val activity = host as ImmigrationCardAuthSettingPwdActivity
        val layoutInflater = activity.getLayoutInflater()
        // A root that is not a ConstraintLayout is only detected by the cast in the return
        // expression, after all lookups.
        val view = layoutInflater.inflate(2131558500, null, false)
        val appBar = AppBarBinding.bind(
            ViewUtils.findViewByIdRecursive(view, 2131361959) ?: missingView(view, 2131361959)
        )
        // As in index 19, the two TextInputEditText values and the two TextInputLayouts can be
        // swapped without a compile error, so order is the only guard.
        val kybdEtRegisterPwd = ViewUtils.findViewByIdRecursive(view, 2131362336) as TextInputEditText?
                ?: missingView(view, 2131362336)
        val layoutRegisterPwd = ViewUtils.findViewByIdRecursive(view, 2131362337) as TextInputLayout?
                ?: missingView(view, 2131362337)
        ViewUtils.findViewByIdRecursive(view, 2131362338) as TextView?
                ?: missingView(view, 2131362338)
        val btnConfirm2 = ViewUtils.findViewByIdRecursive(view, 2131362696) as MaterialButton?
                ?: missingView(view, 2131362696)
        ViewUtils.findViewByIdRecursive(view, 2131363597) as TextView?
                ?: missingView(view, 2131363597)
        val layoutRegisterPwd2 = ViewUtils.findViewByIdRecursive(view, 2131363729) as TextInputLayout?
                ?: missingView(view, 2131363729)
        ViewUtils.findViewByIdRecursive(view, 2131363730) as TextView?
                ?: missingView(view, 2131363730)
        // The keyboard area uses bindAlternate, matching indices 17, 19 and 28.
        val layoutKeyboardUtility2 = MultiVariantCardBinding.bindAlternate(
            ViewUtils.findViewByIdRecursive(view, 2131363731) ?: missingView(view, 2131363731)
        )
        val kybdEtRegisterPwd2 = ViewUtils.findViewByIdRecursive(view, 2131363732) as TextInputEditText?
                ?: missingView(view, 2131363732)
        // The content area uses ActivityContentBinding.bind, as at index 19 but unlike index 28.
        val tlayoutContent = ActivityContentBinding.bind(
            ViewUtils.findViewByIdRecursive(view, 2131364071) ?: missingView(view, 2131364071)
        )
        // Argument order matches the index 19 helper position for position, but the two
        // constructors are separate; reordering one does not carry over to the other.
        return PwdInputBinding(
            view as ConstraintLayout,
            appBar,
            kybdEtRegisterPwd,
            layoutRegisterPwd,
            btnConfirm2,
            layoutRegisterPwd2,
            layoutKeyboardUtility2,
            kybdEtRegisterPwd2,
            tlayoutContent
        )
    }

    /**
     * Builds the binding for index 26 with the same lookups as the index 21 helper, but from its
     * own layout resource, and returns ImmigrationCardBinding.
     */
    private fun inflateImmigrationCardAuthStep3Binding(): Any {
        val activity = host as ImmigrationCardAuthStep3Activity
        val layoutInflater = activity.getLayoutInflater()
        // The layout id here is the only input that differs from index 21's helper apart from the
        // host cast and the result class.
        val view = layoutInflater.inflate(2131558501, null, false)
        val appBar = AppBarBinding.bind(
            ViewUtils.findViewByIdRecursive(view, 2131361959) ?: missingView(view, 2131361959)
        )
        val materialButton = ViewUtils.findViewByIdRecursive(view, 2131362409) as MaterialButton?
                ?: missingView(view, 2131362409)
        // The custom edit text at 2131363642 is kept; its TextInputLayout at the next id is only
        // checked.
        val customTextInputEditText = ViewUtils.findViewByIdRecursive(view, 2131363642) as CustomTextInputEditText?
                ?: missingView(view, 2131363642)
        ViewUtils.findViewByIdRecursive(view, 2131363643) as TextInputLayout?
                ?: missingView(view, 2131363643)
        val materialButton2 = ViewUtils.findViewByIdRecursive(view, 2131363941) as MaterialButton?
                ?: missingView(view, 2131363941)
        // The content view is bound with ActivityContentBinding.bind before the final edit text
        // lookup.
        val contentBinding = ActivityContentBinding.bind(
            ViewUtils.findViewByIdRecursive(view, 2131364071) ?: missingView(view, 2131364071)
        )
        val textInputEditText = ViewUtils.findViewByIdRecursive(view, 2131364484) as TextInputEditText?
                ?: missingView(view, 2131364484)

        // Seven arguments: root, app bar, first button, custom edit text, second button, content
        // binding and plain edit text.
        return ImmigrationCardBinding(
            view as ConstraintLayout,
            appBar,
            materialButton,
            customTextInputEditText,
            materialButton2,
            contentBinding,
            textInputEditText
        )
    }

    /**
     * Builds the binding for index 27. It follows the four field groups of index 22 but also
     * requires ids 2131363096 and 2131363097. It keeps only one MaterialButton plus the spacer,
     * and binds the content area with ActivityContentBinding.bind.
     */
    private fun inflateImmigrationCardDataEditBinding(): Any {
        val activity = host as ImmigrationCardDataEditActivity
        val layoutInflater = activity.getLayoutInflater()
        // The layout must provide every id below, including the two that index 22 does not read.
        val view = layoutInflater.inflate(2131558502, null, false)
        val appBar = AppBarBinding.bind(
            ViewUtils.findViewByIdRecursive(view, 2131361959) ?: missingView(view, 2131361959)
        )
        // The first field group matches index 22: edit text kept, one TextView checked, one kept,
        // layout kept.
        val editText = ViewUtils.findViewByIdRecursive(view, 2131362094) as TextInputEditText?
                ?: missingView(view, 2131362094)
        ViewUtils.findViewByIdRecursive(view, 2131362097) as TextView?
                ?: missingView(view, 2131362097)
        val textView = ViewUtils.findViewByIdRecursive(view, 2131362098) as TextView?
                ?: missingView(view, 2131362098)
        val inputLayout = ViewUtils.findViewByIdRecursive(view, 2131362099) as TextInputLayout?
                ?: missingView(view, 2131362099)
        // This is the one MaterialButton kept by this screen. It becomes the sixth argument.
        val button = ViewUtils.findViewByIdRecursive(view, 2131362409) as MaterialButton?
                ?: missingView(view, 2131362409)
        // spaceView is untyped, so only its presence is required.
        val spaceView = ViewUtils.findViewByIdRecursive(view, 2131362590)
                ?: missingView(view, 2131362590)
        // These two MaterialButtons must exist and have that type but are not placed in the
        // binding.
        ViewUtils.findViewByIdRecursive(view, 2131362663) as MaterialButton?
                ?: missingView(view, 2131362663)
        ViewUtils.findViewByIdRecursive(view, 2131362666) as MaterialButton?
                ?: missingView(view, 2131362666)
        val customEditText = ViewUtils.findViewByIdRecursive(view, 2131362957) as CustomTextInputEditText?
                ?: missingView(view, 2131362957)
        ViewUtils.findViewByIdRecursive(view, 2131362958) as TextView?
                ?: missingView(view, 2131362958)
        val textView2 = ViewUtils.findViewByIdRecursive(view, 2131362959) as TextView?
                ?: missingView(view, 2131362959)
        val inputLayout2 = ViewUtils.findViewByIdRecursive(view, 2131362960) as TextInputLayout?
                ?: missingView(view, 2131362960)
        // This TextView and the edit text after it form the extra field that index 22 lacks.
        // editText2 here is that field, so the fourth group's edit text becomes editText3.
        ViewUtils.findViewByIdRecursive(view, 2131363096) as TextView?
                ?: missingView(view, 2131363096)
        val editText2 = ViewUtils.findViewByIdRecursive(view, 2131363097) as TextInputEditText?
                ?: missingView(view, 2131363097)
        // The third group's custom edit text is kept, with its checked TextView at 2131363386.
        val customEditText2 = ViewUtils.findViewByIdRecursive(view, 2131363385) as CustomTextInputEditText?
                ?: missingView(view, 2131363385)
        ViewUtils.findViewByIdRecursive(view, 2131363386) as TextView?
                ?: missingView(view, 2131363386)
        val textView3 = ViewUtils.findViewByIdRecursive(view, 2131363388) as TextView?
                ?: missingView(view, 2131363388)
        val inputLayout3 = ViewUtils.findViewByIdRecursive(view, 2131363389) as TextInputLayout?
                ?: missingView(view, 2131363389)
        // editText3 belongs to the fourth group, whose TextView 2131363779 and layout 2131363780
        // are kept.
        val editText3 = ViewUtils.findViewByIdRecursive(view, 2131363777) as TextInputEditText?
                ?: missingView(view, 2131363777)
        ViewUtils.findViewByIdRecursive(view, 2131363778) as TextView?
                ?: missingView(view, 2131363778)
        val textView4 = ViewUtils.findViewByIdRecursive(view, 2131363779) as TextView?
                ?: missingView(view, 2131363779)
        val inputLayout4 = ViewUtils.findViewByIdRecursive(view, 2131363780) as TextInputLayout?
                ?: missingView(view, 2131363780)
        // textView5 is kept. The ScrollView after it is only checked.
        val textView5 = ViewUtils.findViewByIdRecursive(view, 2131363806) as TextView?
                ?: missingView(view, 2131363806)
        ViewUtils.findViewByIdRecursive(view, 2131363875) as ScrollView?
                ?: missingView(view, 2131363875)
        val contentBinding = ActivityContentBinding.bind(
            ViewUtils.findViewByIdRecursive(view, 2131364071) ?: missingView(view, 2131364071)
        )

        // Nineteen arguments in lookup order. editText, editText2 and editText3 share one type, so
        // their slots must match the constructor exactly.
        return ImmigrationCardDataEditBinding(
            view as ConstraintLayout,
            appBar,
            editText,
            textView,
            inputLayout,
            button,
            spaceView,
            customEditText,
            textView2,
            inputLayout2,
            editText2,
            customEditText2,
            textView3,
            inputLayout3,
            editText3,
            textView4,
            inputLayout4,
            textView5,
            contentBinding
        )
    }

    /**
     * Builds the binding for index 28 with the same lookups as the helpers for indices 19 and 24.
     * It binds the content area through CheckBoxRowBinding.bindPreview and returns
     * TextInputFormBinding.
     */
    private fun inflatePhoneAuthSettingPwdBinding(): Any {
        val activity = host as PhoneAuthSettingPwdActivity
        val layoutInflater = activity.getLayoutInflater()
        // This layout resource must contain every id that indices 19 and 24 require of theirs.
        val view = layoutInflater.inflate(2131558520, null, false)
        val appBar = AppBarBinding.bind(
            ViewUtils.findViewByIdRecursive(view, 2131361959) ?: missingView(view, 2131361959)
        )
        val kybdEtRegisterPwd = ViewUtils.findViewByIdRecursive(view, 2131362336) as TextInputEditText?
                ?: missingView(view, 2131362336)
        val layoutRegisterPwd = ViewUtils.findViewByIdRecursive(view, 2131362337) as TextInputLayout?
                ?: missingView(view, 2131362337)
        ViewUtils.findViewByIdRecursive(view, 2131362338) as TextView?
                ?: missingView(view, 2131362338)
        val btnConfirm2 = ViewUtils.findViewByIdRecursive(view, 2131362696) as MaterialButton?
                ?: missingView(view, 2131362696)
        ViewUtils.findViewByIdRecursive(view, 2131363597) as TextView?
                ?: missingView(view, 2131363597)
        val layoutRegisterPwd2 = ViewUtils.findViewByIdRecursive(view, 2131363729) as TextInputLayout?
                ?: missingView(view, 2131363729)
        ViewUtils.findViewByIdRecursive(view, 2131363730) as TextView?
                ?: missingView(view, 2131363730)
        // The keyboard area uses bindAlternate like the other setting-password screens.
        val layoutKeyboardUtility2 = MultiVariantCardBinding.bindAlternate(
            ViewUtils.findViewByIdRecursive(view, 2131363731) ?: missingView(view, 2131363731)
        )
        val kybdEtRegisterPwd2 = ViewUtils.findViewByIdRecursive(view, 2131363732) as TextInputEditText?
                ?: missingView(view, 2131363732)
        // bindPreview is also used by index 22 for this id, while indices 19 and 24 use
        // ActivityContentBinding.bind here.
        val tlayoutContent = CheckBoxRowBinding.bindPreview(
            ViewUtils.findViewByIdRecursive(view, 2131364071) ?: missingView(view, 2131364071)
        )
        // The nine arguments follow the same order as the index 19 and 24 helpers.
        return TextInputFormBinding(
            view as ConstraintLayout,
            appBar,
            kybdEtRegisterPwd,
            layoutRegisterPwd,
            btnConfirm2,
            layoutRegisterPwd2,
            layoutKeyboardUtility2,
            kybdEtRegisterPwd2,
            tlayoutContent
        )
    }

    /**
     * Selects the screen by index: 0 to 28 each map to one activity type, and any other value,
     * including negatives and anything above 28, falls to the final branch for
     * PhoneAuthSignUpActivity. Every branch that calls inflate in this file builds a new view tree
     * on each call, while index 5 binds the views already shown. The return type is Any, so the
     * caller must cast the result to the binding class that matches the index.
     */
    override fun invoke(): Any {
        // Index 14 returns inflateTicketsListBinding(). Indices 29 and -1 both reach the else
        // branch. Index 0 with a host that is not an EditEasyCardActivity throws
        // ClassCastException at its first line.
        return when (index) {
            0 -> {
                // Index 0: the host must be an EditEasyCardActivity. Besides the app bar,
                // seventeen children are looked up; ten of them reach the binding and the rest are
                // only checked for presence and type.
                val activity = host as EditEasyCardActivity
                val layoutInflater = activity.getLayoutInflater()
                // The inflated root must be a ConstraintLayout, which the constructor call checks
                // only after every lookup has run.
                val view = layoutInflater.inflate(2131558467, null, false)
                val appBar = AppBarBinding.bind(
                    ViewUtils.findViewByIdRecursive(view, 2131361959) ?: missingView(view, 2131361959)
                )
                // The single MaterialButton is kept as the third argument. The containers checked
                // after it are not kept.
                val button = ViewUtils.findViewByIdRecursive(view, 2131362086) as MaterialButton?
                        ?: missingView(view, 2131362086)
                ViewUtils.findViewByIdRecursive(view, 2131362087) as ConstraintLayout?
                        ?: missingView(view, 2131362087)
                ViewUtils.findViewByIdRecursive(view, 2131362184) as MaterialCardView?
                        ?: missingView(view, 2131362184)
                ViewUtils.findViewByIdRecursive(view, 2131362185) as ConstraintLayout?
                        ?: missingView(view, 2131362185)
                // textView through textView6 and the three ImageViews are interleaved in the
                // constructor, so their lookup order here mirrors the argument order.
                val textView = ViewUtils.findViewByIdRecursive(view, 2131362640) as TextView?
                        ?: missingView(view, 2131362640)
                val textView2 = ViewUtils.findViewByIdRecursive(view, 2131362641) as TextView?
                        ?: missingView(view, 2131362641)
                val imageView = ViewUtils.findViewByIdRecursive(view, 2131362649) as ImageView?
                        ?: missingView(view, 2131362649)
                val textView3 = ViewUtils.findViewByIdRecursive(view, 2131362650) as TextView?
                        ?: missingView(view, 2131362650)
                val textView4 = ViewUtils.findViewByIdRecursive(view, 2131362651) as TextView?
                        ?: missingView(view, 2131362651)
                // A Guideline is a ConstraintLayout helper view. Requiring it here means that
                // removing it from the layout fails construction, although the binding never uses
                // it.
                ViewUtils.findViewByIdRecursive(view, 2131362854) as Guideline?
                        ?: missingView(view, 2131362854)
                ViewUtils.findViewByIdRecursive(view, 2131362986) as ImageView?
                        ?: missingView(view, 2131362986)
                val imageView2 = ViewUtils.findViewByIdRecursive(view, 2131363787) as ImageView?
                        ?: missingView(view, 2131363787)
                val textView5 = ViewUtils.findViewByIdRecursive(view, 2131363788) as TextView?
                        ?: missingView(view, 2131363788)
                ViewUtils.findViewByIdRecursive(view, 2131364212) as TextView?
                        ?: missingView(view, 2131364212)
                val imageView3 = ViewUtils.findViewByIdRecursive(view, 2131364298) as ImageView?
                        ?: missingView(view, 2131364298)
                val textView6 = ViewUtils.findViewByIdRecursive(view, 2131364303) as TextView?
                        ?: missingView(view, 2131364303)
                // Taken as an untyped View, so only its presence matters.
                ViewUtils.findViewByIdRecursive(view, 2131364500)
                        ?: missingView(view, 2131364500)
                // Six TextViews and three ImageViews alternate in this argument list. The order is
                // the only thing tying each view to its constructor slot.
                EditEasyCardBinding(
                    view as ConstraintLayout,
                    appBar,
                    button,
                    textView,
                    textView2,
                    imageView,
                    textView3,
                    textView4,
                    imageView2,
                    textView5,
                    imageView3,
                    textView6
                )
            }
            // Index 1 has no app bar. It reads two RotateLayouts from the rotate-layout library,
            // two ImageViews and a card that is only checked.
            1 -> {
                val activity = host as ImageZoomInActivity
                val layoutInflater = activity.getLayoutInflater()
                val view = layoutInflater.inflate(2131558498, null, false)
                // rotateLayout and rotateLayout2 share a type and sit in the second and fifth
                // slots, with the two ImageViews between them.
                val rotateLayout = ViewUtils.findViewByIdRecursive(view, 2131362054) as RotateLayout?
                        ?: missingView(view, 2131362054)
                val imageView = ViewUtils.findViewByIdRecursive(view, 2131362057) as ImageView?
                        ?: missingView(view, 2131362057)
                val imageView2 = ViewUtils.findViewByIdRecursive(view, 2131362967) as ImageView?
                        ?: missingView(view, 2131362967)
                val rotateLayout2 = ViewUtils.findViewByIdRecursive(view, 2131362972) as RotateLayout?
                        ?: missingView(view, 2131362972)
                ViewUtils.findViewByIdRecursive(view, 2131363242) as MaterialCardView?
                        ?: missingView(view, 2131363242)
                // root is cast once and passed as both the first and last argument of
                // ImageZoomInBinding, so the same ConstraintLayout fills two constructor slots.
                val root = view as ConstraintLayout
                ImageZoomInBinding(root, rotateLayout, imageView, imageView2, rotateLayout2, root)
            }
            // Index 2 keeps a ConstraintLayout Group, which controls the visibility of the views
            // it references, together with an image, a TextView, a container and a RecyclerView.
            2 -> {
                val activity = host as ShortcutSettingActivity
                val layoutInflater = activity.getLayoutInflater()
                val view = layoutInflater.inflate(2131558554, null, false)
                val appBar = AppBarBinding.bind(
                    ViewUtils.findViewByIdRecursive(view, 2131361959) ?: missingView(view, 2131361959)
                )
                // Checked only; the ImageView kept by this screen is the one at 2131362550.
                ViewUtils.findViewByIdRecursive(view, 2131361996) as ImageView?
                        ?: missingView(view, 2131361996)
                val imageView = ViewUtils.findViewByIdRecursive(view, 2131362550) as ImageView?
                        ?: missingView(view, 2131362550)
                val textView = ViewUtils.findViewByIdRecursive(view, 2131362552) as TextView?
                        ?: missingView(view, 2131362552)
                ViewUtils.findViewByIdRecursive(view, 2131362945) as ImageView?
                        ?: missingView(view, 2131362945)
                ViewUtils.findViewByIdRecursive(view, 2131363388) as TextView?
                        ?: missingView(view, 2131363388)
                // The Group must be a androidx.constraintlayout Group. A plain View at this id
                // would make the cast throw.
                val group = ViewUtils.findViewByIdRecursive(view, 2131363429) as Group?
                        ?: missingView(view, 2131363429)
                val constraintLayout = ViewUtils.findViewByIdRecursive(view, 2131363432) as ConstraintLayout?
                        ?: missingView(view, 2131363432)
                // The RecyclerView is the last constructor argument. The three TextViews after it
                // are only checked.
                val recyclerView = ViewUtils.findViewByIdRecursive(view, 2131363968) as RecyclerView?
                        ?: missingView(view, 2131363968)
                ViewUtils.findViewByIdRecursive(view, 2131364218) as TextView?
                        ?: missingView(view, 2131364218)
                ViewUtils.findViewByIdRecursive(view, 2131364219) as TextView?
                        ?: missingView(view, 2131364219)
                ViewUtils.findViewByIdRecursive(view, 2131364220) as TextView?
                        ?: missingView(view, 2131364220)
                // Seven arguments in lookup order of the kept values. The root cast runs here,
                // after every lookup.
                ShortcutSettingBinding(
                    view as ConstraintLayout,
                    appBar,
                    imageView,
                    textView,
                    group,
                    constraintLayout,
                    recyclerView
                )
            }
            // Index 3 has the longest lookup list in invoke: sixty-one children besides the app
            // bar, of which twenty-five reach the binding. Many are Guidelines, ImageViews and
            // TextViews checked only for presence and type, so removing or retyping any of them in
            // the layout fails construction here.
            3 -> {
                val activity = host as TaipeiCardInfoActivity
                val layoutInflater = activity.getLayoutInflater()
                // The root must be a ConstraintLayout, which is checked in the constructor call
                // after all sixty-one lookups.
                val view = layoutInflater.inflate(2131558465, null, false)
                val appBar = AppBarBinding.bind(
                    ViewUtils.findViewByIdRecursive(view, 2131361959) ?: missingView(view, 2131361959)
                )
                ViewUtils.findViewByIdRecursive(view, 2131361997) as ImageView?
                        ?: missingView(view, 2131361997)
                ViewUtils.findViewByIdRecursive(view, 2131361998) as ImageView?
                        ?: missingView(view, 2131361998)
                ViewUtils.findViewByIdRecursive(view, 2131361999) as ImageView?
                        ?: missingView(view, 2131361999)
                val textView = ViewUtils.findViewByIdRecursive(view, 2131362098) as TextView?
                        ?: missingView(view, 2131362098)
                ViewUtils.findViewByIdRecursive(view, 2131362179) as ConstraintLayout?
                        ?: missingView(view, 2131362179)
                val imageView = ViewUtils.findViewByIdRecursive(view, 2131362183) as ImageView?
                        ?: missingView(view, 2131362183)
                ViewUtils.findViewByIdRecursive(view, 2131362184) as MaterialCardView?
                        ?: missingView(view, 2131362184)
                val constraintLayout = ViewUtils.findViewByIdRecursive(view, 2131362185) as ConstraintLayout?
                        ?: missingView(view, 2131362185)
                val textView2 = ViewUtils.findViewByIdRecursive(view, 2131362191) as TextView?
                        ?: missingView(view, 2131362191)
                ViewUtils.findViewByIdRecursive(view, 2131362192) as TextView?
                        ?: missingView(view, 2131362192)
                // These two ids are untyped, so only their presence is checked.
                ViewUtils.findViewByIdRecursive(view, 2131362610)
                        ?: missingView(view, 2131362610)
                ViewUtils.findViewByIdRecursive(view, 2131362639)
                        ?: missingView(view, 2131362639)
                val constraintLayout2 = ViewUtils.findViewByIdRecursive(view, 2131362739) as ConstraintLayout?
                        ?: missingView(view, 2131362739)
                ViewUtils.findViewByIdRecursive(view, 2131362740) as TextView?
                        ?: missingView(view, 2131362740)
                // Five Guidelines are required in a row. None is kept.
                ViewUtils.findViewByIdRecursive(view, 2131362861) as Guideline?
                        ?: missingView(view, 2131362861)
                ViewUtils.findViewByIdRecursive(view, 2131362864) as Guideline?
                        ?: missingView(view, 2131362864)
                ViewUtils.findViewByIdRecursive(view, 2131362867) as Guideline?
                        ?: missingView(view, 2131362867)
                ViewUtils.findViewByIdRecursive(view, 2131362868) as Guideline?
                        ?: missingView(view, 2131362868)
                ViewUtils.findViewByIdRecursive(view, 2131362880) as Guideline?
                        ?: missingView(view, 2131362880)
                val textView3 = ViewUtils.findViewByIdRecursive(view, 2131362955) as TextView?
                        ?: missingView(view, 2131362955)
                val constraintLayout3 = ViewUtils.findViewByIdRecursive(view, 2131362963) as ConstraintLayout?
                        ?: missingView(view, 2131362963)
                ViewUtils.findViewByIdRecursive(view, 2131362997) as ImageView?
                        ?: missingView(view, 2131362997)
                ViewUtils.findViewByIdRecursive(view, 2131362998) as ImageView?
                        ?: missingView(view, 2131362998)
                ViewUtils.findViewByIdRecursive(view, 2131363002) as ImageView?
                        ?: missingView(view, 2131363002)
                ViewUtils.findViewByIdRecursive(view, 2131363007) as ImageView?
                        ?: missingView(view, 2131363007)
                ViewUtils.findViewByIdRecursive(view, 2131363008) as ImageView?
                        ?: missingView(view, 2131363008)
                ViewUtils.findViewByIdRecursive(view, 2131363019) as ImageView?
                        ?: missingView(view, 2131363019)
                ViewUtils.findViewByIdRecursive(view, 2131363020) as ImageView?
                        ?: missingView(view, 2131363020)
                // imageView2, imageView3 and imageView4 come from consecutive ids and take
                // consecutive constructor slots.
                val imageView2 = ViewUtils.findViewByIdRecursive(view, 2131363092) as ImageView?
                        ?: missingView(view, 2131363092)
                val imageView3 = ViewUtils.findViewByIdRecursive(view, 2131363093) as ImageView?
                        ?: missingView(view, 2131363093)
                val imageView4 = ViewUtils.findViewByIdRecursive(view, 2131363094) as ImageView?
                        ?: missingView(view, 2131363094)
                ViewUtils.findViewByIdRecursive(view, 2131363202) as ImageView?
                        ?: missingView(view, 2131363202)
                val textView4 = ViewUtils.findViewByIdRecursive(view, 2131363203) as TextView?
                        ?: missingView(view, 2131363203)
                val constraintLayout4 = ViewUtils.findViewByIdRecursive(view, 2131363204) as ConstraintLayout?
                        ?: missingView(view, 2131363204)
                ViewUtils.findViewByIdRecursive(view, 2131363390) as ImageView?
                        ?: missingView(view, 2131363390)
                ViewUtils.findViewByIdRecursive(view, 2131363391) as TextView?
                        ?: missingView(view, 2131363391)
                val constraintLayout5 = ViewUtils.findViewByIdRecursive(view, 2131363392) as ConstraintLayout?
                        ?: missingView(view, 2131363392)
                // The NestedScrollView is required but not kept.
                ViewUtils.findViewByIdRecursive(view, 2131363411) as NestedScrollView?
                        ?: missingView(view, 2131363411)
                // cardView and cardView2 are both MaterialCardViews and sit apart in the argument
                // list, with a ConstraintLayout and a TextView between them.
                val cardView = ViewUtils.findViewByIdRecursive(view, 2131363528) as MaterialCardView?
                        ?: missingView(view, 2131363528)
                val constraintLayout6 = ViewUtils.findViewByIdRecursive(view, 2131363593) as ConstraintLayout?
                        ?: missingView(view, 2131363593)
                val textView5 = ViewUtils.findViewByIdRecursive(view, 2131363775) as TextView?
                        ?: missingView(view, 2131363775)
                val cardView2 = ViewUtils.findViewByIdRecursive(view, 2131363836) as MaterialCardView?
                        ?: missingView(view, 2131363836)
                val textView6 = ViewUtils.findViewByIdRecursive(view, 2131363993) as TextView?
                        ?: missingView(view, 2131363993)
                ViewUtils.findViewByIdRecursive(view, 2131363994) as TextView?
                        ?: missingView(view, 2131363994)
                val constraintLayout7 = ViewUtils.findViewByIdRecursive(view, 2131363995) as ConstraintLayout?
                        ?: missingView(view, 2131363995)
                ViewUtils.findViewByIdRecursive(view, 2131364167) as ImageView?
                        ?: missingView(view, 2131364167)
                ViewUtils.findViewByIdRecursive(view, 2131364168) as TextView?
                        ?: missingView(view, 2131364168)
                val constraintLayout8 = ViewUtils.findViewByIdRecursive(view, 2131364169) as ConstraintLayout?
                        ?: missingView(view, 2131364169)
                ViewUtils.findViewByIdRecursive(view, 2131364199) as TextView?
                        ?: missingView(view, 2131364199)
                ViewUtils.findViewByIdRecursive(view, 2131364201) as TextView?
                        ?: missingView(view, 2131364201)
                ViewUtils.findViewByIdRecursive(view, 2131364220) as TextView?
                        ?: missingView(view, 2131364220)
                ViewUtils.findViewByIdRecursive(view, 2131364221) as TextView?
                        ?: missingView(view, 2131364221)
                ViewUtils.findViewByIdRecursive(view, 2131364406) as ConstraintLayout?
                        ?: missingView(view, 2131364406)
                ViewUtils.findViewByIdRecursive(view, 2131364407) as ConstraintLayout?
                        ?: missingView(view, 2131364407)
                val textView7 = ViewUtils.findViewByIdRecursive(view, 2131364408) as TextView?
                        ?: missingView(view, 2131364408)
                val textView8 = ViewUtils.findViewByIdRecursive(view, 2131364439) as TextView?
                        ?: missingView(view, 2131364439)
                val textView9 = ViewUtils.findViewByIdRecursive(view, 2131364462) as TextView?
                        ?: missingView(view, 2131364462)
                ViewUtils.findViewByIdRecursive(view, 2131364463) as TextView?
                        ?: missingView(view, 2131364463)
                val constraintLayout9 = ViewUtils.findViewByIdRecursive(view, 2131364464) as ConstraintLayout?
                        ?: missingView(view, 2131364464)
                ViewUtils.findViewByIdRecursive(view, 2131364611) as ImageView?
                        ?: missingView(view, 2131364611)
                val constraintLayout10 = ViewUtils.findViewByIdRecursive(view, 2131364612) as ConstraintLayout?
                        ?: missingView(view, 2131364612)
                // Twenty-seven arguments, ten of them ConstraintLayouts and nine TextViews.
                // Constructor slots are tied to views only by this order.
                TaipeiCardInfoBinding(
                    view as ConstraintLayout,
                    appBar,
                    textView,
                    imageView,
                    constraintLayout,
                    textView2,
                    constraintLayout2,
                    textView3,
                    constraintLayout3,
                    imageView2,
                    imageView3,
                    imageView4,
                    textView4,
                    constraintLayout4,
                    constraintLayout5,
                    cardView,
                    constraintLayout6,
                    textView5,
                    cardView2,
                    textView6,
                    constraintLayout7,
                    constraintLayout8,
                    textView7,
                    textView8,
                    textView9,
                    constraintLayout9,
                    constraintLayout10
                )
            }
            // Index 4 gathers three TypeTabTextBtn views, their TypeTabGroup and a ViewPager, plus
            // a ConstraintLayout that is only checked.
            4 -> {
                val activity = host as TaipeiPassActivity
                val layoutInflater = activity.getLayoutInflater()
                val view = layoutInflater.inflate(2131558561, null, false)
                val appBar = AppBarBinding.bind(
                    ViewUtils.findViewByIdRecursive(view, 2131361959) ?: missingView(view, 2131361959)
                )
                // The three tab buttons come from consecutive ids and are passed in the same
                // order.
                val tabButton = ViewUtils.findViewByIdRecursive(view, 2131364130) as TypeTabTextBtn?
                        ?: missingView(view, 2131364130)
                val tabButton2 = ViewUtils.findViewByIdRecursive(view, 2131364131) as TypeTabTextBtn?
                        ?: missingView(view, 2131364131)
                val tabButton3 = ViewUtils.findViewByIdRecursive(view, 2131364132) as TypeTabTextBtn?
                        ?: missingView(view, 2131364132)
                ViewUtils.findViewByIdRecursive(view, 2131364135) as ConstraintLayout?
                        ?: missingView(view, 2131364135)
                // The TypeTabGroup is kept as the sixth argument.
                val tabGroup = ViewUtils.findViewByIdRecursive(view, 2131364136) as TypeTabGroup?
                        ?: missingView(view, 2131364136)
                // root is cast before the ViewPager lookup, so a wrong root type throws
                // ClassCastException even when the pager is also missing. Most branches cast the
                // root only after every lookup.
                val root = view as ConstraintLayout
                // The pager id 2131364541 is cast to ViewPager here and to NoScrollViewPager at
                // index 7. Each cast holds only for the layout being searched.
                val viewPager = ViewUtils.findViewByIdRecursive(view, 2131364541) as ViewPager?
                        ?: missingView(view, 2131364541)

                TypeTabBinding(root, appBar, tabButton, tabButton2, tabButton3, tabGroup, viewPager)
            }
            5 -> {
                // Index 5 inflates nothing. The activity's content view must be set before invoke
                // runs, because getChildAt(0) returns null when the content frame has no child.
                val activity = host as VerifyMyPhoneDataActivity
                // The layout the screen set as its content, so the shown buttons get the listeners.
                val view = (activity.findViewById<android.view.ViewGroup>(android.R.id.content)).getChildAt(0)
                // Lookups here search the live tree the activity is already showing, so a missing
                // child means the displayed layout lacks it.
                val appBar = AppBarBinding.bind(
                    ViewUtils.findViewByIdRecursive(view, 2131361959) ?: missingView(view, 2131361959)
                )
                val button = ViewUtils.findViewByIdRecursive(view, 2131362409) as MaterialButton?
                        ?: missingView(view, 2131362409)
                ViewUtils.findViewByIdRecursive(view, 2131363639) as TextView?
                        ?: missingView(view, 2131363639)
                // customEditText and customEditText2 are both CustomTextInputEditText. The
                // TextView and TextInputLayout between them are only checked.
                val customEditText = ViewUtils.findViewByIdRecursive(view, 2131363642) as CustomTextInputEditText?
                        ?: missingView(view, 2131363642)
                ViewUtils.findViewByIdRecursive(view, 2131363643) as TextInputLayout?
                        ?: missingView(view, 2131363643)
                val button2 = ViewUtils.findViewByIdRecursive(view, 2131363941) as MaterialButton?
                        ?: missingView(view, 2131363941)
                ViewUtils.findViewByIdRecursive(view, 2131364291) as ImageView?
                        ?: missingView(view, 2131364291)
                ViewUtils.findViewByIdRecursive(view, 2131364293) as TextView?
                        ?: missingView(view, 2131364293)
                ViewUtils.findViewByIdRecursive(view, 2131364482) as TextView?
                        ?: missingView(view, 2131364482)
                ViewUtils.findViewByIdRecursive(view, 2131364483) as TextInputLayout?
                        ?: missingView(view, 2131364483)
                val customEditText2 = ViewUtils.findViewByIdRecursive(view, 2131364484) as CustomTextInputEditText?
                        ?: missingView(view, 2131364484)
                // The root is the view the activity already displays, so the binding refers to
                // live views rather than a new tree. The two buttons take slots three and five and
                // the two custom edit texts slots four and six.
                VerifyMyPhoneDataBinding(
                    view as ConstraintLayout,
                    appBar,
                    button,
                    customEditText,
                    button2,
                    customEditText2
                )
            }
            // Index 6 needs the fewest lookups of the branches that inflate: the app bar and one
            // RecyclerView.
            6 -> {
                val activity = host as CouponListActivity
                val layoutInflater = activity.getLayoutInflater()
                val view = layoutInflater.inflate(2131558455, null, false)
                val appBar = AppBarBinding.bind(
                    ViewUtils.findViewByIdRecursive(view, 2131361959) ?: missingView(view, 2131361959)
                )
                val recyclerView = ViewUtils.findViewByIdRecursive(view, 2131362476) as RecyclerView?
                        ?: missingView(view, 2131362476)
                // root is cast after both lookups, so either missing child is reported before a
                // wrong root type.
                val root = view as ConstraintLayout
                CouponListBinding(root, appBar, recyclerView)
            }
            // Index 7 requires the view at 2131363238 to exist as any View, and keeps only the app
            // bar and a NoScrollViewPager.
            7 -> {
                val activity = host as CouponMapActivity
                val layoutInflater = activity.getLayoutInflater()
                val view = layoutInflater.inflate(2131558456, null, false)
                val appBar = AppBarBinding.bind(
                    ViewUtils.findViewByIdRecursive(view, 2131361959) ?: missingView(view, 2131361959)
                )
                ViewUtils.findViewByIdRecursive(view, 2131363238)
                        ?: missingView(view, 2131363238)
                // The cast requires NoScrollViewPager or a subclass at this id in this layout.
                val viewPager = ViewUtils.findViewByIdRecursive(view, 2131364541) as NoScrollViewPager?
                        ?: missingView(view, 2131364541)
                CouponMapBinding(view as ConstraintLayout, appBar, viewPager)
            }
            // Index 8: apart from the app bar, every id looked up here is also looked up from the
            // outer root by the TicketsList helper. Only five values are kept: root, the wrapped
            // app bar, one ConstraintLayout, the DataRightBtnInputLayout and a RecyclerView.
            8 -> {
                val activity = host as CouponSearchActivity
                val layoutInflater = activity.getLayoutInflater()
                val view = layoutInflater.inflate(2131558545, null, false)
                val appBar = AppBarBinding.bind(
                    ViewUtils.findViewByIdRecursive(view, 2131361959) ?: missingView(view, 2131361959)
                )
                ViewUtils.findViewByIdRecursive(view, 2131362304) as TextView?
                        ?: missingView(view, 2131362304)
                ViewUtils.findViewByIdRecursive(view, 2131362925) as TextView?
                        ?: missingView(view, 2131362925)
                ViewUtils.findViewByIdRecursive(view, 2131362926) as RecyclerView?
                        ?: missingView(view, 2131362926)
                ViewUtils.findViewByIdRecursive(view, 2131363438) as ImageView?
                        ?: missingView(view, 2131363438)
                // The ConstraintLayout at 2131363439 is kept. The TextViews around it are only
                // checked.
                val constraintLayout = ViewUtils.findViewByIdRecursive(view, 2131363439) as ConstraintLayout?
                        ?: missingView(view, 2131363439)
                ViewUtils.findViewByIdRecursive(view, 2131363440) as TextView?
                        ?: missingView(view, 2131363440)
                ViewUtils.findViewByIdRecursive(view, 2131363441) as TextView?
                        ?: missingView(view, 2131363441)
                ViewUtils.findViewByIdRecursive(view, 2131363888) as ConstraintLayout?
                        ?: missingView(view, 2131363888)
                val inputLayout = ViewUtils.findViewByIdRecursive(view, 2131363889) as DataRightBtnInputLayout?
                        ?: missingView(view, 2131363889)
                // Of the two RecyclerViews this screen requires, only this one is kept.
                val recyclerView = ViewUtils.findViewByIdRecursive(view, 2131363895) as RecyclerView?
                        ?: missingView(view, 2131363895)
                // The app bar binding is wrapped in TextViewHolder before being passed, as at
                // index 17, rather than given directly.
                CouponSearchBinding(view as ConstraintLayout, TextViewHolder(appBar), constraintLayout, inputLayout, recyclerView)
            }
            // Index 9 looks up the edit text before the app bar, so a layout missing both reports
            // the edit text first. The binding also takes the edit text ahead of the app bar.
            9 -> {
                val activity = host as EnterCouponAmountActivity
                val layoutInflater = activity.getLayoutInflater()
                val view = layoutInflater.inflate(2131558454, null, false)
                val editText = ViewUtils.findViewByIdRecursive(view, 2131361943) as TextInputEditText?
                        ?: missingView(view, 2131361943)
                ViewUtils.findViewByIdRecursive(view, 2131361945) as TextView?
                        ?: missingView(view, 2131361945)
                val appBar = AppBarBinding.bind(
                    ViewUtils.findViewByIdRecursive(view, 2131361959) ?: missingView(view, 2131361959)
                )
                // textView and textView2 are the two TextViews kept. They take the fourth and
                // sixth slots, around the button.
                val textView = ViewUtils.findViewByIdRecursive(view, 2131362470) as TextView?
                        ?: missingView(view, 2131362470)
                ViewUtils.findViewByIdRecursive(view, 2131362471) as TextView?
                        ?: missingView(view, 2131362471)
                val button = ViewUtils.findViewByIdRecursive(view, 2131362699) as MaterialButton?
                        ?: missingView(view, 2131362699)
                // The TextInputLayout is only checked. The edit text it wraps was already kept
                // above.
                ViewUtils.findViewByIdRecursive(view, 2131364187) as TextInputLayout?
                        ?: missingView(view, 2131364187)
                val textView2 = ViewUtils.findViewByIdRecursive(view, 2131364289) as TextView?
                        ?: missingView(view, 2131364289)
                ViewUtils.findViewByIdRecursive(view, 2131364294) as TextView?
                        ?: missingView(view, 2131364294)
                // Only presence is required for this id; it is not cast or kept.
                ViewUtils.findViewByIdRecursive(view, 2131364509)
                        ?: missingView(view, 2131364509)
                EnterCouponAmountBinding(view as ConstraintLayout, editText, appBar, textView, button, textView2)
            }
            // Index 10 shares ids 2131362303, 2131362763, 2131362768 and 2131362770 with the
            // TicketsList helper, and adds a SwipeRefreshView and a Group.
            10 -> {
                val activity = host as GetCouponListActivity
                val layoutInflater = activity.getLayoutInflater()
                val view = layoutInflater.inflate(2131558479, null, false)
                val appBar = AppBarBinding.bind(
                    ViewUtils.findViewByIdRecursive(view, 2131361959) ?: missingView(view, 2131361959)
                )
                val imageView = ViewUtils.findViewByIdRecursive(view, 2131362303) as ImageView?
                        ?: missingView(view, 2131362303)
                val recyclerView = ViewUtils.findViewByIdRecursive(view, 2131362476) as RecyclerView?
                        ?: missingView(view, 2131362476)
                // The SwipeRefreshView is kept as the fifth argument, right after the
                // RecyclerView.
                val swipeRefreshView = ViewUtils.findViewByIdRecursive(view, 2131362477) as SwipeRefreshView?
                        ?: missingView(view, 2131362477)
                val cardView = ViewUtils.findViewByIdRecursive(view, 2131362763) as MaterialCardView?
                        ?: missingView(view, 2131362763)
                val textView = ViewUtils.findViewByIdRecursive(view, 2131362768) as TextView?
                        ?: missingView(view, 2131362768)
                val constraintLayout = ViewUtils.findViewByIdRecursive(view, 2131362770) as ConstraintLayout?
                        ?: missingView(view, 2131362770)
                // root is cast before the Group lookup, so for the ids looked up after this point
                // a wrong root type is reported ahead of any missing child.
                val root = view as ConstraintLayout
                // The Group cast requires the ConstraintLayout helper class at this id.
                val group = ViewUtils.findViewByIdRecursive(view, 2131363437) as Group?
                        ?: missingView(view, 2131363437)
                val imageView2 = ViewUtils.findViewByIdRecursive(view, 2131363438) as ImageView?
                        ?: missingView(view, 2131363438)
                val textView2 = ViewUtils.findViewByIdRecursive(view, 2131363441) as TextView?
                        ?: missingView(view, 2131363441)
                ViewUtils.findViewByIdRecursive(view, 2131363813) as ConstraintLayout?
                        ?: missingView(view, 2131363813)
                ViewUtils.findViewByIdRecursive(view, 2131363814) as ImageView?
                        ?: missingView(view, 2131363814)
                ViewUtils.findViewByIdRecursive(view, 2131363883) as ConstraintLayout?
                        ?: missingView(view, 2131363883)
                val textView3 = ViewUtils.findViewByIdRecursive(view, 2131363887) as TextView?
                        ?: missingView(view, 2131363887)
                val inputLayout = ViewUtils.findViewByIdRecursive(view, 2131363889) as DataRightBtnInputLayout?
                        ?: missingView(view, 2131363889)
                // Thirteen arguments. Three TextViews and two ImageViews keep their places only by
                // this order.
                GetCouponListBinding(
                    root,
                    appBar,
                    imageView,
                    recyclerView,
                    swipeRefreshView,
                    cardView,
                    textView,
                    constraintLayout,
                    group,
                    imageView2,
                    textView2,
                    textView3,
                    inputLayout
                )
            }
            // Index 11 keeps the app bar, one ConstraintLayout and a RecyclerView. The
            // ConstraintLayout id 2131363439 is the same one index 8 keeps.
            11 -> {
                val activity = host as PassVenueListActivity
                val layoutInflater = activity.getLayoutInflater()
                val view = layoutInflater.inflate(2131558516, null, false)
                val appBar = AppBarBinding.bind(
                    ViewUtils.findViewByIdRecursive(view, 2131361959) ?: missingView(view, 2131361959)
                )
                // Two TextViews and an ImageView are required but not kept.
                ViewUtils.findViewByIdRecursive(view, 2131362322) as TextView?
                        ?: missingView(view, 2131362322)
                ViewUtils.findViewByIdRecursive(view, 2131362323) as TextView?
                        ?: missingView(view, 2131362323)
                ViewUtils.findViewByIdRecursive(view, 2131362983) as ImageView?
                        ?: missingView(view, 2131362983)
                val constraintLayout = ViewUtils.findViewByIdRecursive(view, 2131363439) as ConstraintLayout?
                        ?: missingView(view, 2131363439)
                val recyclerView = ViewUtils.findViewByIdRecursive(view, 2131364476) as RecyclerView?
                        ?: missingView(view, 2131364476)
                PassVenueListBinding(view as ConstraintLayout, appBar, constraintLayout, recyclerView)
            }
            // Index 12 reads a DecoratedBarcodeView from the zxing scanner library and an overlay
            // taken as an untyped View, so the overlay's widget type may change without breaking
            // this lookup.
            12 -> {
                val activity = host as ScanCouponQRCodeActivity
                val layoutInflater = activity.getLayoutInflater()
                val view = layoutInflater.inflate(2131558539, null, false)
                val appBar = AppBarBinding.bind(
                    ViewUtils.findViewByIdRecursive(view, 2131361959) ?: missingView(view, 2131361959)
                )
                val barcodeView = ViewUtils.findViewByIdRecursive(view, 2131362061) as DecoratedBarcodeView?
                        ?: missingView(view, 2131362061)
                ViewUtils.findViewByIdRecursive(view, 2131362553) as TextView?
                        ?: missingView(view, 2131362553)
                // root is cast before the overlay lookup, so a wrong root type is reported even if
                // the overlay is missing.
                val root = view as ConstraintLayout
                val overlayView = ViewUtils.findViewByIdRecursive(view, 2131364178)
                        ?: missingView(view, 2131364178)
                ScanCouponQRCodeBinding(root, appBar, barcodeView, overlayView)
            }
            // Index 13 works through four groups of ids: a ConstraintLayout, a TextView, another
            // ConstraintLayout and a CustomTextInputEditText. It keeps each group's edit text,
            // plus the second ConstraintLayout of two groups and one MaterialButton.
            13 -> {
                val activity = host as SearchCouponCategoryActivity
                val layoutInflater = activity.getLayoutInflater()
                val view = layoutInflater.inflate(2131558544, null, false)
                val appBar = AppBarBinding.bind(
                    ViewUtils.findViewByIdRecursive(view, 2131361959) ?: missingView(view, 2131361959)
                )
                ViewUtils.findViewByIdRecursive(view, 2131362433) as ConstraintLayout?
                        ?: missingView(view, 2131362433)
                ViewUtils.findViewByIdRecursive(view, 2131362434) as TextView?
                        ?: missingView(view, 2131362434)
                ViewUtils.findViewByIdRecursive(view, 2131362435) as ConstraintLayout?
                        ?: missingView(view, 2131362435)
                // First group: only the edit text at 2131362436 is kept.
                val customEditText = ViewUtils.findViewByIdRecursive(view, 2131362436) as CustomTextInputEditText?
                        ?: missingView(view, 2131362436)
                ViewUtils.findViewByIdRecursive(view, 2131362606) as ConstraintLayout?
                        ?: missingView(view, 2131362606)
                ViewUtils.findViewByIdRecursive(view, 2131362607) as TextView?
                        ?: missingView(view, 2131362607)
                // Second group keeps both its inner ConstraintLayout and its edit text.
                val constraintLayout = ViewUtils.findViewByIdRecursive(view, 2131362608) as ConstraintLayout?
                        ?: missingView(view, 2131362608)
                val customEditText2 = ViewUtils.findViewByIdRecursive(view, 2131362609) as CustomTextInputEditText?
                        ?: missingView(view, 2131362609)
                ViewUtils.findViewByIdRecursive(view, 2131363222) as ConstraintLayout?
                        ?: missingView(view, 2131363222)
                ViewUtils.findViewByIdRecursive(view, 2131363223) as TextView?
                        ?: missingView(view, 2131363223)
                ViewUtils.findViewByIdRecursive(view, 2131363224) as ConstraintLayout?
                        ?: missingView(view, 2131363224)
                val customEditText3 = ViewUtils.findViewByIdRecursive(view, 2131363226) as CustomTextInputEditText?
                        ?: missingView(view, 2131363226)
                // The MaterialButton sits between the third and fourth groups in both lookup and
                // argument order.
                val button = ViewUtils.findViewByIdRecursive(view, 2131363884) as MaterialButton?
                        ?: missingView(view, 2131363884)
                ViewUtils.findViewByIdRecursive(view, 2131364096) as ConstraintLayout?
                        ?: missingView(view, 2131364096)
                ViewUtils.findViewByIdRecursive(view, 2131364097) as TextView?
                        ?: missingView(view, 2131364097)
                val constraintLayout2 = ViewUtils.findViewByIdRecursive(view, 2131364098) as ConstraintLayout?
                        ?: missingView(view, 2131364098)
                val customEditText4 = ViewUtils.findViewByIdRecursive(view, 2131364100) as CustomTextInputEditText?
                        ?: missingView(view, 2131364100)
                // The four CustomTextInputEditText arguments share one type and sit in slots
                // three, five, six and nine.
                SearchCouponCategoryBinding(
                    view as ConstraintLayout,
                    appBar,
                    customEditText,
                    constraintLayout,
                    customEditText2,
                    customEditText3,
                    button,
                    constraintLayout2,
                    customEditText4
                )
            }
            // The helper performs its own host cast to TicketsListActivity.
            14 -> inflateTicketsListBinding()
            // Index 15 requires twenty-one children besides the app bar and keeps ten of them.
            15 -> {
                val activity = host as VenueDetailActivity
                val layoutInflater = activity.getLayoutInflater()
                val view = layoutInflater.inflate(2131558572, null, false)
                val appBar = AppBarBinding.bind(
                    ViewUtils.findViewByIdRecursive(view, 2131361959) ?: missingView(view, 2131361959)
                )
                ViewUtils.findViewByIdRecursive(view, 2131362360) as ConstraintLayout?
                        ?: missingView(view, 2131362360)
                ViewUtils.findViewByIdRecursive(view, 2131362361) as ConstraintLayout?
                        ?: missingView(view, 2131362361)
                ViewUtils.findViewByIdRecursive(view, 2131362363) as ConstraintLayout?
                        ?: missingView(view, 2131362363)
                ViewUtils.findViewByIdRecursive(view, 2131362514) as TextView?
                        ?: missingView(view, 2131362514)
                // The first kept TextView. The three ConstraintLayouts and the TextView before it
                // are only checked.
                val textView = ViewUtils.findViewByIdRecursive(view, 2131362517) as TextView?
                        ?: missingView(view, 2131362517)
                ViewUtils.findViewByIdRecursive(view, 2131362970) as ImageView?
                        ?: missingView(view, 2131362970)
                ViewUtils.findViewByIdRecursive(view, 2131362973) as ImageView?
                        ?: missingView(view, 2131362973)
                ViewUtils.findViewByIdRecursive(view, 2131363187) as ImageView?
                        ?: missingView(view, 2131363187)
                val constraintLayout = ViewUtils.findViewByIdRecursive(view, 2131363190) as ConstraintLayout?
                        ?: missingView(view, 2131363190)
                val textView2 = ViewUtils.findViewByIdRecursive(view, 2131363192) as TextView?
                        ?: missingView(view, 2131363192)
                ViewUtils.findViewByIdRecursive(view, 2131363689) as TextView?
                        ?: missingView(view, 2131363689)
                val constraintLayout2 = ViewUtils.findViewByIdRecursive(view, 2131363690) as ConstraintLayout?
                        ?: missingView(view, 2131363690)
                // The RecyclerView is kept as the seventh argument, after its container
                // ConstraintLayout.
                val recyclerView = ViewUtils.findViewByIdRecursive(view, 2131363691) as RecyclerView?
                        ?: missingView(view, 2131363691)
                ViewUtils.findViewByIdRecursive(view, 2131364421) as TextView?
                        ?: missingView(view, 2131364421)
                val imageView = ViewUtils.findViewByIdRecursive(view, 2131364466) as ImageView?
                        ?: missingView(view, 2131364466)
                ViewUtils.findViewByIdRecursive(view, 2131364467) as TextView?
                        ?: missingView(view, 2131364467)
                val constraintLayout3 = ViewUtils.findViewByIdRecursive(view, 2131364468) as ConstraintLayout?
                        ?: missingView(view, 2131364468)
                val textView3 = ViewUtils.findViewByIdRecursive(view, 2131364469) as TextView?
                        ?: missingView(view, 2131364469)
                // imageView2 is placed between textView3 and textView4 in the argument list,
                // matching this lookup order.
                val imageView2 = ViewUtils.findViewByIdRecursive(view, 2131364470) as ImageView?
                        ?: missingView(view, 2131364470)
                ViewUtils.findViewByIdRecursive(view, 2131364471) as MaterialCardView?
                        ?: missingView(view, 2131364471)
                val textView4 = ViewUtils.findViewByIdRecursive(view, 2131364472) as TextView?
                        ?: missingView(view, 2131364472)
                // Twelve arguments. The four TextViews, three ConstraintLayouts and two ImageViews
                // are matched to slots only by order.
                VenueDetailBinding(
                    view as ConstraintLayout,
                    appBar,
                    textView,
                    constraintLayout,
                    textView2,
                    constraintLayout2,
                    recyclerView,
                    imageView,
                    constraintLayout3,
                    textView3,
                    imageView2,
                    textView4
                )
            }
            // Indices 16 and 17 delegate to helpers, which each cast the host to their own
            // activity type.
            16 -> inflateForgetPasswordBinding()
            17 -> inflateSetForgetPasswordBinding()
            // Indices 18 and 20 both build IdCardAuthStepBinding through its own
            // inflate(layoutInflater). They differ only in the activity type the host must have,
            // and none of this file's id lookups run for them.
            18 -> {
                val activity = host as IdCardAuthActivity
                val layoutInflater = activity.getLayoutInflater()
                IdCardAuthStepBinding.inflate(layoutInflater)
            }
            // Indices 19, 21 and 22 go to helpers, each of which casts the host itself.
            19 -> inflateIdCardAuthSettingPwdBinding()
            20 -> {
                val activity = host as IdCardAuthStep2Activity
                val layoutInflater = activity.getLayoutInflater()
                IdCardAuthStepBinding.inflate(layoutInflater)
            }
            21 -> inflateIdCardAuthStep3Binding()
            22 -> inflateIdCardDataEditBinding()
            // Indices 23 and 25 do the same with ImmigrationCardAuthStepBinding, each requiring
            // its own activity type.
            23 -> {
                val activity = host as ImmigrationCardAuthActivity
                val layoutInflater = activity.getLayoutInflater()
                ImmigrationCardAuthStepBinding.inflate(layoutInflater)
            }
            // Indices 24, 26, 27 and 28 delegate to helpers.
            24 -> inflateImmigrationCardAuthSettingPwdBinding()
            25 -> {
                val activity = host as ImmigrationCardAuthStep2Activity
                val layoutInflater = activity.getLayoutInflater()
                ImmigrationCardAuthStepBinding.inflate(layoutInflater)
            }
            26 -> inflateImmigrationCardAuthStep3Binding()
            27 -> inflateImmigrationCardDataEditBinding()
            28 -> inflatePhoneAuthSettingPwdBinding()
            else -> {
                // Any index not listed above arrives here, so the host must be a
                // PhoneAuthSignUpActivity for those values. This screen looks up twenty-one
                // children besides the app bar and keeps eight.
                val activity = host as PhoneAuthSignUpActivity
                val layoutInflater = activity.getLayoutInflater()
                val view = layoutInflater.inflate(2131558521, null, false)
                val appBar = AppBarBinding.bind(
                    ViewUtils.findViewByIdRecursive(view, 2131361959) ?: missingView(view, 2131361959)
                )
                // The button and container at 2131362066 and 2131362067 are only checked.
                ViewUtils.findViewByIdRecursive(view, 2131362066) as MaterialButton?
                        ?: missingView(view, 2131362066)
                ViewUtils.findViewByIdRecursive(view, 2131362067) as ConstraintLayout?
                        ?: missingView(view, 2131362067)
                ViewUtils.findViewByIdRecursive(view, 2131362097) as TextView?
                        ?: missingView(view, 2131362097)
                val editText = ViewUtils.findViewByIdRecursive(view, 2131362098) as TextInputEditText?
                        ?: missingView(view, 2131362098)
                ViewUtils.findViewByIdRecursive(view, 2131362099) as TextInputLayout?
                        ?: missingView(view, 2131362099)
                // button is kept. Its partner button2 comes from id 2131363426 further down.
                val button = ViewUtils.findViewByIdRecursive(view, 2131362956) as MaterialButton?
                        ?: missingView(view, 2131362956)
                ViewUtils.findViewByIdRecursive(view, 2131362958) as TextView?
                        ?: missingView(view, 2131362958)
                // Ids 2131362959 and 2131363388 are cast to CustomTextInputEditText here, so the
                // inputs at these ids in this layout must be of that class or a subclass. The
                // neighbouring TextInputLayout ids are only checked.
                val customEditText = ViewUtils.findViewByIdRecursive(view, 2131362959) as CustomTextInputEditText?
                        ?: missingView(view, 2131362959)
                ViewUtils.findViewByIdRecursive(view, 2131362960) as TextInputLayout?
                        ?: missingView(view, 2131362960)
                ViewUtils.findViewByIdRecursive(view, 2131363386) as TextView?
                        ?: missingView(view, 2131363386)
                val customEditText2 = ViewUtils.findViewByIdRecursive(view, 2131363388) as CustomTextInputEditText?
                        ?: missingView(view, 2131363388)
                ViewUtils.findViewByIdRecursive(view, 2131363389) as TextInputLayout?
                        ?: missingView(view, 2131363389)
                val button2 = ViewUtils.findViewByIdRecursive(view, 2131363426) as MaterialButton?
                        ?: missingView(view, 2131363426)
                ViewUtils.findViewByIdRecursive(view, 2131363427) as ConstraintLayout?
                        ?: missingView(view, 2131363427)
                ViewUtils.findViewByIdRecursive(view, 2131363639) as TextView?
                        ?: missingView(view, 2131363639)
                val customEditText3 = ViewUtils.findViewByIdRecursive(view, 2131363642) as CustomTextInputEditText?
                        ?: missingView(view, 2131363642)
                ViewUtils.findViewByIdRecursive(view, 2131363643) as TextInputLayout?
                        ?: missingView(view, 2131363643)
                // The ConstraintLayout and TextView kept last become the final two arguments. The
                // ScrollView and TextView after them are only checked.
                val constraintLayout = ViewUtils.findViewByIdRecursive(view, 2131363783) as ConstraintLayout?
                        ?: missingView(view, 2131363783)
                val textView = ViewUtils.findViewByIdRecursive(view, 2131363784) as TextView?
                        ?: missingView(view, 2131363784)
                ViewUtils.findViewByIdRecursive(view, 2131363877) as ScrollView?
                        ?: missingView(view, 2131363877)
                ViewUtils.findViewByIdRecursive(view, 2131364225) as TextView?
                        ?: missingView(view, 2131364225)
                // Ten arguments: the three CustomTextInputEditText values take slots five, six and
                // eight, and the two MaterialButtons slots four and seven.
                PhoneAuthSignUpBinding(
                    view as ConstraintLayout,
                    appBar,
                    editText,
                    button,
                    customEditText,
                    customEditText2,
                    button2,
                    customEditText3,
                    constraintLayout,
                    textView
                )
            }
        }
    }
}
