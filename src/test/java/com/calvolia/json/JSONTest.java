/*
 * Tests the MainPipe command line by feeding JSON on standard input and reading standard output,
 * then tests JSONStringer chaining and its call-order checks.
 */
package com.calvolia.json;

import static org.junit.Assert.*;

import com.calvolia.json.cli.MainPipe;
import java.io.*;
import org.junit.Test;

public class JSONTest {
	// ' stands for " in and out.
	private static String pipe(String json, String... args) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(json.replace('\'', '"').getBytes()));
		System.setOut(new PrintStream(out));
		// Standard in and out are swapped for in-memory streams, and a JSONException is swallowed
		// so that failures show as empty output.
		try {
			MainPipe.main(args);
		} catch (JSONException e) {
		}
		return out.toString().trim().replace('"', '\'');
	}

	@Test
	public void pipePrintsValueAtPath() {
		// The escapes decode to a quote, a backslash, a backspace and A, and the string prints
		// without surrounding quotes.
		String doc = "{'s':'\\'\\\\\\b\\u0041','i':[{'t':{'u':[0,-1.5e3,true,null]}}]}";
		assertEquals("'\\\bA", pipe(doc, "s"));
		assertEquals("[0,-1.5E+3,true,null]", pipe(doc, "i.[0].t.u"));
		assertEquals("{'t':{'u':[0,-1.5E+3,true,null]}}", pipe(doc, "i.[0]"));
		// A missing index, a missing key and a missing colon each print nothing.
		assertEquals("", pipe(doc, "i.[1]") + pipe(doc, "x") + pipe("{'a' 1}", "a"));
	}

	@Test
	public void stringerCascadeKeepsToRules() {
		assertEquals("{\"a\":[\"q\\\"\",[7]]}", new JSONStringer().object().key("a").array().value("q\"").value((JSONString) () -> "[7]").endArray().endObject().toString());
		assertNull(new JSONStringer().object().toString());
		assertThrows(JSONException.class, () -> new JSONStringer().key("x"));
	}
}
