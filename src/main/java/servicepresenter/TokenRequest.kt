package servicepresenter

import java.util.concurrent.Callable

/** Work item run off the main thread with a grant token; kind 1 hands the token on to the chain's consumer. */
class TokenRequest(val grantToken: String, val kind: Int) : Callable<Any?> {
    override fun call(): Any? = grantToken
}
