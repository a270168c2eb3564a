/*
 * Screen explaining fence-based billing: initView sets the title and an HTML-formatted description
 * in billing_model, and tapping that same text view opens PriceListActivity.
 */
package com.evmevik.safeclient.ui.center.activity

import android.content.Intent
import android.text.Html
import android.widget.TextView

import com.evmevik.frame.base.BaseActivity
import com.evmevik.safeclient.R

class FenceActivity : BaseActivity() {
    override fun initView() {
        setTitle("围栏计费说明",  null,"", true, true, false)
        var res = findViewById<TextView>(R.id.billing_model)
        // Html.fromHtml renders the font tag, so the trailing phrase shows in its own color as the
        // visible tap target.
        res.text = Html.fromHtml("在围栏范围内系统采取一种计费模式，在围栏外系统将采取另外一种计费模式。<font color='#3174C7'>查看计费规则</font>")
    }

    override fun initListener() {
        findViewById<TextView>(R.id.billing_model)
            .setOnClickListener { startActivity(Intent(this, PriceListActivity::class.java)) }
    }

    override fun getLayoutViewId(): Int {
        return R.layout.activity_fence
    }
}
