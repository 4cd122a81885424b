package app.card.info

import com.google.gson.reflect.TypeToken
import gov.alvavo.card.api.entity.card.TPCardInfoNativeData

/** Gson type of a card's "field" entry: a list of TPCardInfoNativeData. */
class ViewLogTag : TypeToken<List<TPCardInfoNativeData>>()
