/*
 * Connects the popup_long_package root and its scroll_picker_view to PopupLongPackageBinding. The
 * constructor maps both views, casts slot 1 to ScrollPickerView for the superclass, records this
 * binding on the root and requests a rebind. No expressions or observables are bound, so
 * mDirtyFlags is the only state.
 */
package com.evmevik.safeclient.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evmevik.safeclient.R;

public class PopupLongPackageBindingImpl extends PopupLongPackageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Every view is found by its id; slot 0 is the root.
        sViewsWithIds.put(R.id.scroll_picker_view, 1);
    }
    // views
    @NonNull
    private final View mboundView0;

    public PopupLongPackageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root and 1 for scroll_picker_view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PopupLongPackageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If the view with id scroll_picker_view is not a ScrollPickerView, this cast throws
        // ClassCastException during construction; the 0 means no observable fields.
        super(bindingComponent, root, 0
            , (com.evmevik.dada.library.view.ScrollPickerView) bindings[1]
            );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1, so hasPendingBindings is true until the scheduled
        // executeBindings sets it to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id and value are ignored and true is reported.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so running bindings only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
