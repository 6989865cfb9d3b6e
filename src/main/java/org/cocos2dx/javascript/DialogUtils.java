/*
 * Builds the privacy dialog from a DialogBean and wires four tagged buttons, so that each click
 * hands its tag to the bean's listener.
 */
package org.cocos2dx.javascript;

import android.app.Dialog;

public class DialogUtils {
    public interface DialogClickListener {
        void onDialogClick(String btnId);
    }

    private final DialogBean bean;

    public DialogUtils(DialogBean bean) {
        this.bean = bean;
    }

    //隐私协议弹窗（type 9，唯一的弹窗）：按钮的 tag 即 btnId，"2" 同意并继续时同时关闭弹窗
    public void show() {
        // bean.activity and bean.listener must be set before show, because one is used here and
        // the other on every click.
        final Dialog dialog = new Dialog(bean.activity);
        dialog.setContentView(R.layout.dialog_privacy);
        dialog.setCancelable(bean.cancelable);
        dialog.setCanceledOnTouchOutside(bean.canceledOnTouchOutside);
        for (final String btnId : new String[]{"0", "1", "2", "3"}) {
            // The layout must contain views tagged "0" to "3". A missing tag gives null here and
            // the call throws.
            dialog.getWindow().getDecorView().findViewWithTag(btnId).setOnClickListener(v -> {
                if ("2".equals(btnId)) {
                    dialog.dismiss();
                }
                // This runs after the dismiss, so for "2" the listener sees the dialog already
                // closing.
                bean.listener.onDialogClick(btnId);
            });
        }
        dialog.show();
    }
}
