/*
 * Runs the personal profile screen. onCreate builds the toolbar, then gets the service API,
 * LiveDataManager and shared preferences from the application component. It creates one
 * EditUserInfoPresenter, registered as a lifecycle observer and also kept as photoPresenter, and
 * wires the avatar, camera, contact, address and toggle buttons. bindUserInfo draws the current
 * user, masking names, contacts, birthday, ID number and addresses while maskPersonalInfo is true.
 * A profile photo starts in checkCameraPermission: if the camera permission is already granted the
 * cropper opens directly, and otherwise a dialog is shown, with the cropper opening after a grant
 * under request code 1.
 */
package gov.alvavo.card.activity.user

import app.common.ui.RegisterActivityDialogListener
import app.click.BillSelectAdapter as AddressListAdapter
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.listeners.LocationPermissionActivity
import app.click.ClickHandler as BindingClickListener
import com.canhub.cropper.CropImageView
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageOptions
import app.biometric.DateUtils
import common.PersonalInfoMasker
import app.cachekey.TaipeiCardServiceApi
import app.ui.main.SortComparator
import app.binding.EditUserInfoBinding as ActivityEditUserInfoBinding
import app.binding.ImageFrameBinding as ToolbarBackButtonBinding
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.mvp.presenter.EditUserInfoPresenter
import app.ui.ActivityBindingFactory
import handlers.CameraDialogListener
import app.ui.TaskDispatcher as CropResultCallback
import app.ui.EditUserInfoClickListener
import io.reactivex.rxjava3.subjects.PublishSubject
import gov.alvavo.card.service.livedata.LiveDataManager
import androidx.core.content.ContextCompat
import inject.ScopedProvider
import rx.DisposableContainer
import app.event.CommonUtils
import java.util.concurrent.atomic.AtomicReference
import android.content.pm.PackageManager

class EditUserInfoActivity : LocationPermissionActivity() {

    lateinit var presenter: EditUserInfoPresenter

    /**
     * Must be set before bindUserInfo or refreshState runs, since those dereference it with !!.
     */
    var user: User? = null

