/*
 * Puts app-wide static helpers beside an abstract toolbar contract. The helpers cover index checks
 * with readable messages, awaiting a Task from a coroutine, building a Bundle from pairs,
 * RecyclerView scrollbar arithmetic, duration conversion, keyboard and field setup, a cached
 * instant-app check and routing of a web view intent. The only shared state is appContext with
 * cachedInstantApp, which isInstantApp2 reads and writes under the companion's lock. The three
 * computeScroll methods return 0 in the same empty cases and measure either items or pixels, so
 * their results fit together. Open toolbar members return null or false, or do nothing, unless a
 * subclass overrides them.
 */
package app.toolbar

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import android.view.KeyEvent
import android.view.View

import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText

import app.listeners.FieldWatcher
import app.listeners.HostView

import gov.alvavo.card.api.entity.service.ServiceAgreementData

import java.io.Serializable
import java.util.Objects
import java.util.concurrent.CancellationException

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

import kotlinx.coroutines.suspendCancellableCoroutine

import app.event.MiscUtils

import androidx.appcompat.app.ActionBar.OnMenuVisibilityListener
import com.google.android.gms.tasks.Task

import app.dispatch.TaggedDelegate
import support.DialogUtils
import app.dispatch4.TaggedHandler
import app.agreement.BannerClickListener
import app.agreement.ServiceView
import app.agreement.AgreementViewModel
import app.util.callback.ActionLambda
import app.util.DispatchingLambda
import executors.DirectExecutor
import app.log.Logger2
import androidx.appcompat.view.ActionMode

abstract class AbstractToolbarController {

