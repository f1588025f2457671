/*
 * Key-value store contract with untyped Object values; reads take a caller fallback.
 */
package com.zalnobex.museudodouro.domain.device;

public interface AppSharedPreferences {

    void setValue(String key, Object value);
    Object getValue(String key, Object defaultValue);
}
