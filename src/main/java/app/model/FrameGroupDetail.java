package app.model;

import org.json.JSONArray;

public class FrameGroupDetail {

    public String defaultPath;
    public JSONArray postfix;
    public JSONArray prefix;
    public String selectedPath = null;

    /**
     * obj, index and last are not stored.
     */
    public FrameGroupDetail(String obj, int index, int last, String defaultPath, JSONArray prefix, JSONArray postfix) {
        this.defaultPath = defaultPath;
        this.prefix = prefix;
        this.postfix = postfix;
    }
}
