package com.calvolia.json;

import java.io.StringWriter;

/**
 * JSONStringer provides a quick and convenient way of producing JSON text.
 * The texts produced strictly conform to JSON syntax rules. No whitespace is
 * added, so the results are ready for transmission or storage. Each instance of
 * JSONStringer can produce one JSON text.
 * <p>
 * A JSONStringer instance provides a <code>value</code> method for appending
 * values to the text, and a <code>key</code> method for adding keys before
 * values in objects. There are <code>array</code> and <code>endArray</code>
 * methods that make and bound array values, and <code>object</code> and
 * <code>endObject</code> methods which make and bound object values. All of
 * these methods return the JSONStringer instance, permitting cascade style. For
 * example,
 * <p>
 * method chains:<br>
 * myString = new JSONStringer()<br>
 * .object()<br>
 * .key("JSON")<br>
 * .value("Hello, World!")<br>
 * .endObject()<br>
 * .toString();<br>
 * which produces the string<br>
 * {"JSON":"Hello, World!"}<br>
 */
public class JSONStringer extends JSONWriter {
	/**
	 * Make a fresh JSONStringer. It can be used to build one JSON text.
	 */
	public JSONStringer() {
		// The whole text is buffered in memory so toString can hand it back as one string.
		super(new StringWriter());
	}

	/**
	 * Return the JSON text. This method is used to obtain the product of the
	 * JSONStringer instance. It will return <code>null</code> if there was a
	 * problem in the construction of the JSON text (such as the calls to
	 * <code>array</code> were not properly balanced with calls to
	 * <code>endArray</code>).
	 * 
	 * @return The JSON text.
	 */
	@Override
	public String toString() {
		// Text is returned only in mode 'd'. In any other mode the partly written buffer stays
		// hidden and null is returned instead.
		return this.mode == 'd' ? this.writer.toString() : null;
	}
}
