/*
 * Gson asks the factory once per type. For an enum it builds a map keyed by the constants'
 * lower-cased names and returns an adapter that writes and reads through it. For any other type it
 * returns null, so Gson uses its other adapters.
 */
package com.elrilin.android.common.util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Writes enum constants as their lower-case names ("bus") and reads them in any letter case;
 * an unknown name reads as null.
 */
public class LowercaseEnumTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if (!rawType.isEnum()) {
            return null;
        }
        final Map<String, T> byName = new HashMap<>();
        // Names come from Enum.name(), so @SerializedName on a constant has no effect through this
        // adapter.
        for (Object constant : rawType.getEnumConstants()) {
            // Two constants whose names differ only in case map to the same key, and the later one
            // wins.
            byName.put(toLowercase(constant), (T) constant);
        }
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                if (value == null) {
                    out.nullValue();
                } else {
                    out.value(toLowercase(value));
                }
            }

            @Override
            public T read(JsonReader in) throws IOException {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                // The input is lower-cased, so "BUS", "Bus" and "bus" all match. A name not in the
                // map gives null rather than an exception.
                return byName.get(in.nextString().toLowerCase(Locale.US));
            }
        };
    }

    private static String toLowercase(Object constant) {
        // Locale.US keeps lower-casing stable under locales such as Turkish, where "I" would
        // otherwise become a dotless i.
        return ((Enum<?>) constant).name().toLowerCase(Locale.US);
    }
}
