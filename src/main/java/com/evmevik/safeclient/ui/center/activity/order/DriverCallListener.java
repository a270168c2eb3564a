/*
 * Dialog click handler that, when the clicked index is 1, passes the driver phone from the
 * activity's dataBean to OtherUtil.call.
 */
package com.evmevik.safeclient.ui.center.activity.order;

import android.content.DialogInterface;

import com.evmevik.safeclient.util.OtherUtil;

/**
 * 拨打司机电话dialog
 */
class DriverCallListener implements DialogInterface.OnClickListener {
    private final OrdinaryOrderMapActivity activity;

    DriverCallListener(OrdinaryOrderMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 1:
                // The number is read from dataBean at click time, so it reflects whatever order
                // data the activity holds when the user taps.
                OtherUtil.call(activity, activity.dataBean.getDriver_phone());
                break;
            default:
                break;
        }
    }
}
