package app.api;

/**
 * One entry of the publisher's "more apps" list.
 */
public class ApiItem {
    public String name;
    public String imageUrl;
    public String link;
}
