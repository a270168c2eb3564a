/*
 * Builds and submits an invoice application form. onCreate binds the views and calls WalletApi to
 * load the maximum invoiceable amount and the invoice types that fill the Spinner. Each onResume
 * totals the orders picked in DebitNoteOrderActivity, read through its static orderlist, into a
 * two-decimal amount and a comma-joined id string, and onDestroy clears that list. Text watchers
 * and the option toggles re-check whether the submit button is enabled. submitData validates the
 * fields and posts them, and debitnote_CallBack shows the progress dialog and the result dialogs.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.evmevik.dada.views.widget.BillDialog;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.frame.util.AbStrUtil;
import com.evmevik.frame.view.ClearEditText;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.WalletApi;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.model.DebitNoteBean;
import com.evmevik.safeclient.util.AdjStrUtil;
import com.evmevik.safeclient.util.DialogUtil;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.KotlinSupportKt;
import com.gyf.immersionbar.ImmersionBar;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class NewDebitNoteActivity extends Activity implements
		View.OnClickListener {

	/**
	 * Log tag used by both request callbacks.
	 */
	private String TAG = NewDebitNoteActivity.class.getSimpleName();
	private ImageView icon_lectronic_img, icon_firm_img, icon_personal_img,
			icon_paper_img;
	private TextView debitonte_this_money,
			fa_piao_choice, lectronic_invoice, paper_invoice, personal_tv,
			firm_tv;
	protected TextView back_text;
	private Button btn_get_order;
	private RelativeLayout choice_to_choice;
	private Button debitonte_submit;
	private ClearEditText debitonte_rise, debitonte_phone,
			debitonte_recipients, debitonte_address, email_address;
	private TextView taxpayerr;
	private TextView debitonte_usable_money;
	private Spinner debitnote_type;
	private AdjApplication app;
	private DebitNoteBean debitNoteBean;
	private BillDialog dialog;
	private TextView debitonte_infor;
	protected ImageView back_btn;
	protected Button right_btn;
	private String type_name;

	private String[] str_type;
	public Dialog mDialog;
	/**
	 * Sum of the selected orders' prices, reset to zero before each recount in onResume.
	 */
	private double all_money = 0;
	/**
	 * Formats the total with exactly two decimals, e.g. 10 + 5.5 = 15.5 is shown as "15.50".
	 */
	private DecimalFormat df = new DecimalFormat("0.00");

	// 发票类型 电子发票-1；纸质发票-2；
	private String invoiceType = "1";
	// 发票抬头类型 个人-1；企业-2；
	private String debutanteType = "2";

	/**
	 * Comma-joined ids of the selected orders, sent as-is to Invoice_Apply; set to null when no
	 * order is selected.
	 */
	private String order_ids;
	/**
	 * Shown only for paper invoices, because only then is a postal address needed.
	 */
	private LinearLayout recipient_address_ll;
	/**
	 * Shown only when the company title type is chosen.
	 */
	private LinearLayout taxpayer_identification_ll;

	/**
	 * The layout must be set before initDatas looks up views, and app must be set before it
	 * because initDatas reads the user phone and the HTTP helper. mDialog exists before any
	 * request can call showProgressDialog.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_debitnote);
		app = AdjApplication.getAdjClientApplication();
		ImmersionBar.with(this)
				.barColor(R.color.white)
				.init();
		// Second ImmersionBar call switches the status bar to dark icons so they stay visible on
		// the white bar.
		ImmersionBar.with(this).statusBarDarkFont(true).init();

		mDialog = new Dialog(this, R.style.DialogStyle);

		initDatas();
	}

	/**
	 * Runs again after returning from DebitNoteOrderActivity, so the amount always reflects its
	 * current static list. Example: prices "10" and "5.5" with ids 7 and 9 give all_money 15.5,
	 * the text "15.50" and order_ids "7,9".
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (DebitNoteOrderActivity.orderlist != null && DebitNoteOrderActivity.orderlist.size() > 0) {
			all_money = 0;
			for (int i = 0; i < DebitNoteOrderActivity.orderlist.size(); i++) {
				all_money += Double.parseDouble(DebitNoteOrderActivity.orderlist.get(i).getPrice());
				// The first id starts the string and every later id is prefixed with a comma, so
				// there is no leading or trailing comma.
				if (i == 0) {
					order_ids = DebitNoteOrderActivity.orderlist.get(i).getOrder_id();
				} else {
					order_ids += "," + DebitNoteOrderActivity.orderlist.get(i).getOrder_id();
				}
			}
			String temp_money = df.format(all_money);
			SpannableString ss = new SpannableString(temp_money);

			debitonte_this_money.setText(temp_money);
		} else {
			// With nothing selected, the id string is cleared and a prompt is shown instead of an
			// amount.
			order_ids = null;
			debitonte_this_money.setText("请选择发票金额");
		}
	}

	/**
	 * Clears the shared static list so the next visit to this screen starts with no orders
	 * selected.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (DebitNoteOrderActivity.orderlist != null) {
			DebitNoteOrderActivity.orderlist.clear();
		}
	}

	/**
	 * The isShowing guard keeps repeated calls from stacking dialogs. The content view is set
	 * after show(). A dim amount of 0 with FLAG_DIM_BEHIND leaves the screen behind undarkened.
	 * Outside touches do not close the dialog, but the back key does.
	 */
	public void showProgressDialog() {
		if (mDialog != null && !mDialog.isShowing()) {
			ImmersionBar.with(this, mDialog).init();
			mDialog.show();
			mDialog.setContentView(R.layout.layout_loading_dialog);
			WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
			lp.dimAmount = 0.0f;
			mDialog.getWindow().setAttributes(lp);
			mDialog.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			mDialog.setCanceledOnTouchOutside(false);
			mDialog.setCancelable(true);
		}
	}

	/**
	 * Releases the ImmersionBar bound to the dialog before dismissing it; does nothing if the
	 * dialog is not showing.
	 */
	public void dissmissProgressDialog() {
		if (mDialog != null && mDialog.isShowing()) {
			ImmersionBar.destroy(this, mDialog);
			mDialog.dismiss();
		}
	}

	/**
	 * Enables submit only when title, phone, recipient and email are non-empty after trimming, and
	 * for paper invoices (invoiceType "2") also the address. Example: all four filled with
	 * electronic chosen enables the button; switching to paper with an empty address disables it
	 * again. The taxpayer number is not part of this check.
	 */
	private void ButtonChange() {
		// 必填项都不为空才可点击
		if (AdjStrUtil.ifStrEmpty(debitonte_rise.getText().toString().trim())
				|| AdjStrUtil.ifStrEmpty(debitonte_phone.getText().toString()
						.trim())
				|| AdjStrUtil.ifStrEmpty(debitonte_recipients.getText()
						.toString().trim())
				|| AdjStrUtil.ifStrEmpty(email_address.getText().toString().trim())) {
			debitonte_submit.setEnabled(false);
		} else {
			if (invoiceType.equals("2")) {
				// 判断收件人地址是否为空
				if (!AdjStrUtil.ifStrEmpty(debitonte_address.getText()
						.toString().trim())) {
					debitonte_submit.setEnabled(true);
				} else {
					debitonte_submit.setEnabled(false);
				}
			} else {
				debitonte_submit.setEnabled(true);
			}
		}
	}

	/**
	 * An icon and its label share one case, so tapping either selects the same option.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_btn:// 跳转开票记录
			startActivity(new Intent(this, DebitNoteRecordActivity.class));
			break;
		case R.id.back_text:
		case R.id.back_btn1:
			finish();
			break;

		// Both views open the order picker, and the chosen orders come back through onResume.
		case R.id.debitonte_this_money:
		case R.id.btn_get_order:
			startActivity(new Intent(this, DebitNoteOrderActivity.class));
			break;
		// 发票类型 电子发票-1；纸质发票-2；
		case R.id.icon_lectronic_img:
		case R.id.lectronicInvoice:
			// 隐藏收件人地址框
			recipient_address_ll.setVisibility(View.GONE);
			// Electronic invoice: the address row is hidden, and ButtonChange runs again so the
			// address stops being required.
			icon_lectronic_img.setImageResource(R.drawable.icon_select);
			icon_paper_img.setImageResource(R.drawable.icon_noselect);
			invoiceType = "1";
			ButtonChange();
			break;
		case R.id.icon_paper_img:
		case R.id.paperInvoice:
			// Paper invoice: the address row is shown, and ButtonChange now requires it.
			icon_paper_img.setImageResource(R.drawable.icon_select);
			icon_lectronic_img.setImageResource(R.drawable.icon_noselect);
			invoiceType = "2";
			// 显示收件人地址框显示
			recipient_address_ll.setVisibility(View.VISIBLE);
			ButtonChange();
			break;
		// 发票抬头类型 个人-1；企业-2；
		case R.id.personal_tv:
		case R.id.icon_personal_img:
			// The title type only toggles the taxpayer row and the value sent. ButtonChange is not
			// called because its check does not depend on the title type.
			icon_personal_img.setImageResource(R.drawable.icon_select);
			icon_firm_img.setImageResource(R.drawable.icon_noselect);
			debutanteType = "1";
			taxpayer_identification_ll.setVisibility(View.GONE);
			break;
		case R.id.icon_firm_tv:
		case R.id.icon_firm_img:
			icon_firm_img.setImageResource(R.drawable.icon_select);
			icon_personal_img.setImageResource(R.drawable.icon_noselect);
			debutanteType = "2";
			taxpayer_identification_ll.setVisibility(View.VISIBLE);
			break;
		case R.id.debitonte_submit:
			submitData();
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the BillDialog once and reuses it. Every call installs a new callback: it resets
	 * every row's check image, marks the tapped row, stores the chosen type in type_name, shows it
	 * in fa_piao_choice and closes the dialog.
	 */
	private void createDialog(String[] str_type) {
		if (dialog == null) {
			dialog = new BillDialog(NewDebitNoteActivity.this, str_type);
		}

		dialog.setonClick(new BillDialog.ICoallBack() {

			@Override
			public void onClickButton(View view, int position,
					ArrayList<View> listView) {
				for (int i = 0; i < listView.size(); i++) {
					ImageView img = (ImageView) listView.get(i).findViewById(
							R.id.bill_is_choose_im);
					img.setImageResource(R.drawable.icon_no_choice);
				}
				ImageView img = (ImageView) view
						.findViewById(R.id.bill_is_choose_im);
				img.setImageResource(R.drawable.icon_choice);
				// Writes the same type_name field the Spinner listener writes; submitData sends
				// whichever was set last.
				type_name = str_type[position];

				fa_piao_choice.setText(type_name);
				dialog.dismiss();

			}
		});

		dialog.show();
	}

	/**
	 * Must run after setContentView. It binds all views, wires the click, text and touch
	 * listeners, then starts the limit request and sets up the Spinner listener.
	 */
	private void initDatas() {
		back_btn = (ImageView) findViewById(R.id.back_btn1);
		icon_lectronic_img = (ImageView) findViewById(R.id.icon_lectronic_img);
		icon_firm_img = (ImageView) findViewById(R.id.icon_firm_img);
		icon_personal_img = (ImageView) findViewById(R.id.icon_personal_img);
		icon_paper_img = (ImageView) findViewById(R.id.icon_paper_img);
		back_text = (TextView) findViewById(R.id.back_text);
		right_btn = (Button) findViewById(R.id.right_btn);
		recipient_address_ll = (LinearLayout) findViewById(R.id.recipient_address_ll);

		back_text.setOnClickListener(this);
		back_btn.setOnClickListener(this);
		right_btn.setOnClickListener(this);

		debitonte_this_money = (TextView) findViewById(R.id.debitonte_this_money);
		debitonte_this_money.setOnClickListener(this);
		debitonte_infor = (TextView) findViewById(R.id.debitonte_infor);

		paper_invoice = (TextView) findViewById(R.id.paperInvoice);
		lectronic_invoice = (TextView) findViewById(R.id.lectronicInvoice);
		personal_tv = (TextView) findViewById(R.id.personal_tv);
		firm_tv = (TextView) findViewById(R.id.icon_firm_tv);
		taxpayer_identification_ll = (LinearLayout) findViewById(R.id.taxpayer_identification_ll);

		personal_tv.setOnClickListener(this);
		firm_tv.setOnClickListener(this);

		paper_invoice.setOnClickListener(this);
		lectronic_invoice.setOnClickListener(this);

		icon_paper_img.setOnClickListener(this);
		icon_lectronic_img.setOnClickListener(this);
		icon_firm_img.setOnClickListener(this);
		icon_personal_img.setOnClickListener(this);

		// 抬头编辑
		debitonte_rise = (ClearEditText) findViewById(R.id.debitonte_rise);
		// 手机编辑
		debitonte_phone = (ClearEditText) findViewById(R.id.debitonte_phone);
		// 收件人编辑
		debitonte_recipients = (ClearEditText) findViewById(R.id.debitonte_recipients);

		// 收货地址，邮箱，纳税人识别号
		debitonte_address = (ClearEditText) findViewById(R.id.debitonte_address);
		email_address = (ClearEditText) findViewById(R.id.email_et);
		// Held as a TextView because only its text is read at submit time.
		taxpayerr = (ClearEditText) findViewById(R.id.taxpayer_identification_number);

		debitonte_usable_money = (TextView) findViewById(R.id.debitonte_usable_money);

		// The phone is prefilled before its text watcher is attached below, so this setText does
		// not trigger ButtonChange.
		debitonte_phone.setText(app.getUserPhone());

		debitnote_type = (Spinner) findViewById(R.id.debitnote_type);
		btn_get_order = (Button) findViewById(R.id.btn_get_order);
		btn_get_order.setOnClickListener(this);
		choice_to_choice = (RelativeLayout) findViewById(R.id.choice_to_choice);
		choice_to_choice.setOnClickListener(this);
		debitonte_submit = (Button) findViewById(R.id.debitonte_submit);
		debitonte_submit.setOnClickListener(this);
		fa_piao_choice = (TextView) findViewById(R.id.fa_piao_choice);

		// Every watcher in this method does its work only in afterTextChanged, re-checking the
		// submit button after each edit.
		debitonte_rise.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				ButtonChange();
			}
		});

		email_address.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				ButtonChange();
			}
		});

		// While a finger is down on the field, the parent is asked not to intercept the touch, and
		// on ACTION_UP it may again. Returning false lets the field's normal touch handling
		// (focus, cursor) continue.
		debitonte_rise.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				if (view.getId() == R.id.debitonte_rise) {
					view.getParent().requestDisallowInterceptTouchEvent(true);
					// ACTION_MASK strips the pointer-index bits so the action compares directly
					// with ACTION_UP.
					switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_UP:
						view.getParent()
								.requestDisallowInterceptTouchEvent(false);
						break;
					}
				}
				return false;
			}
		});

		debitonte_phone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				ButtonChange();
			}
		});
		// Same touch handling as the title field.
		debitonte_phone.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				if (view.getId() == R.id.debitonte_phone) {
					view.getParent().requestDisallowInterceptTouchEvent(true);
					switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_UP:
						view.getParent()
								.requestDisallowInterceptTouchEvent(false);
						break;
					}
				}
				return false;
			}
		});

		debitonte_recipients.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				ButtonChange();
			}
		});

		// Same touch handling as the title field.
		debitonte_recipients.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				if (view.getId() == R.id.debitonte_recipients) {
					view.getParent().requestDisallowInterceptTouchEvent(true);
					switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_UP:
						view.getParent()
								.requestDisallowInterceptTouchEvent(false);
						break;
					}
				}
				return false;
			}
		});

		debitonte_address.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				ButtonChange();
			}
		});

		// Same touch handling as the title field.
		debitonte_address.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				if (view.getId() == R.id.debitonte_address) {
					view.getParent().requestDisallowInterceptTouchEvent(true);
					switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_UP:
						view.getParent()
								.requestDisallowInterceptTouchEvent(false);
						break;
					}
				}
				return false;
			}
		});

		loadDatas();
		initSpinnerListener();

	}

	/**
	 * Starts the asynchronous request for the maximum amount and the invoice types;
	 * debitnote_money_CallBack handles the reply.
	 */
	private void loadDatas() {
		WalletApi.get_Max_Invoice(app.getHttpUtil(), new debitnote_money_CallBack());

	}

	/**
	 * An inner class, so it can update this activity's views and call finish.
	 */
	class debitnote_money_CallBack extends AsyncHttpResponseHandler {

		@Override
		public void onSuccess(int statusCode, String content) {// 成功回调
			ADJLogUtil.debugE(TAG, "onSuccess = " + content);
			if (content != null) {
				// Strips every leading U+FEFF byte-order mark, which would otherwise make JSON
				// parsing fail; the loop handles several in a row.
				if (content.startsWith("\ufeff")) {
					while (content.startsWith("\ufeff")) {
						content = content.substring(1);
					}
				}

				if (AdjStrUtil.ifStrEmpty(content)) {
					showToasts("数据异常");
					return;
				}

				try {

					debitNoteBean = (DebitNoteBean) JsonUtil.getMode(content, DebitNoteBean.class);
					// Code 1000 counts as success; any other code shows the server's message.
					if (debitNoteBean.getCode() == 1000) {
						// Shows "¥ <value>元", e.g. "120.5" becomes "¥ 120.5元". A null value, "0"
						// or a single space shows "0.0元" instead.
						if (debitNoteBean.getData().getMax_money() != null
								&& !debitNoteBean.getData().getMax_money()
										.equals("0")
								&& !debitNoteBean.getData().getMax_money()
										.equals(" ")) {
							debitonte_usable_money.setText("¥ "
									+ debitNoteBean.getData().getMax_money()
									+ "元");
						} else {
							debitonte_usable_money.setText("0.0元");
						}

						// The first type becomes the default type_name, matching the Spinner's
						// first item, and the array then fills the Spinner.
						str_type = debitNoteBean.getData().getInvoice_type();
						type_name = str_type[0];
						initAdapter(str_type);
					} else {
						showToasts(debitNoteBean.getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
					showToasts("网络连接失败");
				}
			} else {
				showToasts("数据异常");
			}
		}

		@Override
		public void onStart() {
			ADJLogUtil.debugE(TAG, "onStart");

		}

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			// If the limit cannot be loaded, this screen is closed once the dialog is confirmed.
			ADJLogUtil.debugE(TAG, "onFailure ==>" + error.getMessage());
			DialogUtil.create(NewDebitNoteActivity.this, "温馨提示", "网络连接失败", "我知道了", null, false,
					(dialog, which) -> finish());

		}

		@Override
		public void onFinish() {
			ADJLogUtil.debugE(TAG, "onFinish");
		}

	}

	/**
	 * Uses the platform's standard Spinner item and dropdown layouts.
	 */
	private void initAdapter(String[] str_type) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				NewDebitNoteActivity.this, android.R.layout.simple_spinner_item,
				str_type);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		debitnote_type.setAdapter(adapter);
	}

	/**
	 * str_type is assigned before initAdapter fills the Spinner, so it is set when a selection is
	 * reported; the length check skips an empty array.
	 */
	private void initSpinnerListener() {
		debitnote_type
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						if (str_type.length > 0) {
							type_name = str_type[position];
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
	}

	/** 提交信息发票申请 */
	private void submitData() {
		// Checks run in order: amount, phone format, email format, then the address for paper
		// invoices only. The first failure shows a dialog and stops. Title and recipient are not
		// checked here; they only affect whether the button is enabled.
		String amounts = debitonte_this_money.getText().toString().trim();
		String rise = debitonte_rise.getText().toString().trim();
		String phone = debitonte_phone.getText().toString().trim();
		String recipient = debitonte_recipients.getText().toString().trim();
		String address = debitonte_address.getText().toString().trim();
		String email = email_address.getText().toString().trim();
		String taxpayerText = taxpayerr.getText().toString().trim();

		if (AdjStrUtil.ifStrEmpty(amounts)) {
			showToasts("请选择发票金额！");
			return;
		}

		// 电话验证
		if (!AbStrUtil.isMobileNo(phone)) {
			showToasts("请输入正确的手机号码！");
			return;
		}

		// 邮箱验证
		if (!AbStrUtil.isEmail(email)) {
			showToasts("请输入正确格式的电子邮箱");
			return;
		}

		if (invoiceType.equals("2")) {
			if (TextUtils.isEmpty(address)) {
				showToasts("请输入收件人地址！");
				return;
			}
		}

		// The account phone and the typed phone are sent as separate arguments. The taxpayer text
		// is sent even when its row is hidden for a personal title.
		WalletApi.Invoice_Apply(app.getHttpUtil(), app.getUserPhone(), order_ids,
				type_name, rise, phone, email, recipient, address, taxpayerText,invoiceType,debutanteType,
				new debitnote_CallBack());
	}

	/**
	 * Shows a modal dialog with the message; its click handler is empty, so the button only closes
	 * it.
	 */
	public void showToasts(String str) {

		DialogUtil.create(this, "温馨提示", str, "我知道了", null, false, (dialog, which) -> {
        });

	}

	/**
	 * onStart shows the progress dialog and onFinish hides it, framing the whole submit request.
	 */
	class debitnote_CallBack extends AsyncHttpResponseHandler {

		@Override
		public void onSuccess(int statusCode, String content) {// 成功回调
			ADJLogUtil.debugE(TAG, "onSuccess = " + content);
			if (content != null) {
				if (content.startsWith("\ufeff")) {
					while (content.startsWith("\ufeff")) {
						content = content.substring(1);
					}
				}

				if (AdjStrUtil.ifStrEmpty(content)) {
					showToasts("数据异常");
					return;
				}

				try {

					// Success is decided by KotlinSupportKt.codeBooleanKt from the raw body; on
					// false the response's "message" field is shown.
					boolean flag = KotlinSupportKt.codeBooleanKt(content);
					if (flag) {
						// The success dialog's button does nothing further, so the form stays
						// open.
						DialogUtil.create(NewDebitNoteActivity.this,
                                "温馨提示", "申请开票成功！请耐心等待开票，开票结果可以在开票记录查看！ 。",
                                "我知道了",
                                null, true,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface,
                                                        int i) {

                                    }
                                });
					} else {
						showToasts(JsonUtil.getValue(content, "message"));
					}

				} catch (Exception e) {
					e.printStackTrace();
					showToasts("网络连接失败");
				}
			} else {
				showToasts("数据异常");
			}
		}

		@Override
		public void onStart() {
			ADJLogUtil.debugE(TAG, "onStart");
			showProgressDialog();

		}

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			ADJLogUtil.debugE(TAG, "onFailure ==>" + error.getMessage());
			// A transport failure only shows a dialog; unlike the limit request, it does not close
			// the screen.
			showToasts("网络连接失败");

		}

		@Override
		public void onFinish() {
			ADJLogUtil.debugE(TAG, "onFinish");
			dissmissProgressDialog();

		}

	}
}
