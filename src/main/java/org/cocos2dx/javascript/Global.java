package org.cocos2dx.javascript;

public class Global {
    public static boolean isCanJump = false;//手动点击才能看广告
    public static boolean showVideoTips = false;//是否显示广告提示窗口
    public static int initAd = 0;//服务器下发：1 时初始化广告SDK
    public static int isShow = 1;//服务器下发：0 为审核模式
}
