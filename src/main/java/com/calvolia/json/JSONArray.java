/*
 * Holds a parsed JSON array as a list, filled one value at a time by the tokener's bracketed-list
 * parsing and printed back through JSONStringer.
 */
package com.calvolia.json;

import java.util.ArrayList;

public class JSONArray {
	final ArrayList<Object> list = new ArrayList<>();

	public JSONArray(JSONTokener x) {
		x.members('[', ']', () -> this.list.add(x.nextValue()));
	}

	public Object get(int index) {
		// An out-of-range index raises JSONException instead of the list's own exception.
		if (index < 0 || index >= this.list.size()) {
			throw new JSONException("No index " + index);
		}
		return this.list.get(index);
	}

	public JSONObject getJSONObject(int index) {
		if (get(index) instanceof JSONObject o) {
			return o;
		}
		throw new JSONException("Not an object: " + index);
	}

	@Override
	public String toString() {
		return new JSONStringer().value(this).toString();
	}
}
