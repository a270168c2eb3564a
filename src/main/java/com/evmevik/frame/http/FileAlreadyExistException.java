/*
 * A TAException subtype that carries only a message.
 */
package com.evmevik.frame.http;

public class FileAlreadyExistException extends TAException {

	private static final long serialVersionUID = 1L;

	public FileAlreadyExistException(String msg) {
		super(msg);
	}
}
