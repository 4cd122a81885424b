// Stand-in for a signing library parameter entry kept in a list.
package V5

open class SignatureParamSpec
