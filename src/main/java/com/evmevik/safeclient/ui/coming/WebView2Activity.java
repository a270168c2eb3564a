/*
 * Shows the service agreement in a WebView and records in shared preferences, under "isIntercept",
 * whether the user accepted it. On create, a stored "1" sends the user straight to
 * WelcomeActivity. Otherwise the agreement loads and the user picks yes or no. The checkbox and
 * both text labels drive the single ifChecked flag, which onClick reads on yes to choose between
 * storing "1" or "0". Both the launch path and the yes path start WelcomeActivity with
 * "over_to_login" set to false.
 */
package com.evmevik.safeclient.ui.coming;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evmevik.frame.base.AdjActivity;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.http.UrlConfig;
import com.evmevik.safeclient.util.SharedPreferencesUtil;

public class WebView2Activity extends AdjActivity implements View.OnClickListener{








	    Button yes_btn;
	    CheckBox yyuedu_checkbox;
	    TextView tv_yyuedu1,tv_yyuedu2;
	    Button no_btn;
	    WebView webView;
	    /**
	     * Starts true, so pressing yes without touching the checkbox stores "1". The checkbox
	     * listener and the label clicks keep it in step with the box.
	     */
	    private boolean ifChecked=true;//CheckBox是否选中	
		private boolean over_to_login;

	

	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        String isIntercept = SharedPreferencesUtil.getStr(this, "isIntercept", "0");
	        // finish() does not end onCreate, so after the redirect the layout and WebView below
	        // are still set up for this finishing activity.
	        if (isIntercept.equals("1")) {
	        	 Intent intent =new Intent(this,WelcomeActivity.class);
	        	 intent.putExtra("over_to_login", false);
	        	 startActivity(intent);
				 finish();
			}
	        setAdjContentView(R.layout.activity_webview2);
			 getTitleBar().setVisibility(View.GONE);
			 
			  over_to_login = getIntent().getBooleanExtra("over_to_login", true);
			  yes_btn=(Button) this.findViewById(R.id.yes_btn);
		        yyuedu_checkbox=(CheckBox) this.findViewById(R.id.yyuedu_checkbox);
		        tv_yyuedu1=(TextView) this.findViewById(R.id.tv_yyuedu1);
		        tv_yyuedu2=(TextView) this.findViewById(R.id.tv_yyuedu2);
		        no_btn=(Button) this.findViewById(R.id.no_btn);
		        yes_btn.setOnClickListener(this);
		        no_btn.setOnClickListener(this);
		        yyuedu_checkbox.setOnClickListener(this);
		        tv_yyuedu1.setOnClickListener(this);
		        tv_yyuedu2.setOnClickListener(this);
	        
			  webView = (WebView) findViewById(R.id.webView);
			    webView.getSettings().setJavaScriptEnabled(true);
		        webView.getSettings().setAllowFileAccess(false);
		        webView.requestFocus();
		        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		        webView.getSettings().setAppCacheEnabled(false);
		        webView.getSettings().setDomStorageEnabled(true);
		        webView.loadUrl(UrlConfig.service_agreement);
		        // Every link clicked inside the page loads in this same WebView rather than being
		        // handed to another app. Returning true tells WebView the URL was handled here.
		        webView.setWebViewClient(new WebViewClient() {
		            @Override
		            public boolean shouldOverrideUrlLoading(WebView view, String url) {
		                view.loadUrl(url);
		                return true;
		            }
		        });
		        
		        yyuedu_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						ifChecked = isChecked;						
					}
				});
	        
	    }

	
	    public void back(View v) {
	        finish();
	    }


	 

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.yes_btn:
				
				// Storing "1" makes the next launch skip this page; storing "0" shows it again.
				if (ifChecked) {
				SharedPreferencesUtil.saveStr(this, "isIntercept", "1");
				}else {
					SharedPreferencesUtil.saveStr(this, "isIntercept", "0");
				}
				//转到welcome页面		
				Intent intent =new Intent(this,WelcomeActivity.class);
				intent.putExtra("over_to_login", false);
				startActivity(intent);
				finish();
				break;
			case R.id.no_btn:
				SharedPreferencesUtil.saveStr(this, "isIntercept", "0");
				finish();
				break;
			case R.id.tv_yyuedu1:
			case R.id.tv_yyuedu2:
				// Clicking either label flips the flag and the box. setChecked also fires the
				// change listener, which writes the same value back.
				ifChecked=!ifChecked;
				yyuedu_checkbox.setChecked(ifChecked);
				break;
			default:
				break;
			}
		}

	

}
