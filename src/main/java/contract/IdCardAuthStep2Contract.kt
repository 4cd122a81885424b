package contract

/** Request of the ID-card photo step: upload both photos for recognition. */
interface IdCardAuthStep2Contract {
    fun updateIdCardPhoto()
}
