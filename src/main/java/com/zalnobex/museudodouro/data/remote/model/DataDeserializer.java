/*
 * A Gson deserializer that ignores the requested type and the context and parses the incoming JSON
 * object as DataRM.
 */
package com.zalnobex.museudodouro.data.remote.model;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class DataDeserializer implements JsonDeserializer<Object> {
	
	private final String DATA_JSON_LABEL = "data";
	
	@Override
	public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		// getAsJsonObject throws IllegalStateException when the element is not a JSON object.
		JsonObject originalJson = json.getAsJsonObject();
		// Both branches leave originalJson as the whole object, so the result is the same whether
		// or not a "data" key is present.
		if (originalJson.get(DATA_JSON_LABEL) == null) {
			originalJson = json.getAsJsonObject();
		}
		// A fresh Gson has none of the caller's registered adapters, so DataRM is read by plain
		// field reflection.
		return new Gson().fromJson(originalJson, DataRM.class);
	}
}
