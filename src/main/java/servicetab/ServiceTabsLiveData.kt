package servicetab

import androidx.lifecycle.MediatorLiveData

/** The service tab page's services, joined from the user, the catalogue and the tab's service ids. */
class ServiceTabsLiveData : MediatorLiveData<Any?>()
