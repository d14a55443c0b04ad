/*
 * Wraps an arbitrary value for null-tolerant JSON access. The constructor turns an ArrayList into
 * a JSONArray first, then checks the trimmed text against decoded prefixes. The result goes into
 * exactly one slot: a parsed JSONObject, a parsed JSONArray, or the raw value. getChild,
 * getString, getInt and getLong return empty wrappers, empty text or 0 on missing or unparsable
 * data instead of throwing.
 */
package com.mireria.speedup.captain.device.util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mireria.speedup.captain.lib1.StringUtil;

public class JsonWrapper {
    private Object raw;
    private JSONObject jsonObject;
    private JSONArray jsonArray;

    private Object value;
    private String key;
    private Object lookedUpValue;


    public JsonWrapper(Object json) {
        value = json;
        if(ArrayList.class.isInstance(value))
            value = new JSONArray((ArrayList)value);
        if (value == null) {
            raw = null;
        } else if (value.toString().trim().startsWith(StringUtil.decode(""))) {
            try {
                jsonObject = new JSONObject(value.toString());
            } catch (JSONException e) { }
        } else if (value.toString().trim().startsWith(StringUtil.decode(""))) {
            try {
                jsonArray = new JSONArray(value.toString());
            } catch (JSONException e) { }
        } else {
            // Values that match neither prefix are kept unchanged in raw.
            raw = value;
        }
    }

    private Object toRawValue() {
        // Checks raw first, then the object's JSON text, then the array's; the constructor sets at
        // most one of the three.
        if (raw != null)
            return raw;

        if (jsonObject != null)
            return jsonObject.toString();

        if (jsonArray != null)
            return jsonArray.toString();

        return null;
    }


    public boolean hasValue() {
        return toRawValue() != null;
    }

    public JsonWrapper getChild(String key)  {
        this.key = key;
        if (jsonObject == null) {
            return new JsonWrapper(null);
        }
        try {
            // JSONObject.get throws for a missing key, which is caught here, so both a missing key
            // and a non-object wrapper yield an empty wrapper.
            lookedUpValue = jsonObject.get(key);
            if(lookedUpValue != null)
                return new JsonWrapper(lookedUpValue);
        } catch (JSONException e) { }
        return new JsonWrapper(null);
    }

    public JSONObject getJsonObject() { return jsonObject; }
    private JSONArray readJsonArray() { return jsonArray; }
    public JSONArray getJsonArray() { return this.readJsonArray(); }

    public Object getValue() {
        // Returns an empty wrapper rather than null, so callers get a non-null object even when
        // there is no data; that wrapper's toString is "".
        if (toRawValue() != null)
            return toRawValue();
        else
            return new JsonWrapper(null);
    }

    public long getLong() {
        if (getValue() == null)
            return 0;

        long longValues = 0;

        try {
            // For a missing value, the empty wrapper's text "" fails to parse and returns 0;
            // "12.5" also returns 0, since only whole numbers parse.
            longValues = Long.valueOf(getValue().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
        return longValues;
    }

    public String getString() {
        if (getValue() == null)
            return "";

        if (isEmpty())
            return "";

        return String.valueOf( getValue() );
    }

    public int getInt() {
        if (getValue() == null)
            return 0;

        int intValues = 0;

        try {
            // Text outside int range, such as "3000000000", throws NumberFormatException and gives
            // 0.
            intValues = Integer.valueOf(getValue().toString());
        } catch (NumberFormatException e) {
            return 0;
        }

        return intValues;
    }

    @Override
    public String toString() {
        if (isEmpty())
            return "";

        return getValue().toString();
    }

    public boolean isEmpty() {
        if (raw == null && jsonArray == null && jsonObject == null) {
            return true;
        }

        // The value also counts as empty when its text equals a decoded constant.
        if( String.valueOf(getValue()).equals( StringUtil.decode("") ) )
            return true;

        return false;
    }
}
