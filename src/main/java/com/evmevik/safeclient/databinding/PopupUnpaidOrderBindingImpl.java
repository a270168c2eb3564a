/*
 * Collects the twelve PopupUnpaidOrderBinding views from an inflated tree and tracks whether a
 * rebind is pending. mapBindings fills an array using the static id-to-slot table, and the private
 * constructor hands the slots to the parent in the parent's argument order. The binding has no
 * variables and no observable fields, so a bind pass only resets the dirty flags.
 */
package com.evmevik.safeclient.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evmevik.safeclient.R;

public class PopupUnpaidOrderBindingImpl extends PopupUnpaidOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root
        // LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.history_order_detail_pop_shadow_ll, 1);
        sViewsWithIds.put(R.id.layout_quickpay, 2);
        sViewsWithIds.put(R.id.user_money_tv, 3);
        sViewsWithIds.put(R.id.layout_quickpay_im, 4);
        sViewsWithIds.put(R.id.layout_weixin, 5);
        sViewsWithIds.put(R.id.we_chat_im, 6);
        sViewsWithIds.put(R.id.layout_weixin_im, 7);
        sViewsWithIds.put(R.id.layout_alipay, 8);
        sViewsWithIds.put(R.id.ali_pay_im, 9);
        sViewsWithIds.put(R.id.activity_name_tv, 10);
        sViewsWithIds.put(R.id.layout_alipay_im, 11);
        sViewsWithIds.put(R.id.recharge_submit, 12);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PopupUnpaidOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus the twelve ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private PopupUnpaidOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's argument order. For example, activity_name_tv sits in
        // slot 10 and becomes activityNameTv, the first view argument.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[10]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.Button) bindings[12]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[6]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view so that it can be looked up from that view.
        setRootTag(root);
        // Schedules the first bind pass by marking the binding dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted and true is returned, although no value is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered; the constructor passed a
        // local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole bind pass. After this, hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
