package com.calvolia.json.cli;

import com.calvolia.json.JSONArray;
import com.calvolia.json.JSONException;
import com.calvolia.json.JSONObject;
import com.calvolia.json.JSONTokener;

import java.io.InputStream;

public class MainPipe {

	public static void main(String[] args) {
		if (args.length > 0) {
			// A dotted path such as "items.[1].name" gives items, [1], name: element 1 of
			// array items, then its key name.
			String[] argsplit = args[0].split("\\.");
			String lastArgSeg = argsplit[argsplit.length - 1];
			Object ctx = getContext(System.in, argsplit);
			
			if (ctx instanceof JSONArray) {
				int index = Integer.parseInt(lastArgSeg.split("\\[")[1].split("]")[0]);
				System.out.print(((JSONArray)ctx).get(index));
			} else {
				System.out.println(((JSONObject)ctx).get(lastArgSeg));
			}
		} else {
			System.out.print("no-arg");
		}
	}
	
	/**
	 * Walks all but the last dotted key segment; a segment naming an array
	 * takes its index from the following "[n]" segment, or hands back the
	 * array when that segment is the last.
	 */
	public static Object getContext(InputStream is, String[] keySegs)
			throws JSONException {
		// Standard input must hold a single JSON object at the top level.
		JSONObject context = new JSONObject(new JSONTokener(is));
		
		for (int i = 0; i < keySegs.length - 1; ++i) {
			JSONObject optObj = context.optJSONObject(keySegs[i]);
			if (optObj != null) {
				context = context.getJSONObject(keySegs[i]);
			} else if (i + 2 == keySegs.length) {
				return context.getJSONArray(keySegs[i]);
			} else {
				// The index is taken from the next segment, so "[1]" yields 1.
				int index = Integer.parseInt(keySegs[i+1].split("\\[")[1].split("]")[0]);
				context = context.getJSONArray(keySegs[i]).getJSONObject(index);
				// Skip the index segment already consumed.
				i++;
			}
		}
		
		return context;
	}
}
