package reactive

typealias ProfileEvent = Ka.ProfileEvent<Any?>
