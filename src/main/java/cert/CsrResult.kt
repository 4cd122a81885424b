/*
 * Bundles a key pair, a kind and csrBase64 text, all fixed at construction.
 */
package cert

import java.security.KeyPair

class CsrResult(@JvmField val keyPair: KeyPair, @JvmField val kind: Int, @JvmField val csrBase64: String)
