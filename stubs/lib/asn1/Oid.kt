// The library class org.spongycastle.asn1.ASN1ObjectIdentifier under the name the code imports (Oid).
package asn1

typealias Oid = org.spongycastle.asn1.ASN1ObjectIdentifier
