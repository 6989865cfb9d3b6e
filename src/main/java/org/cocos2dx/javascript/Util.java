/*
 * Small helpers: int and boolean values kept in the private SharedPreferences file "local_data",
 * plus a blocking HTTP POST that returns the reply text.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.HttpURLConnection;
import java.net.URL;

public class Util {
    /**
     * Every accessor reopens the same named file. A value saved under a key is read back by the
     * getter of the same type and key.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("local_data", Context.MODE_PRIVATE);
    }

    /**
     * Returns defValue when the key is absent. For example, the tests read OPENTIMES with default
     * 4 so that an unset key can be told apart from 0.
     */
    public static int getLocalDataI(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static boolean getLocalDataB(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void saveLocalDataI(Context context, String key, int value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so an
        // immediate getLocalData call already sees the new value.
        sp(context).edit().putInt(key, value).apply();
    }

    public static void saveLocalDataB(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    //POST 请求，返回响应内容；连接失败或出错时抛异常
    public static String sendPost(String url, String body) throws Exception {
        // This is blocking network I/O, so callers must run it off the Android main thread, where
        // network calls are refused.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setDoOutput(true);
        conn.getOutputStream().write(body.getBytes("UTF-8"));
        // getInputStream throws on a refused connection or an HTTP status of 400 or more. Callers
        // therefore get an exception rather than an error body.
        return new String(conn.getInputStream().readAllBytes(), "UTF-8");
    }
}
