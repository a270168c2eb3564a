/*
 * Builds a message-or-input dialog from the dialog_alert layout: the constructor inflates it,
 * installs it as the dialog content and then looks up the buttons, message text, input field,
 * title and divider views that the setters act on. setMessage and setBuleMessage hide the input
 * field, so the dialog shows either a fixed message or an input prompt whose text getMessage reads
 * back. The two button setters each make their button visible and attach the caller's listener,
 * and setCancelButton also shows the second divider.
 */
package com.evmevik.dada.views.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evmevik.safeclient.R;

/***
 * @function :  带标题对话框
 */
public class AppAlertDialog extends AppDialog {

    private Button mBtnSure;

    private Button mBtnCancel;

    private View mVContent;

    private TextView mTvMessage;

    private EditText mEtInput;

    private TextView mTitle;

    private View divide_line;

    private View mLine;


    public AppAlertDialog(Context context) {
        super(context);
        mVContent = View.inflate(context, R.layout.dialog_alert, null);
        setContentView(mVContent);
        // initViews must follow setContentView because mLine and divide_line are looked up through
        // the dialog's own findViewById, which searches the content installed on the line above.
        initViews();

    }

    public void initViews() {
        mBtnSure = (Button) mVContent.findViewById(R.id.btn_sure);
        mBtnCancel = (Button) mVContent.findViewById(R.id.btn_cancel);
        mTvMessage = (TextView) mVContent.findViewById(R.id.tv_content);
        mEtInput = (EditText) mVContent.findViewById(R.id.et_input);
        mTitle = (TextView) mVContent.findViewById(R.id.dialog_title);

        mLine = findViewById(R.id.dialog_line);
        divide_line = findViewById(R.id.divide_line2);
    }

    public EditText getEtInput() {
        return mEtInput;
    }

    public void setmTitle(String title) {
        this.mTitle.setText(title);
    }

    public void setmTitleGone() {
        this.mTitle.setVisibility(View.GONE);
    }

    /**
     * Showing a message hides the input field, so one dialog never shows both at once.
     */
    public void setMessage(String message) {
        mTvMessage.setVisibility(View.VISIBLE);
        mTvMessage.setText(message);
        mEtInput.setVisibility(View.GONE);
    }

    /**
     * Same as setMessage, but also fixes the message text colour to the hex value #1a4ce0.
     */
    public void setBuleMessage(String message) {
        mTvMessage.setVisibility(View.VISIBLE);
        mTvMessage.setText(message);
        mTvMessage.setTextColor(Color.parseColor("#1a4ce0"));
        mEtInput.setVisibility(View.GONE);
    }

    /**
     * Returns the text typed into the input field, not the message shown; it is an empty string
     * when nothing was typed.
     */
    public String getMessage() {
        return mEtInput.getText().toString();
    }

    public void setSureButton(String text, View.OnClickListener listener) {
        mBtnSure.setVisibility(View.VISIBLE);
        mBtnSure.setText(text);
        mBtnSure.setOnClickListener(listener);
    }

    /**
     * Both arguments go through Color.parseColor, so each must be a colour string such as
     * "#RRGGBB"; one that cannot be parsed throws IllegalArgumentException.
     */
    public void setButtonColor(String sure_color, String cancel_color) {
        mBtnSure.setTextColor(Color.parseColor(sure_color));
        mBtnCancel.setTextColor(Color.parseColor(cancel_color));
    }

    public void setCancelButton(String text, View.OnClickListener listener) {
        mBtnCancel.setVisibility(View.VISIBLE);
        mBtnCancel.setText(text);
        mBtnCancel.setOnClickListener(listener);
        divide_line.setVisibility(View.VISIBLE);
    }

    public Button getmBtnCancel() {
        return mBtnCancel;
    }

    /**
     * Only the field reference changes: the button in the layout keeps its listener, and later
     * calls to setCancelButton or setButtonColor act on the passed button.
     */
    public void setmBtnCancel(Button mBtnCancel) {
        this.mBtnCancel = mBtnCancel;
    }

    /**
     * One visibility value, such as View.GONE, applies to both the title and the line under it,
     * whereas setmTitleGone hides only the title.
     */
    public void setNewTitle(int visibility) {
        mTitle.setVisibility(visibility);
        mLine.setVisibility(visibility);
    }
}
