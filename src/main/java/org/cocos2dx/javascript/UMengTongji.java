/*
 * A lazily created singleton that pre-initialises the Umeng SDK with the configured key and
 * channel.
 */
package org.cocos2dx.javascript;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

public class UMengTongji {
    private static UMengTongji instance;

    public static UMengTongji getInstance() {
        if (instance == null) {
            instance = new UMengTongji();
        }
        return instance;
    }

    //友盟预初始化
    public void preInit(Context context) {
        // The channel is read at call time, so ChannelSDK.channel must already be set when this
        // runs.
        UMConfigure.preInit(context, Constants.umengKey, ChannelSDK.channel);
    }
}
