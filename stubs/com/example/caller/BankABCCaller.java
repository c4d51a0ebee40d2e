/*
 * Stand-in for the bank's payment caller, a billing service that is not rebuilt here. Payment
 * is only possible when the bank's own app is installed, which no run here has unless a test
 * installs it; then its app is started with the payment's values.
 */
package com.example.caller;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class BankABCCaller {

    public static final String BANK_PACKAGE = "com.android.bankabc";

    public static boolean isBankABCAvaiable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(BANK_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void startBankABC(Context context, String appPackage, String callbackActivity, String method, String json) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setPackage(BANK_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("appPackage", appPackage);
        intent.putExtra("callbackActivity", callbackActivity);
        intent.putExtra("method", method);
        intent.putExtra("json", json);
        context.startActivity(intent);
    }
}
