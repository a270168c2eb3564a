/*
 * Builds the item_driver_card binding. mapBindings collects a ten-slot view array from the tree,
 * and the private constructor casts each slot into the parent's fields. The root CardView is slot
 * 0 and becomes the cardView field, so unlike layouts with an unnamed root there is no separate
 * root field here. With no variables, the dirty-flag methods only schedule and clear an empty
 * pass.
 */
package com.evmevik.safeclient.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evmevik.safeclient.R;

public class ItemDriverCardBindingImpl extends ItemDriverCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The root takes slot 0 and is not listed here; these nine ids fill slots 1 to 9, for
        // example R.id.call_driver_btn maps to 9, which becomes callDriverBtn.
        sViewsWithIds.put(R.id.driver_root, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.evaluation, 4);
        sViewsWithIds.put(R.id.ll, 5);
        sViewsWithIds.put(R.id.label, 6);
        sViewsWithIds.put(R.id.km, 7);
        sViewsWithIds.put(R.id.year, 8);
        sViewsWithIds.put(R.id.call_driver_btn, 9);
    }

    public ItemDriverCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 counts the root plus the nine ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemDriverCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the parent's parameter order, so bindings[0], the root, is passed third as
        // cardView and slot 9 is passed second as callDriverBtn.
        super(bindingComponent, root, 0
            , (com.evmevik.safeclient.view.CircleImageView) bindings[2]
            , (android.widget.Button) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.evmevik.safeclient.view.RatingBar) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        // The root's tag is cleared through cardView, since that field holds the root, before
        // setRootTag attaches this binding to it.
        this.cardView.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass and keeps hasPendingBindings true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit replaces the all-ones starting value; the layout has no
                // variables that would need more bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the lock that invalidateAll and executeBindings hold when they change
            // the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables, so any id is accepted as set without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views; clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
