package com.channel.billing;

import android.os.Handler;
import android.os.Looper;

import com.garreren.gsdk.core.BoolCallBack;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the TV channel's billing service (not rebuilt here). Nobody is signed in to it and
 * nothing is bought: a payment answers unpaid and the full game is not owned. Only a test's own call
 * to SetPaidForTest makes payments go through; then Pay tells the order's notify URL, as the
 * channel's server would, before answering paid.
 */
public class Billing {
    private static boolean paid = false;

    public static void SetPaidForTest(boolean value) {
        paid = value;
    }

    public static void Pay(final String orderID, final long price, final String notifyUrl, final BoolCallBack callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean done = paid && Notify(notifyUrl + "?orderid=" + orderID + "&price=" + price);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.Callback(done);
                    }
                });
            }
        }).start();
    }

    private static boolean Notify(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            return connection.getResponseCode() == 200;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean HasBoughtFullGame() {
        return paid;
    }

    public static String GetUserId() {
        return "";
    }

    public static float GetExchangeRate() {
        return 1f;
    }

    public static String GetExchangeName() {
        return "CNY";
    }
}
