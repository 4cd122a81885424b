package asn1

typealias Oid = org.spongycastle.asn1.ASN1ObjectIdentifier
