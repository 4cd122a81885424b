/*
 * Binds edit-user-info results to the screen, chosen by mode. Mode 0 runs on true when a current
 * user and an avatar URL both exist. It shows the avatar, wires clicks on the photo button and the
 * phone text, fills the account text and refreshes state. Any other mode shows loading, fetches
 * user data through the photo module's uploader and stores that subscription on the uploader. Both
 * modes return Unit.
 */
package gov.alvavo.card.mvp.presenter

import actions.ViewAction
import android.text.TextUtils
import com.bumptech.glide.Glide
import consumers.UploadErrorConsumer
import gov.alvavo.card.R
import com.bumptech.glide.signature.ObjectKey
import kotlin.jvm.internal.Ref
import photocallbacks.PhotoUploadCallback
import ii.MainThread
import app.dispatch11.ActionDispatcher as UserClickConsumer
import rxview.ClickEvents

class UserInfoBinder(val presenter: EditUserInfoPresenter, val mode: Int) : (Any?) -> Any {
    override fun invoke(o: Any?): Any {
        when (mode) {
            0 -> {
                if (o as Boolean) {
                    val user = presenter.currentUser
                    val avatarUrl = presenter.avatarUrl
                    // A false input, or a missing user or avatar URL, leaves the screen untouched.
                    if (null != user && null != avatarUrl) {
                        val activity = presenter.activity
                        activity.user = user
                        // Records whether the user had a phone number at bind time. The value sits
                        // in a mutable box handed to the phone click consumer.
                        val phoneNoEnabled = Ref.BooleanRef()
                        phoneNoEnabled.element = !TextUtils.isEmpty(user.phoneNo)
                        val binding = activity.binding
                        // An empty URL skips loading and leaves the current image in place.
                        if (!TextUtils.isEmpty(avatarUrl)) {
                            // Glide keys its cache on the URL signature, so a new URL loads fresh
                            // while the same URL reuses the cached image.
                            Glide.with(binding.root)
                                    .load(avatarUrl)
                                    .signature(ObjectKey(avatarUrl))
                                    .placeholder(R.drawable.app_mvp_avatar_placeholder)
                                    .into(binding.avatarImage)
                        }
                        val disposable = ClickEvents.clicks(binding.photoButton)
                                .subscribe(UserClickConsumer(activity, 12, user))
                        // Both click subscriptions join the activity's disposables and are
                        // released together with them.
                        val disposables = activity.activityDisposables
                        disposables.add(disposable)
                        disposables.add(ClickEvents.clicks(binding.phoneText)
                                .subscribe(UserInfoConsumer(activity, phoneNoEnabled, user, 29)))
                        binding.accountText.setText(user.account)
                        activity.refreshState()
                    }
                }
                return Unit
            }
            else -> {
                val view = presenter.activity
                view.showLoading()
                val photoModule = presenter.photoModule
                val uploader = photoModule.uploader()
                val onSuccess = PhotoUploadCallback(27, presenter)
                photoModule.uploader()
                // The same onFinish action is given to both the success and the error consumer.
                val onFinish = ViewAction(25, view)
                val single = uploader.api.userData
                // Each call replaces the subscription reference the uploader held before.
                uploader.disposable = rxstub.SingleOp(single, 0, MainThread.scheduler())
                        .subscribe(UserInfoConsumer(uploader, onSuccess, onFinish, 28), UploadErrorConsumer(1, onFinish))
                return Unit
            }
        }
    }
}
