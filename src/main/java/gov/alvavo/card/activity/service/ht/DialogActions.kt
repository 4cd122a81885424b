/*
 * Lambda adapters: the dialog version wraps a no-argument callback in an OnClickListener that
 * ignores the dialog and button, and the View version wraps a plain action.
 */
package gov.alvavo.card.activity.service.ht

import android.content.DialogInterface
import app.listeners.BaseActivity

fun BaseActivity.showDialog(title: String, message: String, icon: Int, onClick: () -> Unit) =
    showDialog(title, message, icon, DialogInterface.OnClickListener { _, _ -> onClick() })

fun android.view.View.setOnClickListener(action: () -> Unit) = setOnClickListener { action() }
