/*
 * A Gson deserializer that ignores the requested type and the context and reads the whole incoming
 * JSON object as StatisticsResponse with a fresh Gson.
 */
package com.zalnobex.museudodouro.data.remote.model;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class StatisticsResponseDeserializer implements JsonDeserializer<Object> {
	
	@Override
	public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		// A JSON element that is not an object makes getAsJsonObject throw IllegalStateException
		// before any parsing happens.
		JsonObject originalJson = json.getAsJsonObject();
		return new Gson().fromJson(originalJson, StatisticsResponse.class);
	}
}
