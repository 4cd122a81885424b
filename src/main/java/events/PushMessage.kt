package events

import com.google.gson.annotations.SerializedName

/** A pushed message: its data holds "type" (system / forward), "uri", "title" and the rest. */
class PushMessage(@SerializedName("data") val data: Map<String, String> = emptyMap())
