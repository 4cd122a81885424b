// Stand-in for the TWCA Mobile ID SDK's native key decoder (not served): it decodes nothing.
package com.twca;

public class TWCANamingMembers {
    public byte[] doC2(byte[] encoded) {
        return new byte[0];
    }
}
