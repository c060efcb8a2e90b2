/*
 * Holds a parsed JSON object as an insertion-ordered map, read as key, colon and value members
 * between braces; its typed getters throw JSONException on a missing key or a wrong type.
 */
package com.calvolia.json;

import java.util.LinkedHashMap;

public class JSONObject {
	final LinkedHashMap<String, Object> map = new LinkedHashMap<>();

	public JSONObject(JSONTokener x) {
		x.members('{', '}', () -> {
			String key = x.nextString();
			x.expect(':');
			// A repeated key replaces the earlier value but keeps the first key's position in the
			// order.
			this.map.put(key, x.nextValue());
		});
	}

	public Object get(String key) {
		// containsKey tells an absent key apart from a key holding JSON null, which returns null.
		if (!this.map.containsKey(key)) {
			throw new JSONException("No key " + key);
		}
		return this.map.get(key);
	}

	public JSONObject optJSONObject(String key) {
		// Yields null both for an absent key and for a value of another type.
		return this.map.get(key) instanceof JSONObject o ? o : null;
	}

	public JSONObject getJSONObject(String key) {
		if (get(key) instanceof JSONObject o) {
			return o;
		}
		throw new JSONException("Not an object: " + key);
	}

	public JSONArray getJSONArray(String key) {
		if (get(key) instanceof JSONArray a) {
			return a;
		}
		throw new JSONException("Not an array: " + key);
	}

	@Override
	public String toString() {
		return new JSONStringer().value(this).toString();
	}
}
