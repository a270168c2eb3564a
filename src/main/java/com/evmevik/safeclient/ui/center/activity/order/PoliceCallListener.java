/*
 * Dialog click handler that passes the activity and the fixed string "110" to OtherUtil.call when
 * the clicked index is 1.
 */
package com.evmevik.safeclient.ui.center.activity.order;

import android.content.DialogInterface;

import com.evmevik.safeclient.util.OtherUtil;

/**
 * 拨打110
 */
class PoliceCallListener implements DialogInterface.OnClickListener {
    private final OrdinaryOrderMapActivity activity;

    PoliceCallListener(OrdinaryOrderMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // Only a which value of 1 hands the number on; any other value leaves the dialog click
        // with no effect.
        switch (arg1) {
            case 1:
                OtherUtil.call(activity, "110");
                break;
            default:
                break;
        }
    }
}
