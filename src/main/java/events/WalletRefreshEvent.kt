/*
 * Empty marker event; receivers match it by class only.
 */
package events

class WalletRefreshEvent
