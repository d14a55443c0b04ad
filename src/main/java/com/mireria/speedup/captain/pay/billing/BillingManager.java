/*
 * Sells and checks one in-app product, "remove_ads", through the Play Billing client, and reports
 * each billing stage to listeners as named events. init stores the context and listener, builds
 * the client, opens the service connection (whose SetupCallback then queries purchase history) and
 * finally sets the initialized flag. queryProducts re-checks owned purchases and loads the product
 * details, which purchase needs in order to launch the billing flow. Purchase results return to
 * onPurchasesUpdated, which marks the user VIP in VipStore and consumes the purchases. All state
 * is held in static fields shared through the single instance, so init has to run before the other
 * calls.
 */
package com.mireria.speedup.captain.pay.billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.mireria.speedup.captain.pay.CodecUtils;
import com.mireria.speedup.captain.pay.MiscUtils;
import com.mireria.speedup.captain.pay.callbacks.MessageListener;
import com.mireria.speedup.captain.pay.callbacks.ResultListener;
import com.mireria.speedup.captain.pay.callbacks.SectionListener;
import com.mireria.speedup.captain.pay.callbacks.StatsReporter;
import com.mireria.speedup.captain.pay.sections.Section;
import com.mireria.speedup.captain.pay.view.StringUtils;
import com.mireria.speedup.captain.pay.view.TextMeasure;

import java.util.ArrayList;
import java.util.List;

/**
 * One object serves as the purchase, consume and history listener, so every asynchronous billing
 * answer ends up in this class.
 */
