/*
 * Converts between org.json objects and Java beans by passing them through Gson as JSON text.
 */
package json;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import printer4.BaseCallback2;

/**
 * JsonUtils专门用于json和bean之间的转换的工具类
 */
public class JsonUtils implements BaseCallback2 {
	
	public static Object fromJSON(JSONObject jsonObject, Class clazz) {
		if (jsonObject == null) {
			return null;
		}
		Gson json = new Gson();
		return json.fromJson(jsonObject.toString(), clazz);
	}

	public static JSONObject toJSON(Object obj) {
		Gson json = new Gson();
		
		String jsonStr = json.toJson(obj);
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(jsonStr);
		} catch (JSONException e) {
			// On a parse failure the trace is printed and null is returned; for example, a String
			// argument serializes to a quoted string, which is not an object.
			e.printStackTrace();
		}
		
		return jsonObject;
	}
}
