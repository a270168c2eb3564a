/*
 * Wires the sliding menu layout's views to a HomeMapMenuFragment.EventListener. mapBindings
 * collects the layout's 21 views into an array, and the constructors hand the public ones to the
 * base class while keeping six private ones here. setEventListener stores the listener, sets a
 * dirty bit and requests a rebind. executeBindings later snapshots and clears the flags under the
 * object lock; when the listener bit or the full-invalidate bit is set, it sets the click listener
 * on eight views. Each click handler is a small cached wrapper that forwards onClick to one method
 * of the current listener.
 */
package com.evmevik.safeclient.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evmevik.safeclient.R;

public class MenuSlidingFragmentBindingImpl extends MenuSlidingFragmentBinding  {

    /**
     * No included layouts, so mapBindings resolves nothing across include tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 9 through 20 of the bindings array. Slots 0 to 8 are not listed
        // here, and the constructor clears the tag of each of them after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background_d, 9);
        sViewsWithIds.put(R.id.top, 10);
        sViewsWithIds.put(R.id.avatar, 11);
        sViewsWithIds.put(R.id.name, 12);
        sViewsWithIds.put(R.id.grade, 13);
        sViewsWithIds.put(R.id.phone, 14);
        sViewsWithIds.put(R.id.right_iv, 15);
        sViewsWithIds.put(R.id.banner, 16);
        sViewsWithIds.put(R.id.line, 17);
        sViewsWithIds.put(R.id.bottom_ll, 18);
        sViewsWithIds.put(R.id.invite_tv, 19);
        sViewsWithIds.put(R.id.activity_detail, 20);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * mboundView1, 4, 6, 7 and 8 exist only in this class. executeBindings gives them the personal
     * info, recharge, invoicing, call and more handlers; mboundView0, the root, only has its tag
     * cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    // listeners
    private OnClickListenerImpl mEventListenerMoreAndroidViewViewOnClickListener;
    /**
     * Cached wrappers, one per listener method. Each is created lazily the first time a non-null
     * listener is bound and reused on every later rebind.
     */
    private OnClickListenerImpl1 mEventListenerMoneyRechargeAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mEventListenerNewhistoryOrderAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mEventListenerPersonalInfoAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mEventListenerCallPhoneAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mEventListenerMyVipAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mEventListenerHistoryOrderAndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mEventListenerInvoicingAndroidViewViewOnClickListener;

