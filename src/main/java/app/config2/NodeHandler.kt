package app.config2

typealias NodeHandler = io.noties.markwon.MarkwonVisitor.BlockHandler
