/*
 * Handles an HTTP response that carries either the member's profile or shared app settings, and
 * dispatches on the response code. onSuccess removes leading U+FEFF marks and parses the body once
 * as JSON. It sends code 1000 to updateUserInfo and -1 to setCommonInfo, and shows the
 * application's dialog for -2 and 998. Both helpers write to preferences first and then notify any
 * listeners the application holds at that moment. Any other code is ignored.
 */
package com.evmevik.safeclient.application

import android.content.Context
import com.evmevik.frame.http.AsyncHttpResponseHandler
import com.evmevik.frame.util.ADJLogUtil
import com.evmevik.safeclient.model.UserBean
import com.evmevik.safeclient.util.AdjStrUtil
import com.evmevik.safeclient.util.GsonUtils
import com.evmevik.safeclient.util.JsonUtil
import com.evmevik.safeclient.util.LogUtil
import com.evmevik.safeclient.util.SharedPreferencesUtil
import com.evmevik.safeclient.util.getStringWithDefault
import com.evmevik.safeclient.util.setSPString
import org.json.JSONObject

class Mydata_CallBack2 (private val ctx: Context): AsyncHttpResponseHandler() {
    private val TAG = this.javaClass.simpleName

    /**
     * Read from AdjApplication.adjApplication on every access, so listeners registered after this
     * handler was created are still reached.
     */
    private val app: AdjApplication
        get() = AdjApplication.adjApplication

    override fun onStart() {
        ADJLogUtil.debugE(TAG, "onStart")
    }

    override fun onFinish() {
        ADJLogUtil.debugE(TAG, "onFinish")
    }

    override fun onFailure(error: Throwable, content: String?) {
        super.onFailure(error, content)
        ADJLogUtil.debugE(TAG, "onFailure ==>" + error.message)
    }


    override fun onSuccess(statusCode: Int, body1: String?) {
        var body = body1
        LogUtil.loge(TAG, "personal_information = $body")
        if (body == null) return
        // Every leading U+FEFF is stripped, not just one, so that both getCode and JSONObject
        // start at the JSON text itself.
        while (body!!.startsWith("\uFEFF"))
            body = body.substring(1)
        try {
            val code = JsonUtil.getCode(body)
            val jsonObject = JSONObject(body)
            when (code) {
                1000 -> updateUserInfo(jsonObject)
                -1 -> setCommonInfo(jsonObject)
                -2 -> app.showYidiDialog(ctx)
                998 -> {
                    app.showYidiDialog(ctx)
                    // This passes null to the application's saveUser after the dialog is shown.
                    app.saveUser(null)
                }
            }
        } catch (e: Exception) {
            // Malformed JSON, a missing "data" key and a non-numeric switch value all end here.
            // Steps run in order, so any settings saved before the failure stay saved.
            ADJLogUtil.debugE("Mydata_CallBack2", "<<onSuccess>> Failed.", e)
        }

    }


    /**
     * 更新用户信息
     *
     * @param jsonObject Json对象
     */
    private fun updateUserInfo(jsonObject: JSONObject) {
        val userJson = jsonObject.getString("data")
        // An empty "data" string leaves the stored user untouched and fires no listener.
        if (!AdjStrUtil.ifStrEmpty(userJson)) {
            val user = GsonUtils.getData(userJson , UserBean::class.java)
            // The id is taken from the stored member_id, or "" if none is stored, and never from
            // the response, so an id in the payload is overwritten.
            user.id = SharedPreferencesUtil.getStr(app, "member_id", "")
            SharedPreferencesUtil.saveStr(app, "region_id", user.region_id)
            app.saveUser(user)
            val userlistener = app.userlistener
            userlistener?.userDataChange(user)
        }
    }

    private fun setCommonInfo(jsonObject: JSONObject) {

        // Each value is saved under the same key it is read from, with the given fallback, for
        // example "39" when laobing_charge is absent.
        setSPString("laobing_charge", jsonObject.getStringWithDefault( "laobing_charge","39"))
        setSPString("evmevik_charge", jsonObject.getStringWithDefault( "evmevik_charge","29"))

        // 便车开关
        val open_boche = jsonObject.getStringWithDefault( "open_boche", "0")
        setSPString("open_boche", open_boche )                   //0 关 ：  1 开
        val bochelistener = app.openbochelistener
        // toInt throws on a non-numeric value such as "true" after the preference is already
        // saved. The remaining settings are then skipped.
        bochelistener?.open(open_boche.toInt())

	    // app广告
        val app_img = jsonObject.getStringWithDefault( "app_img")
        setSPString("app_img", app_img)
        val ledListener = app.ledListener
        ledListener?.newLedUrl(app_img)
        // 洗车开关
        val open_xiche = jsonObject.getStringWithDefault( "open_xiche", "0")
        setSPString("open_xiche", open_xiche )                   //0 关 ：  1 开
        val xiChelistener = app.openxichelistener
        xiChelistener?.open(open_xiche.toInt())

        // 保养开关
        val open_baoyang = jsonObject.getStringWithDefault( "open_baoyang", "0")
        setSPString("open_baoyang", open_baoyang )                   //0 关 ：  1 开
        val baoYanglistener = app.openbaoyanglistener
        baoYanglistener?.open(open_baoyang.toInt())

    }
}
