/*
 * Static helpers that build toasts, stock AlertDialogs, ProgressDialogs, PopupWindows and several
 * custom-layout dialogs for the app's screens. Several of the custom ones follow one pattern:
 * create an AlertDialog, show it, inflate a plain or data-binding layout, wire its buttons to call
 * the caller's OnClickListener with a small which code and then dismiss, and set the inflated view
 * as content last. Text arguments typed as Object may be a string resource id or a String, and
 * parse resolves them. Static state serves two flows: create keeps its last dialog so the next
 * call can dismiss it, and the poster dialog keeps a QR-loaded flag and the measured poster size.
 */
package com.evmevik.safeclient.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.databinding.DialogNewCustomerBinding;
import com.evmevik.safeclient.databinding.DialogNoticeBinding;
import com.evmevik.safeclient.databinding.DialogOldCustomerBinding;
import com.evmevik.safeclient.databinding.DialogRecordingProtocolBinding;
import com.evmevik.safeclient.databinding.DialogSavePosterBinding;
import com.evmevik.safeclient.databinding.ItemNoticeBinding;
import com.evmevik.safeclient.http.UrlConfig;
import com.evmevik.safeclient.model.CheckNoticeInfo;
import com.evmevik.safeclient.share.weixin.ShareToWeixin;
import com.evmevik.safeclient.share.weixin.WxConstants;
import com.evmevik.safeclient.ui.center.activity.more.WebViewActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

public class DialogUtil {

    /**
     * Width and height of the poster view, written after that view is laid out; both stay 0 until
     * a poster dialog has been laid out.
     */
    private static int width;
    private static int height;
    /**
     * Dialog made by the most recent create call; the next create call dismisses it if it is still
     * showing.
     */
    private static AlertDialog dialog;
    /**
     * Being static, it is shared by every poster dialog, so an image that arrives late for an
     * earlier poster also sets it for the current one.
     */
    private static boolean isQRcode;

