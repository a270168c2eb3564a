/*
 * Shows a payment dialog that first displays a loading view, then a QR code and the payment
 * amounts once Show is called. The constructor builds and shows the dialog at once and wires the
 * close button and back key. Both of these notify the public DismissListener diss when it is set,
 * so a caller should assign diss right after construction.
 */
package com.evmevik.safeclient.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmevik.safeclient.R;
import com.google.zxing.WriterException;

public class ShowPayDialog {
    private Dialog dialog;
    private Context mContext;
    private ImageView payImage;
    private Button close_Bu;
    private TextView allPay;
    private TextView pay;
    private LinearLayout load;
    public DismissListener diss;

    public ShowPayDialog(Context context){
        mContext=context;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View layout =LayoutInflater.from(mContext).inflate(R.layout.dialog_pay, null);
        builder.setView(layout);
        // A second copy of the layout is inflated. This copy is sized, becomes the content view at
        // setContentView and supplies every view looked up below.
        LinearLayout lay =(LinearLayout)LayoutInflater.from(mContext).inflate(R.layout.dialog_pay, null);

        LinearLayout dialogLayout=(LinearLayout)lay.findViewById(R.id.layout);
        // Width is ViewUtil.getWidth minus 20 dp; height is a fixed 430 dp.
        LinearLayout.LayoutParams prams = new LinearLayout.LayoutParams(ViewUtil.getWidth(mContext)-ViewUtil.dip2px(mContext, 20),ViewUtil.dip2px(mContext, 430));
        dialogLayout.setLayoutParams(prams);

        dialog = builder.show();

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning false lets the dialog still handle the back key itself after the
                // listener runs.
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    if(diss!=null){
                        diss.dismiss();
                    }
                }
                return false;
            }
        });
        dialog.setContentView(lay);
        payImage=(ImageView)lay.findViewById(R.id.payimage);
        close_Bu=(Button)lay.findViewById(R.id.closebu);
        allPay=(TextView)lay.findViewById(R.id.allpay);
        pay=(TextView)lay.findViewById(R.id.paymoney);
        load=(LinearLayout)lay.findViewById(R.id.load);
        load.setVisibility(View.VISIBLE);
        close_Bu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (diss!=null){
                    diss.dismiss();
                }
            }
        });

    }
    /**
     * Hides the loader, then encodes data's bytes in the platform charset as Base64 and renders
     * that text as the QR image. Base64.DEFAULT wraps long output and ends with a newline, so
     * those characters are part of the encoded content. If QR creation throws WriterException,
     * only the image is hidden; the amount texts are still filled.
     */
    public void Show(String data,String allMoney,String Pay,String youHuiMoney){
        load.setVisibility(View.GONE);

        try{
            payImage.setVisibility(View.VISIBLE);
            payImage.setImageBitmap(ZXingUtil.Create2DCode(Base64.encodeToString(data.getBytes(),Base64.DEFAULT)));
        }catch(WriterException e){
            e.printStackTrace();
            payImage.setVisibility(View.GONE);
        }

        // Each amount is inserted into HTML and shown in red through Html.fromHtml.
        String allPays="此二维码共支付<font color='#FF0000'>"+allMoney+"</font>元";
        allPay.setText(Html.fromHtml(allPays));

        String temp="其中余额支付<font color='#FF0000'>"+Pay+"</font>元,使用优惠券支付<font color='#FF0000'>"+youHuiMoney+"</font>元";
        pay.setText(Html.fromHtml(temp));

    }

    public interface DismissListener{
        void dismiss();
    }
}
