/*
 * An interface that declares no members, usable only as a type.
 */
package connector

interface Connector
