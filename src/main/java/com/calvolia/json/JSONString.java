package com.calvolia.json;

/**
 * The <code>JSONString</code> interface allows a <code>toJSONString()</code>
 * method so that a class can change the behavior of
 * <code>JSONObject.toString()</code>, <code>JSONArray.toString()</code>,
 * and <code>JSONWriter.value(</code>Object<code>)</code>.
 */
public interface JSONString {
	/**
	 * Implementations supply the JSON text used for this object by those writers.
	 */
	String toJSONString();
}
