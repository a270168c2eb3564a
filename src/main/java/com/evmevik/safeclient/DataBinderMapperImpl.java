/*
 * Resolves layout resource ids to binding classes for twenty-one layouts, and maps tags and
 * binding variable ids back and forth. getDataBinder turns a layout id into a small local id
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" string before creating the binding. getLayoutId and convertBrIdToString read
 * two lazily built tables, and collectDependencies names two further mappers from other libraries.
 * All tables are static and filled in static initializers, so instances hold no state.
 */
package com.evmevik.safeclient;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evmevik.safeclient.databinding.CallDriverBindingImpl;
import com.evmevik.safeclient.databinding.CheckDriverLocationBindingImpl;
import com.evmevik.safeclient.databinding.DialogDriverListBindingImpl;
import com.evmevik.safeclient.databinding.DialogNewCustomerBindingImpl;
import com.evmevik.safeclient.databinding.DialogNoticeBindingImpl;
import com.evmevik.safeclient.databinding.DialogOldCustomerBindingImpl;
import com.evmevik.safeclient.databinding.DialogRecordingProtocolBindingImpl;
import com.evmevik.safeclient.databinding.DialogSavePosterBindingImpl;
import com.evmevik.safeclient.databinding.DriverNewLocationBindingImpl;
import com.evmevik.safeclient.databinding.ItemDriverCardBindingImpl;
import com.evmevik.safeclient.databinding.ItemNoticeBindingImpl;
import com.evmevik.safeclient.databinding.MenuSlidingFragmentBindingImpl;
import com.evmevik.safeclient.databinding.OrderItineraryBindingImpl;
import com.evmevik.safeclient.databinding.OrderNoDiverBindingImpl;
import com.evmevik.safeclient.databinding.PlaceOrderLocation1BindingImpl;
import com.evmevik.safeclient.databinding.PlaceOrderLocationBindingImpl;
import com.evmevik.safeclient.databinding.PopupLongPackageBindingImpl;
import com.evmevik.safeclient.databinding.PopupOrderEvaluationBindingImpl;
import com.evmevik.safeclient.databinding.PopupOrderViewEvaluationBindingImpl;
import com.evmevik.safeclient.databinding.PopupShareOrderTripBindingImpl;
import com.evmevik.safeclient.databinding.PopupUnpaidOrderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance fields; every lookup reads static tables, so any number of instances behave the
 * same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids 1 to 21 label the switch cases in getDataBinder. The static block below puts the
     * bare numbers, not these constants, so each number there must equal the constant for the same
     * layout.
     */
    private static final int LAYOUT_CALLDRIVER = 1;
    private static final int LAYOUT_CHECKDRIVERLOCATION = 2;
    private static final int LAYOUT_DIALOGDRIVERLIST = 3;
    private static final int LAYOUT_DIALOGNEWCUSTOMER = 4;
    private static final int LAYOUT_DIALOGNOTICE = 5;
    private static final int LAYOUT_DIALOGOLDCUSTOMER = 6;
    private static final int LAYOUT_DIALOGRECORDINGPROTOCOL = 7;
    private static final int LAYOUT_DIALOGSAVEPOSTER = 8;
    private static final int LAYOUT_DRIVERNEWLOCATION = 9;
    private static final int LAYOUT_ITEMDRIVERCARD = 10;
    private static final int LAYOUT_ITEMNOTICE = 11;
    private static final int LAYOUT_MENUSLIDINGFRAGMENT = 12;
    private static final int LAYOUT_ORDERITINERARY = 13;
    private static final int LAYOUT_ORDERNODIVER = 14;
    private static final int LAYOUT_PLACEORDERLOCATION = 15;
    private static final int LAYOUT_PLACEORDERLOCATION1 = 16;
    private static final int LAYOUT_POPUPLONGPACKAGE = 17;
    private static final int LAYOUT_POPUPORDEREVALUATION = 18;
    private static final int LAYOUT_POPUPORDERVIEWEVALUATION = 19;
    private static final int LAYOUT_POPUPSHAREORDERTRIP = 20;
    private static final int LAYOUT_POPUPUNPAIDORDER = 21;
    /**
     * Sized for the 21 entries. SparseIntArray.get returns 0 for an absent key, which is why local
     * ids start at 1 and getDataBinder treats 0 as not handled.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

    static {
        // Each put pairs a layout resource id with its local id, e.g. call_driver with 1, which is
        // LAYOUT_CALLDRIVER. A wrong number would send that layout to another case, whose tag
        // check would then throw.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.call_driver, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.check_driver_location, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_driver_list, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_customer, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_notice, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_old_customer, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recording_protocol, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_save_poster, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.driver_new_location, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_driver_card, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notice, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_sliding_fragment, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_itinerary, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_no_diver, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.place_order_location, 15);
        // place_order_location1 gets 16, separate from place_order_location at 15; each has its
        // own case and tag.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.place_order_location1, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_long_package, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_order_evaluation, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_order_view_evaluation, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_share_order_trip, 20);
        // Adding a layout needs four matching edits: a constant, a put here, a case in
        // getDataBinder and a key in InnerLayoutIdLookup.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_unpaid_order, 21);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Worked path: layoutId R.layout.dialog_notice gives 5. Case LAYOUT_DIALOGNOTICE then
        // expects the tag "layout/dialog_notice_0", and a matching view yields a
        // DialogNoticeBindingImpl.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Layouts not in the table give 0 and go straight to the final return null.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose view has no tag fails here with a RuntimeException, before any
            // case is chosen.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case checks one exact tag and either returns that layout's binding class or
            // throws; no case falls through to the next.
            switch (localizedLayoutId) {
                case LAYOUT_CALLDRIVER: {
                    // equals is called on the literal, so a tag of any type can be compared; a
                    // non-String tag never matches and ends in the throw below.
                    if ("layout/call_driver_0".equals(tag)) {
                        return new CallDriverBindingImpl(component, view);
                    }
                    // A tag that differs in any character is rejected with an
                    // IllegalArgumentException carrying the received value, instead of binding a
                    // class to the wrong view.
                    throw new IllegalArgumentException("The tag for call_driver is invalid. Received: " + tag);
                }
                // Each remaining case repeats this pattern with its own tag and binding class.
                case LAYOUT_CHECKDRIVERLOCATION: {
                    if ("layout/check_driver_location_0".equals(tag)) {
                        return new CheckDriverLocationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for check_driver_location is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGDRIVERLIST: {
                    if ("layout/dialog_driver_list_0".equals(tag)) {
                        return new DialogDriverListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_driver_list is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGNEWCUSTOMER: {
                    if ("layout/dialog_new_customer_0".equals(tag)) {
                        return new DialogNewCustomerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_new_customer is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGNOTICE: {
                    if ("layout/dialog_notice_0".equals(tag)) {
                        return new DialogNoticeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_notice is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGOLDCUSTOMER: {
                    if ("layout/dialog_old_customer_0".equals(tag)) {
                        return new DialogOldCustomerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_old_customer is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGRECORDINGPROTOCOL: {
                    if ("layout/dialog_recording_protocol_0".equals(tag)) {
                        return new DialogRecordingProtocolBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_recording_protocol is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGSAVEPOSTER: {
                    if ("layout/dialog_save_poster_0".equals(tag)) {
                        return new DialogSavePosterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_save_poster is invalid. Received: " + tag);
                }
                case LAYOUT_DRIVERNEWLOCATION: {
                    if ("layout/driver_new_location_0".equals(tag)) {
                        return new DriverNewLocationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for driver_new_location is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMDRIVERCARD: {
                    if ("layout/item_driver_card_0".equals(tag)) {
                        return new ItemDriverCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_driver_card is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMNOTICE: {
                    if ("layout/item_notice_0".equals(tag)) {
                        return new ItemNoticeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_notice is invalid. Received: " + tag);
                }
                case LAYOUT_MENUSLIDINGFRAGMENT: {
                    if ("layout/menu_sliding_fragment_0".equals(tag)) {
                        return new MenuSlidingFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for menu_sliding_fragment is invalid. Received: " + tag);
                }
                case LAYOUT_ORDERITINERARY: {
                    if ("layout/order_itinerary_0".equals(tag)) {
                        return new OrderItineraryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for order_itinerary is invalid. Received: " + tag);
                }
                case LAYOUT_ORDERNODIVER: {
                    // The tag spelling order_no_diver must match the layout name exactly as it
                    // stands.
                    if ("layout/order_no_diver_0".equals(tag)) {
                        return new OrderNoDiverBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for order_no_diver is invalid. Received: " + tag);
                }
                case LAYOUT_PLACEORDERLOCATION: {
                    if ("layout/place_order_location_0".equals(tag)) {
                        return new PlaceOrderLocationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for place_order_location is invalid. Received: " + tag);
                }
                case LAYOUT_PLACEORDERLOCATION1: {
                    // The 1 sits before the _0 suffix because the tag is built from the full
                    // layout name place_order_location1.
                    if ("layout/place_order_location1_0".equals(tag)) {
                        return new PlaceOrderLocation1BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for place_order_location1 is invalid. Received: " + tag);
                }
                case LAYOUT_POPUPLONGPACKAGE: {
                    if ("layout/popup_long_package_0".equals(tag)) {
                        return new PopupLongPackageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for popup_long_package is invalid. Received: " + tag);
                }
                case LAYOUT_POPUPORDEREVALUATION: {
                    if ("layout/popup_order_evaluation_0".equals(tag)) {
                        return new PopupOrderEvaluationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for popup_order_evaluation is invalid. Received: " + tag);
                }
                case LAYOUT_POPUPORDERVIEWEVALUATION: {
                    if ("layout/popup_order_view_evaluation_0".equals(tag)) {
                        return new PopupOrderViewEvaluationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for popup_order_view_evaluation is invalid. Received: " + tag);
                }
                case LAYOUT_POPUPSHAREORDERTRIP: {
                    if ("layout/popup_share_order_trip_0".equals(tag)) {
                        return new PopupShareOrderTripBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for popup_share_order_trip is invalid. Received: " + tag);
                }
                case LAYOUT_POPUPUNPAIDORDER: {
                    if ("layout/popup_unpaid_order_0".equals(tag)) {
                        return new PopupUnpaidOrderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for popup_unpaid_order is invalid. Received: " + tag);
                }
            }
        }
        // Null means this mapper does not handle the layout; the tagged paths above either return
        // a binding or throw.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty arrays return null before views[0] is read, so that index is in range
        // below.
        if(views == null || views.length == 0) {
            return null;
        }
        // The lookup still runs, so a known layout requires a tag on views[0] even though no case
        // follows.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The switch has no cases, so even a known layout reaches return null once its first
            // view has a tag; none of the 21 layouts is bound from a view array here.
            switch (localizedLayoutId) {
            }
        }
        return null;
    }

    /**
     * Turns a tag string back into a layout resource id, with 0 meaning unknown.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // This reverses getDataBinder's tag check: "layout/item_notice_0" gives
        // R.layout.item_notice. An unknown tag gets null from the map, which becomes 0 instead of
        // failing to unbox.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // 1 gives "EventListener" and 0 gives "_all", matching BR; any other id gives null,
        // because SparseArray.get returns null for absent keys.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two mappers added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // The data binding runtime uses this list to reach layouts defined in those libraries.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder class: its table is built the first time convertBrIdToString reads sKeys, not when
     * DataBinderMapperImpl loads.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            // Keys must equal BR.EventListener and BR._all, or names and ids would disagree.
            sKeys.put(1, "EventListener");
            sKeys.put(0, "_all");
        }
    }

    /**
     * Built lazily like InnerBrLookup; only getLayoutId triggers it.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Initial capacity 21 yields a 32-slot table with a resize threshold of 24 at the default
         * load factor, so the 21 puts never rehash.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

        static {
            // Keys must match the tag literals checked in getDataBinder character for character,
            // or getLayoutId would map a tag that the binder then rejects.
            sKeys.put("layout/call_driver_0", R.layout.call_driver);
            sKeys.put("layout/check_driver_location_0", R.layout.check_driver_location);
            sKeys.put("layout/dialog_driver_list_0", R.layout.dialog_driver_list);
            sKeys.put("layout/dialog_new_customer_0", R.layout.dialog_new_customer);
            sKeys.put("layout/dialog_notice_0", R.layout.dialog_notice);
            sKeys.put("layout/dialog_old_customer_0", R.layout.dialog_old_customer);
            sKeys.put("layout/dialog_recording_protocol_0", R.layout.dialog_recording_protocol);
            sKeys.put("layout/dialog_save_poster_0", R.layout.dialog_save_poster);
            sKeys.put("layout/driver_new_location_0", R.layout.driver_new_location);
            sKeys.put("layout/item_driver_card_0", R.layout.item_driver_card);
            sKeys.put("layout/item_notice_0", R.layout.item_notice);
            sKeys.put("layout/menu_sliding_fragment_0", R.layout.menu_sliding_fragment);
            sKeys.put("layout/order_itinerary_0", R.layout.order_itinerary);
            sKeys.put("layout/order_no_diver_0", R.layout.order_no_diver);
            sKeys.put("layout/place_order_location_0", R.layout.place_order_location);
            sKeys.put("layout/place_order_location1_0", R.layout.place_order_location1);
            sKeys.put("layout/popup_long_package_0", R.layout.popup_long_package);
            sKeys.put("layout/popup_order_evaluation_0", R.layout.popup_order_evaluation);
            sKeys.put("layout/popup_order_view_evaluation_0", R.layout.popup_order_view_evaluation);
            sKeys.put("layout/popup_share_order_trip_0", R.layout.popup_share_order_trip);
            // Each value is the layout resource id itself, not the local id from
            // INTERNAL_LAYOUT_ID_LOOKUP.
            sKeys.put("layout/popup_unpaid_order_0", R.layout.popup_unpaid_order);
        }
    }
}
