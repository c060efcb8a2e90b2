/*
 * Writes JSON text to a Writer through chained calls, checking each call against a mode that
 * records what may come next. Opening a container pushes the current mode and closing pops it, so
 * done restores the enclosing context; comma holds the separator owed before the next key or
 * value.
 */
package com.calvolia.json;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayDeque;

public class JSONWriter {
	// i: start, o: key due, k: value due, a: in an array, d: done.
	protected char mode = 'i';
	protected Writer writer;
	private final ArrayDeque<Character> stack = new ArrayDeque<>();
	private String comma = "";

	public JSONWriter(Writer writer) {
		this.writer = writer;
	}

	public JSONWriter object() {
		return open('o', "{");
	}

	public JSONWriter array() {
		return open('a', "[");
	}

	public JSONWriter endObject() {
		write("o", "}");
		// The popped mode is the one in force before the container opened, for example k after a
		// key, which done turns back into o.
		return done(this.stack.pop());
	}

	public JSONWriter endArray() {
		write("a", "]");
		return done(this.stack.pop());
	}

	public JSONWriter key(String key) {
		// Allowed only while a key is due, so a second key in a row, or a key outside an object,
		// throws.
		write("o", this.comma + quote(key) + ':');
		this.comma = "";
		this.mode = 'k';
		return this;
	}

	public JSONWriter value(Object value) {
		if (value instanceof JSONObject o) {
			object();
			o.map.forEach((key, member) -> key(key).value(member));
			return endObject();
		}
		if (value instanceof JSONArray a) {
			array();
			a.list.forEach(this::value);
			return endArray();
		}
		// JSONString text is written as-is without quoting; null, numbers and booleans use
		// String.valueOf; anything else is quoted.
		write("iak", this.comma + (value instanceof JSONString s ? s.toJSONString()
				: value == null || value instanceof Number || value instanceof Boolean ? String.valueOf(value)
				: quote(value.toString())));
		return done(this.mode);
	}

	private JSONWriter open(char mode, String bracket) {
		write("iak", this.comma + bracket);
		this.stack.push(this.mode);
		this.mode = mode;
		this.comma = "";
		return this;
	}

	// Ends a value written in mode.
	private JSONWriter done(char mode) {
		// A finished top-level value moves to d, which no write accepts, so nothing may follow it.
		this.mode = mode == 'i' ? 'd' : mode == 'k' ? 'o' : mode;
		this.comma = ",";
		return this;
	}

	private void write(String modes, String text) {
		if (modes.indexOf(this.mode) < 0) {
			throw new JSONException("Misplaced call");
		}
		try {
			this.writer.write(text);
		} catch (IOException e) {
			throw new JSONException(e.toString());
		}
	}

	static String quote(String string) {
		StringBuilder sb = new StringBuilder("\"");
		for (char c : string.toCharArray()) {
			// Control chars become a backslash and a four-digit hex escape, so tab (9) becomes
			// u0009.
			sb.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : c);
		}
		return sb.append('"').toString();
	}
}
