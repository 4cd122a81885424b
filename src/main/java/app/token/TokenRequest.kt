/*
 * Pairs an ApiService with a key string and holds nothing else.
 */
package app.token

import app.biometric.ApiService

class TokenRequest(val api: ApiService, val key: String)
