package pa

typealias JsonField = com.google.gson.annotations.SerializedName
