package app.model;

import org.json.JSONArray;

public class FrameGroup {

    public String path;
    public JSONArray prefix;
    public JSONArray postfix;

    /**
     * name is not stored; the arrays are kept by reference.
     */
    public FrameGroup(String name, String path, JSONArray prefix, JSONArray postfix) {
        this.path = path;
        this.prefix = prefix;
        this.postfix = postfix;
    }

}
