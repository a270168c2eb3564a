/*
 * Assigns the cancel-order screen's views into CancelOrderActivity's fields by resource id on
 * bind, and sets them all back to null on unbind. Each lookup is required, so binding stops at the
 * first id missing from the layout and reports the quoted field name.
 */
package com.evmevik.safeclient.ui.center.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmevik.safeclient.R;

public class CancelOrderActivity$$ViewBinder<T extends CancelOrderActivity> implements ButterKnife.ViewBinder<T> {
    public CancelOrderActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The three radio buttons are the reason choices inside itemRg; the activity's group
        // listener finds the checked one by id rather than through these fields.
        target.oneRb = (RadioButton)finder.castView((View)finder.findRequiredView(source, R.id.one_rb, "field 'oneRb'"), R.id.one_rb, "field 'oneRb'");
        target.twoRb = (RadioButton)finder.castView((View)finder.findRequiredView(source, R.id.two_rb, "field 'twoRb'"), R.id.two_rb, "field 'twoRb'");
        target.otherRb = (RadioButton)finder.castView((View)finder.findRequiredView(source, R.id.other_rb, "field 'otherRb'"), R.id.other_rb, "field 'otherRb'");
        target.itemRg = (RadioGroup)finder.castView((View)finder.findRequiredView(source, R.id.item_rg, "field 'itemRg'"), R.id.item_rg, "field 'itemRg'");
        target.textEt = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.text_et, "field 'textEt'"), R.id.text_et, "field 'textEt'");
        // debitonteSubmit is the submit button, and cancelCaptionTv is the rule caption that the
        // activity later fills with styled text.
        target.debitonteSubmit = (Button)finder.castView((View)finder.findRequiredView(source, R.id.debitonte_submit, "field 'debitonteSubmit'"), R.id.debitonte_submit, "field 'debitonteSubmit'");
        target.cancelCaptionTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.cancel_caption_tv, "field 'cancelCaptionTv'"), R.id.cancel_caption_tv, "field 'cancelCaptionTv'");
    }

    @Override
    public void unbind(T target) {
        target.oneRb = null;
        target.twoRb = null;
        target.otherRb = null;
        target.itemRg = null;
        target.textEt = null;
        target.debitonteSubmit = null;
        target.cancelCaptionTv = null;
    }
}
