/*
 * Contract for transforming byte arrays by direction and for receiving RSA key parameters.
 */
package app.transport;

import rsa.RsaKeyParameters;

public interface PayloadCodec {
    byte[] transform(int direction, byte[] data);
    void setCallback(RsaKeyParameters keyParameters);
}
