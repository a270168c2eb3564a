package com.evmevik.dada.views.widget;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Has only the code constructor, so it cannot be inflated from XML.
 */
public class InputView extends RelativeLayout {

	public InputView(Context context) {
		super(context);

	}

}
