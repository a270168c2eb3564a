/*
 * Fills the PopupShareOrderTripBinding views from an inflated tree and holds the rebind state that
 * ViewDataBinding drives. mapBindings uses the static id-to-slot table to collect the views into
 * an array, and the private constructor hands that array to the parent in the parent's field
 * order. The binding has no variables and no observable fields, so a bind pass only clears the
 * dirty flags.
 */
package com.evmevik.safeclient.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evmevik.safeclient.R;

public class PopupShareOrderTripBindingImpl extends PopupShareOrderTripBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Gives each view id a slot index in the bindings array; slot 0 is reserved for the root
        // LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.history_order_detail_pop_shadow_ll, 1);
        sViewsWithIds.put(R.id.real_time_position_tv, 2);
        sViewsWithIds.put(R.id.vehicle_position_tv, 3);
        sViewsWithIds.put(R.id.share_li, 4);
        sViewsWithIds.put(R.id.we_chat_l, 5);
        sViewsWithIds.put(R.id.we_chat, 6);
        sViewsWithIds.put(R.id.scan_code_ll, 7);
        sViewsWithIds.put(R.id.send_sms_ll, 8);
        sViewsWithIds.put(R.id.dismiss, 9);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PopupShareOrderTripBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array length: the root in slot 0 plus the nine ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PopupShareOrderTripBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. For example, dismiss
        // comes from slot 9 but is passed first.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[9]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[5]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears any tag left on the root view before setRootTag links this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first bind pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets a single dirty bit. executeBindings resets it to 0, and hasPendingBindings
            // checks for that value.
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
        // Accepts any id and returns true without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
