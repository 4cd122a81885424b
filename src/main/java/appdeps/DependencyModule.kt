/*
 * Holds one optional service client, exposed as a Java field.
 */
package appdeps

class DependencyModule(@JvmField val service: ServiceClient?)
