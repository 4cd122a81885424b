package auth

import java.util.UUID

/** A fresh one-time token for a request, so its reply can be matched to the token sent. */
class TokenGenerator(val kind: Int) {
    fun token(): String = UUID.randomUUID().toString()
}
