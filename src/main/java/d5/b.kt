package d5

typealias b = com.google.gson.annotations.SerializedName
