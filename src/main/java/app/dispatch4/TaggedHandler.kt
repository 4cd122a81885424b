/*
 * Acts as one callback object for many library interfaces: the integer kind picks the behaviour,
 * and target holds the object that behaviour works on. Callers build it with a kind and a target,
 * or with only a kind, which gives target a default, and then hand it to whatever expects one of
 * the implemented interfaces. Each override casts target to the type it needs, so a kind paired
 * with the wrong target fails with ClassCastException only when the callback runs. accept, get,
 * test, createFactory and run branch on kind. The Context constructor is separate: it fixes kind
 * at 8 and stores a preferences object as target.
 */
package app.dispatch4

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import appdeps.DependencyModule
import com.google.android.material.badge.BadgeDrawable
import badges.BadgeState
import bindings.IconBinding
import com.bumptech.glide.load.data.DataRewinder
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.gms.common.ConnectionResult
import dialogs.AlertAction
import com.bumptech.glide.load.engine.executor.GlideExecutor
import extendedfab.SizeSpec
import extendedfab.getCollapsedPadding
import extras.PaymentExtras
import gmsclient.CompositeClient
import gmsclient.ConnectionListener
import gov.alvavo.card.activity.MainActivity
import gov.alvavo.card.activity.bill.DeleteBindingBillActivity
import gov.alvavo.card.activity.bill.PayTaipeiActivity
import gov.alvavo.card.activity.coupon.MyCouponWalletActivity
import gov.alvavo.card.api.entity.bill.paytaipei.BindingItem
import gov.alvavo.card.api.entity.card.DynamicCardFields
import gov.alvavo.card.api.entity.service.MyAgreementData
import gov.alvavo.card.api.entity.service.TPServiceInfo
import gov.alvavo.card.database.dao.NotificationInfoDao
import gov.alvavo.card.fragment.bill.InputPaymentNoDialogFragment
import gov.alvavo.card.fragment.bill.MyBindingBillListFragment
import gov.alvavo.card.fragment.bill.ScanTaxBarcodeFragment
import gov.alvavo.card.fragment.card.CardInfoFragment
import gov.alvavo.card.fragment.card.ScanCardQRCodeFragment
import gov.alvavo.card.fragment.coupon.CouponsFragment
import gov.alvavo.card.fragment.logs.AuthLogsFragment
import gov.alvavo.card.view.NoScrollViewPager
import handlers.IndexedCallback
import imageheader.HeaderReader
import inject.AppGraph
import app.common.Checks
import inject.InstanceProvider
import inject.ValueHolder
import jobs.LoadJob
import jobs.LoadJobFactory
import logging.LogTree
import menu.MenuCallback
import androidx.appcompat.view.menu.MenuBuilder
import modelloaders.AssetFetcherFactory
import modelloaders.Loader
import modelloaders.LoaderFactory
import modelloaders.LocalResourceLoader
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import modelloaders.ResourceDelegate
import modelloaders.UriFetcherFactory
import modelloaders.UriModelLoader
import navbar.reselectListener
import navbar.selectListener
import pools.PoolFactory
import reactive.NextNotification
import functional.PairConsumer
import rxfunctions.ValueConsumer
import io.reactivex.rxjava3.functions.Predicate
import scanner.ScanCallback
import scanner.ScanResult
import services.CategoryFilter
import ui.ResourceLookup
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.Objects
import android.view.View

class TaggedHandler : HeaderReader, Predicate<Any?>, LoaderFactory, AssetFetcherFactory, UriFetcherFactory, PoolFactory, DataRewinder<Any>, ConnectionListener, SizeSpec, InstanceProvider<Any?>, MenuCallback, ValueConsumer, PairConsumer, ScanCallback, io.reactivex.rxjava3.functions.Action {
	// Selects which behaviour the shared callback methods run.
	@kotlin.jvm.JvmField
	val kind: Int
	/**
	 * Mutable, and every override reads it fresh, so re-pointing it changes what the next callback
	 * acts on.
	 */
	@kotlin.jvm.JvmField
	var target: Any?

