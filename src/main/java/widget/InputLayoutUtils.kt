package widget

typealias InputLayoutUtils = app.event.CommonUtils
