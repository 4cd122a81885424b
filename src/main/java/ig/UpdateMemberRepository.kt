package ig

import app.cachekey.UpgradeTwcaApi

/** The Mobile-ID upgrade API as PhoneAuthUpdateMemberPresenter reaches it. */
class UpdateMemberRepository(@JvmField val apiService: UpgradeTwcaApi)
