/*
 * Single-method supplier of the token service client, so a lambda can serve as one.
 */
package app.di

import app.api.TokenServiceClient

fun interface ClientProvider {
    fun provide(): TokenServiceClient
}
