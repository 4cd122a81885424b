// Spongy Castle RSAKeyParameters under the name its callers use.
package rsa


import org.spongycastle.crypto.params.RSAKeyParameters as RsaKeyParameters
typealias RsaKeyParameters = org.spongycastle.crypto.params.RSAKeyParameters