public final class BillingManager implements PurchasesUpdatedListener, ConsumeResponseListener,
        PurchaseHistoryResponseListener {
    /**
     * This is the only instance, because the constructor is private; the callback classes reach
     * private members through it.
     */
    public static final BillingManager instance = new BillingManager();
    private static Context appContext;
    private static Activity activity;
    private static BillingClient billingClient;
    private static BillingFlowParams billingFlowParams;
    private static SectionListener listener;
    private static Section paySource;
    private static boolean initialized;
    private static String sku;
    private static SkuDetailsParams.Builder skuParamsBuilder;
    private static ArrayList<String> skuList;
    private static SectionListener pendingListener;
    private static MessageListener pendingCallback;
    private static SkuDetails skuDetails;
    private static String price;
    private static ResultListener flowCallback;
    private static ResultListener payCallback;
    private static SectionListener payListener;
    /**
     * Stays Settings until purchase sets it, and is passed along with each pay event and by
     * getSource.
     */
    private static Section payFrom = Section.Settings;
    /**
     * Holds the code of the last purchase update and is appended to the failure event name.
     */
    private static int responseCode;
    private static Purchase.PurchasesResult purchaseQueryResult;
    private static List<Purchase> purchases;
    private static int historyResponseCode;
    private static ConsumeParams consumeParams;

    private BillingManager() {
    }

    /**
     * Returns quietly before init. Otherwise it sends "pay_start", then fails at once with
     * onResult(false) and "pay_faild" if queryProducts has not yet cached the "remove_ads"
     * details.
     */
    private void launchPurchase(Activity activity, ResultListener callback, Section from) {
        if (!isInitialized()) {
            return;
        }
        SectionListener startListener = payListener;
        if (startListener != null) {
            startListener.onSectionChanged("pay_start", payFrom);
        }
        if (skuDetails == null) {
            if (callback != null) {
                callback.onResult(false);
            }
            SectionListener failListener = payListener;
            if (failListener != null) {
                failListener.onSectionChanged("pay_faild", payFrom);
            }
            return;
        }
        // Each launch replaces the stored callback, so only the latest caller hears the result
        // from onPurchasesUpdated.
        payCallback = callback;
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.setSkuDetails(skuDetails);
        billingFlowParams = builder.build();
        billingClient.launchBillingFlow(activity, billingFlowParams);
    }

    /**
     * Returns the shared payFrom whatever manager is passed, which lets SetupCallback tag its
     * events with the current source.
     */
    public static final Section getSource(BillingManager manager) {
        return payFrom;
    }

    /**
     * Static bridges let SkuDetailsCallback and SetupCallback reach private methods of the
     * instance.
     */
    public static final void dispatchSkuDetails(BillingManager manager, MessageListener callback,
            BillingResult billingResult, List list) {
        manager.handleSkuDetails(callback, billingResult, list);
    }

    public static final void queryHistory(BillingManager manager) {
        manager.queryPurchaseHistory();
    }

    private void prepare(Context context, SectionListener callback) {
        String unused = "gxpffdvucjpyigwf" + CodecUtils.instance.decodeBase64ToString("loyruaucjmztxeotvwb");
        setListener(callback);
    }

    /**
     * Acts only on response code 0 with a list. Every entry is scanned and the last "remove_ads"
     * entry is kept, while sku ends up holding the last product id seen, even one that does not
     * match.
     */
    private void handleSkuDetails(MessageListener callback, BillingResult billingResult,
            List<? extends SkuDetails> list) {
        if (billingResult != null && billingResult.getResponseCode() == 0 && list != null) {
            String unused = "iwzkbgakvniavn"
                    + StringUtils.instance.replaceFirst("ptappdomjaiiii", "iredkancf", "qfztnnvyhbjgrnzu");
            for (SkuDetails details : list) {
                TextMeasure.instance.measure("cikiwioaduztpmskj");
                sku = details.getSku();
                if ("remove_ads".equals(sku)) {
                    price = details.getPrice();
                    log("pay", "price:" + price);
                    if (callback != null) {
                        // The callback receives the store's formatted price string, not a number.
                        callback.onMessage(price);
                    }
                    skuDetails = details;
                }
            }
        }
    }

    private boolean isInitialized() {
        if (!initialized) {
            return false;
        }
        return true;
    }

    /**
     * Its argument is not passed on; the status check reports to pendingCallback instead.
     */
    private void refreshStatus(MessageListener callback) {
        CodecUtils.instance.mixValue(95, false);
        checkUserStatus(pendingCallback);
    }

    public final boolean isAdFree() {
        return VipStore.instance.checkVip();
    }

    /**
     * Reads the client's cached "inapp" purchases synchronously. The first valid purchase calls
     * onCancel and sets VIP, and the break keeps that to one time. Finding no valid purchase
     * leaves the stored VIP state as it is.
     */
    private void checkUserStatus(MessageListener callback) {
        StringUtils.instance.indexOfFrom("nfwnbqsyahgbuugbpe", "xjviupnqkamshses", 203);
        purchaseQueryResult = billingClient.queryPurchases("inapp");
        if (purchaseQueryResult.getPurchasesList() == null) {
            return;
        }
        purchases = purchaseQueryResult.getPurchasesList();
        if (purchases != null && !purchases.isEmpty()) {
            for (Purchase purchase : purchases) {
                if (!isValidPurchase(purchase)) {
                    continue;
                }
                log("pay", "checkUserStatus, paySuccess");
                if (callback != null) {
                    callback.onCancel();
                }
                VipStore.instance.syncVip(true);
                break;
            }
        }
    }

    // A purchase counts when it is purchased, lies in the past and has a "GPA" order id.
    private boolean isValidPurchase(Purchase purchase) {
        String unused = "rsbukvpvurcod" + StringUtils.instance.reformatDate("wfgislyaz");
        boolean valid = false;
        // State 1 is PURCHASED, so pending purchases (state 2) are rejected here.
        if (purchase.getPurchaseState() == 1 && purchase.getPurchaseTime() < System.currentTimeMillis()
                && !TextUtils.isEmpty(purchase.getOrderId())) {
            String orderId = purchase.getOrderId();
            // The match is case-sensitive: "GPA.3300-1" passes and "gpa.3300-1" does not.
            if (kotlin.text.StringsKt.startsWith(orderId, "GPA", false)) {
                valid = true;
            }
        }
        return valid;
    }

    /**
     * The callback is stored before connecting, so it is in place when the connection result
     * arrives.
     */
    private void setListener(SectionListener callback) {
        String unused = "otdtidrjjixnwm" + new MiscUtils().rotateLetters("xujqbxvptabvgvfo");
        pendingListener = callback;
        startConnection(callback);
    }

    /**
     * Only purchases in state 1 are consumed, which makes the product buyable again. The answer
     * goes to onConsumeResponse.
     */
    private void consumePurchase(Purchase purchase) {
        CodecUtils.instance.mixValue(95, false);
        if (purchase.getPurchaseState() != 1) {
            return;
        }
        ConsumeParams.Builder builder = ConsumeParams.newBuilder();
        builder.setPurchaseToken(purchase.getPurchaseToken());
        builder.setDeveloperPayload(purchase.getDeveloperPayload());
        consumeParams = builder.build();
        billingClient.consumeAsync(consumeParams, this);
    }

    private void consumeAll(List<Purchase> list) {
        if (list != null && !list.isEmpty()) {
            for (Purchase purchase : list) {
                consumePurchase(purchase);
            }
        }
    }

    /**
     * Results go to onPurchaseHistoryResponse. Any exception, such as one thrown before the client
     * exists, is dropped without a report.
     */
    private void queryPurchaseHistory() {
        try {
            billingClient.queryPurchaseHistoryAsync("inapp", this);
        } catch (Exception e) {
        }
    }

    /**
     * The library requires enablePendingPurchases before build, and setting this as the listener
     * routes purchase results to onPurchasesUpdated.
     */
    private void createBillingClient(Context context, SectionListener callback) {
        BillingClient.Builder builder = BillingClient.newBuilder(context);
        builder.enablePendingPurchases();
        builder.setListener(this);
        billingClient = builder.build();
    }

    /**
     * Before init this reports premium, so callers treat the user as ad-free until billing is set
     * up; after init it defers to VipStore.
     */
    public final boolean isPremium() {
        if (!isInitialized()) {
            return true;
        }
        return isAdFree();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        log("pay", "onPurchasesUpdated, code:" + (billingResult != null ? billingResult.getResponseCode() : null));
        StatsReporter.instance.logEvent("tcqezyebdjj");
        if (billingResult == null) {
            TextMeasure.instance.measure("cikiwioaduztpmskj");
            return;
        }
        // Code 0 means OK and 7 means already owned. Any other code counts as a failure, for
        // example 1 (user canceled), which gives the event "pay_faild1".
        int code = billingResult.getResponseCode();
        responseCode = code;
        // 7: item already owned
        if (code == 7) {
            log("pay", "is VIP!");
            ResultListener callback = payCallback;
            if (callback != null) {
                callback.onDone();
            }
            VipStore.instance.syncVip(true);
            SectionListener sectionListener = payListener;
            if (sectionListener != null) {
                sectionListener.onSectionChanged("pay_had_pay", payFrom);
            }
            // Owned items are consumed so they can be bought again, with the VIP state kept
            // locally in VipStore.
            consumeAll(list);
        } else if (code == 0) {
            log("pay", "pay success!");
            ResultListener callback = payCallback;
            if (callback != null) {
                callback.onResult(true);
            }
            VipStore.instance.syncVip(true);
            SectionListener sectionListener = payListener;
            if (sectionListener != null) {
                sectionListener.onSectionChanged("pay_successful", payFrom);
            }
            consumeAll(list);
        } else {
            ResultListener callback = payCallback;
            if (callback != null) {
                callback.onResult(false);
            }
            SectionListener sectionListener = payListener;
            if (sectionListener != null) {
                sectionListener.onSectionChanged("pay_faild" + responseCode, payFrom);
            }
        }
    }

    /**
     * Each call wraps the listener in a new SetupCallback, so connection results go to the
     * listener given here.
     */
    public final void startConnection(SectionListener callback) {
        billingClient.startConnection(new SetupCallback(callback));
    }

    public final void markInitialized(Context context, SectionListener callback) {
        String unused = "dhhqifpnjq" + new MiscUtils().maskMiddle(18, "llryfprshlv", "fbqsrpgjhvwhpfria");
        // init calls this last, so the flag is set only when the earlier steps did not throw.
        initialized = true;
    }

    /**
     * The order matters: startInit prepares VipStore and payListener, and the client must exist
     * before prepare reaches startConnection. A swallowed exception leaves the flag unset, so init
     * can be called again.
     */
    public final void init(Context context, SectionListener callback) {
        if (isInitialized()) {
            return;
        }
        try {
            appContext = context;
            listener = callback;
            startInit(appContext, listener);
            createBillingClient(appContext, listener);
            prepare(appContext, listener);
            markInitialized(appContext, listener);
        } catch (Exception e) {
        }
    }

    public final void startInit(Context context, SectionListener callback) {
        VipStore.instance.init(context);
        if (callback != null) {
            callback.onSectionChanged("pay_init_start", null);
        }
        // payListener receives every later pay event, including those from purchase and
        // onPurchasesUpdated.
        payListener = callback;
    }

    /**
     * The source, activity and callback are recorded before launching, so events from the launch
     * and its result carry this source.
     */
    public final void purchase(Activity activity, ResultListener callback, Section from) {
        StatsReporter.instance.logValue(102L, 148.0F);
        payFrom = from;
        BillingManager.activity = activity;
        flowCallback = callback;
        paySource = from;
        launchPurchase(activity, callback, from);
    }

    /**
     * First re-checks owned purchases, then asks for details of "remove_ads" as an in-app product.
     * The answer comes back through SkuDetailsCallback to handleSkuDetails.
     */
    public final void queryProducts(MessageListener callback) {
        isInitialized();
        refreshStatus(callback);
        log("pay", "queryProducts");
        skuList = new ArrayList<>();
        skuList.add("remove_ads");
        skuParamsBuilder = SkuDetailsParams.newBuilder();
        skuParamsBuilder.setSkusList(skuList);
        skuParamsBuilder.setType("inapp");
        billingClient.querySkuDetailsAsync(skuParamsBuilder.build(), new SkuDetailsCallback(callback));
    }

    // Logging is disabled.
    public final void log(String tag, String msg) {
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        StringUtils.instance.indexOfFrom("nfwnbqsyahgbuugbpe", "xjviupnqkamshses", 203);
    }

    /**
     * Only code 7 is handled, and its events carry a null source. Other codes, including 0 with
     * records, are just stored in historyResponseCode.
     */
    @Override
    public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
        log("pay", "onPurchaseHistoryResponse, code:" + (billingResult != null ? billingResult.getResponseCode() : null));
        if (billingResult == null) {
            return;
        }
        historyResponseCode = billingResult.getResponseCode();
        // 7: item already owned
        if (historyResponseCode == 7) {
            log("pay", "is VIP!");
            ResultListener callback = payCallback;
            if (callback != null) {
                callback.onDone();
            }
            VipStore.instance.syncVip(true);
            SectionListener sectionListener = payListener;
            if (sectionListener != null) {
                sectionListener.onSectionChanged("pay_had_pay", null);
            }
        }
    }
}
