package com.lanviza.events;

import com.lanviza.utils.ViewNode;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * An event sent to the collector: a numeric type and its data.
 */
public class Event {

    private final int type;
    private final Map<String, Object> data;

    public Event(int type, Map<String, Object> data) {
        this.type = type;
        this.data = data;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            Object value = entry.getValue();
            // ViewNode values become nested JSON; other values go in as they are, and org.json
            // drops a key whose value is null.
            json.put(entry.getKey(), value instanceof ViewNode ? ((ViewNode) value).toJson() : value);
        }
        // Put last, so a "type" key in data is overwritten by the numeric type.
        json.put("type", type);
        return json;
    }
}
