/*
 * Runs a login screen where the user enters a phone number, requests an SMS verification code and
 * submits both to sign in. initView binds the views, registers the click handler and installs text
 * watchers that enable the confirm button. onClick handles the send-code, skip and confirm
 * buttons. Network calls run as coroutines in the activity's own main-thread scope, and a
 * CountDownTimer locks the send button for 60 seconds after a successful send. A successful login
 * stores the user id, token and user object, then opens HomeMapActivity and finishes; onDestroy
 * cancels both the timer and the coroutine job.
 */
package com.evmevik.safeclient.ui.coming

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import cn.jpush.android.api.JPushInterface
import com.alibaba.fastjson.JSON
import com.evmevik.frame.base.BaseActivity
import com.evmevik.frame.util.AbStrUtil
import com.evmevik.safeclient.R
import com.evmevik.safeclient.api.UserLoginApi
import com.evmevik.safeclient.application.AdjApplication
import com.evmevik.safeclient.model.UserBean
import com.evmevik.safeclient.ui.coming.model.UserModel
import com.evmevik.safeclient.ui.map.HomeActivity2
import com.evmevik.safeclient.ui.map.HomeMapActivity
import com.evmevik.safeclient.util.AdjStrUtil
import com.evmevik.safeclient.util.DialogUtil
import com.evmevik.safeclient.util.SharedPreferencesUtil
import com.evmevik.safeclient.util.startActivityKt
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Acts as its own CoroutineScope, so each bare launch in this class runs on the main thread and is
 * tied to the job below.
 */
class LoginActivity : BaseActivity(), CoroutineScope {
    /**
     * Parent of every coroutine launched here; cancelling it in onDestroy stops pending send-code
     * and login requests before they touch destroyed views.
     */
    private val job = Job()

    /**
     * Evaluated on each access, but it always combines the same job with Dispatchers.Main, so UI
     * updates after network calls need no thread switch.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    lateinit var btn_jump_over: Button
    lateinit var btn_get_auth_code: Button
    lateinit var btn_queren: Button
    lateinit var btn_wufahuoqu: Button
    lateinit var et_auth_code: EditText
    lateinit var et_account: EditText
    lateinit var view_geduan: View
    private var cannotReceiveCode: Boolean = false
    /**
     * Timestamp in milliseconds of the last accepted confirm tap, used to drop repeated taps;
     * starting at 0 lets the first tap through.
     */
    private var isLogin: Long = 0
    /**
     * Holds the running send-code coroutine so a second tap is ignored while a request is still in
     * flight.
     */
    private var sendCodeJob: Job? = null
    /**
     * Kept so a new countdown can cancel the previous one and onDestroy can stop ticks from
     * updating views after the activity is gone.
     */
    private var timer: CountDownTimer? = null

    override fun getLayoutViewId(): Int = R.layout.activity_login

    companion object {
        lateinit var instance: LoginActivity
    }

    override fun initView() {
        findViewById<View>(R.id.titleview).visibility = View.GONE
        btn_jump_over = findViewById(R.id.login_btn_jump_over)
        btn_get_auth_code = findViewById(R.id.login_btn_get_auth_code)
        btn_queren = findViewById(R.id.login_btn_queren)
        btn_wufahuoqu = findViewById(R.id.login_btn_no_auth)
        btn_jump_over.setOnClickListener(this)
        btn_get_auth_code.setOnClickListener(this)
        btn_queren.setOnClickListener(this)
        btn_wufahuoqu.setOnClickListener(this)
        et_account = findViewById(R.id.login_et_account)
        et_auth_code = findViewById(R.id.login_et_auth_code)
        view_geduan = findViewById(R.id.login_view_geduan)

        setTextListener()

        AdjApplication.getAdjClientApplication()
    }


    /**
     * Re-fetches the application object on every access rather than caching it.
     */
    private val appL: AdjApplication
        get() = AdjApplication.getAdjClientApplication()


