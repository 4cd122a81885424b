package app.image

typealias ImagePickerHost = app.card.info.CardAdapter
