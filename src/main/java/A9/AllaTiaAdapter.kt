package A9

typealias AllaTiaAdapter = app.allatia.AllaTiaAdapter