	@kotlin.jvm.JvmOverloads
	constructor (kind: Int, target: Any?) {
		this.kind = kind
		this.target = target
	}

	/**
	 * Chooses a default target from kind alone: 3 gets an empty ArrayDeque, 27 a new plain object,
	 * 13 null, and any other kind, such as 7, an empty HashSet.
	 */
	@kotlin.jvm.JvmOverloads
	constructor (kind: Int) {
		this.kind = kind
		when (kind) { 
			3 -> {
				target = ArrayDeque<Any?>()
			}
			27 -> {
				target = Any()
				// Wraps this instance in IndexedCallback with index 2 and gives it to a Handler on
				// the main looper, so messages that Handler dispatches run on the UI thread.
				val callback = IndexedCallback(2, this)
				Handler(Looper.getMainLooper(), callback)
			}
			13 -> {
				target = null
			}
			else -> {
				target = HashSet<Any?>()
			}
		}
	}

	// Clears the stored state when the app was restored from a backup.
	constructor (context: Context) {
		this.kind = 8
		val sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
		this.target = sharedPreferences
		val noBackupFilesDir = context.noBackupFilesDir
		// noBackupFilesDir is excluded from Android backups, so a restore brings the preferences
		// back but not this marker; a missing marker next to non-empty preferences is what signals
		// a restore.
		val file = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
		if (!file.exists()) {
			try {
				// createNewFile returns false if the file appeared in the meantime, and then no
				// clearing happens.
				if (file.createNewFile()) {
					// The read and the clear each hold this object's monitor.
					val empty = synchronized(this) {
						sharedPreferences.all.isEmpty()
					}
					if (!empty) {
						Log.i("FirebaseMessaging", "App restored, clearing state")
						synchronized(this) {
							// commit writes synchronously, so the cleared state is stored before
							// the constructor returns.
							sharedPreferences.edit().clear().commit()
						}
					}
				}
			} catch (e: IOException) {
				if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
					Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
				}
			}
		}
	}

	/**
	 * Under the client's lock, the first hint is stored as given; later non-null hints are merged
	 * with putAll, so a key repeated in a later hint replaces the earlier value, and a null hint
	 * never clears a stored one.
	 */
	override fun onConnected(connectionHint: Bundle?) {
		val client = target as CompositeClient
		client.lock.lock()
		try {
			val storedHint = client.connectionHint
			if (storedHint == null) {
				client.connectionHint = connectionHint
			} else if (connectionHint != null) {
				storedHint.putAll(connectionHint)
			}
			// Any connection marks the first result as SUCCESS before the heartbeat call, still
			// inside the lock.
			client.firstResult = ConnectionResult.SUCCESS
			CompositeClient.lastHeartbeatTimeStamp(client)
		} finally {
			client.lock.unlock()
		}
	}

	/**
	 * Unlike onConnected, stores whatever result arrives, including null, under the same lock.
	 */
	override fun setResult(result: ConnectionResult?) {
		val client = target as CompositeClient
		client.lock.lock()
		try {
			client.firstResult = result
			CompositeClient.lastHeartbeatTimeStamp(client)
		} finally {
			client.lock.unlock()
		}
	}
	
	override fun onMenuClosed(menu: MenuBuilder?) {}

	/**
	 * Combines two single-byte reads big-endian: bytes 0x12 then 0x34 give 0x1234, which is 4660.
	 * If the stream ends after one byte, the second read throws instead of returning half a value.
	 */
	override fun readUnsignedShort(): Int {
		return readShort().toInt() shl 8 or readShort().toInt()
	}
	/**
	 * Returns how many bytes were actually skipped; a negative count returns 0 without touching
	 * the stream.
	 */
	override fun skipBytes(count: Long): Long {
		var remaining = count
		return if (count < 0L) {
			0L
		} else {
			remaining = count
			while (true) {
				if (remaining <= 0L) break
				
				val target_ = target as InputStream
				// skip may return 0 before the stream ends, so a single read() tells a stall from
				// the end: a byte read counts as one skipped, and -1 stops the loop. For example,
				// a count of 10 on a stream with 4 bytes left returns 4.
				val skip = target_.skip(remaining)
				if (skip > 0L) {
					remaining -= skip
				} else if (target_.read() != -1) {
					remaining -= 1L
				} else {
					break
				}
			}

			count - remaining
		}
	}
	/**
	 * Loops because read may fill fewer bytes than asked, and stops at length or at end of stream.
	 * A partial fill returns its size: length 8 with 5 bytes left returns 5. Only an empty read at
	 * end of stream throws, and a length of 0 returns 0.
	 */
	override fun readFully(length: Int, buffer: ByteArray): Int {
			var total = 0
			var count = 0
			while (total < length) {
				count = (target as InputStream).read(buffer, total, length - total)
				if (count == -1) {
					break
				}

				total += count
			}

			return if (total == 0 && count == -1) {
				throw HeaderReader.EndOfFileException()
			} else {
				total
			}
	}
	/**
	 * Returns one unsigned byte, 0 to 255, widened to Short rather than a two-byte value; end of
	 * stream throws EndOfFileException.
	 */
	override fun readShort(): Short {
		val target_ = target as InputStream
		val value = target_.read()
		if (value == -1) {
			throw HeaderReader.EndOfFileException()
		} else {
			return value.toShort()
		}
	}
	
	/**
	 * The two-argument form ignores kind and always goes to offlineListener.
	 */
	override fun accept(value: Any?, other: Any?) = offlineListener(value, other)
	/**
	 * Any kind without its own branch, including 0, falls through to listener00, which expects a
	 * MyAgreementData value and an AuthLogsFragment target.
	 */
	override fun accept(value: Any?) {
		when(kind) {
			// Unwraps the BasicResponse and passes its data to the presenter's view model through
			// i.
			11 -> (target as app.agreement.BannerPresenter).viewModel.serviceData().i((value as gov.alvavo.card.api.entity.BasicResponse<*>).data)
			18 -> listener18(value)
			19 -> listener19(value)
			20 -> listener20(value)
			22 -> {
				// A null value throws NullPointerException with this message, so the downstream
				// consumer never receives a NextNotification that wraps null.
				Objects.requireNonNull(value, "value is null")
				(target as ValueConsumer).accept(NextNotification(value))
			}
			26 -> listener26(value)
			else -> listener00(value)
		}
	}
	
	override fun getPaddingStart(): Int {
		return (target as ExtendedFloatingActionButton).paddingStart
	}
	/**
	 * Kinds 14 and 16 take their result from an injection graph and pass it through Checks before
	 * returning it; every other kind returns the value held by a ValueHolder target.
	 */
	override fun get(): Any? {
		return when (kind) {
			14 -> {
				val service = (target as DependencyModule).service
				Checks.checkFromComponent(service)
				service
			}
			16 -> {
				// Asks the provider on every call, so whether callers share one DAO depends on
				// that provider.
				val dao = (target as AppGraph).notificationDaoProvider.get() as NotificationInfoDao?
				Checks.checkFromProvides(dao)
				dao
			}
			else -> {
				(target as ValueHolder).value
			}
		}
	}
	override fun getPaddingEnd(): Int {
		return (target as ExtendedFloatingActionButton).paddingEnd
	}
	/**
	 * Returns new WRAP_CONTENT params for both axes on every call.
	 */
	override fun createLayoutParams(): ViewGroup.LayoutParams {
		return ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
	}
	/**
	 * Resets the position to 0 so the same buffer is read again from its start, and leaves the
	 * limit alone. The cast to Buffer makes the call bind to Buffer.position, whose signature
	 * exists on every Java version.
	 */
	override fun rewindAndGet(): Any {
		val buffer = target as ByteBuffer
		(buffer as Buffer).position(0)
		return buffer
	}
	override fun openAsset(manager: AssetManager, path: String): com.bumptech.glide.load.data.DataFetcher<*> {
		return com.bumptech.glide.load.data.assetPathFetcher(manager, path, 1)
	}
	override fun openUri(uri: Uri): com.bumptech.glide.load.data.DataFetcher<*> {
		return com.bumptech.glide.load.data.localUriFetcher(target as ContentResolver, uri, 1)
	}
	/**
	 * Reads the executors, both listeners and the pool from the factory target on each call, so
	 * every call builds a new LoadJob from the factory's current values.
	 */
	override fun create(): Any {
		val factory = target as LoadJobFactory
		val diskExecutor = factory.diskExecutor
		val jobListener = factory.jobListener as com.bumptech.glide.load.engine.ResourceReleaseListener
		val resourceListener = factory.resourceListener as com.bumptech.glide.load.engine.ResourceReleaseListener
		val sourceExecutor = factory.sourceExecutor
		val unlimitedExecutor = factory.unlimitedExecutor
		val animationExecutor = factory.animationExecutor
		val pool = factory.pool
		return LoadJob(diskExecutor, sourceExecutor, unlimitedExecutor, animationExecutor, jobListener, resourceListener, pool)
	}
	/**
	 * Replaces the collapsed padding on both sides with the current start and end padding:
	 * measured 200, collapsed padding 16, start 24 and end 24 give 200 - 32 + 48 = 216.
	 */
	override fun getMeasuredWidth(): Int {
		return with(target as ExtendedFloatingActionButton) {
				this.getMeasuredWidth() - this.getCollapsedPadding() * 2 + this.paddingStart + this.paddingEnd
			}
	}
	override fun getMeasuredHeight2(): Int {
		return (target as ExtendedFloatingActionButton).measuredHeight
	}
	override fun cleanup() {}
	override fun onResultPoints(resultPoints: MutableList<*>?) {}
	/**
	 * Under the client lock, a first suspension while secondResult is successful only sets
	 * suspendPending and notifies callbacks directly. A call while the flag is set, or while
	 * secondResult is missing or failed, clears the flag and goes through dispatchSuspended, so
	 * back-to-back suspensions take the two paths in turn.
	 */
	override fun onConnectionSuspended(cause: Int) {
		val client = target as CompositeClient
		client.lock.lock()
		try {
			if (!client.suspendPending) {
				val secondResult = client.secondResult
				if (secondResult != null && secondResult.isSuccess) {
					client.suspendPending = true
					client.callbacks.onConnectionSuspended(cause)
					// Returning from inside try still runs finally, so the lock is released on
					// this path too.
					return
				}
			}
			client.suspendPending = false
			CompositeClient.dispatchSuspended(client, cause)
		} finally {
			client.lock.unlock()
		}
	}
	// Returns true when the tapped tab is already the shown one.
	override fun onNavigationItemSelected(menu: MenuBuilder?, item: MenuItem): Boolean {
		val target_: BottomNavigationView = target as BottomNavigationView
		// The reselect branch needs a reselect listener; without one, tapping the current item
		// goes on to the select-listener path.
		if (target_.reselectListener != null && item.itemId == target_.selectedItemId) {
				target_.reselectListener as app.callbacks.QuietCallback
				LogTree.i(arrayOfNulls<Any>(0))
			return true
		} else {
			val selectListener = target_.selectListener
			return if (selectListener != null) {
				val listener = selectListener as app.util2.ObjectConstructors
				val target_1 = listener.b as MainActivity
				// Only a change of tab touches the UI; tapping the current tab with no reselect
				// listener returns true.
				if (target_1.currentTabId != item.itemId) {
					
					val mVar = target_1.toolbarBinding()
					val targetVp: ViewPager = target_1.mainBinding().viewPager as NoScrollViewPager
					(target_1.toolbarBinding().actionIcon as ImageView).visibility = View.INVISIBLE
					val tabId = item.itemId
					val tabIds = target_1.tabIds
					val actionIcon = mVar.actionIcon as ImageView
					val titleText = mVar.titleText as TextView
					// Each branch matches one menu item id. An id that matches none still hides
					// the action icon and the badge, but leaves the title and page as they were
					// and currentTabId unchanged, so tapping that item again runs this path again.
					when (tabId) {
						2131363394 -> {
							target_1.resetToolbarStyle()
							target_1.popup?.dismiss()
							target_1.setTitle(target_1.getString(2131951844))
							titleText.text = target_1.getString(2131951844)
							target_1.logScreenEvent("card_cardfrontpage_view", null)
							actionIcon.setImageDrawable(target_1.resources.getDrawable(2131231055, null))
							actionIcon.contentDescription = target_1.getString(2131951668)
							// With smoothScroll false, the pager jumps straight to the page at
							// this id's position in tabIds, without animation.
							targetVp.setCurrentItem(tabIds.indexOf(item.itemId), false)
							target_1.currentTabId = item.itemId
						}
						2131363400 -> {
							target_1.resetToolbarStyle()
							target_1.popup?.dismiss()
							target_1.setTitle(target_1.getString(2131953244))
							titleText.text = target_1.getString(2131953244)
							target_1.analytics().logEvent("newservice_frontpage_view", null)
							targetVp.setCurrentItem(tabIds.indexOf(item.itemId), false)
							target_1.currentTabId = item.itemId
							target_1.onTabChanged()
						}
						2131363397 -> {
							target_1.resetToolbarStyle()
							target_1.popup?.dismiss()
							target_1.analytics().logEvent("frontpage_frontpage_view", null)
							target_1.setTitle(target_1.getString(2131952335))
							titleText.text = target_1.getString(2131952335)
							targetVp.setCurrentItem(tabIds.indexOf(item.itemId), false)
							target_1.currentTabId = item.itemId
							target_1.onTabChanged()
						}
						2131363396 -> {
							target_1.resetToolbarStyle()
							target_1.setTitle(target_1.getString(2131952677))
							titleText.text = target_1.getString(2131952677)
							target_1.analytics().logEvent("coupon_couponfrongpage_view", null)
							actionIcon.visibility = View.VISIBLE
							actionIcon.contentDescription = target_1.getString(2131952659)
							actionIcon.setImageDrawable(target_1.resources.getDrawable(2131231196, null))
							targetVp.setCurrentItem(tabIds.indexOf(item.itemId), false)
							target_1.currentTabId = item.itemId
							target_1.onTabChanged()
						}
						// Unlike the other branches, this one restyles the window and toolbar
						// instead of calling resetToolbarStyle. It tints the navigation, action
						// and menu icons and the badge background with one colour and the badge
						// text with another.
						2131363399 -> {
							val paymentBackground: Drawable = ResourceLookup.drawable(target_1.resources, 2131230957)
							target_1.window.setBackgroundDrawable(paymentBackground)
							val mVar1 = target_1.toolbarBinding()
							(mVar1.toolbar as Toolbar).background = paymentBackground
							val titleColor = ResourceLookup.color(target_1.resources, 2131099753)
							(mVar1.titleText as TextView).setTextColor(titleColor)
							with(((mVar1.navigationIcon as IconBinding).icon as ImageView)) {
								imageTintList = ColorStateList.valueOf(ResourceLookup.color(target_1.resources, 2131099753))
							}
							val badgeText = mVar1.badgeText as TextView
							badgeText.background.setTintList(ColorStateList.valueOf(ResourceLookup.color(target_1.resources, 2131099753)))
							val actionTint = ColorStateList.valueOf(ResourceLookup.color(target_1.resources, 2131099753))
							(mVar1.actionIcon as ImageView).imageTintList = actionTint
							val menuTint = ColorStateList.valueOf(ResourceLookup.color(target_1.resources, 2131099753))
							(mVar1.menuIcon as ImageView).imageTintList = menuTint
							badgeText.setTextColor(ResourceLookup.color(target_1.resources, 2131099739))
							target_1.analytics().logEvent("payment_frontpage_view", null)
							target_1.popup?.dismiss()
							target_1.setTitle(target_1.getString(2131952678))
							titleText.text = target_1.getString(2131952678)
							targetVp.setCurrentItem(tabIds.indexOf(item.itemId), false)
							target_1.currentTabId = item.itemId
							target_1.onTabChanged()
						}
					}

					// After any switch, the chosen item's badge is hidden in both its current and
					// overriding state, and on the drawable itself without animation.
					val item_: BadgeDrawable = (target_1.mainBinding().bottomNavigation as BottomNavigationView).getOrCreateBadge(item.itemId)
					val badgeState: BadgeState = BadgeState(item_)
					val hidden = false
					badgeState.current.visible = hidden
					badgeState.overriding.visible = hidden
					item_.setVisible(false, false)
					
					// A handled switch returns false, which is the opposite of the reselect and
					// same-tab results.
					false
				} else {
					true
				}
			} else {
				false
			}
		}
	}
	
	
	/**
	 * Results with null text are dropped; all others go to the fragment's scanResults subject.
	 */
	override fun onScanResult(result: com.journeyapps.barcodescanner.BarcodeResult) {
		val textString = result.text
		if (textString != null) {
			val target_1 = target as ScanCardQRCodeFragment
			target_1.scanResults.onNext(result)
		}
	}


	
	/**
	 * Kind 2 compares the service's categoryId with the filter's. Every other kind uses target as
	 * a Class, so a null value always tests false.
	 */
	override fun test(value: Any?): Boolean {
		return when (kind) {
			2 -> {
				(value as TPServiceInfo).categoryId == (target as CategoryFilter).categoryId
			}
			else -> {
				(target as Class<*>).isInstance(value)
			}
		}
	}
	
	/**
	 * Kind 4 builds an asset-backed loader that uses this as its fetcher factory, kind 5 a
	 * resources-backed one, and any other kind a Uri loader over this. The MultiModelLoaderFactory
	 * argument is never read.
	 */
	override fun createFactory(factory: MultiModelLoaderFactory): Loader {
		return when (kind) {
			4 -> LocalResourceLoader(target as AssetManager, 0, this)
			5 -> LocalResourceLoader(target as Resources, ResourceDelegate.DEFAULT)
			else ->
				UriModelLoader(this)
		}
	}

	/**
	 * Puts the agreement under the key agreementData and opens it through the presenter's view,
	 * cast back to AuthLogsFragment.
	 */
	fun listener00(value: Any?) {
		val agreementData = value as MyAgreementData
		val presenter = (target as AuthLogsFragment).presenter
		(presenter.view as AuthLogsFragment).openAgreement(Bundle().apply { putParcelable("agreementData", agreementData) })
	}
	
		
	/**
	 * value is never read. Empty input shows an error string and leaves the dialog open; otherwise
	 * the error is cleared, the trimmed number is sent with the payment id, and the dialog is
	 * dismissed after the launch.
	 */
	private fun listener18(value: Any?) {
		val target_1 = target as InputPaymentNoDialogFragment
		if (TextUtils.isEmpty(target_1.inputBinding().paymentNoInput.getText())) {
			target_1.inputBinding().errorText.setText(target_1.getString(2131952108))
		} else {
			target_1.inputBinding().errorText.setText("")
			val intent = Intent(target_1.currentContext(), PayTaipeiActivity::class.java)
			val extras = PaymentExtras.shared
			intent.putExtras(extras.forPaymentNo(target_1.paymentId, target_1.inputBinding().paymentNoInput.getText().toString().trim()))
			target_1.launchActivity(intent)
			target_1.dismissDialog()
		}
	}


	
	/**
	 * Every decode vibrates for 200 ms at amplitude 255 and pauses the scanner. A decode whose
	 * length equals maxScanCount moves the three-step flow on; any other length shows an alert,
	 * and scanStep stays the same.
	 */
	private fun listener20(value: Any?) {
		val scanResult = value as ScanResult
		val target_1 = target as ScanTaxBarcodeFragment
		target_1.logEvent("payment_scan_3", null)
		val vibrator = target_1.vibrator
		vibrator.vibrate(VibrationEffect.createOneShot(200L, 255))
		LogTree.i(arrayOfNulls<Any>(0))
		target_1.scanBinding().barcodeView.pause()
		val text = scanResult.decoded.text
		if (text.length == target_1.maxScanCount) {
			target_1.logEvent("payment_scan_3_complete", null)
			target_1.scanBinding().barcodeView.barcodeView.stopDecoding()
			val step = target_1.scanStep
			// Step 3 sends the two stored codes and this one, in that order, then closes the host
			// screen. Step 1 stores its text in dummyField; any other step stores it in
			// dummyField2. For example, at step 2 the text goes to dummyField2 and scanStep
			// becomes 3.
			if (step == 3) {
				val intent = Intent(target_1.requireAttachedContext(), PayTaipeiActivity::class.java)
				val barcodes = listOf(target_1.dummyField, target_1.dummyField2, text.toString())
				val extras = PaymentExtras.shared
				val paymentItem = target_1.paymentItem
				intent.putExtras(extras.forBarcodes(paymentItem.itemId.toString(), barcodes, target_1.tickerValue))
				target_1.launchActivity(intent)
				val host = target_1.requireHostActivity()
				host.closeScreen()
			} else {
				if (step == 1) {
					target_1.dummyField = text.toString()
				} else {
					target_1.dummyField2 = text.toString()
				}

				target_1.scanStep++
				target_1.isPaused = false
				target_1.scanBinding().nextButton.isEnabled = true
				target_1.showNextStep()
			}
		} else {
			val message = target_1.getString(2131953563)
			val confirmText = target_1.getString(2131952450)
			target_1.showAlert(message, confirmText, 2131231115, AlertAction(target_1, 2))
		}
	}



	/**
	 * value is never read. Opens the wallet on its coupon tab through the tab extra, logs the
	 * event, then sets the transition animations for that launch.
	 */
	private fun listener26(value: Any?) {
		val target_ = target as CouponsFragment
		val intent = Intent(target_.currentContext(), MyCouponWalletActivity::class.java)
		intent.putExtra("tab", "coupon")
		target_.launchActivity(intent)
		target_.application.analytics.logEvent("perk_main_wallet", null)
		target_.requireHostActivity().overridePendingTransition(2130772031, 2130772032)
	}


	/**
	 * Sends the item under the key item to the delete screen, launched from the presenter's view
	 * rather than from target.
	 */
	private fun listener19(value: Any?) {
		val bindingItem = value as BindingItem
		val target_ = target as MyBindingBillListFragment
		target_.logEvent("payment_set_delete", null)
		val presenter = target_.presenter
		val bundle = Bundle()
		bundle.putParcelable("item", bindingItem)
		val itemName = bindingItem.itemName
		LogTree.i(arrayOfNulls<Any>(0))
		val view = presenter.view as MyBindingBillListFragment
		val intent = Intent(view.requireHostActivity(), DeleteBindingBillActivity::class.java)
		intent.putExtras(bundle)
		view.launchActivity(intent)
		view.requireHostActivity().overridePendingTransition(2130772031, 2130772032)
	}
	
	/**
	 * Whatever the pair carries, the card fragment's parent view is told the card fields have
	 * loaded.
	 */
	private fun offlineListener(value: Any?, other: Any?) {
		val fields = value as DynamicCardFields?
		val error = other as Throwable?
		(target as CardInfoFragment).parentView.onCardFieldsLoaded()
	}

	
	/**
	 * Two static slots: sharedInstance is volatile, so a write is seen by other threads without a
	 * lock; instance has no such guarantee.
	 */
	companion object {
		@Volatile
		@kotlin.jvm.JvmField
		var sharedInstance: TaggedHandler? = null

		@kotlin.jvm.JvmField
		var instance: TaggedHandler? = null
	}
	/**
	 * Builds a new LoadJob on each call, exactly as create does.
	 */
	override fun buildRequest(): Any = create()
	/**
	 * Only kind 24 does anything, and it sends the same notice as offlineListener; every other
	 * kind does nothing.
	 */
	override fun run() {
		if (kind == 24) (target as CardInfoFragment).parentView.onCardFieldsLoaded()
	}
	/**
	 * Set only by the three-argument constructor; every other constructor leaves it null.
	 */
	var extra: Any? = null
	/**
	 * Delegates first, so kind and target are set before extra is assigned.
	 */
	constructor (extra: Any?, kind: Int, target: Any?) : this(kind, target) {
		this.extra = extra
	}
}
