package livedata

import androidx.lifecycle.MutableLiveData
import app.cachekey.TaipeiCardServiceApi

/** The user's message list, sharing the unread count with the badge. */
class MsgListDataLiveData(val api: TaipeiCardServiceApi, val unreadCount: CardStatusLiveData) : MutableLiveData<List<Any>?>()
