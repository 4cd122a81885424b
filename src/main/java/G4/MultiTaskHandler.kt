package G4

typealias MultiTaskHandler = app.dispatch3.MultiTaskHandler
