/*
 * Updates the user's profile photo and keeps the screen in step with user data. updateUserPhoto
 * builds a Single from the content URI and chains its result through PhotoCallback kind 0. It then
 * delivers the outcome to PhotoCallback kind 1 or to the default error handler. onCreate observes
 * the user data for as long as the view's lifecycle lasts. UpdatePhotoHandler3 refreshes that data
 * after a photo change and then tells the view.
 */
package gov.alvavo.card.mvp.presenter

import adapter.ResponseConsumer
import observer.UserDataObserver
import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import callback.PhotoCallback
import functional.ResultConsumer
import contract.EditUserInfoPresenterContract
import contract.EditUserInfoViewContract
import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.api.entity.my.Photo
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import gov.alvavo.card.service.livedata.UserDataLiveData
import io.reactivex.rxjava3.internal.operators.single.SingleCreate
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import app.cachekey.TaipeiCardServiceApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import ii.Schedulers

class EditUserInfoPresenter(
    val view: EditUserInfoViewContract,
    val accountService: TaipeiCardServiceApi,
    val userData: UserDataLiveData
) : BasePresenter(), EditUserInfoPresenterContract {

    val maxWidth: Int = 512

    val maxHeight: Int = 512

    override fun updateUserPhoto(contentResolver: ContentResolver, uri: Uri) {
        view.showLoading()
        // SingleFlatMap calls the mapper on the source's success value and subscribes to the
        // Single it returns; an error in the source skips the mapper and goes to the error
        // consumer.
        val disposable = SingleFlatMap(
            SingleCreate(ResultConsumer(contentResolver, uri)).n(Schedulers.b),
            PhotoCallback(this, 0)
        )
            .k(AndroidSchedulers.mainThread())
            .subscribe(
                PhotoCallback(this, 1),
                ResponseConsumer(defaultErrorHandle(view), 17)
            )
        disposables.b(disposable)
    }

    override fun onCreate(owner: LifecycleOwner) {
        // The observer is bound to the view's lifecycle owner, not the owner parameter, so updates
        // stop when the view's lifecycle is destroyed.
        userData.observe(view.provideLifecycleOwner(), UserDataObserver(this))
    }

    /**
     * Filtering is on (bilinear), and the aspect ratio is not kept: a 1024x768 bitmap scaled to
     * 512x512 is stretched vertically.
     */
    fun scaleBitmap(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
    }

    class UpdatePhotoHandler3(
        private val presenter: EditUserInfoPresenter
    ) : (Photo) -> Unit {

        /**
         * Shows loading again while the user data reloads; on success the view is told the info
         * was updated, otherwise the data's default handler reports the error.
         */
        override fun invoke(photo: Photo) {
            presenter.view.showLoading()
            presenter.userData.refreshData(
                {
                    presenter.view.onUserInfoUpdated()
                },
                presenter.userData.defaultErrorHandle(presenter.view)
            )
        }
    }

}
