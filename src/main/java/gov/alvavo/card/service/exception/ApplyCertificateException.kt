package gov.alvavo.card.service.exception

/** The device certificate could not be applied for. */
class ApplyCertificateException(cause: Throwable? = null) : Exception(cause)
