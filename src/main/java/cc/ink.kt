package cc

import android.widget.TextView

fun TextView.ink(label: String, scheme: String, onClick: () -> Unit) = linkify(label, scheme, onClick)
