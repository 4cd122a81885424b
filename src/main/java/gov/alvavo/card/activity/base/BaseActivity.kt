/*
 * Provides two helpers for screens: an EditText extension that removes spaces as they are typed,
 * and a factory for error handlers that log a Throwable, dismiss the loading indicator and show an
 * error dialog chosen by the exception's type. The handler lambda is built once per view and can
 * be passed wherever a (Throwable) -> Unit callback is expected.
 */
package gov.alvavo.card.activity.base

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.widget.EditText
import logging.Logger
import gov.alvavo.pass.R
import java.io.IOException
import java.net.SocketTimeoutException
import ui.BaseView
import retrofit2.HttpException

/**
 * After any change it compares the whole text with a space-free copy, for example "12 34" becomes
 * "1234", and only rewrites when they differ; the rewrite fires this listener again, but then
 * nothing differs, so it stops.
 */
internal inline fun EditText.addNoSpaceWatcher() {
  addTextChangedListener(object : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
      // ignore
    }

    override fun beforeTextChanged(
      s: CharSequence?, start: Int, count: Int,
      after: Int
    ) {
      // ignore
    }

    override fun onTextChanged(
      s: CharSequence, start: Int, before: Int, count: Int
    ) {
      val inp = this@addNoSpaceWatcher.text.toString()
      val out = this@addNoSpaceWatcher.text.toString().replace(" ", "")
      if (inp != out) {
        this@addNoSpaceWatcher.setText(out)
        this@addNoSpaceWatcher.text.let {
          // Moves the cursor to the end, because setText would otherwise leave the cursor
          // misplaced in the shortened text.
          Selection.setSelection(it, it.length)
        }
      }
    }

  })
}

/**
 * Same handler as defaultErrorHandle, with the action wrapped in a new lambda.
 */
inline fun defaultErrorHandler(view: BaseView, crossinline action: () -> Unit = { view.finish() }) = defaultErrorHandle(view) { action() }

/**
 * Returns a lambda; the dialog's action defaults to finishing the view. Logging and dismissing
 * loading happen before any dialog, including the silent 401 case.
 */
inline fun defaultErrorHandle(view: BaseView, crossinline action: () -> Unit = { view.finish() }) =
  { exception: Throwable ->
    Logger.error(exception)
    view.dismissLoading()
    when (exception) {
      is HttpException -> {
        // A 401 shows no dialog; every other HTTP code shows the server-connect error.
        when (exception.code()) {
          // no dialog for 401
          401 -> {}
          else -> {
            view.showDialog2(
              title = view.getString(R.string.error),
              text = view.getString(R.string.error_server_connect),
              iconId = R.drawable.ic_exclamation,
              action = { action() }
            )
          }
        }
      }
      is SocketTimeoutException -> {
        view.onConnectTimeout()
        view.showDialog2(
          title = view.getString(R.string.error),
          text = view.getString(R.string.error_connect_timeout),
          iconId = R.drawable.ic_exclamation,
          action = { action() }
        )
      }
      is NullPointerException -> {
        view.showDialog2(
          title = view.getString(R.string.error),
          text = view.getString(R.string.error_server_connect),
          iconId = R.drawable.ic_exclamation,
          action = { action() }
        )
      }
      is IOException -> {
        view.showDialog2(
          title = view.getString(R.string.error),
          text = view.getString(R.string.error_server_connect),
          iconId = R.drawable.ic_exclamation,
          action = { action() }
        )
      }
      else -> {
        view.showDialog2(
          title = view.getString(R.string.error),
          text = view.getString(R.string.error_server_connect),
          iconId = R.drawable.ic_exclamation,
          action = { action() }
        )
      }
    }
  }
