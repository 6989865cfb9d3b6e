/*
 * Starts AppLog with the application, its AppLog id and the current channel. MyApplication.myApp
 * must already be set.
 */
package org.cocos2dx.javascript;

import com.bytedance.applog.AppLog;

public class AppLogSdk {
    //初始化AppLog统计
    public static void initAppLog() {
        AppLog.init(MyApplication.myApp, Constants.appLogId, ChannelSDK.channel);
    }
}
