package org.cocos2dx.javascript;

public class ChannelSDK {
    // 渠道：baidu 显示百度启动页，oppo、vivo 不申请权限
    public static String channel = "official";
}
