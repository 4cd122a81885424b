// Stand-in for the crypto library's RSA key parameters with the modulus and exponent as fields; hands on to spongycastle's RSAKeyParameters.
package rsa;

import java.math.BigInteger;

import org.spongycastle.crypto.params.RSAKeyParameters;

public class RsaKeyParameters extends RSAKeyParameters {
    public final BigInteger modulus;
    public final BigInteger exponent;

    public RsaKeyParameters(BigInteger modulus, BigInteger exponent, boolean isPrivate) {
        super(isPrivate, modulus, exponent);
        this.modulus = modulus;
        this.exponent = exponent;
    }
}
