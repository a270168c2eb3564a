/*
 * Launches a payment plugin with an order payload and applies its result to the signed-in user.
 * start_upomp_pay packs tn as bytes with a pay command into a Bundle and passes it to
 * PluginHelper.LaunchPlugin together with a Handler, and the plugin's reply bytes arrive in that
 * Handler. A reply whose parsed response code is "0000" sets the user's money to the money
 * argument; any other code shows a failure toast.
 */
package com.evmevik.safeclient.ui.center.payutil.callback;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.ui.center.payutil.info.Upomp_Pay_Info;
import com.evmevik.safeclient.util.XmlUtil;
import com.unionpay.upomp.lthj.util.PluginHelper;

public class Star_Upomp_Pay {

    public void start_upomp_pay(final Activity thisActivity, String tn, final String money, final AdjApplication app) {
        // getBytes with no charset encodes tn in the platform default charset.
        final byte[] xml = tn.getBytes();

        //处理支付插件返回数据的代码在此Handler中
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                byte[] data = (byte[]) msg.obj;
                if (data != null) {
                    //银联支付成功后，会返回用户支付的信息报文，可自行解析所需元素
                    try {
                        // Decode or XML parse errors are only logged, so the user sees no toast in
                        // that case.
                        String result = new String(data, "utf-8");
                        String retcode = XmlUtil.getResult(result).getRespCode();
                        if ("0000".equals(retcode)) {
                            // The balance is replaced by the given string, not added to.
                            app.getUser_2().setUser_money(money);
                        } else {
                            Toast.makeText(thisActivity, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                        ADJLogUtil.debugD(Upomp_Pay_Info.tag, "这是支付成功后，回调返回的报文，需自行解析" + result);
                    } catch (Exception e) {
                        ADJLogUtil.debugD(Upomp_Pay_Info.tag, "Exception is " + e);
                    }
                } else {
                    ADJLogUtil.debugD(Upomp_Pay_Info.tag, "data is null");
                }
            }
        };

        Bundle mBundle = new Bundle();
        mBundle.putByteArray("xml", xml);
        mBundle.putString("action_cmd", Upomp_Pay_Info.CMD_PAY_PLUGIN);
        mBundle.putBoolean("test", false);
        PluginHelper.LaunchPlugin(thisActivity, mHandler, mBundle);

    }
}
