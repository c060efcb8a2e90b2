/*
 * Parses JSON by recursive descent over the whole input held in one string, with pos as the cursor
 * that every method advances. nextValue dispatches on the next non-blank character, and the
 * JSONObject and JSONArray constructors call back into members, nextString and nextValue, so
 * nesting recurses through them.
 */
package com.calvolia.json;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Scanner;
import java.util.regex.Pattern;

public class JSONTokener {
	/**
	 * Group 1 captures only the number form, which is how numbers are told apart from the three
	 * words.
	 */
	private static final Pattern WORD = Pattern.compile("true|false|null|(-?(0|[1-9]\\d*)(\\.\\d+)?([eE][+-]?\\d+)?)");
	private final String text;
	private int pos;

	public JSONTokener(InputStream is) {
		this.text = new Scanner(is, "UTF-8").findWithinHorizon("(?s).*", 0);
	}

	private JSONException error(String expected) {
		return new JSONException("Expected " + expected + " at " + this.pos);
	}

	private char peek() {
		// Every char up to and including space counts as blank; at the end of the text 0 is
		// returned, which matches no expected character.
		while (this.pos < this.text.length() && this.text.charAt(this.pos) <= ' ') {
			this.pos++;
		}
		return this.pos < this.text.length() ? this.text.charAt(this.pos) : 0;
	}

	private boolean take(char c) {
		if (peek() != c) {
			return false;
		}
		this.pos++;
		return true;
	}

	void expect(char c) {
		if (!take(c)) {
			throw error("'" + c + "'");
		}
	}

	void members(char open, char close, Runnable member) {
		expect(open);
		// An immediate close gives an empty container; after each comma another member must
		// follow.
		if (!take(close)) {
			do {
				member.run();
			} while (take(','));
			expect(close);
		}
	}

	Object nextValue() {
		switch (peek()) {
		case '{':
			return new JSONObject(this);
		case '[':
			return new JSONArray(this);
		case '"':
			return nextString();
		}
		var m = WORD.matcher(this.text).region(this.pos, this.text.length());
		if (!m.lookingAt()) {
			throw error("a value");
		}
		this.pos = m.end();
		return m.group(1) != null ? new BigDecimal(m.group()) : m.group().equals("null") ? null : Boolean.valueOf(m.group());
	}

	String nextString() {
		expect('"');
		StringBuilder sb = new StringBuilder();
		try {
			// An unknown escape makes indexOf return -1 and an unterminated string runs charAt
			// past the end; either exception becomes the same parse error.
			for (char c; (c = this.text.charAt(this.pos++)) != '"'; sb.append(c)) {
				if (c == '\\') {
					c = this.text.charAt(this.pos++);
					c = c == 'u' ? (char) Integer.parseInt(this.text.substring(this.pos, this.pos += 4), 16)
							: "\"\\/\b\f\n\r\t".charAt("\"\\/bfnrt".indexOf(c));
				}
			}
		} catch (RuntimeException e) {
			throw error("a string");
		}
		return sb.toString();
	}
}
