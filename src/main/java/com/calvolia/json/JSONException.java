/*
 * Unchecked exception used for parse, lookup and writing errors.
 */
package com.calvolia.json;

public class JSONException extends RuntimeException {
	public JSONException(String message) {
		super(message);
	}
}
