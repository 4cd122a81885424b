package app.galnovik.model

/** A row of the case's attachment picker: the attachment itself; the placeholder row is the "add" button. */
typealias ImageItem = attachments.Attachment
