/*
 * Connects the order-review screen's views to OrderCommentActivity's fields: three rating rows
 * with their check icons, the comment text box and the submit button. bind finds each view by
 * resource id in the given source and casts it to the field's type. Each id must therefore exist
 * in the layout with a matching view type. unbind sets all eight fields back to null.
 */
package com.evmevik.safeclient.ui.center.activity.mydata;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evmevik.safeclient.R;

public class OrderCommentActivity$$ViewBinder<T extends OrderCommentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each rating level is bound as an icon plus its row. The rows take the taps, and the
        // icons show which level is chosen.
        view = (View) finder.findRequiredView(source, R.id.contentment_img, "field 'contentmentImg'");
        target.contentmentImg = finder.castView(view, R.id.contentment_img, "field 'contentmentImg'");
        ;
        view = (View) finder.findRequiredView(source, R.id.contentment_ll, "field 'contentmentLl'");
        target.contentmentLl = finder.castView(view, R.id.contentment_ll, "field 'contentmentLl'");
        ;
        view = (View) finder.findRequiredView(source, R.id.general_img, "field 'generalImg'");
        target.generalImg = finder.castView(view, R.id.general_img, "field 'generalImg'");
        ;
        view = (View) finder.findRequiredView(source, R.id.general_ll, "field 'generalLl'");
        target.generalLl = finder.castView(view, R.id.general_ll, "field 'generalLl'");
        ;
        view = (View) finder.findRequiredView(source, R.id.error_img, "field 'errorImg'");
        target.errorImg = finder.castView(view, R.id.error_img, "field 'errorImg'");
        ;
        view = (View) finder.findRequiredView(source, R.id.error_ll, "field 'errorLl'");
        target.errorLl = finder.castView(view, R.id.error_ll, "field 'errorLl'");
        ;
        // The text box and button are bound last. Their order has no effect, since each lookup
        // stands alone.
        view = (View) finder.findRequiredView(source, R.id.text_et, "field 'textEt'");
        target.textEt = finder.castView(view, R.id.text_et, "field 'textEt'");
        ;
        view = (View) finder.findRequiredView(source, R.id.check_out_bt, "field 'checkOutBt'");
        target.checkOutBt = finder.castView(view, R.id.check_out_bt, "field 'checkOutBt'");
        ;
    }

    @Override
    public void unbind(T target) {
        // After this, the activity's click handling must not run, as every view field is null.
        target.contentmentImg = null;
        target.contentmentLl = null;
        target.generalImg = null;
        target.generalLl = null;
        target.errorImg = null;
        target.errorLl = null;
        target.textEt = null;
        target.checkOutBt = null;
    }
}
