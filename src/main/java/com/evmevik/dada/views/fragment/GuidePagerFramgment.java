/*
 * Guide page fragment: initViews finds the guide_fg image in fragment_guide, and getImage returns
 * it, which is null until onCreateView has run.
 */
package com.evmevik.dada.views.fragment;

import android.view.View;
import android.widget.ImageView;

import com.evmevik.safeclient.R;

public class GuidePagerFramgment extends BaseFragment {
	private ImageView guideFg;
	@Override
	public int getLayoutId() {
		return R.layout.fragment_guide;
	}
	
	@Override
	public void initData() {
		super.initData();
	}
	
	@Override
	protected void initViews(View view) {
		super.initViews(view);
		System.out.println("------guideFg-----------");
		guideFg = (ImageView) view.findViewById(R.id.guide_fg);
	}
	public ImageView getImage(){
		return guideFg;
		
	}
}
