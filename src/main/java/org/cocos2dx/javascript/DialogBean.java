/*
 * Carries the activity, click listener and cancel settings that DialogUtils reads when it builds
 * the privacy dialog. Both cancel flags start as true.
 */
package org.cocos2dx.javascript;

import android.app.Activity;

public class DialogBean {
    Activity activity;
    DialogUtils.DialogClickListener listener;
    boolean cancelable = true;
    boolean canceledOnTouchOutside = true;

    /**
     * Only records the activity and listener for DialogUtils. Nothing is shown until
     * DialogUtils.show runs with this bean.
     */
    public void showCustomerServiceDialog(Activity activity, int type, DialogUtils.DialogClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }
}
