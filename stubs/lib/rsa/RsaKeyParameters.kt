// Spongy Castle RSAKeyParameters under the name its callers use.
package rsa

typealias RsaKeyParameters = org.spongycastle.crypto.params.RSAKeyParameters
