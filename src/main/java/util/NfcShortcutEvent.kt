package util

/** Posted on the app bus the first time a wallet pass is shown, to offer the NFC shortcut. */
class NfcShortcutEvent
