// Stand-in for the channel SDK's payment service: there is no billing here, so it logs the
// order and role it got and answers unpaid; it never reports a paid order.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment INSTANCE = new Payment();

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Log.i("QuickSDK", "pay " + orderInfo + " role " + roleInfo + ": unpaid");
    }
}
