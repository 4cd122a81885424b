/*
 * Lists the three forward support types: MSG, BANNER and WEBVIEW.
 */
package gov.alvavo.card.service.forward

enum class SupportType { MSG, BANNER, WEBVIEW }