    public MenuSlidingFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the root once to fill a 21-slot array (indices 0 to 20), then hands it to the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private MenuSlidingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields, because nothing in this layout observes data. The casts
        // follow the base constructor's argument order, for example activityDetail from slot 20
        // and historyOrder from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.youth.banner.Banner) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags on the slot 0 to 8 views one by one, after mapBindings has already
        // located them.
        this.historyOrder.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.newHistoryOrder.setTag(null);
        this.vipMemberCenterTv.setTag(null);
        // Stores this binding on the root, so a later bind call on the same view can find it.
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings applies the current listener, which
        // is null until setEventListener runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 (0x2). executeBindings tests against mask 0x3, so a full
                // invalidate still reapplies all eight click handlers.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it immediately, so several changes before
        // the next frame collapse into one rebind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any flag still set means a change is waiting for the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 1 is known. Any other id leaves the state untouched and returns false,
        // so the caller can tell it was ignored.
        boolean variableSet = true;
        // 1 is the id of the eventListener variable
        if (1 == variableId) {
            setEventListener((com.evmevik.safeclient.ui.map.HomeMapMenuFragment.EventListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventListener(@Nullable com.evmevik.safeclient.ui.map.HomeMapMenuFragment.EventListener EventListener) {
        // Stores the listener before raising bit 0, so the pending rebind reads the new value. A
        // null listener is accepted and removes the handlers on the next rebind.
        this.mEventListener = EventListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers with id 1, the same id setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock. A listener set while binding runs
            // therefore raises its bit again and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evmevik.safeclient.ui.map.HomeMapMenuFragment.EventListener eventListener = mEventListener;
        android.view.View.OnClickListener eventListenerMore = null;
        android.view.View.OnClickListener eventListenerMoneyRecharge = null;
        android.view.View.OnClickListener eventListenerNewhistoryOrder = null;
        android.view.View.OnClickListener eventListenerMyVip = null;
        android.view.View.OnClickListener eventListenerPersonalInfo = null;
        android.view.View.OnClickListener eventListenerHistoryOrder = null;
        android.view.View.OnClickListener eventListenerCallPhone = null;
        android.view.View.OnClickListener eventListenerInvoicing = null;
        // Mask 0x3 covers bit 0 (listener changed) and bit 1 (full invalidate). For example, after
        // invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, which is nonzero.
        long eventListener_field= dirtyFlags & 0x3L;
        if (eventListener_field != 0) {
            // With a null listener every local stays null, and the setOnClickListener calls below
            // remove the existing handlers.
            if (eventListener != null) {
                // listener wrappers are created once and reused on later rebinds
                eventListenerMore = (((mEventListenerMoreAndroidViewViewOnClickListener == null) ? (mEventListenerMoreAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEventListenerMoreAndroidViewViewOnClickListener).setValue(eventListener));
                eventListenerMoneyRecharge = (((mEventListenerMoneyRechargeAndroidViewViewOnClickListener == null) ? (mEventListenerMoneyRechargeAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mEventListenerMoneyRechargeAndroidViewViewOnClickListener).setValue(eventListener));
                eventListenerNewhistoryOrder = (((mEventListenerNewhistoryOrderAndroidViewViewOnClickListener == null) ? (mEventListenerNewhistoryOrderAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mEventListenerNewhistoryOrderAndroidViewViewOnClickListener).setValue(eventListener));
                eventListenerMyVip = (((mEventListenerMyVipAndroidViewViewOnClickListener == null) ? (mEventListenerMyVipAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mEventListenerMyVipAndroidViewViewOnClickListener).setValue(eventListener));
                eventListenerPersonalInfo = (((mEventListenerPersonalInfoAndroidViewViewOnClickListener == null) ? (mEventListenerPersonalInfoAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mEventListenerPersonalInfoAndroidViewViewOnClickListener).setValue(eventListener));
                eventListenerHistoryOrder = (((mEventListenerHistoryOrderAndroidViewViewOnClickListener == null) ? (mEventListenerHistoryOrderAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mEventListenerHistoryOrderAndroidViewViewOnClickListener).setValue(eventListener));
                eventListenerCallPhone = (((mEventListenerCallPhoneAndroidViewViewOnClickListener == null) ? (mEventListenerCallPhoneAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mEventListenerCallPhoneAndroidViewViewOnClickListener).setValue(eventListener));
                eventListenerInvoicing = (((mEventListenerInvoicingAndroidViewViewOnClickListener == null) ? (mEventListenerInvoicingAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mEventListenerInvoicingAndroidViewViewOnClickListener).setValue(eventListener));
            }
        }
        // Runs as its own step so the null case is applied too. historyOrder gets the history
        // handler and newHistoryOrder the newhistory handler.
        if (eventListener_field != 0) {
            this.historyOrder.setOnClickListener(eventListenerHistoryOrder);
            this.mboundView1.setOnClickListener(eventListenerPersonalInfo);
            this.mboundView4.setOnClickListener(eventListenerMoneyRecharge);
            this.mboundView6.setOnClickListener(eventListenerInvoicing);
            this.mboundView7.setOnClickListener(eventListenerCallPhone);
            this.mboundView8.setOnClickListener(eventListenerMore);
            this.newHistoryOrder.setOnClickListener(eventListenerNewhistoryOrder);
            this.vipMemberCenterTv.setOnClickListener(eventListenerMyVip);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The listener this wrapper forwards to. setValue returns null for a null listener, so the
         * view gets no handler instead of a wrapper with nothing to call.
         */
        private com.evmevik.safeclient.ui.map.HomeMapMenuFragment.EventListener value;
        public OnClickListenerImpl setValue(com.evmevik.safeclient.ui.map.HomeMapMenuFragment.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the listener's more method; this wrapper is attached to
            // mboundView8.
            this.value.more(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.evmevik.safeclient.ui.map.HomeMapMenuFragment.EventListener value;
        public OnClickListenerImpl1 setValue(com.evmevik.safeclient.ui.map.HomeMapMenuFragment.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to moneyRecharge; attached to mboundView4.
            this.value.moneyRecharge(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.evmevik.safeclient.ui.map.HomeMapMenuFragment.EventListener value;
        public OnClickListenerImpl2 setValue(com.evmevik.safeclient.ui.map.HomeMapMenuFragment.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to newhistoryOrder; attached to the newHistoryOrder view.
            this.value.newhistoryOrder(arg0); 
        }
    }
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.evmevik.safeclient.ui.map.HomeMapMenuFragment.EventListener value;
        public OnClickListenerImpl5 setValue(com.evmevik.safeclient.ui.map.HomeMapMenuFragment.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to myVip; attached to vipMemberCenterTv.
            this.value.myVip(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.evmevik.safeclient.ui.map.HomeMapMenuFragment.EventListener value;
        public OnClickListenerImpl3 setValue(com.evmevik.safeclient.ui.map.HomeMapMenuFragment.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to personalInfo; attached to mboundView1.
            this.value.personalInfo(arg0); 
        }
    }
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.evmevik.safeclient.ui.map.HomeMapMenuFragment.EventListener value;
        public OnClickListenerImpl6 setValue(com.evmevik.safeclient.ui.map.HomeMapMenuFragment.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to historyOrder; attached to the historyOrder view.
            this.value.historyOrder(arg0); 
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.evmevik.safeclient.ui.map.HomeMapMenuFragment.EventListener value;
        public OnClickListenerImpl4 setValue(com.evmevik.safeclient.ui.map.HomeMapMenuFragment.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to callPhone; attached to mboundView7.
            this.value.callPhone(arg0); 
        }
    }
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private com.evmevik.safeclient.ui.map.HomeMapMenuFragment.EventListener value;
        public OnClickListenerImpl7 setValue(com.evmevik.safeclient.ui.map.HomeMapMenuFragment.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to invoicing; attached to mboundView6.
            this.value.invoicing(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventListener
        flag 1 (0x2L): null
    flag mapping end*/
}
