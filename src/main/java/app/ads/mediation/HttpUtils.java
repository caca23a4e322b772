/*
 * Each call opens its own HttpURLConnection with 10-second connect and read timeouts and
 * disconnects it in a finally block. get decodes the body as UTF-8. post sends a UTF-8 JSON body,
 * then reads the reply and discards it. Any status other than 200 throws an IOException naming the
 * code and the URL, so callers see a failure as an exception rather than as an empty body.
 */
package app.ads.mediation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP for the ad server: geo, config, images and the event log. Callers run it off the
 * main thread.
 */
final class HttpUtils {
    static byte[] getBytes(String url) throws IOException {
        HttpURLConnection conn = open(url);
        try {
            return read(conn);
        } finally {
            conn.disconnect();
        }
    }

    static String get(String url) throws IOException {
        return new String(getBytes(url), "UTF-8");
    }

    static void post(String url, String body) throws IOException {
        HttpURLConnection conn = open(url);
        try {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // The reply is read even though it is discarded, so a non-200 status still throws.
            read(conn);
        } finally {
            conn.disconnect();
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        return conn;
    }

    private static byte[] read(HttpURLConnection conn) throws IOException {
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + conn.getResponseCode() + " for " + conn.getURL());
        }
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // The body is copied in chunks of up to 4096 bytes until read signals the end of the
        // stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