    /**
     * A null context is ignored rather than throwing; length is passed straight to Toast, so it
     * should be Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void toast(Context context, String message, int length) {
        if (context == null) return;
        Toast.makeText(context, message, length).show();
    }

    /**
     * Shows a titled message with one OK button in the neutral slot, so clickListener receives
     * DialogInterface.BUTTON_NEUTRAL as which. Any exception while building or showing yields
     * null, so callers must check the result.
     */
    public static AlertDialog alert(Context activity, String title, String msg, DialogInterface.OnClickListener clickListener) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.create();
            builder.setTitle(title);
            builder.setMessage(msg);
            builder.setNeutralButton("确定", clickListener);
            return builder.show();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Shows a one-button message whose OK button and any cancel, such as the back key, both
     * dismiss it and finish the given activity, so the screen cannot be kept once the message
     * appears. Returns null if building or showing throws.
     */
    public static AlertDialog alertWithClose(final Activity activity, String title, String msg) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.create();
            builder.setTitle(title);
            builder.setMessage(msg);
            builder.setNeutralButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    activity.finish();
                }

            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                    activity.finish();
                }
            });
            return builder.show();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Like alert, but each callback is optional: with a null clickListener no button is added, and
     * with a null cancel listener the default cancel behaviour stays. Returns null on any
     * exception.
     */
    public static AlertDialog alertWithDo(final Activity context, String title, String msg, DialogInterface.OnClickListener clickListener, DialogInterface.OnCancelListener listener) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.create();
            builder.setTitle(title);
            builder.setMessage(msg);
            if (clickListener != null) {
                builder.setNeutralButton("确定", clickListener);
            }
            if (listener != null) {
                builder.setOnCancelListener(listener);
            }
            return builder.show();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Two-button prompt where OK sits in the neutral slot and Cancel in the negative slot, so
     * positive is called with BUTTON_NEUTRAL (-3) and negative with BUTTON_NEGATIVE (-2). Returns
     * null on any exception.
     */
    public static AlertDialog confirm(Context context, String title, String msg, DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.create();
            builder.setTitle(title);
            builder.setMessage(msg);
            builder.setNeutralButton("确定", positive);
            builder.setNegativeButton("取消", negative);
            return builder.show();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same as the two-button confirm but with caller-supplied labels; positivename still goes in
     * the neutral slot, so its listener also sees BUTTON_NEUTRAL.
     */
    public static AlertDialog confirm(Context context, String title, String msg, String positivename,
                                      String negativemsg, DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.create();
            builder.setTitle(title);
            builder.setMessage(msg);
            builder.setNeutralButton(positivename, positive);
            builder.setNegativeButton(negativemsg, negative);
            return builder.show();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same as the two-button confirm, plus a listener for cancelling by other means such as the
     * back key.
     */
    public static AlertDialog confirm(Context context, String title, String msg, DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative,
                                      DialogInterface.OnCancelListener listener) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.create();
            builder.setTitle(title);
            builder.setMessage(msg);
            builder.setNeutralButton("确定", positive);
            builder.setNegativeButton("取消", negative);
            builder.setOnCancelListener(listener);
            return builder.show();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds a ProgressDialog and returns it without calling show. When canCancel is false none of
     * the three listeners is attached, so they may be null; when true, back cancels it, the key
     * listener sees key events first, and a cancel-labelled button in the positive slot calls
     * onClickListener with BUTTON_POSITIVE.
     */
    public static ProgressDialog showProgressDialogWithCancel(Context context,
                                                              CharSequence progressTitle, CharSequence progressMessage, boolean canCancel, DialogInterface.OnCancelListener cancelListener, DialogInterface.OnClickListener onClickListener, DialogInterface.OnKeyListener keyListener) {
        final ProgressDialog progressDialog = new ProgressDialog(context) {
            @Override
            public void onAttachedToWindow() {
                super.onAttachedToWindow();
            }
        };
        progressDialog.setTitle(progressTitle);
        progressDialog.setMessage(progressMessage);
        progressDialog.setCancelable(canCancel);
        if (canCancel) {
            progressDialog.setOnCancelListener(cancelListener);
            progressDialog.setOnKeyListener(keyListener);
            progressDialog.setButton(AlertDialog.BUTTON_POSITIVE, "取  消", onClickListener);
        }
        return progressDialog;
    }


    /**
     * Shows a ProgressDialog at once and only then sets its key listener, title and message;
     * setting title and message after show updates the dialog already on screen.
     */
    public static ProgressDialog showPrgbWithoutCancle(Context context, CharSequence progressTitle, CharSequence progressMessage) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        progressDialog.show();
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes Home, Back and Search, so Back cannot cancel this
                // dialog; every other key goes on to default handling.
                if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        progressDialog.setTitle(progressTitle);
        progressDialog.setMessage(progressMessage);
        return progressDialog;
    }

    /**
     * Same as showPrgbWithoutCancle except that Back is not consumed, so Back still cancels it,
     * while a touch outside the dialog does not.
     */
    public static ProgressDialog showPrgbWithoutCanclem(Context context, CharSequence progressTitle, CharSequence progressMessage) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        progressDialog.show();
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only Home and Search are consumed here; Back falls through to the default
                // handler, which cancels the dialog.
                if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setTitle(progressTitle);
        progressDialog.setMessage(progressMessage);
        return progressDialog;
    }

    public static PopupWindow showPopWnd(View parent, View v, int gravity, Rect rect, int id) {
        // The popup takes rect's size and is placed at rect's left and top offsets relative to
        // gravity in parent's window; id is the animation style resource. The constructor makes it
        // focusable, and the next call turns that off so the window behind keeps key focus.
        PopupWindow pw = new PopupWindow(v, rect.width(), rect.height(), true);
        pw.setAnimationStyle(id);
        pw.setFocusable(false);
        pw.setOutsideTouchable(false);
        pw.showAtLocation(parent, gravity, rect.left, rect.top);

        return pw;
    }

    /**
     * Builds a non-focusable popup with v as content, sized to rect, and returns it without
     * showing it or anchoring it to any view.
     */
    public static PopupWindow showAsDropDown(View v, Rect rect) {
        PopupWindow pw = new PopupWindow(v, rect.width(), rect.height());
        pw.setFocusable(false);
        pw.setOutsideTouchable(false);
        return pw;
    }

    /**
     * @param context    上下文对象
     * @param titleText  标题，可以是string，可以是int，不使用标题可传入null
     * @param messageText    主要显示信息
     * @param leftButtonText 左边按钮文本信息,，可以是string，可以是int
     * @param rightButtonText    右边按钮文本信息,，可以是string，可以是int，或者是null
     *                           rightButtonText 为null时，则只显示一个按钮
     * @param isshowTitleImage     是否显示标题图片
     * @param listener   点击按钮事件监听
     * @return 对话框
     */
    public static AlertDialog create(final Context context, final Object titleText, final Object messageText, final Object leftButtonText, final Object rightButtonText, final boolean isshowTitleImage, final DialogInterface.OnClickListener listener) {
        // The build runs under try/catch so a failure, for example a context that is not an
        // Activity, is logged and reported to Bugly instead of crashing; the method then returns
        // whatever the shared field held before, which may be null or the dialog just dismissed.
        // The returned dialog is neither showing nor filled in yet; that happens 100 ms later, and
        // the delayed run sets cancel flags and content over anything a caller set first.
        try {
            // Only the previous dialog made by create is closed; dialogs from the other helpers
            // are untouched.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            final Activity activity = (Activity) context;
            // The new dialog is built and kept in the shared field now. It is shown 100 ms later.
            final AlertDialog newDialog = new AlertDialog.Builder(context, R.style.MyUsualDialog).create();
            dialog = newDialog;
            // The Handler is bound to the calling thread's Looper, so create must be called on a
            // thread that has one, normally the main thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This run and its buttons use their own dialog, even if a later call has
                    // replaced the shared field.
                    final AlertDialog dialog = newDialog;
                    // Order matters: setCanceledOnTouchOutside(true) also switches cancelable on,
                    // and the setCancelable(false) that follows turns it off again, so neither
                    // Back nor an outside touch closes this dialog whatever the flag.
                    dialog.setCanceledOnTouchOutside(isshowTitleImage);
                    dialog.setCancelable(false);
                    // If the activity was destroyed during the 100 ms wait the dialog is not
                    // shown, but the content below is still built and set on it.
                    if (!activity.isDestroyed()) {
                        dialog.show();
                    }
                    RelativeLayout contentView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_layout, null);
                    TextView titleTv = (TextView) contentView.findViewById(R.id.title);
                    // The title text is filled in and then always hidden, so titleText has no
                    // visible effect in this layout.
                    titleTv.setText(parse(context, titleText));
                    titleTv.setVisibility(View.GONE);
                    TextView messageTV = (TextView) contentView.findViewById(R.id.dialog_message);
                    messageTV.setText(parse(context, messageText));
                    ImageView dialog_title_image = contentView.findViewById(R.id.dialog_title_image);
                    ImageView line_img = contentView.findViewById(R.id.line_img);
                    if (isshowTitleImage) {
                        dialog_title_image.setVisibility(View.VISIBLE);
                    } else {
                        dialog_title_image.setVisibility(View.GONE);
                    }
                    Button leftButton = (Button) contentView.findViewById(R.id.left);
                    leftButton.setText(parse(context, leftButtonText));
                    // The left button reports which 0 to the listener, then clears ImmersionBar
                    // for this dialog before dismissing it; the cast again needs an Activity
                    // context.
                    leftButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onClick(dialog, 0);
                            }
                            ImmersionBar.destroy((Activity) context, dialog);
                            dialog.dismiss();
                        }
                    });
                    Button rightButton = (Button) contentView.findViewById(R.id.right);
                    // With no right text, the right button's container is removed from its parent,
                    // the left button stretches to full width in a highlight colour, and the
                    // divider image is hidden, giving a single-button dialog whose listener only
                    // ever sees which 0.
                    if (rightButtonText == null) {
                        //右监听无效
                        leftButton.setTextColor(context.getResources().getColor(R.color.adj_torbar_color));
                        ViewGroup.LayoutParams rl = leftButton.getLayoutParams();
                        ViewGroup parent = (ViewGroup) rightButton.getParent();
                        ViewGroup parent2 = (ViewGroup) parent.getParent();
                        rl.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        leftButton.setLayoutParams(rl);
                        parent2.removeView(parent);
                        line_img.setVisibility(View.GONE);
                    } else {
                        rightButton.setText(parse(context, rightButtonText));
                        // The right button reports which 1 and then does the same teardown as the
                        // left button.
                        rightButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.onClick(dialog, 1);
                                }
                                ImmersionBar.destroy((Activity) context, dialog);
                                dialog.dismiss();
                            }
                        });
                    }
                    // The custom view must be set after show, because showing an AlertDialog
                    // installs its own layout and would replace a view set earlier.
                    dialog.setContentView(contentView);
                }
            }, 100);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(new RuntimeException("对话框报错",e));
        }
        // On success this is the new dialog, since the field was replaced before the delayed run
        // was posted.
        return dialog;
    }

    /**
     * Synchronous variant of create that uses the logo layout and the default dialog theme: it
     * shows at once, keeps the title visible, uses a local dialog rather than the shared field,
     * and does not touch ImmersionBar. Outside-touch cancelling is turned off only when the title
     * image is shown. Left reports which 0, right which 1.
     */
    public static AlertDialog createDriver(final Context context, final Object titleText, final Object messageText, final Object leftButtonText, final Object rightButtonText, final boolean isshowTitleImage, final DialogInterface.OnClickListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        if (isshowTitleImage) {
            dialog.setCanceledOnTouchOutside(false);
        }
        // As in create, content is set only after show so the shown AlertDialog does not replace
        // it.
        dialog.show();
        RelativeLayout contentView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_logo, null);
        TextView titleTv = (TextView) contentView.findViewById(R.id.title);
        titleTv.setText(parse(context, titleText));
        TextView messageTV = (TextView) contentView.findViewById(R.id.dialog_message);
        messageTV.setText(parse(context, messageText));
        ImageView dialog_title_image = contentView.findViewById(R.id.dialog_title_image);
        if (isshowTitleImage) {
            dialog_title_image.setVisibility(View.VISIBLE);
        } else {
            dialog_title_image.setVisibility(View.GONE);
        }
        Button leftButton = (Button) contentView.findViewById(R.id.left);
        leftButton.setText(parse(context, leftButtonText));
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(dialog, 0);
                }
                dialog.dismiss();
            }
        });
        Button rightButton = (Button) contentView.findViewById(R.id.right);
        // Without right text, the right container is removed and the left button shrinks to its
        // content width instead of stretching as in create.
        if (rightButtonText == null) {
            //右监听无效
            ViewGroup.LayoutParams rl = leftButton.getLayoutParams();
            ViewGroup parent = (ViewGroup) rightButton.getParent();
            ViewGroup parent2 = (ViewGroup) parent.getParent();
            rl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            leftButton.setLayoutParams(rl);
            parent2.removeView(parent);
        } else {
            rightButton.setText(parse(context, rightButtonText));
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, 1);
                    }
                    dialog.dismiss();
                }
            });
        }
        dialog.setContentView(contentView);
        return dialog;
    }

    /**
     * Shows the invite poster: texts come from the flags, a QR image is loaded from
     * UrlConfig.GET_MINI_QRCODE, and once it arrives the save control renders the poster, stores
     * it in the gallery and shares it to WeChat. inviterPhone needs at least four characters, or
     * substring throws StringIndexOutOfBoundsException while the dialog is already showing with no
     * content. Example: "00000005678" gives the tail "5678".
     */
    public static AlertDialog createSavePosterDialog(final Context context, final String inviterPhone, final String shareId, final boolean invitationRecord, final boolean shareToPathRadioOn) {
        ShareToWeixin shareToWeixin = new ShareToWeixin(context, WxConstants.APP_ID);
        // Reset for each new poster so an image loaded for an earlier poster does not unlock this
        // one's save control.
        isQRcode = false;
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        DialogSavePosterBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_save_poster, null, false);
        // The measurement is posted to the view's queue so it runs after the view is attached and
        // laid out; reading the size here directly would give 0.
        binding.baseView.post(new Runnable() {
            @Override
            public void run() {
                width = binding.baseView.getWidth();
                height = binding.baseView.getHeight();
            }
        });
        // Without an invitation record the inviter's phone line and its prompt are hidden and the
        // generic prompt is shown instead.
        if (!invitationRecord) {
            binding.invitationPhoneTv.setVisibility(View.GONE);
            binding.invitationPromptTv.setVisibility(View.GONE);
            binding.promptTv.setVisibility(View.VISIBLE);
        }
        // The label names the WeChat destination, matching the same boolean that is later passed
        // to shareWeiXinBitmap.
        if (shareToPathRadioOn) {
            binding.shareToPathTv.setText("“朋友圈”");
        } else {
            binding.shareToPathTv.setText("“好友”");
        }
        String sub = inviterPhone.substring(inviterPhone.length() - 4);
        binding.invitationPhoneTv.setText("尾号" + sub + "邀请你领红包");
        // phone and activity_id are appended to the query string exactly as given.
        String url = UrlConfig.GET_MINI_QRCODE + "?" + "phone=" + inviterPhone + "&" + "activity_id=" + shareId;
        // Both memory and disk caches are skipped, so each poster dialog fetches a fresh QR image
        // from the server.
        Glide.with(context).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                // On a failed load an error dialog is shown through create, and tapping its only
                // button also dismisses the poster dialog; returning false leaves normal failure
                // handling to Glide, and isQRcode stays false.
                DialogUtil.create(context, null, "邀请码获取失败,请稍后再试", "我知道了", null, false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialog.dismiss();
                    }
                });
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // Returning false lets the SimpleTarget below receive the image.
                return false;
            }
        }).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                binding.invitationCodeImg.setImageDrawable(resource);
                // The save button waits for this flag. It is static, reset to false when this
                // dialog is created and set to true here.
                isQRcode = true;
            }
        });
        binding.closeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until the QR image has arrived, a tap only shows a toast, so a saved poster
                // never lacks its code.
                if (!isQRcode) {
                    Toast.makeText(context, "您点击速度过快，请稍后", Toast.LENGTH_LONG).show();
                    return;
                }
                // The poster is captured from baseView as currently drawn, saved to the system
                // gallery and then shared; the dialog is dismissed after sharing is started.
                Bitmap cacheBitmapFromView = SaveImageUtil.getCacheBitmapFromView(binding.baseView);
                SaveImageUtil.saveToSystemGallery(context, cacheBitmapFromView);
                shareToWeixin.shareWeiXinBitmap(cacheBitmapFromView, shareToPathRadioOn, "", "");
                dialog.dismiss();
            }
        });
        // Content is set after show, as in the other custom dialogs.
        dialog.setContentView(binding.getRoot());
        return dialog;
    }

    /**
     * Full-screen consent dialog for trip recording: the right button is gated by the checkbox,
     * the agreement text opens a web page, and confirming reports which 1 to the listener. Close
     * only dismisses, without calling the listener.
     */
    public static AlertDialog createRecordProtocolDialog(Context context, DialogInterface.OnClickListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // FLAG_FULLSCREEN is set before show so the window hides the status bar from the first
        // frame.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏
        dialog.show();
        DialogRecordingProtocolBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_recording_protocol, null, false);
        // The right button's enabled state follows the checkbox's selected flag, which is flipped
        // on every check change rather than read from isChecked; the two stay in step only while
        // nothing else changes the selected flag.
        binding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (binding.checkBox.isSelected()) {
                binding.checkBox.setSelected(false);
                binding.right.setEnabled(false);
            } else {
                binding.checkBox.setSelected(true);
                binding.right.setEnabled(true);
            }
        });
        binding.close.setOnClickListener(v -> dialog.dismiss());
        // The dialog closes before the web page opens, so returning from the page does not bring
        // the consent dialog back.
        binding.recordProtocolTv.setOnClickListener(v -> {
            LogUtil.loge("123", "跳转录音协议");
            dialog.dismiss();
            context.startActivity(new Intent(context, WebViewActivity.class)
                    .putExtra("title", "安代驾行程录音协议")
                    .putExtra("url", UrlConfig.GET_SOUND_CHARGE));
        });
        binding.right.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(dialog, 1);
            }
            dialog.dismiss();
        });
        dialog.setContentView(binding.getRoot());
        return dialog;
    }

    /**
     * Non-cancelable full-screen pager of notice images with one dot per page. Tapping a page
     * reports its zero-based position as which, the close button reports 99, and both then
     * dismiss; dialogWidth is the window width in pixels.
     */
    public static AlertDialog createNoticeDialog(Context context, List<CheckNoticeInfo.DataBean> data, int dialogWidth, DialogInterface.OnClickListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏
        dialog.show();
        // The width is written into the window attributes after show; the height keeps the
        // window's current value.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = dialogWidth;
        dialog.getWindow().setAttributes(layoutParams);
        // The count is captured once; the adapter and the dots both use it even if data changes
        // later. An empty list gives no pages and no dots.
        int size = data.size();
        DialogNoticeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_notice, null, false);
        binding.close.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(dialog, 99);
            }
            dialog.dismiss();
        });
        binding.noticeVp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return size;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {

                final CheckNoticeInfo.DataBean bean = data.get(position);
                ItemNoticeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.item_notice, null, false);
                // Each page loads its image from the bean's img field through BitmapUtil.
                BitmapUtil.get().with(context).loadImage(bean.getImg(), binding.img);
                binding.img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // position is captured when the page is built, so a tap always reports
                            // that page's own index.
                            listener.onClick(dialog, position);
                        }
                        dialog.dismiss();
                    }
                });
                // The page view is added to the container and also returned as the page key, which
                // isViewFromObject compares by identity and destroyItem removes.
                container.addView(binding.getRoot());
                return binding.getRoot();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });

        // Builds one 6 dp dot per page, white for the first and gray for the rest, with a 6 dp
        // left gap from the second dot on. Example: three notices give dots starting at 0, 12 and
        // 24 dp, 30 dp wide in all.
        for (int i = 0; i < size; i++) {
            View v = new View(context);
            if (i == 0) {
                v.setBackgroundResource(R.drawable.shape_guide_dot_white);
            } else {
                v.setBackgroundResource(R.drawable.shape_guide_dot_gary);
            }
            LinearLayout.LayoutParams layoutParams1 =
                    new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 6), DensityUtil.dip2px(context, 6));
            if (i > 0) {
                layoutParams1.leftMargin = DensityUtil.dip2px(context, 6);
            }
            v.setLayoutParams(layoutParams1);
            binding.dotLl.addView(v);
        }

        binding.noticeVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Every dot is reset to gray and then the selected page's dot is set to white, so
                // exactly one dot is white after each page change; dot i exists because the dots
                // were built from the same count as the pages.
                for (int i1 = 0; i1 < size; i1++) {
                    // 把所有的点设置为灰色
                    binding.dotLl.getChildAt(i1).setBackgroundResource(R.drawable.shape_guide_dot_gary);
                }
                // 把当前页对应的点设置为白色
                binding.dotLl.getChildAt(i).setBackgroundResource(R.drawable.shape_guide_dot_white);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        dialog.setContentView(binding.getRoot());
        return dialog;
    }

    /**
     * Non-cancelable full-screen coupon dialog for new customers: tapping the coupon area reports
     * which 1, tapping close reports which 0, and either dismisses. The money and time strings are
     * shown as given, and dialogWidth sets the window width in pixels after show.
     */
    public static AlertDialog createNewCustomerDialog(Context context, int dialogWidth, String couponMoney, String activityTime, DialogInterface.OnClickListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏
        dialog.show();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = dialogWidth;
        dialog.getWindow().setAttributes(layoutParams);
        DialogNewCustomerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_new_customer, null, false);
        binding.couponMoneyTv.setText(couponMoney);
        binding.activityTimeTv.setText(activityTime);
        binding.couponCustomerRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(dialog, 1);
                }
                dialog.dismiss();
            }
        });
        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(dialog, 0);
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(binding.getRoot());
        return dialog;
    }

    /**
     * Old-customer variant with no text arguments and no close handler: tapping the coupon area,
     * the only handler set here, reports which 1 and dismisses. Back and outside touches do not
     * close it.
     */
    public static AlertDialog createOldCustomerDialog(Context context, int dialogWidth, DialogInterface.OnClickListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏
        dialog.show();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = dialogWidth;
        dialog.getWindow().setAttributes(layoutParams);
        DialogOldCustomerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_old_customer, null, false);
        binding.couponCustomerRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(dialog, 1);
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(binding.getRoot());
        return dialog;
    }

    /**
     * Resolves a text argument: an Integer is looked up as a string resource, a String is returned
     * as is, and anything else, null included, gives null. Example: parse(ctx, R.string.secrecy)
     * returns that resource's text, while a Long holding the same id gives null because it is not
     * an Integer.
     */
    public static String parse(Context context, Object o) {
        if (o instanceof Integer) {
            return context.getString((Integer) o);
        } else if (o instanceof String) {
            return o.toString();
        }
        return null;
    }


    /**
     * Consent dialog built like createDriver, but its message is the secrecy string with two
     * clickable, coloured, un-underlined ranges that open the service agreement and the privacy
     * policy in WebViewActivity. Left reports which 0, right which 1.
     */
    public static AlertDialog secrecyCreate(final Context context, final Object titleText, final Object messageText, final Object leftButtonText, final Object rightButtonText, boolean isshowTitleImage, final DialogInterface.OnClickListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        if (isshowTitleImage) {
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.show();
        RelativeLayout contentView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_logo, null);
        TextView titleTv = (TextView) contentView.findViewById(R.id.title);
        titleTv.setText(parse(context, titleText));
        TextView messageTV = (TextView) contentView.findViewById(R.id.dialog_message);
        String toString = context.getResources().getString(R.string.secrecy);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(toString);
        // Opens the user service agreement page with its title and URL as extras.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A fully transparent highlight stops the TextView from tinting the tapped range.
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(0x00000000);
                }
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "安代驾用户服务协议").putExtra("url", UrlConfig.service_agreement);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.pickerview_timebtn_nor));
                ds.setUnderlineText(false);
            }
        };
        // The first range starts at the first 《 and covers 11 characters; the second starts at the
        // last 《 and covers 9. The string must contain 《 with enough characters after each one, or
        // setSpan throws IndexOutOfBoundsException; with a single 《 both ranges start at the same
        // place.
        int indexStart = toString.indexOf("《");
        int indEnd = indexStart + 11;
        builder.setSpan(clickableSpan, indexStart, indEnd, 0);
        // Opens the privacy policy page; its highlight and colour handling match the first range.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(0x00000000);
                }
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "安代驾隐私政策").putExtra("url", UrlConfig.secret_service_agreement);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.pickerview_timebtn_nor));
                ds.setUnderlineText(false);
            }
        };
        int lastIndexOf = toString.lastIndexOf("《");
        int endIndex = lastIndexOf + 9;
        builder.setSpan(clickableSpan1, lastIndexOf, endIndex, 0);
        // LinkMovementMethod routes taps on the text to the ClickableSpan handlers; without it the
        // ranges would only be coloured.
        messageTV.setMovementMethod(LinkMovementMethod.getInstance());
        messageTV.setText(builder, TextView.BufferType.SPANNABLE);
        ImageView dialog_title_image = contentView.findViewById(R.id.dialog_title_image);
        if (isshowTitleImage) {
            dialog_title_image.setVisibility(View.VISIBLE);
        } else {
            dialog_title_image.setVisibility(View.GONE);
        }
        Button leftButton = (Button) contentView.findViewById(R.id.left);
        leftButton.setText(parse(context, leftButtonText));
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(dialog, 0);
                }
                dialog.dismiss();
            }
        });
        Button rightButton = (Button) contentView.findViewById(R.id.right);
        // Without right text, the right container is removed and the left button wraps its
        // content, as in createDriver.
        if (rightButtonText == null) {
            //右监听无效
            ViewGroup.LayoutParams rl = leftButton.getLayoutParams();
            ViewGroup parent = (ViewGroup) rightButton.getParent();
            ViewGroup parent2 = (ViewGroup) parent.getParent();
            rl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            leftButton.setLayoutParams(rl);
            parent2.removeView(parent);
        } else {
            rightButton.setText(parse(context, rightButtonText));
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, 1);
                    }
                    dialog.dismiss();
                }
            });
        }
        dialog.setContentView(contentView);
        return dialog;
    }
}
