package gov.alvavo.card.service.exception

/** The device key pair could not be generated. */
class GenerateKeyException(cause: Throwable? = null) : Exception(cause)
