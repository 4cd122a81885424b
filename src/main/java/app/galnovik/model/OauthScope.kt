/*
 * Names an OAuth scope, with optional ScopeInfo; optional defaults to false.
 */
package app.galnovik.model

data class OauthScope(val scopeName: String,
                      val scopeInfo: ScopeInfo? = null,
                      val optional: Boolean = false)