    /**
     * Cleared in onDestroy after super.onDestroy.
     */
    val compositeDisposable = DisposableContainer()

    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE, ActivityBindingFactory(this, 3))

    /**
     * The launcher is registered in a field initializer because AndroidX requires result launchers
     * to be registered before the activity reaches STARTED; cropped results go to
     * CropResultCallback.
     */
    private val cropImageLauncher = registerForActivityResult(CropImageContract(), CropResultCallback(2, this)::onResult)

    /**
     * Attached to addressList in onCreate and given its rows by bindUserInfo.
     */
    private val addressAdapter = AddressListAdapter(false)

    /**
     * Starts as true, so personal details first appear masked.
     */
    var maskPersonalInfo: Boolean = true

    init {
        AtomicReference(PublishSubject.create<Any>())
    }

    val binding: ActivityEditUserInfoBinding
        get() = bindingLazy.value as ActivityEditUserInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setSupportActionBar(binding.toolbarLayout.toolbar as Toolbar)
        val toolbarLayout = binding.toolbarLayout
        (toolbarLayout.menuIcon as ImageView).visibility = View.INVISIBLE
        val backButton: View = (toolbarLayout.backButtonLayout as ToolbarBackButtonBinding).backButton as FrameLayout
        backButton.visibility = View.VISIBLE
        backButton.setOnClickListener(EditUserInfoClickListener(this, 0))
        title = getString(2131952860)
        (binding.toolbarLayout.titleText as TextView).text = getString(2131952860)

        // Returning here leaves presenter unassigned and photoPresenter null, and the analytics
        // event is not logged.
        if (getApplicationInstance().component == null) {
            restartApp()
            return
        }
        getAnalytics().logEvent("personal_profile_view", null)
        val component = getApplicationInstance().component!!
        val parentComponent = component.parentComponent
        val serviceApi = (parentComponent.serviceApiProvider as ScopedProvider).get() as TaipeiCardServiceApi
        val liveDataManager = (parentComponent.liveDataManagerProvider as ScopedProvider).get() as LiveDataManager
        val preferences = component.appComponent.sharedPreferencesProvider.get() as SharedPreferences
        presenter = EditUserInfoPresenter(this, this, serviceApi, liveDataManager, preferences)
        lifecycle.addObserver(presenter)
        // photoPresenter refers to the same instance as presenter.
        photoPresenter = presenter

        with(binding) {
            // 使用者頭像設置圓形
            avatarImage.clipToOutline = true
            avatarFrame.clipToOutline = true

            cameraButton.setOnClickListener(
                EditUserInfoClickListener(this@EditUserInfoActivity, 1)
            )

            avatarFrame.setOnClickListener(EditUserInfoClickListener(this@EditUserInfoActivity, 2))

            contactInfoButton.setOnClickListener(
                EditUserInfoClickListener(this@EditUserInfoActivity, 3)
            )

            addressList.adapter = addressAdapter
            addressButton.setOnClickListener(
                EditUserInfoClickListener(this@EditUserInfoActivity, 4)
            )

            // The toggle handler receives the binding itself.
            infoToggleButton.setOnClickListener(
                BindingClickListener(this@EditUserInfoActivity, 18, this)
            )
        }
    }

    override fun finish() {
        super.finish()
        // The exit transition is set after super.finish so it applies to this closing activity.
        overridePendingTransition(2130772030, 2130772033)
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    fun bindUserInfo() {
        val currentUser = user!!

        with(binding) {
            // The flag is read once, so every field in one pass uses the same masking mode.
            val safeMaskPersonalInfo = maskPersonalInfo
            nameText.text = if (safeMaskPersonalInfo) PersonalInfoMasker.maskName(currentUser.name) else currentUser.name

            // An empty email shows a placeholder with the 2131100562 colour on both text and icon
            // tint and hides the check icon; a present email shows its masked or plain value in
            // the 2131099688 colour.
            if (TextUtils.isEmpty(currentUser.email)) {
                emailCheckIcon.visibility = View.GONE
                emailText.text = getString(2131953517)
                emailText.setTextColor(resources.getColor(2131100562, null))
                emailIcon.imageTintList = ColorStateList.valueOf(CommonUtils.getColor(resources, 2131100562))
            } else {
                emailCheckIcon.visibility = View.VISIBLE
                emailText.text = if (safeMaskPersonalInfo) PersonalInfoMasker.maskEmail(currentUser.email) else currentUser.email
                emailCheckIcon.visibility = View.VISIBLE
                emailText.setTextColor(resources.getColor(2131099688, null))
                emailIcon.imageTintList = ColorStateList.valueOf(CommonUtils.getColor(resources, 2131099688))
            }

            if (TextUtils.isEmpty(currentUser.phoneNo)) {
                phoneText.text = getString(2131952211)
                phoneText.setTextColor(resources.getColor(2131100562, null))
                phoneIcon.imageTintList = ColorStateList.valueOf(CommonUtils.getColor(resources, 2131100562))
                phoneCheckIcon.visibility = View.GONE
            } else {
                phoneText.text = if (safeMaskPersonalInfo) PersonalInfoMasker.maskPhone(currentUser.phoneNo) else currentUser.phoneNo
                phoneCheckIcon.visibility = View.VISIBLE
                phoneText.setTextColor(resources.getColor(2131099688, null))
                phoneIcon.imageTintList = ColorStateList.valueOf(CommonUtils.getColor(resources, 2131099688))
            }

            // A valid birthday is shown read-only, with its row click removed. An invalid one
            // shows a placeholder, the edit icon and listener index 5, so a birthday can be
            // entered only while none is valid.
            if (DateUtils.isValid(currentUser.birthday)) {
                birthdayText.apply {
                    text = if (safeMaskPersonalInfo) PersonalInfoMasker.maskBirthday(currentUser.birthday) else currentUser.birthday
                    setTextColor(resources.getColor(2131099688, null))
                }
                birthdayEditIcon.visibility = View.GONE
                birthdayRow.setOnClickListener(null)
            } else {
                birthdayText.apply {
                    text = getString(2131952211)
                    setTextColor(resources.getColor(2131100562, null))
                }
                birthdayEditIcon.visibility = View.VISIBLE
                birthdayRow.setOnClickListener(
                    EditUserInfoClickListener(this@EditUserInfoActivity, 5)
                )
            }

            if (TextUtils.isEmpty(currentUser.idNo)) {
                idNoText.text = getString(2131952211)
                idNoText.setTextColor(resources.getColor(2131100562, null))
            } else {
                idNoText.text = if (safeMaskPersonalInfo) PersonalInfoMasker.maskIdNo(currentUser.idNo) else currentUser.idNo
                idNoText.setTextColor(resources.getColor(2131099688, null))
            }

            // Non-citizens get an INVISIBLE section, which keeps its layout space, while the
            // address row is GONE.
            if (!currentUser.citizen) {
                residentSection.visibility = View.INVISIBLE
                residentAddressRow.visibility = View.GONE
            } else {
                residentSection.visibility = View.VISIBLE
                val structuredAddress = currentUser.structuredResidentAddress
                // The text is updated only when residentAddress is non-empty and a structured
                // address exists; otherwise the row is shown with whatever text it already had.
                if (currentUser.residentAddress.isNotEmpty() && structuredAddress != null) {
                    val addressText = if (safeMaskPersonalInfo) {
                        // 鄰與門牌以星號遮蔽
                        val maskedLength: Int = structuredAddress.streetDoorplate.length + structuredAddress.neighbor.length
                        structuredAddress.district + structuredAddress.village + "*".repeat(maskedLength)
                    } else {
                        structuredAddress.district + structuredAddress.village +
                            structuredAddress.neighbor + structuredAddress.streetDoorplate
                    }
                    residentAddressText.text = addressText
                }
                residentAddressRow.visibility = View.VISIBLE
            }

            // An empty list is still given to the adapter, so rows from an earlier binding are
            // removed.
            if (currentUser.addresses.isEmpty()) {
                addressText.text = getString(2131953516)
                addressAddIcon.visibility = View.VISIBLE
                addressText.setTextColor(CommonUtils.getColor(resources, 2131100562))
                addressIcon.imageTintList = ColorStateList.valueOf(CommonUtils.getColor(resources, 2131100562))
                addressAdapter.setItems(ArrayList())
            } else {
                addressIcon.imageTintList = ColorStateList.valueOf(CommonUtils.getColor(resources, 2131099688))
                addressText.text = getString(2131953268)
                addressAddIcon.visibility = View.GONE
                addressText.setTextColor(CommonUtils.getColor(resources, 2131099688))
                addressAdapter.setItems(
                    currentUser.addresses.map {
                        it.toAddressData(safeMaskPersonalInfo)
                    }.sortedWith(SortComparator(21))
                )
            }
        }
    }

    override fun onCameraPermissionGranted() {
        val shape = CropImageView.CropShape.OVAL
        val guidelines = CropImageView.Guidelines.ON
        val activityTitle = getString(2131953197)
        val menuText = getString(2131951944)
        val color = CommonUtils.getColor(resources, 2131099688)
        // These options are named: oval crop with guidelines on, plus the title, colour and
        // menu text above.
        val cropImageOptions = CropImageOptions(
            imageSourceIncludeGallery = true, imageSourceIncludeCamera = true, cropShape = shape, guidelines = guidelines,
            activityTitle = activityTitle, activityMenuIconColor = color, cropMenuCropButtonTitle = menuText
        )
        // A null URI gives the cropper no preset image; the options allow picking one from the
        // gallery or the camera.
        cropImageLauncher.launch(com.canhub.cropper.CropImageContractOptions(null, cropImageOptions))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The camera dialog asks under request code 1; the cropper opens once it is granted.
        if (requestCode == 1 && grantResults.firstOrNull() == 0) onCameraPermissionGranted()
    }

    fun checkCameraPermission() {
        // The event is logged on every call, whether or not permission is already held.
        getAnalytics().logEvent("personal_profile_photo", null)
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            onCameraPermissionGranted()
        } else {
            val message = getString(2131952992)
            val positiveText = getString(2131951944)
            // The dialog has an empty title; its positive action uses CameraDialogListener(this,
            // 1) and its other action RegisterActivityDialogListener(22).
            showInputDialog(
                "",
                message,
                2131231115,
                CameraDialogListener(this, 1),
                RegisterActivityDialogListener(22),
                positiveText,
                getString(2131951835)
            )
        }
    }

    /**
     * Set in onCreate to the same presenter; it stays null when onCreate returned early.
     */
    var photoPresenter: EditUserInfoPresenter? = null
    /**
     * Re-renders from user, so the same non-null requirement as bindUserInfo applies.
     */
    fun refreshState() = bindUserInfo()
}
