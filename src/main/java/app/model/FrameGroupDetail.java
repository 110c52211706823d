/*
 * Holder for a frame group's default path, its prefix and postfix JSON arrays and a selected path.
 */
package app.model;

import org.json.JSONArray;

public class FrameGroupDetail {

    public String defaultPath;
    public JSONArray postfix;
    public JSONArray prefix;
    /**
     * Stays null until set from outside; the constructor leaves it alone.
     */
    public String selectedPath = null;

    /**
     * name, width and height are not stored.
     */
    public FrameGroupDetail(String name, int width, int height, String defaultPath, JSONArray prefix, JSONArray postfix) {
        this.defaultPath = defaultPath;
        this.prefix = prefix;
        this.postfix = postfix;
    }
}
