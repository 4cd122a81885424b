/*
 * Marker interface with no members, used as a client type.
 */
package appdeps

interface ServiceClient
