package holders

typealias MyCodeDataHolder = model.MyCodeData
