/*
 * Builds the dialog_save_poster binding. mapBindings fills a nine-slot array from the view tree,
 * with the root at slot 0 and each id at the slot the static table assigns. The private
 * constructor casts the slots, including the CircleImageView at slot 8, into the parent's fields.
 * With no variables to bind, the dirty-flag methods only schedule a pass and then clear it.
 */
package com.evmevik.safeclient.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evmevik.safeclient.R;

public class DialogSavePosterBindingImpl extends DialogSavePosterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 8 follow this table, with slot 0 reserved for the root; for example
        // R.id.shareToPath_tv maps to 1, and bindings[1] is passed last as shareToPathTv.
        sViewsWithIds.put(R.id.shareToPath_tv, 1);
        sViewsWithIds.put(R.id.close_rl, 2);
        sViewsWithIds.put(R.id.base_view, 3);
        sViewsWithIds.put(R.id.invitation_phone_tv, 4);
        sViewsWithIds.put(R.id.invitation_prompt_tv, 5);
        sViewsWithIds.put(R.id.invitation_code_img, 6);
        sViewsWithIds.put(R.id.prompt_tv, 7);
        sViewsWithIds.put(R.id.avatar_img, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public DialogSavePosterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 counts the root plus the eight ids in sViewsWithIds; adding or removing an id
        // entry changes it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogSavePosterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the parent constructor's order: slot 8 (avatarImg) first, then slots 3,
        // 2, 6, 4, 5, 7 and 1, so moving a view means updating both the table and this position.
        super(bindingComponent, root, 0
            , (com.evmevik.safeclient.view.CircleImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag attaches this binding to it, so lookups on
        // root resolve to this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so hasPendingBindings returns true until
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags start as all ones and are set to the single bit 0x1, which is all a
                // layout without variables needs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Uses the same lock as the writers in invalidateAll and executeBindings, so it does
            // not read a half-finished update.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no layout variables; every id is answered with true and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed (count 0), so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to push into the views; the pass only zeroes the flags,
            // which marks the binding as up to date.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
