package gov.alvavo.card.mvp.presenter

import adapter.MainPagerAdapter

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View

import app.agreement.ObserverWrapper
import app.agreement.ResultMapper

import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.onesignal.OneSignal

import androidx.appcompat.app.AppCompatDelegate
import databinding.ToolbarActionBinding
import factory.ValueFactory

import gov.alvavo.card.R
import gov.alvavo.card.activity.user.UserDataVerificationActivity
import gov.alvavo.card.api.entity.cofig.RemoteConfig
import gov.alvavo.card.api.entity.my.GrantToken
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.api.entity.service.I18Label2
import gov.alvavo.card.data.UserVerifyLevel
import gov.alvavo.card.fragment.HomepageFragment
import gov.alvavo.card.fragment.bill.LedgerInquiryFragment
import gov.alvavo.card.fragment.card.CardFragment
import gov.alvavo.card.fragment.coupon.CouponsFragment
import gov.alvavo.card.fragment.service.ServiceFragment

import rxstub.SingleOp

import listener.LoginDialogListener
import listener.ToolbarClickListener
import app.core.TokenViewModel as TokenLiveData
import app.log.Logger2
import events.PushMessage
import prefs.AppPreferences
import app.biometric.RequestSigner
import app.mapper.ResponseMapper
import schedulers.SchedulerProvider
import app.home.ui.FragmentScrollTimerTask

import java.util.HashSet

