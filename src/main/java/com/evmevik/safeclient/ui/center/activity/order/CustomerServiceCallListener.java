/*
 * Dialog click handler that passes the activity and the customer-service number from AbConstants
 * to OtherUtil.call when the clicked index is 1.
 */
package com.evmevik.safeclient.ui.center.activity.order;

import android.content.DialogInterface;

import com.evmevik.frame.constant.AbConstants;
import com.evmevik.safeclient.util.OtherUtil;

/**
 * 拨打客服电话dialog
 */
class CustomerServiceCallListener implements DialogInterface.OnClickListener {
    private final OrdinaryOrderMapActivity activity;

    CustomerServiceCallListener(OrdinaryOrderMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // Only a which value of exactly 1 places the call; every other value, positive or
        // negative, falls to the default branch and does nothing.
        switch (arg1) {
            case 1:
                OtherUtil.call(activity, AbConstants.CustomerServicePhone);
                break;
            default:
                break;
        }
    }
}
