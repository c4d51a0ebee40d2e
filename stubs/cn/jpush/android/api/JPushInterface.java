/*
 * Stand-in for the push service's client (cn.jpush), a service that is not rebuilt here: it keeps
 * the alias that the app sets for this device in the "JPushInterface" preferences, as a client
 * would before it reaches its server, and sends nothing.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

public class JPushInterface {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("JPushInterface", Context.MODE_PRIVATE);
    }

    public static void setAlias(Context context, int sequence, String alias) {
        preferences(context).edit().putString("alias", alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        preferences(context).edit().remove("alias").apply();
    }
}
