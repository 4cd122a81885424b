package app.event

class ResultEvent(val result: String)
