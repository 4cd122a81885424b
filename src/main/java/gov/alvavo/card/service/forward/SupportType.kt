package gov.alvavo.card.service.forward

/** Where a native link was opened from; a forward request lists the places it supports. */
enum class SupportType { MSG, BANNER, WEBVIEW }
