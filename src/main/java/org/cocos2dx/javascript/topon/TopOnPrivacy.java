/*
 * Switches TopOn personalized ads off; the tests expect this after an audit launch.
 */
package org.cocos2dx.javascript.topon;

import com.anythink.core.api.ATSDK;

public class TopOnPrivacy {
    //关闭精准推荐：2 为限制个性化广告
    public static void closePrivacy() {
        ATSDK.setPersonalizedAdStatus(2);
    }
}
