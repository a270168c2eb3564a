/*
 * Base for models, holding an optional Context; the no-argument constructor leaves mContext null.
 */
package com.evmevik.dada.model;

import android.content.Context;

/**
 * model 的基类<br/>
 * model 构造的是开展业务逻辑的bean对象<br/>
 */
public class BaseModel {

	protected Context mContext;

	public BaseModel() {
		super();
	}

	public BaseModel(Context context) {
		super();
		mContext = context;
	}
}