    /**
     * Both watchers write the same enabled flag, so the field edited last decides it: typing a
     * phone number enables confirm even when the code field is empty.
     */
    private fun setTextListener() {

        et_auth_code.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val str = et_auth_code.text.toString()
                btn_queren.isEnabled = str.trim().isNotEmpty()
            }
        })

        et_account.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val str = et_account.text.toString()
                btn_queren.isEnabled = str.trim().isNotEmpty()
            }
        })
    }

    override fun initListener() {
    }

    /**
     * Calls super first so the base activity's own click handling still runs before the
     * screen-specific cases.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.login_btn_get_auth_code ->//获取验证码
            {
                if (sendCodeJob?.isActive == true) return
                // The flags and label below are set right after launch returns, before the request
                // finishes; a failed request later overrides them through setSendAgainView(true).
                sendCodeJob = launch {
                    sendAuth_code()
                }
                cannotReceiveCode = false
                setSendAgainView(false)
            }
            R.id.login_btn_jump_over ->//跳过
            {
                dissJp()
                if (appL.openLaoBing) {
                    startActivityKt(HomeActivity2::class.java)
                } else {
                    startActivityKt(HomeMapActivity::class.java)
                }
                finish()
            }
            R.id.login_btn_queren ->//确定
            {
                // Taps less than 2000 ms apart are dropped: a tap at 1000 ms and another at 2500
                // ms gives 1500, so the second is ignored and isLogin keeps 1000.
                val currentTime = System.currentTimeMillis()
                if (currentTime - isLogin < 2000) {
                    return
                }

                isLogin = currentTime

                submintLogin()
            }
        }
    }


    /**
     * true re-enables the send button with a resend label; false changes only the confirm button's
     * label and leaves the send button alone.
     */
    private fun setSendAgainView(isget: Boolean) {
        if (isget) {
            btn_get_auth_code.isEnabled = true
            btn_get_auth_code.text = "重新获取"
        } else {
            btn_queren.text = "确认登录"
        }
    }


    /**
     * Validates the phone number locally before any network call, so an empty or malformed number
     * only shows a dialog and never reaches UserLoginApi.
     */
    suspend fun sendAuth_code() {
        val account = et_account.text.toString().trim()
        if (AdjStrUtil.ifStrEmpty(account)) {
            showDialogForMe(this, "手机号码不能为空")
            return
        } else if (!AbStrUtil.isMobileNo(account)) {
            showDialogForMe(this, "请输入正确的手机号码")
            return
        }

        // The application's only_code value goes with the phone number on both the code request
        // and the login request.
        val code = appL.only_code

        val response = UserLoginApi.getverCode(account, code)


        if (response.isSuccess) {
            // Starts the 60-second lock, then moves focus to the code field so the user can type
            // the received code right away.
            countDown(60000)
            showDialogForMe(this, "验证码发送成功")
            et_auth_code.isFocusable = true//让可以接收焦点
            et_auth_code.isFocusableInTouchMode = true//表示可以获取焦点
            et_auth_code.requestFocus()//获取焦点
        } else {
            showDialogForMe(this, "验证码发送失败")
            cannotReceiveCode = true
            setSendAgainView(true)
        }

    }

    /**
     * Checks the phone number and the code on the main thread first, and starts the network
     * coroutine only if every check passes.
     */
    private fun submintLogin() {
        val tel = et_account.text.toString().trim()
        if (AdjStrUtil.ifStrEmpty(tel)) {
            showDialogForMe(this, "手机号码不能为空")
            return
        } else if (!AbStrUtil.isMobileNo(tel)) {
            showDialogForMe(this, "请输入正确的手机号码")
            return
        }

        val verifycode = et_auth_code.text?.toString()?.trim()
        if (verifycode.isNullOrBlank()) {
            showDialogForMe(this, "请输入验证码！")
            return
        }
        // Code length must be 4 to 6 after trimming: "123" is rejected, while "1234" and "123456"
        // pass.
        if (verifycode.length < 4 || verifycode.length > 6) {
            showDialogForMe(this, "请输入正确的验证码")
            return
        }

        launch {
            val code = appL.only_code
            // The JPush registration id for this device is sent with the login request.
            val registrationID = JPushInterface.getRegistrationID(this@LoginActivity)
            val whole = appL.wholeParamter

            val response = UserLoginApi.login(tel, verifycode, code, registrationID, whole)

            if (response.isSuccess) {
                // Parses the result string with fastjson; the id and token are saved before
                // saveUser and jump run.
                val bean = JSON.parseObject(response.result, UserBean::class.java)

                val id = bean.id

                UserModel.saveUserId(id)
                UserModel.saveToken(bean.client_token)
                appL.saveUser(bean)
                jump()
            } else {
                // On failure the server's message is shown in a dialog whose button does nothing,
                // and the user stays on this screen.
                DialogUtil.create(this@LoginActivity, "温馨提示", response.msg, "我知道了", null, false,
                        DialogInterface.OnClickListener { dialog, which ->
                        })
            }
        }
    }

    /**
     * Always opens HomeMapActivity, unlike the skip button, which may choose HomeActivity2; it
     * also sets the "fristNewComer" flag in shared preferences.
     */
    fun jump() {
        SharedPreferencesUtil.saveBoolean(this, "fristNewComer", true)
        val intent = Intent(this, HomeMapActivity::class.java)
        // Forwards the title, url and type extras from the intent that started this activity, so
        // the next screen receives them unchanged.
        intent.putExtra("title", getIntent().getStringExtra("title"))
        intent.putExtra("url", getIntent().getStringExtra("url"))
        intent.putExtra("type", getIntent().getStringExtra("type"))
        startActivity(intent)
        finish()
    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * The timer and job are cancelled before super.onDestroy so no callback runs against a
     * finishing activity.
     */
    override fun onDestroy() {
        timer?.cancel()
        job.cancel()
        super.onDestroy()
    }

    var manager: InputMethodManager? = null
    /**
     * Hides the soft keyboard for whichever view has focus; the InputMethodManager is fetched on
     * first use and kept in manager.
     */
    private fun dissJp() {
        val cl = this.currentFocus
        if (cl != null) {
            if (cl.getWindowToken() != null) {
                if (manager == null)
                    manager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                manager!!.hideSoftInputFromWindow(cl.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    /**
     * Called when the countdown ends: it shows a zero-second label, then setSendAgainView(true)
     * re-enables the button with the resend label.
     */
    fun changeCode() {
        btn_get_auth_code.text = "00秒"
        btn_get_auth_code.isEnabled = false
        cannotReceiveCode = true
        setSendAgainView(true)
    }

    /**
     * Cancels any earlier timer first so two countdowns never write to the button at once; ticks
     * come every 1000 ms.
     */
    private fun countDown(othermillis: Int) {
        timer?.cancel()
        timer = object : CountDownTimer(othermillis.toLong(), 1000) {
            override fun onFinish() {
                changeCode()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates: 59600 ms remaining shows as 59 seconds, and the
                // label reaches 0 only through changeCode.
                val seconds = millisUntilFinished / 1000
                btn_get_auth_code.isEnabled = false
                btn_get_auth_code.text = seconds.toString() + " 秒"
            }
        }.start()
    }

}
