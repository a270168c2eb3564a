/*
 * Checked exception that can be created with or without a message.
 */
package com.evmevik.frame.http;

public class TAException extends Exception {

	private static final long serialVersionUID = 1L;

	public TAException() {
		super();
	}

	public TAException(String msg) {
		super(msg);
	}
}
