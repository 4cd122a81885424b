package ra

typealias TreeWriter = com.google.gson.internal.bind.JsonTreeWriter
