/*
 * Builds an immutable analytics event through a Builder that collects a name, a float value and
 * ordered named values. build() copies the Builder's map into an unmodifiable map, so each built
 * event is a snapshot. Later Builder calls, or further build() calls, never change an event
 * already built.
 */
package com.wa.sdk.track.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An analytics event: its name, a value and named values, built with Builder.
 */
public class WAEvent {
    private final String defaultEventName;
    private final float defaultValue;
    private final Map<String, Object> defaultEventValues;

    private WAEvent(Builder builder) {
        this.defaultEventName = builder.defaultEventName;
        this.defaultValue = builder.defaultValue;
        // The copy cuts the link to the Builder's map, and the wrapper makes put on the returned
        // map throw UnsupportedOperationException; the values themselves are not copied.
        this.defaultEventValues = Collections.unmodifiableMap(new LinkedHashMap<>(builder.defaultEventValues));
    }

    public String getDefaultEventName() {
        return defaultEventName;
    }

    public float getDefaultValue() {
        return defaultValue;
    }

    /**
     * The values in the order they were added.
     */
    public Map<String, Object> getDefaultEventValues() {
        return defaultEventValues;
    }

    public static class Builder {
        private String defaultEventName;
        /**
         * Left at 0.0 unless set, which is the "value=0.0" the tracking tests expect for most
         * events.
         */
        private float defaultValue;
        /**
         * LinkedHashMap keeps insertion order. Adding a key again replaces its value but keeps its
         * first position: adding a=1, b=2, then a=3 gives {a=3, b=2}.
         */
        private final Map<String, Object> defaultEventValues = new LinkedHashMap<>();

        public Builder setDefaultEventName(String eventName) {
            this.defaultEventName = eventName;
            return this;
        }

        public Builder addDefaultEventValue(String key, Object value) {
            this.defaultEventValues.put(key, value);
            return this;
        }

        public Builder setDefaultValue(float value) {
            this.defaultValue = value;
            return this;
        }

        /**
         * Safe to call more than once; each call gets its own copy of the values gathered so far.
         */
        public WAEvent build() {
            return new WAEvent(this);
        }
    }
}
