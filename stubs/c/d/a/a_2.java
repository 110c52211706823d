// Stand-in for the download manager's status callback (minified c.d.a.a_2); called on the main thread.
package c.d.a;

public abstract class a_2 {
    /** Started. */
    public abstract void a(int id);

    /** Failed: HTTP status code (or -1) and message. */
    public abstract void a(int id, int code, String message);

    /** Total size known (-1 when the server does not say). */
    public abstract void a(int id, long totalBytes);

    /** Progress. */
    public abstract void a(int id, long downloadedBytes, long totalBytes);

    /** Succeeded: the downloaded file. */
    public abstract void a(int id, String filePath);
}
