/*
 * Builds the driver_new_location binding. mapBindings gathers a six-slot view array using the
 * static id table, and the private constructor casts each slot into the parent's fields; headImage
 * at slot 2 is cast to RoundImageView. The layout binds no variables, so invalidation and the
 * binding pass only set and clear the dirty flags.
 */
package com.evmevik.safeclient.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evmevik.safeclient.R;

public class DriverNewLocationBindingImpl extends DriverNewLocationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root, and these ids fill slots 1 to 5; for example R.id.head_image maps to
        // 2, and bindings[2] becomes headImage.
        sViewsWithIds.put(R.id.driver_bg_img, 1);
        sViewsWithIds.put(R.id.head_image, 2);
        sViewsWithIds.put(R.id.driver_name_level, 3);
        sViewsWithIds.put(R.id.level, 4);
        sViewsWithIds.put(R.id.driver_type, 5);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public DriverNewLocationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 counts the root plus the five ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DriverNewLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects the order driverBgImg, driverNameLevel, driverType, headImage, level,
        // so the slots go in as 1, 3, 5, 2, 4 rather than in slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.evmevik.frame.view.roundimageview.RoundImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then binds this instance to root so lookups on
        // that view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass and leaves hasPendingBindings true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the all-ones starting value to the single bit 0x1, enough for a layout
                // with no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the lock that their writers hold.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist for this layout; true is returned for any id and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, the pass only resets the flags so that
            // hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
