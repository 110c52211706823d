package app.model;

import org.json.JSONArray;

public class FrameGroup {

    public String title;
    public JSONArray items;
    public JSONArray extras;

    /**
     * obj is not stored; the arrays are kept by reference.
     */
    public FrameGroup(String obj, String title, JSONArray items, JSONArray extras) {
        this.title = title;
        this.items = items;
        this.extras = extras;
    }

}
