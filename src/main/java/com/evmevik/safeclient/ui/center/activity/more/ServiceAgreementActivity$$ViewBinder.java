/*
 * Fills ServiceAgreementActivity's four link TextViews through ButterKnife. bind finds each
 * required id on the source, fails with the quoted field description if the id is absent, and
 * casts the view to TextView. unbind sets all four fields back to null.
 */
package com.evmevik.safeclient.ui.center.activity.more;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmevik.safeclient.R;

public class ServiceAgreementActivity$$ViewBinder<T extends ServiceAgreementActivity> implements
        ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The targets must be non-private TextView fields in this package so the direct assignment
        // compiles.
        target.driverProtocolTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.driver_protocol_tv, "field 'driverProtocolTv'"), R.id.driver_protocol_tv, "field 'driverProtocolTv'");
        target.driverDescriptionTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.driver_description_tv, "field 'driverDescriptionTv'"), R.id.driver_description_tv, "field 'driverDescriptionTv'");
        target.privacyTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.privacy_tv, "field 'privacyTv'"), R.id.privacy_tv, "field 'privacyTv'");
        target.recordingProtocolTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.recording_protocol_tv, "field 'recordingProtocolTv'"), R.id.recording_protocol_tv, "field 'recordingProtocolTv'");
    }

    @Override
    public void unbind(T target) {
        target.driverProtocolTv = null;
        target.driverDescriptionTv = null;
        target.privacyTv = null;
        target.recordingProtocolTv = null;
    }
}
