/*
 * Handles two kinds of loaded data for the ledger inquiry screen; the mode fixed at construction
 * decides which one invoke expects. Mode 0 takes a city banner response. For guests it shows the
 * banners passed through ListUtils.take with 5. For everyone else it first requests an EasyPay
 * eligibility check and hands that result, with the response, to EasyPayBannerHandler. Any other
 * mode takes binding bill data: it labels each bound item, stores and displays the list, and
 * rebuilds the category grid. Both paths return Unit and do nothing on null input.
 */
package app.bill;

import gov.alvavo.card.api.entity.bill.paytaipei.BindingBillData;
import gov.alvavo.card.api.entity.bill.paytaipei.BindingItem;
import gov.alvavo.card.api.entity.bill.paytaipei.GetCityBannerResponse;
import gov.alvavo.card.api.entity.bill.paytaipei.PaymentItem;
import gov.alvavo.card.fragment.bill.LedgerInquiryFragment;

import app.adapter.MultiTypeAdapter;
import app.bill.category.BillCategory;
import app.bill.list.PaymentItemAdapter2;
import app.binding.LedgerInquiryBinding;
import collections.ListUtils;
import app.dispatch4.TaggedHandler;
import app.common.callback.ResultCallback;
import app.agreement.ErrorConsumer;
import app.lang.Functions;
import io.reactivex.rxjava3.core.Single;
import schedulers.SchedulerProvider;
import kotlin.text.StringsKt;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import android.view.View;

public final class MidSession implements ResultCallback {
    public final int mode;

    public final LedgerPresenter presenter;

    public MidSession(LedgerPresenter ledgerPresenter, int i) {
        this.mode = i;
        this.presenter = ledgerPresenter;
    }

    @Override // app.function.ResultCallback
    public final Object invoke(Object banner) {
        switch (mode) {
            case 0:
                GetCityBannerResponse getCityBannerResponse = (GetCityBannerResponse) banner;
                if (getCityBannerResponse != null) {
                    LedgerPresenter ledgerPresenter = this.presenter;
                    if (!ledgerPresenter.isGuest()) {
                        // The eligibility request is observed on the main scheduler, and errors go
                        // to a shared throwable consumer. The subscription is kept in the
                        // presenter's disposables so it is released with them.
                        Single observable = new rxstub.SingleOp(ledgerPresenter.getRepository4().checkEasyPayEligible(), 0, SchedulerProvider.main());
                        ConsumerSingleObserver consumerSingleObserver = (ConsumerSingleObserver) observable.subscribe(new EasyPayBannerHandler(getCityBannerResponse, ledgerPresenter), ErrorConsumer.throwableConsumer);
                        ledgerPresenter.disposables.add(consumerSingleObserver);
                        break;
                    } else {
                        // Guests skip the eligibility request, so their banners are shown without
                        // waiting on a second call.
                        List banners = ListUtils.take(5, getCityBannerResponse.getItems());
                        ledgerPresenter.getFragment().showBanners(banners);
                        break;
                    }
                }
                break;
            default:
                BindingBillData newBindingBillData = (BindingBillData) banner;
                if (newBindingBillData != null) {
                    List<BindingItem> bindingItems = newBindingBillData.getBindingItem();
                    LedgerPresenter ledgerPresenter2 = this.presenter;
                    if (!bindingItems.isEmpty()) {
                        Iterator it = bindingItems.iterator();
                        while (it.hasNext()) {
                            BindingItem bindingItem = (BindingItem) it.next();
                            PaymentItem paymentItem = ledgerPresenter2.getItemsById().get(bindingItem.getItemId());
                            // The name comes from the PaymentItem matching the binding's item id.
                            // Language "zh", compared ignoring case, gives the Chinese name and
                            // anything else gives the English name. An id missing from the map
                            // gives an empty string; for example, language "ZH" with a matching
                            // item uses getItemName.
                            bindingItem.setItemName(paymentItem != null ? StringsKt.equals(ledgerPresenter2.getLanguage(), "zh", true) ? paymentItem.getItemName() : paymentItem.getItemEngName() : "");
                            // Every bound item gets a bill count of -1 here, whatever value it
                            // arrived with.
                            bindingItem.setBillCount(-1);
                        }
                    }
                    ledgerPresenter2.setPaymentItemList(bindingItems);
                    LedgerInquiryFragment ledgerInquiryFragment = ledgerPresenter2.getFragment();
                    PaymentItemAdapter2 paymentItemAdapter = ledgerInquiryFragment.getLedgerAdapter();
                    // The adapter's list is cleared and refilled in place, then every row is
                    // redrawn, because no per-item changes are computed.
                    paymentItemAdapter.items.clear();
                    paymentItemAdapter.items.addAll(bindingItems);
                    paymentItemAdapter.notifyDataSetChanged();
                    LedgerInquiryBinding ledgerInquiryBinding = ledgerInquiryFragment.getViewBinding3();
                    // With no bound items the group is set to GONE, so it takes no space in the
                    // layout.
                    if (!bindingItems.isEmpty()) {
                        ledgerInquiryBinding.bindingBillGroup.setVisibility(View.VISIBLE);
                    } else {
                        ledgerInquiryBinding.bindingBillGroup.setVisibility(View.GONE);
                    }

                    // Rebuilt on every call with nine fixed entries. Each entry pairs a drawable,
                    // a category id, a title looked up by that id and a key string. The last entry
                    // uses category 0 and takes its title from string resources instead.
                    ArrayList categoryList = new ArrayList<>();
                    categoryList.add(new BillCategory(2131231211, 2, ledgerPresenter2.getItemTitle(2), "parking"));
                    categoryList.add(new BillCategory(2131231337, 1, ledgerPresenter2.getItemTitle(1), "water"));
                    categoryList.add(new BillCategory(2131231307, 14, ledgerPresenter2.getItemTitle(14), "tax"));
                    categoryList.add(new BillCategory(2131231317, 16, ledgerPresenter2.getItemTitle(16), "tuition"));
                    categoryList.add(new BillCategory(2131231170, 21, ledgerPresenter2.getItemTitle(21), "mansion"));
                    categoryList.add(new BillCategory(2131231144, 3, ledgerPresenter2.getItemTitle(3), "unitedHospital"));
                    categoryList.add(new BillCategory(2131231146, 41, ledgerPresenter2.getItemTitle(41), "houseFee"));
                    categoryList.add(new BillCategory(2131231316, 18, ledgerPresenter2.getItemTitle(18), "trainingCourses"));
                    categoryList.add(new BillCategory(2131231209, 0, ledgerInquiryFragment.getString(2131952772), "other"));
                    MultiTypeAdapter adapter2 = new MultiTypeAdapter(categoryList, ledgerInquiryFragment.t1());
                    ledgerInquiryFragment.getViewBinding3().categoryRecycler.setAdapter(adapter2);
                    break;
                }
                break;
        }
        return Functions.UNIT;
    }
}
