package com.mireria.speedup.captain.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.mireria.speedup.captain.pay.billing.BillingManager;
import com.mireria.speedup.captain.pay.billing.VipStore;
import com.mireria.speedup.captain.pay.sections.Section;
import com.mireria.speedup.captain.pay.ui.PayHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayHelperTest {
    private Activity activity;
    private View payButton;
    private Dialog dialog;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingManager.instance.init(activity.getApplicationContext(), null);
        payButton = new View(activity);
        payButton.setVisibility(View.GONE);
        TextView buttonPrice = new TextView(activity);
        PayHelper.INSTANCE.showPayButton(payButton, new View(activity), buttonPrice);
        shadowOf(Looper.getMainLooper()).idle();
        // Unpaid: the button appears with the store's price, and so does the pay dialog.
        assertEquals(View.VISIBLE, payButton.getVisibility());
        assertEquals("$1.99", buttonPrice.getText().toString());
        PayHelper.INSTANCE.showPayDialog(activity, Section.Home, payButton);
        shadowOf(Looper.getMainLooper()).idle();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("$1.99", ((TextView) dialog.findViewById(R.id.priceTv)).getText().toString());
    }

    @After
    public void tearDown() {
        BillingClient.setTestPurchase(null, 0, 0);
        VipStore.instance.setVip(false);
    }

    @Test
    public void noPurchaseKeepsAdsOn() {
        dialog.findViewById(R.id.payBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(BillingManager.instance.isAdFree());
        assertEquals(View.VISIBLE, payButton.getVisibility());
    }

    @Test
    public void purchaseReportedByStoreMakesAdFreeAndHidesButton() {
        BillingClient.setTestPurchase("GPA.1234-5678", 1, 1L);
        dialog.findViewById(R.id.payBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BillingManager.instance.isAdFree());
        assertEquals(View.GONE, payButton.getVisibility());
        assertFalse(dialog.isShowing());
    }
}
