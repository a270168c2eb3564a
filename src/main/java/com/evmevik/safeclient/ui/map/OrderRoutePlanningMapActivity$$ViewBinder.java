/*
 * Fills the view fields of an OrderRoutePlanningMapActivity from its inflated layout and clears
 * them again. bind looks up each layout id through the ButterKnife Finder and casts the result to
 * the field's declared widget type. unbind sets the same sixteen fields back to null. Both methods
 * must name the same fields, so a view added to the activity needs a matching entry in each. bind
 * has to run before the activity touches any of these fields, because they stay null until then.
 */
package com.evmevik.safeclient.ui.map;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmevik.safeclient.R;
import com.baidu.mapapi.map.MapView;

/**
 * The type bound T lets one binder serve the activity or any subclass of it, since the fields are
 * written through the target parameter.
 */
public class OrderRoutePlanningMapActivity$$ViewBinder<T extends com.evmevik.safeclient.ui.map.OrderRoutePlanningMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The description string passed to each call names the
    // field, so a failure message points to the field that broke.
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout.
    // castView then checks the widget type, so a layout that changes a view's class fails here
    // rather than later.
    view = finder.findRequiredView(source, R.id.home_personal, "field 'homePersonal'");
    target.homePersonal = (ImageView) finder.castView(view, R.id.home_personal, "field 'homePersonal'");
    view = finder.findRequiredView(source, R.id.rl_title2, "field 'rlTitle2'");
    target.rlTitle2 = (RelativeLayout) finder.castView(view, R.id.rl_title2, "field 'rlTitle2'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.bmapView, "field 'bmapView'");
    target.bmapView = (MapView) finder.castView(view, R.id.bmapView, "field 'bmapView'");
    view = finder.findRequiredView(source, R.id.rl_layout01, "field 'rlLayout01'");
    target.rlLayout01 = (RelativeLayout) finder.castView(view, R.id.rl_layout01, "field 'rlLayout01'");
    view = finder.findRequiredView(source, R.id.loc_btn, "field 'locBtn'");
    target.locBtn = (Button) finder.castView(view, R.id.loc_btn, "field 'locBtn'");
    view = finder.findRequiredView(source, R.id.up_arrow, "field 'upArrow'");
    target.upArrow = (ImageView) finder.castView(view, R.id.up_arrow, "field 'upArrow'");
    view = finder.findRequiredView(source, R.id.show_call_money, "field 'showCallMoney'");
    target.showCallMoney = (LinearLayout) finder.castView(view, R.id.show_call_money, "field 'showCallMoney'");
    view = finder.findRequiredView(source, R.id.all_fee, "field 'allFee'");
    target.allFee = (TextView) finder.castView(view, R.id.all_fee, "field 'allFee'");
    view = finder.findRequiredView(source, R.id.service_charge_detail_ll, "field 'serviceChargeDetailLl'");
    target.serviceChargeDetailLl = (LinearLayout) finder.castView(view, R.id.service_charge_detail_ll, "field 'serviceChargeDetailLl'");
    view = finder.findRequiredView(source, R.id.curpn_fee_ll, "field 'curpn_fee_ll'");
    target.curpn_fee_ll = (LinearLayout) finder.castView(view, R.id.curpn_fee_ll, "field 'curpn_fee_ll'");
    view = finder.findRequiredView(source, R.id.curpn_fee, "field 'curpnFee'");
    target.curpnFee = (TextView) finder.castView(view, R.id.curpn_fee, "field 'curpnFee'");
    view = finder.findRequiredView(source, R.id.recall_rightnow, "field 'recallRightnow'");
    target.recallRightnow = (Button) finder.castView(view, R.id.recall_rightnow, "field 'recallRightnow'");
    view = finder.findRequiredView(source, R.id.show_call_money_ll, "field 'showCallMoneyLl'");
    target.showCallMoneyLl = (LinearLayout) finder.castView(view, R.id.show_call_money_ll, "field 'showCallMoneyLl'");
    view = finder.findRequiredView(source, R.id.new_call_boom_rl, "field 'newCallBoomRl'");
    target.newCallBoomRl = (RelativeLayout) finder.castView(view, R.id.new_call_boom_rl, "field 'newCallBoomRl'");
    view = finder.findRequiredView(source, R.id.all_fee_name_tv, "field 'allFeeNameTv'");
    target.allFeeNameTv = (TextView) finder.castView(view, R.id.all_fee_name_tv, "field 'allFeeNameTv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the activity's references to its views, so they are not kept
    // alive through a stale target.
    target.homePersonal = null;
    target.rlTitle2 = null;
    target.rlTitle = null;
    target.bmapView = null;
    target.rlLayout01 = null;
    target.locBtn = null;
    target.upArrow = null;
    target.showCallMoney = null;
    target.allFee = null;
    target.serviceChargeDetailLl = null;
    target.curpn_fee_ll = null;
    target.curpnFee = null;
    target.recallRightnow = null;
    target.showCallMoneyLl = null;
    target.newCallBoomRl = null;
    target.allFeeNameTv = null;
  }
}
