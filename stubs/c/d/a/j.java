// Stand-in for the download manager (minified c.d.a.j), plain java.net: downloads each request over HTTP
// on a background thread to destination + ".part", renames it on success, and reports start, total,
// progress (at most every 100 ms, plus the last), success and failure on the main thread. e.a(id) cancels
// a download and deletes its partial file.
package c.d.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class j {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final p downloader;
    private final ExecutorService pool;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<Integer, Task> tasks = new ConcurrentHashMap<>();

    /** Canceller. */
    public final b_2 e = new b_2();

    public j(a_2 builder) {
        downloader = builder.b;
        pool = Executors.newFixedThreadPool(Math.max(1, builder.c_4), r -> {
            Thread t = new Thread(r, "download");
            t.setDaemon(true);
            return t;
        });
    }

    /** Enqueue: returns the download id. */
    public int a(k request) {
        Task task = new Task(NEXT_ID.getAndIncrement(), request);
        tasks.put(task.id, task);
        pool.execute(task);
        return task.id;
    }

    /** Builder: context, HTTP downloader, number of parallel downloads. */
    public static class a_2 {
        public Context a;
        public p b;
        public int c_4;
    }

    public class b_2 {
        /** Cancel the download with this id. */
        public void a(int id) {
            Task task = tasks.remove(id);
            if (task != null) {
                task.cancelled = true;
                HttpURLConnection c = task.connection;
                if (c != null) {
                    c.disconnect();
                }
            }
        }
    }

    private class Task implements Runnable {
        final int id;
        final k request;
        volatile boolean cancelled;
        volatile HttpURLConnection connection;

        Task(int id, k request) {
            this.id = id;
            this.request = request;
        }

        void post(Runnable r) {
            main.post(() -> {
                if (!cancelled) {
                    r.run();
                }
            });
        }

        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            final c.d.a.a_2 cb = request.callback;
            File part = new File(request.destination + ".part");
            try {
                post(() -> cb.a(id));
                connection = downloader.a.open(new URL(request.uri.toString()));
                final int code = connection.getResponseCode();
                if (code < 200 || code > 299) {
                    final String message = "HTTP " + code + " " + connection.getResponseMessage();
                    post(() -> cb.a(id, code, message));
                    return;
                }
                final long total = connection.getContentLengthLong();
                post(() -> cb.a(id, total));
                long done = 0;
                long last = System.currentTimeMillis();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buf = new byte[64 * 1024];
                    for (int n; (n = in.read(buf)) != -1 && !cancelled; ) {
                        out.write(buf, 0, n);
                        done += n;
                        long now = System.currentTimeMillis();
                        if (total > 0 && now - last >= 100) {
                            last = now;
                            final long d = done;
                            post(() -> cb.a(id, d, total));
                        }
                    }
                }
                if (cancelled) {
                    part.delete();
                    return;
                }
                final long d = done;
                final long t = total > 0 ? total : done;
                if (t > 0) {
                    post(() -> cb.a(id, d, t));
                }
                File file = new File(request.destination);
                file.delete();
                if (!part.renameTo(file)) {
                    throw new IOException("cannot rename " + part + " to " + file);
                }
                post(() -> cb.a(id, file.getPath()));
            } catch (IOException | RuntimeException ex) {
                part.delete();
                final String message = ex.toString();
                post(() -> cb.a(id, -1, message));
            } finally {
                tasks.remove(id);
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }
}
