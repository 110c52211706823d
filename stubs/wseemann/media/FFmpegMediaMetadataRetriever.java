// Stand-in for FFmpegMediaMetadataRetriever (wseemann.media): reads the duration through Debian's ffprobe
// (system property ffprobe.path, default "ffprobe"); works for local paths and http(s) urls.
package wseemann.media;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FFmpegMediaMetadataRetriever {
    public static final String METADATA_KEY_DURATION = "duration";

    private String path;

    public void setDataSource(String path) {
        this.path = path;
    }

    /** Forgets the data source. */
    public void release() {
        path = null;
    }

    /** The duration in ms as text; null for other keys or when ffprobe fails. */
    public String extractMetadata(String key) {
        if (!METADATA_KEY_DURATION.equals(key) || path == null) {
            return null;
        }
        try {
            Process process = new ProcessBuilder(System.getProperty("ffprobe.path", "ffprobe"), "-v", "error",
                    "-show_entries", "format=duration", "-of", "default=nw=1:nk=1", path)
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String out;
            try (InputStream in = process.getInputStream()) {
                out = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            }
            if (process.waitFor() != 0) {
                return null;
            }
            return String.valueOf(Math.round(Double.parseDouble(out) * 1000));
        } catch (Exception e) {
            return null;
        }
    }
}
