package com.lanviza.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One view of a captured screen, with its bounds on screen and its children.
 */
public class ViewNode {

    private final String type;
    private final int left;
    private final int top;
    private final int width;
    private final int height;
    private final ViewNode[] children;

    public ViewNode(String type, int left, int top, int width, int height, ViewNode... children) {
        this.type = type;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        // The varargs array is kept as passed, not copied. With no children it is empty, and
        // toJson writes an empty array; a null passed explicitly throws there.
        this.children = children;
    }

    /**
     * This recurses once per child, so the depth of the tree bounds the stack used. x and y are
     * the left and top edges.
     */
    public JSONObject toJson() throws JSONException {
        JSONArray childArray = new JSONArray();
        for (ViewNode child : children) {
            childArray.put(child.toJson());
        }
        return new JSONObject()
                .put("type", type)
                .put("x", left)
                .put("y", top)
                .put("width", width)
                .put("height", height)
                .put("children", childArray);
    }
}
