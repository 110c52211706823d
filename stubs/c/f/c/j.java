// Stand-in for Gson (minified c.f.c.j): hands on to com.google.gson.Gson.
package c.f.c;

import com.google.gson.Gson;

public class j {
    private final Gson gson = new Gson();

    /** fromJson. */
    public <T> T a(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