	companion object {
		/**
		 * Together with cachedInstantApp, this forms a one-entry cache for isInstantApp2, keyed by
		 * the identity of the application context.
		 */
		@JvmField
		var appContext: Context? = null

		@JvmField
		var cachedInstantApp: Boolean? = null

		/**
		 * Throws IndexOutOfBoundsException unless 0 <= index < size. For example, index -1 gives
		 * the "must not be negative" message and index 5 with size 5 gives the "less than size"
		 * message. When the second message is reached with a negative size, require throws
		 * IllegalArgumentException instead.
		 */
		@JvmStatic
		fun checkIndex(index: Int, size: Int) {
			if (index < 0 || index >= size) {
				throw IndexOutOfBoundsException(
					if (index < 0) {
						DialogUtils.format("%s (%s) must not be negative", "index", index)
					} else {
						require(size >= 0) { "negative size: $size" }
						DialogUtils.format(
							"%s (%s) must be less than size (%s)",
							"index", index, size
						)
					}
				)
			}
		}

		/**
		 * Accepts 0 <= start <= end <= size, so start == end == size passes. The message names the
		 * first bad bound. With size 5, start 6 blames the start index, start 2 with end 7 blames
		 * the end index, and start 3 with end 1 gets the ordering message.
		 */
		@JvmStatic
		fun checkStartEndIndices(start: Int, end: Int, size: Int) {
			if (start < 0 || end < start || end > size) {
				throw IndexOutOfBoundsException(
					when {
						start < 0 || start > size -> badIndexMessage(start, size, "start index")
						end < 0 || end > size -> badIndexMessage(end, size, "end index")
						else -> DialogUtils.format(
							"end index (%s) must not be less than start index (%s)",
							end, start
						)
					}
				)
			}
		}

		@JvmStatic
		fun badIndexMessage(index: Int, size: Int, desc: String): String {
			return if (index < 0) {
				DialogUtils.format("%s (%s) must not be negative", desc, index)
			} else {
				require(size >= 0) { "negative size: $size" }
				DialogUtils.format(
					"%s (%s) must not be greater than size (%s)",
					desc, index, size
				)
			}
		}

		@JvmStatic
		fun attachTextWatcher(text: TextInputEditText) {
			// Each call adds one more FieldWatcher, so calling this twice on one field registers
			// two.
			text.addTextChangedListener(FieldWatcher(0, text))
		}

		@JvmStatic
		suspend fun awaitTask(task: Task<Any?>): Any? {
			if (task.isComplete()) {
				val e: Exception? = task.getException()
				if (e != null) {
					throw e
				} else {
					if (task.isCanceled) {
						throw CancellationException("Task $task was cancelled normally.")
					}
					return task.getResult()
				}
			} else {
				return suspendCancellableCoroutine<Any?> { cont ->
					task.addOnCompleteListener(DirectExecutor.INSTANCE, TaggedDelegate(4, cont))
				}
			}
		}

		@JvmStatic
		fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle {
			return Bundle(pairs.size).apply {
				for ((key, value) in pairs) {
					when (value) {
						null -> putString(key, null)
						is Boolean -> putBoolean(key, value)
						is Byte -> putByte(key, value)
						is Char -> putChar(key, value)
						is Double -> putDouble(key, value)
						is Float -> putFloat(key, value)
						is Int -> putInt(key, value)
						is Long -> putLong(key, value)
						is Short -> putShort(key, value)
						is Bundle -> putBundle(key, value)
						is CharSequence -> putCharSequence(key, value)
						is Parcelable -> putParcelable(key, value)
						is BooleanArray -> putBooleanArray(key, value)
						is ByteArray -> putByteArray(key, value)
						is CharArray -> putCharArray(key, value)
						is DoubleArray -> putDoubleArray(key, value)
						is FloatArray -> putFloatArray(key, value)
						is IntArray -> putIntArray(key, value)
						is LongArray -> putLongArray(key, value)
						is ShortArray -> putShortArray(key, value)
						is Array<*> -> {
							// Arrays are tested before the general Serializable branch because
							// every object array is Serializable. The element class picks the
							// method, checking Parcelable, then String, then CharSequence. Any
							// other Serializable element type stores the whole array with
							// putSerializable, and other element types throw.
							val componentType = value::class.java.componentType!!
							@Suppress("UNCHECKED_CAST") // Checked by reflection.
							when {
								Parcelable::class.java.isAssignableFrom(componentType) -> {
									putParcelableArray(key, value as Array<Parcelable?>)
								}

								String::class.java.isAssignableFrom(componentType) -> {
									putStringArray(key, value as Array<String?>)
								}

								CharSequence::class.java.isAssignableFrom(componentType) -> {
									putCharSequenceArray(key, value as Array<CharSequence?>)
								}

								Serializable::class.java.isAssignableFrom(componentType) -> {
									putSerializable(key, value as Serializable)
								}

								else -> {
									val valueType = componentType.canonicalName
									throw IllegalArgumentException("Illegal value array type $valueType for key \"$key\"")
								}
							}
						}

						is Serializable -> putSerializable(key, value)
						is IBinder -> putBinder(key, value)
						is Size -> putSize(key, value)
						is SizeF -> putSizeF(key, value)
						else -> {
							val valueType = value.javaClass.canonicalName
							throw IllegalArgumentException("Illegal value type $valueType for key \"$key\"")
						}
					}
				}
			}
		}

		/**
		 * Returns 0 when nothing is laid out or either edge view is null. Without fullSize it
		 * counts the items spanned, so positions 10 and 14 give 5. With fullSize it measures the
		 * pixel span from the first view's decorated start to the last view's decorated end,
		 * capped at totalSpace.
		 */
		@JvmStatic
		fun computeScrollExtent(
			state: RecyclerView.State,
			helper: OrientationHelper,
			firstView: View?,
			lastView: View?,
			layoutManager: RecyclerView.LayoutManager,
			fullSize: Boolean,
		): Int {
			if (layoutManager.childCount == 0 || state.itemCount == 0 || firstView == null || lastView == null) {
				return 0
			}

			if (!fullSize) {
				return Math.abs(
					layoutManager.getPosition(firstView) -
							layoutManager.getPosition(lastView),
				) + 1
			}

			val extend = helper.getDecoratedEnd(lastView) - helper.getDecoratedStart(firstView)
			return Math.min(helper.totalSpace, extend)
		}

		/**
		 * The offset counts the items before the visible ones. For positions 10 to 14 of 100 it is
		 * 10, or 100 - 14 - 1 = 85 when reverse counts from the end. With fullSize it converts to
		 * pixels: 500 px over 5 items is 100 px each, so with a first view at 20 and padding 0 the
		 * result is (0 - 20) + 10 * 100 = 980.
		 */
		@JvmStatic
		fun computeScrollOffset(
			state: RecyclerView.State,
			helper: OrientationHelper,
			firstView: View?,
			lastView: View?,
			layoutManager: RecyclerView.LayoutManager,
			fullSize: Boolean,
			reverse: Boolean
		): Int {
			if (layoutManager.childCount == 0 || state.itemCount == 0 || firstView == null || lastView == null) {
				return 0
			}

			val minPosition = Math.min(
				layoutManager.getPosition(firstView),
				layoutManager.getPosition(lastView),
			)

			val maxPosition = Math.max(
				layoutManager.getPosition(firstView),
				layoutManager.getPosition(lastView),
			)

			val scrollOffset =
				if (reverse) Math.max(0, state.itemCount - maxPosition - 1) else Math.max(0, minPosition)

			if (!fullSize) {
				return scrollOffset
			}

			val viewSize = Math.abs(helper.getDecoratedEnd(lastView) - helper.getDecoratedStart(firstView))
			val columns = Math.abs(
				layoutManager.getPosition(firstView) - layoutManager.getPosition(lastView)
			) + 1
			val firstViewOffset = helper.getDecoratedStart(firstView)

			return Math.round(
				((helper.startAfterPadding - firstViewOffset).toFloat() + scrollOffset * (viewSize.toFloat() / columns))
			)
		}

		/**
		 * Without fullSize it returns the item count, on the same scale as the item-based extent
		 * and offset. With fullSize it multiplies the item count by the average visible item size,
		 * so 100 items at 100 px give 10000. toInt truncates the float product.
		 */
		@JvmStatic
		fun computeScrollRange(
			state: RecyclerView.State,
			helper: OrientationHelper,
			firstView: View?,
			lastView: View?,
			layoutManager: RecyclerView.LayoutManager,
			fullSize: Boolean,
		): Int {
			if (layoutManager.childCount == 0 || state.itemCount == 0 || firstView == null || lastView == null) {
				return 0
			}

			if (!fullSize) {
				return state.itemCount
			}

			val viewSize = helper.getDecoratedEnd(lastView) - helper.getDecoratedStart(firstView)
			val columns = Math.abs(
				layoutManager.getPosition(firstView) - layoutManager.getPosition(lastView)
			) + 1
			val averageItemSize = viewSize.toFloat() / columns.toFloat()

			return (state.itemCount * averageItemSize).toInt()
		}

		@JvmStatic
		fun convertDuration(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
			// TimeUnit.convert truncates toward zero and saturates at the Long limits on overflow,
			// so 1500 milliseconds become 1 second.
			return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
		}

		@JvmStatic
		fun wrapInView(view: HostView): ActionLambda {
			// errorHandler returns exactly this lambda. createErrorHandler builds its ActionLambda
			// without the DispatchingLambda.
			val dispatcher = DispatchingLambda(24, view)
			return ActionLambda(view, 14, dispatcher)
		}
		@JvmStatic
		fun errorHandler(view: HostView): ActionLambda = wrapInView(view)

		@JvmStatic
		fun showKeyboard(input: android.widget.EditText) {
			// Focus comes first because the input method manager opens the keyboard for the
			// focused view.
			input.requestFocus()
			(input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager)
				.showSoftInput(input, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
		}

		@JvmStatic
		fun setupPhoneInput(input: android.widget.EditText) = format.FieldFormatter.format(input)

		@JvmStatic
		@Synchronized
		fun isInstantApp2(context: Context): Boolean {
			// The cached answer is reused only while the same application context object comes in.
			// A different one clears the cache and asks PackageManager.isInstantApp again.
			val applicationContext = context.applicationContext
			if (appContext != null
				&& cachedInstantApp != null
				&& appContext === applicationContext
			) {
				return cachedInstantApp!!
			}
			cachedInstantApp = null
			val instantApp: Boolean = applicationContext.packageManager.isInstantApp

			cachedInstantApp = instantApp
			appContext = applicationContext
			return instantApp
		}

		/**
		 * Opens the intent through the service agreement flow when its URL matches a known
		 * service, otherwise starts it directly.
		 */
		@JvmStatic
		fun handleWebViewIntent(
			viewModel: BannerClickListener,
			pair: Pair<String?, Any?>,
			activity: ServiceView
		) {
			// Only a "webviewToken" pair goes through the lookup. The query string is removed from
			// the url extra before matching, so a trailing ?x=1 does not affect the lookup. Any
			// other key starts the intent directly.
			if (pair.first == "webviewToken") {
				val serviceIntent = pair.second as Intent?
				val url = Uri.parse(serviceIntent?.extras?.getString("url", ""))
					.buildUpon()
					.clearQuery().build()
				Objects.toString(url)
				Logger2.info()
				val matchService = (viewModel as AgreementViewModel).findAgreementByServiceName(url.toString())
				// The pair's first value reports a match, and only then is its second value cast
				// to ServiceAgreementData.
				if (matchService.first) {
					val intent = pair.second as Intent
					val serviceAgreementData = matchService.second as ServiceAgreementData
					MiscUtils.launchService(activity, intent, serviceAgreementData, 4)
				} else {
					activity.startActivity2(pair.second as Intent)
				}
			} else {
				activity.startActivity2(pair.second as Intent)
			}
		}
		@JvmStatic
		fun createErrorHandler(view: HostView): ActionLambda = ActionLambda(view, 14)
	}

	abstract fun setShowTitle(show: Boolean)

	abstract fun setHomeAsUpIndicator(value: Boolean)

	abstract fun setLogo(logo: Drawable)

	abstract fun setCollapsible(collapsible: Boolean)

	abstract fun setTitle(title: CharSequence?)

	/**
	 * Returns null by default, so no action mode starts unless a subclass overrides this.
	 */
	open fun startActionMode(callback: TaggedHandler?): ActionMode? {
		return null
	}

	open fun hasExpandedActionView(): Boolean {
		return false
	}

	abstract fun isActionViewExpanded(): Boolean

	abstract fun setHomeEnabled(enabled: Boolean)

	open fun getTitle(): String? {
		return null
	}

	abstract fun getDisplayOptions(): Int

	open fun getSubtitle(): String? {
		return null
	}

	abstract fun getThemedContext(): Context?

	open fun hasNonEmptyMenu(): Boolean = false

	abstract fun isTitleTruncated(): Boolean

	abstract fun addOnMenuVisibilityListener(listener: OnMenuVisibilityListener?): AbstractToolbarController?

	abstract fun collapseActionView()

	open fun onDestroyView() {

	}

	abstract fun performKeyShortcut(keyCode: Int, event: KeyEvent?): Boolean

	open fun onKeyShortcut(event: KeyEvent): Boolean {
		return false
	}

	open fun hasIcon(): Boolean = false

	abstract fun setBackground(drawable: ColorDrawable)

}