class MainPresenterCallback(val presenter: PayPresenter, val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                // No token yet: request it again, at most a few times
                if ((p1 as GrantToken?) == null) {
                    if (presenter.tokenRetryCount <= 3) {
                        presenter.tokenRetryCount++
                        TokenLiveData.fetchToken(presenter.tokenViewModel!!, ResultMapper(16), 1)
                        return Unit
                    }
                    return Unit
                }
                return Unit
            }
            1 -> {
                val temp = p1 as List<RemoteConfig>?
                if (temp != null && temp.isNotEmpty()) {
                    val gson = Gson()
                    temp.firstOrNull {
                        it.key == "PASSWORD_EXPIRED_ALERT"
                    }?.let {
                        presenter.passwordExpiredAlert = gson.fromJson(
                            it.value,
                            I18Label2::class.java
                        ).getLabel(
                            AppCompatDelegate.getApplicationLocales().get(
                                0
                            )?.language ?: "zh_TW"
                        )
                    }
                }
                return Unit
            }
            2 -> {
                val user = p1 as User?
                if (user != null) {
                    if (!presenter.loginHandled) {
                        presenter.loginHandled = true
                        Logger2.i()
                        val bundle = Bundle()
                        bundle.putString("userID", user.id)

                        val iPushSubscriptionObserver =
                            PushSubscriptionObserver(user)
                        OneSignal.User.pushSubscription.addObserver(
                            iPushSubscriptionObserver
                        )
                        OneSignal.User.externalId
                        Logger2.i()

                        presenter.user = user

                        presenter.activity.analytics.logEvent("frontpage_frontpage_ActiveUser", bundle)
                        // Runs right away, then every 12 hours
                        presenter.timer.schedule(
                            FragmentScrollTimerTask(
                                3,
                                presenter
                            ), 0L, 43200000L
                        )

                        presenter.tokenViewModel!!.observe(
                            presenter.activity,
                            ObserverWrapper(17, MainPresenterCallback(presenter, 0))
                        )
                        presenter.preferences.edit().putString(
                            "accountUUID",
                            user.id
                        ).apply()

                        val lang = if (presenter.language.startsWith(
                                "zh",
                                true
                            )
                        ) "1" else "2"
                        val requestSigner = RequestSigner.instance
                        val id = user.id
                        val androidId = Settings.Secure.getString(presenter.context.contentResolver, "android_id")
                        requestSigner.uuid = id
                        requestSigner.language = lang
                        requestSigner.androidId = androidId

                        val verifyLevel = UserVerifyLevel.findVerifyLevel(user.verifyLevel.toInt())
                        presenter.preferences.edit().putBoolean("isLogin", true).apply()

                        if (verifyLevel === UserVerifyLevel.NONE) {
                            presenter.onBasicAccount()
                        }else {

                            val firebaseMessaging = FirebaseMessaging.getInstance()
                            firebaseMessaging.token.addOnSuccessListener(ValueFactory(3))

                            if (presenter.preferences.getBoolean(
                                    "basicAccount",
                                    false
                                )
                            ) {
                                val editor = presenter.preferences.edit()
                                editor.putBoolean(
                                    "basicAccount",
                                    false
                                )
                                editor.apply()

                                presenter.onBasicAccount()
                            } else {

                                Logger2.i()

                                var set = presenter.preferences.getStringSet(
                                    "firstLogin",
                                    null
                                )?.let {
                                    HashSet(
                                        it
                                    )
                                }
                                if (set == null) {
                                    set = HashSet()
                                }

                                if (set.add(user.id)) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                        presenter.activity.scanLauncher.launch(
                                            "android.permission.POST_NOTIFICATIONS"
                                        )
                                    }
                                    presenter.preferences.edit().putStringSet(
                                        "firstLogin",
                                        set
                                    ).apply()
                                }

                                if (TextUtils.isEmpty(user.phoneNo)) {
                                    presenter.activity.startActivity(
                                        Intent(
                                            presenter.activity,
                                            UserDataVerificationActivity::class.java
                                        )
                                    )
                                    presenter.activity.overridePendingTransition(
                                        2130772031,
                                        2130772032
                                    )
                                }

                                val message = presenter.messageStore.preferences
                                    .getString("message", "")
                                if (!TextUtils.isEmpty(message)) {
                                    Gson()
                                        .fromJson(
                                            message,
                                            PushMessage::class.java
                                        )
                                }

                                presenter.loadUserInfo()

                                val itemId = presenter.selectedItemId

                                val toolbarCardBinding: ToolbarActionBinding =
                                    presenter.activity.toolbarBinding.actionLayout as ToolbarActionBinding
                                toolbarCardBinding.actionButton.visibility = View.VISIBLE
                                toolbarCardBinding.actionIcon.let {
                                    it.contentDescription = presenter.activity.getString(2131952554)
                                    it.setImageResource(2131231175)
                                }
                                toolbarCardBinding.actionButton.setOnClickListener(
                                    ToolbarClickListener(
                                        presenter.activity,
                                        0
                                    )
                                )

                                val mainBinding = presenter.activity.mainViewBinding
                                presenter.activity.pagerAdapter = MainPagerAdapter(
                                    presenter.activity.supportFragmentManager
                                )

                                mainBinding.viewPager.offscreenPageLimit = 5

                                presenter.activity.cardFragment = CardFragment()
                                presenter.activity.serviceFragment = ServiceFragment()
                                presenter.activity.homepageFragment =
                                        HomepageFragment()
                                presenter.activity.couponsFragment = CouponsFragment()
                                presenter.activity.ledgerFragment =
                                        LedgerInquiryFragment()

                                // The selected item comes first, the others keep their order
                                if (itemId == R.id.nav_card) {
                                    presenter.activity.items.add(R.id.nav_card)
                                    presenter.activity.items.add(R.id.nav_service)
                                    presenter.activity.items.add(R.id.nav_homepage)
                                    presenter.activity.items.add(R.id.nav_coupon)
                                    presenter.activity.items.add(R.id.nav_ledger)

                                    presenter.activity.pagerAdapter?.addFragment(presenter.activity.cardFragment)
                                    presenter.activity.pagerAdapter?.addFragment(presenter.activity.serviceFragment)
                                    presenter.activity.pagerAdapter?.addFragment(presenter.activity.homepageFragment)
                                    presenter.activity.pagerAdapter?.addFragment(presenter.activity.couponsFragment)
                                    presenter.activity.pagerAdapter?.addFragment(presenter.activity.ledgerFragment)

                                } else if (itemId == R.id.nav_service) {
                                    presenter.activity.items.add(R.id.nav_service)
                                    presenter.activity.items.add(R.id.nav_card)
                                    presenter.activity.items.add(R.id.nav_homepage)
                                    presenter.activity.items.add(R.id.nav_coupon)
                                    presenter.activity.items.add(R.id.nav_ledger)

                                    presenter.activity.pagerAdapter?.addFragment(presenter.activity.serviceFragment)
                                    presenter.activity.pagerAdapter?.addFragment(presenter.activity.cardFragment)
                                    presenter.activity.pagerAdapter?.addFragment(presenter.activity.homepageFragment)
                                    presenter.activity.pagerAdapter?.addFragment(presenter.activity.couponsFragment)
                                    presenter.activity.pagerAdapter?.addFragment(presenter.activity.ledgerFragment)

                                } else if (itemId == R.id.nav_homepage) {
                                    presenter.activity.items.add(R.id.nav_homepage)
                                    presenter.activity.items.add(R.id.nav_card)
                                    presenter.activity.items.add(R.id.nav_service)
                                    presenter.activity.items.add(R.id.nav_coupon)
                                    presenter.activity.items.add(R.id.nav_ledger)

                                    presenter.activity.pagerAdapter?.addFragment(presenter.activity.homepageFragment)
                                    presenter.activity.pagerAdapter?.addFragment(presenter.activity.cardFragment)
                                    presenter.activity.pagerAdapter?.addFragment(presenter.activity.serviceFragment)
                                    presenter.activity.pagerAdapter?.addFragment(presenter.activity.couponsFragment)
                                    presenter.activity.pagerAdapter?.addFragment(presenter.activity.ledgerFragment)

                                } else if (itemId == R.id.nav_coupon) {
                                    presenter.activity.items.add(R.id.nav_coupon)
                                    presenter.activity.items.add(R.id.nav_card)
                                    presenter.activity.items.add(R.id.nav_service)
                                    presenter.activity.items.add(R.id.nav_homepage)
                                    presenter.activity.items.add(R.id.nav_ledger)

                                    presenter.activity.pagerAdapter?.addFragment(presenter.activity.couponsFragment)
                                    presenter.activity.pagerAdapter?.addFragment(presenter.activity.cardFragment)
                                    presenter.activity.pagerAdapter?.addFragment(presenter.activity.serviceFragment)
                                    presenter.activity.pagerAdapter?.addFragment(presenter.activity.homepageFragment)
                                    presenter.activity.pagerAdapter?.addFragment(presenter.activity.ledgerFragment)

                                } else if (itemId == R.id.nav_ledger) {
                                    presenter.activity.window.setBackgroundDrawableResource(2131230957)
                                    presenter.activity.items.add(R.id.nav_ledger)
                                    presenter.activity.items.add(R.id.nav_card)
                                    presenter.activity.items.add(R.id.nav_service)
                                    presenter.activity.items.add(R.id.nav_homepage)
                                    presenter.activity.items.add(R.id.nav_coupon)

                                    presenter.activity.pagerAdapter?.addFragment(presenter.activity.ledgerFragment)
                                    presenter.activity.pagerAdapter?.addFragment(presenter.activity.cardFragment)
                                    presenter.activity.pagerAdapter?.addFragment(presenter.activity.serviceFragment)
                                    presenter.activity.pagerAdapter?.addFragment(presenter.activity.homepageFragment)
                                    presenter.activity.pagerAdapter?.addFragment(presenter.activity.couponsFragment)
                                }

                                mainBinding.viewPager.adapter = presenter.activity.pagerAdapter
                                mainBinding.viewPager.addOnPageChangeListener(presenter.activity.pageChangeListener)

                                mainBinding.bottomNavigation.setOnNavigationItemSelectedListener(presenter.activity.callback)
                                mainBinding.bottomNavigation.setOnNavigationItemReselectedListener(
                                    app.callbacks.QuietCallback(
                                        11
                                    )
                                )

                                // Hide the badge of the selected item
                                val badge = presenter.activity.mainViewBinding.bottomNavigation.getOrCreateBadge(itemId)
                                val badgeState = badge.state
                                badge.setVisible(false)
                                badge.setVisible(
                                    false, false
                                )

                                presenter.activity.mainViewBinding.run {
                                    bottomNavigation.visibility = View.VISIBLE
                                    viewPager.visibility = View.VISIBLE
                                    bottomNavigation.selectedItemId = itemId
                                }
                                // onCreate selected the start tab already, so the line above is a reselect: the tab gets its page and toolbar here.
                                presenter.activity.selectTab(itemId)

                                presenter.activity.toolbarBinding.run {
                                    (actionLayout as ToolbarActionBinding).actionButton.visibility = View.VISIBLE
                                    loginHint.visibility = View.GONE
                                }

                                if (!AppPreferences
                                        .getInstance(
                                            presenter.activity
                                        ).preferences.getBoolean(
                                            "first_login_asked",
                                            false
                                        )
                                ) {
                                    val appPreferences = AppPreferences.getInstance(presenter.activity)
                                    presenter.activity.showConfirmDialog(
                                        presenter.activity.getString(2131953137),
                                        presenter.activity.getString(2131953138),
                                        -1,
                                        LoginDialogListener(
                                            appPreferences, presenter.activity, 0
                                        ),
                                        LoginDialogListener(
                                            appPreferences,
                                            presenter.activity, 1
                                        ),
                                        presenter.activity.getString(2131952753),
                                        presenter.activity.getString(2131951835)
                                    )
                                }

                                val disposable1 = presenter.navigationSubject
                                    .observeOn(SchedulerProvider.mainThread())
                                    .subscribeOn(ResponseMapper.io)
                                    .subscribe(
                                        MainPresenterNavHandler(
                                            presenter,
                                            1
                                        )
                                    )
                                presenter.disposables.add(disposable1)

                                val disposable6 = presenter.updateSubject
                                    .observeOn(SchedulerProvider.mainThread())
                                    .subscribeOn(ResponseMapper.io)
                                    .subscribe(
                                        MainPresenterUpdateHandler(
                                            presenter,
                                            1
                                        )
                                    )
                                presenter.disposables.add(disposable6)

                                val disposable7 = presenter.newsSubject
                                    .observeOn(SchedulerProvider.mainThread())
                                    .subscribeOn(ResponseMapper.io)
                                    .subscribe(
                                        MainPresenterNewsHandler(
                                            presenter,
                                            1
                                        )
                                    )
                                presenter.disposables.add(disposable7)

                                val disposable2 = SingleOp(
                                    SingleOp(
                                        presenter.versionRepository.service.load(99)
                                            .subscribeOn(ResponseMapper.io),
                                        0,
                                        SchedulerProvider.mainThread()
                                    ),
                                    3,
                                    MainPresenterUpdateHandler(
                                        presenter,
                                        3
                                    )
                                )
                                    .subscribe(
                                        MainPresenterNewsHandler(
                                            presenter,
                                            3
                                        ),
                                        ErrorCallback.instance
                                    )
                                presenter.disposables.add(disposable2)
                                presenter.loginLatch.countDown()
                            }
                        }
                    }
                }
            }
            3 -> {
                val localCount = p1 as Int
                val count = if (localCount > 99) {
                    99
                } else {
                    localCount
                }
                val messageCountText = presenter.activity.toolbarBinding.unreadCountText
                if (localCount > 0) {
                    messageCountText.visibility = View.VISIBLE
                    messageCountText.text = count.toString()
                    messageCountText.contentDescription =
                        "$count ${presenter.activity.getString(2131952567)}"
                } else {
                    messageCountText.visibility = View.GONE
                    messageCountText.text = count.toString()
                }
            }
            4 -> {
                val error = p1 as Throwable
                presenter.handleError(error)
            }
            else -> {
                val error = p1 as Throwable
                presenter.handleError(error)
            }
        }
        return Unit
    }
}
