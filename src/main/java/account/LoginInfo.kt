/*
 * Holds a user name and password as plain fields that Java can read.
 */
package account

class LoginInfo(@JvmField val userName: String, @JvmField val password: String)
