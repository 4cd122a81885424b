package jsonio

typealias JsonTokenReader = com.google.gson.stream.JsonReader
