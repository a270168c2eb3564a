/*
 * Shows a QR code for an activity together with the user's phone, and lets the user open a
 * save-poster dialog once the code has loaded. onCreate reads the phone number from the
 * application's user and reads activity_id and income from the launching intent, then binds views
 * and calls initView. initView builds the code URL, loads it with Glide and records the outcome in
 * loadImage. The save-poster click reads that flag after a short delay to choose between the
 * poster dialog and a failure message.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evmevik.frame.base.AdjActivity;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.http.UrlConfig;
import com.evmevik.safeclient.util.DialogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gyf.immersionbar.ImmersionBar;

//面对面扫码
public class FaceToFaceActivity extends AdjActivity {
    String activity_id ;
    String phone;
    /**
     * Taken from the intent extra; false when the extra is absent.
     */
    boolean income;
    /**
     * Starts false, becomes true in onResourceReady, and is set back to false in onException.
     */
    boolean loadImage;
    @Bind(R.id.back_btn)
    RelativeLayout backBtn;
    @Bind(R.id.invitation_phone_tv)
    TextView invitationPhoneTv;
    @Bind(R.id.invitation_code_img)
    ImageView invitationCodeImg;
    @Bind(R.id.avatar_img)
    ImageView avatarImg;
    @Bind(R.id.save_poster_rl)
    RelativeLayout savePosterRl;
    @Bind(R.id.invitation_prompt_tv)
    TextView invitationPromptTv;
    @Bind(R.id.prompt_tv)
    TextView promptTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_to_face);
        // Phone must be non-null with at least four characters, because initView takes its last
        // four digits with substring; a shorter string throws StringIndexOutOfBoundsException.
        phone = ((AdjApplication) getApplication()).getUser_2().getPhone();
        activity_id = getIntent().getStringExtra("activity_id");
        income = getIntent().getBooleanExtra("income",false);
        // Must run before initView, which dereferences every bound field.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(R.id.titleView,false)
                .transparentBar().init();
        initView();
    }
    
    private void initView(){
        // For activity_id "12" and phone "13800001234", the URL ends with
        // "?activity_id=12&phone=13800001234".
        String qCodeUrl = UrlConfig.GET_MINI_QRCODE + "?activity_id=" + this.activity_id + "&" + "phone=" + phone;//获取二维码
        // When income is false, the phone and invitation prompt lines are hidden and promptTv is
        // shown instead. The phone text below is still set on the hidden view.
        if (!income){
            invitationPhoneTv.setVisibility(View.GONE);
            invitationPromptTv.setVisibility(View.GONE);
            promptTv.setVisibility(View.VISIBLE);
        }
        // With phone "13800001234" the suffix is "1234".
        invitationPhoneTv.setText("尾号" + phone.substring(phone.length() - 4) + "邀请你领红包");
        backBtn.setOnClickListener(v->finish());
        Glide.with(this)
                .load(qCodeUrl)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        FaceToFaceActivity.this.showDialogForMe(FaceToFaceActivity.this, "邀请码获取失败,请稍后再试");
                        loadImage = false;
                        // Returning false leaves Glide's own failure handling in place after the
                        // dialog is shown.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        loadImage = true;
                        // Returning false lets Glide place the drawable into invitationCodeImg as
                        // usual.
                        return false;
                    }
                })
                .into(invitationCodeImg);
        savePosterRl.setOnClickListener(v->{
            showProgressDialog();
            //判断是否已经加载成功
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeProgressDialog();
                    if(loadImage){
                        // Passes the phone, activity_id, income flag and true into the poster
                        // dialog.
                        DialogUtil.createSavePosterDialog(FaceToFaceActivity.this,phone,activity_id,income,true);
                    } else {
                        showDialogForMe(FaceToFaceActivity.this,"邀请码获取失败,请稍后再试");
                    }
                }
            },500);
        });

    }
}
