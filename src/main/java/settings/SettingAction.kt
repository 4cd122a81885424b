package settings

typealias SettingAction = app.myservice.ClickActions
