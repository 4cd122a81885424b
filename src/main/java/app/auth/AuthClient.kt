package app.auth

/** Marker of the clients that get tokens for the account authenticator (TokenClient). */
interface AuthClient
