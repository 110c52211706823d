package app.model;

import org.json.JSONArray;

public class FrameGroupDetail {

    public String title;
    public JSONArray frames;
    public JSONArray thumbnails;
    public String label = null;

    /**
     * obj, index and last are not stored; label stays null.
     */
    public FrameGroupDetail(String obj, int index, int last, String title, JSONArray thumbnails, JSONArray frames) {
        this.title = title;
        this.thumbnails = thumbnails;
        this.frames = frames;
    }
}
