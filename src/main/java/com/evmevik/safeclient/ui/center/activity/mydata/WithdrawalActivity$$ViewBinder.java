/*
 * ButterKnife view binder for WithdrawalActivity. bind looks up eight required views by resource
 * ID in source and casts each one into the matching package-private field of target. unbind nulls
 * the same eight fields. WithdrawalActivity dereferences these fields in initDatas and
 * initListener without null checks, so binding has to happen before those methods run. The fields
 * must stay non-private for this class to assign them.
 */
package com.evmevik.safeclient.ui.center.activity.mydata;

import android.view.View;

import butterknife.ButterKnife;

import com.evmevik.safeclient.R;

/**
 * 集成butterKnife注解
 */
public class WithdrawalActivity$$ViewBinder<T extends WithdrawalActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with an exception naming the quoted field if the ID is not in the
     * layout. castView converts the view to the field's declared type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup reuses the local view variable. The string argument is used only in error
        // messages.
        view = finder.findRequiredView(source, R.id.withdrawal_money, "field 'withdrawalMoney'");
        target.withdrawalMoney = finder.castView(view, R.id.withdrawal_money, "field 'withdrawalMoney'");
        view = finder.findRequiredView(source, R.id.btn_get_activation, "field 'btnGetActivation'");
        target.btnGetActivation = finder.castView(view, R.id.btn_get_activation, "field 'btnGetActivation'");
        view = finder.findRequiredView(source, R.id.et_withdrawal_money, "field 'etWithdrawalMoney'");
        target.etWithdrawalMoney = finder.castView(view, R.id.et_withdrawal_money, "field 'etWithdrawalMoney'");
        view = finder.findRequiredView(source, R.id.linear_recharge_money, "field 'linearRechargeMoney'");
        target.linearRechargeMoney = finder.castView(view, R.id.linear_recharge_money, "field 'linearRechargeMoney'");
        view = finder.findRequiredView(source, R.id.bank_name_ed, "field 'bankNameEd'");
        target.bankNameEd = finder.castView(view, R.id.bank_name_ed, "field 'bankNameEd'");
        view = finder.findRequiredView(source, R.id.bank_card_number_ed, "field 'bankCardNumberEd'");
        target.bankCardNumberEd = finder.castView(view, R.id.bank_card_number_ed, "field 'bankCardNumberEd'");
        view = finder.findRequiredView(source, R.id.open_account_ed, "field 'openAccountEd'");
        target.openAccountEd = finder.castView(view, R.id.open_account_ed, "field 'openAccountEd'");
        view = finder.findRequiredView(source, R.id.withdrawal_submit, "field 'withdrawalSubmit'");
        target.withdrawalSubmit = finder.castView(view, R.id.withdrawal_submit, "field 'withdrawalSubmit'");
    }

    /**
     * Clearing every bound reference lets the views be collected once the target no longer needs
     * them. This list must match the fields set in bind.
     */
    @Override public void unbind(T target) {
        target.withdrawalMoney = null;
        target.btnGetActivation = null;
        target.etWithdrawalMoney = null;
        target.linearRechargeMoney = null;
        target.bankNameEd = null;
        target.bankCardNumberEd = null;
        target.openAccountEd = null;
        target.withdrawalSubmit = null;
    }
}
