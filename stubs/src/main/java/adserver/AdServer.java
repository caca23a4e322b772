// Stand-in for the ad server: a small JDK-only HTTP server serving the data files in stubs/adserver.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Serves what the library asks for at the URLs AppConfig builds, from files in a data folder:
 * <ul>
 * <li>GET /g (on geo. and g. hosts): geo.json</li>
 * <li>GET /v3/1/&lt;appKey&gt;/&lt;versionCode&gt;/&lt;country&gt;: config.json</li>
 * <li>GET /res/1/&lt;path&gt;: the file res/&lt;path&gt; (404 when missing)</li>
 * <li>POST /log: keeps the body as an event and answers 200</li>
 * </ul>
 * Anything else is 404. Files are served as they are, read on each request.
 * Run: {@code java stubs/src/main/java/adserver/AdServer.java 8080 stubs/adserver}
 */
public final class AdServer {
    private final HttpServer server;
    private final ExecutorService executor;
    private final File dataDir;
    private final List<String> events = new ArrayList<String>();
    private volatile PrintStream log;

    private AdServer(HttpServer server, ExecutorService executor, File dataDir) {
        this.server = server;
        this.executor = executor;
        this.dataDir = dataDir;
    }

    /** Starts a server on the loopback address; port 0 picks any free port. */
    public static AdServer start(int port, File dataDir) throws IOException {
        return start(port, dataDir, null);
    }

    private static AdServer start(int port, File dataDir, PrintStream log) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "adserver");
                t.setDaemon(true);
                return t;
            }
        });
        final AdServer adServer = new AdServer(http, executor, dataDir.getAbsoluteFile());
        adServer.log = log;
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                adServer.handle(exchange);
            }
        });
        http.setExecutor(executor);
        http.start();
        return adServer;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The bodies posted to /log, in order. */
    public List<String> events() {
        synchronized (events) {
            return new ArrayList<String>(events);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 500;
        try {
            status = route(exchange);
        } catch (IOException e) {
            try {
                send(exchange, 500, "text/plain; charset=utf-8", new byte[0]);
            } catch (IOException ignored) {
                // the response had already started
            }
        } finally {
            exchange.close();
            PrintStream out = log;
            if (out != null) {
                out.println(exchange.getRequestMethod() + " http://" + exchange.getRequestHeaders().getFirst("Host")
                        + exchange.getRequestURI() + " -> " + status);
            }
        }
    }

    private int route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        if (path == null) path = "";
        if ("POST".equals(method) && "/log".equals(path)) {
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            synchronized (events) {
                events.add(body);
            }
            return send(exchange, 200, "text/plain; charset=utf-8", "ok".getBytes(StandardCharsets.UTF_8));
        }
        if ("GET".equals(method)) {
            if ("/g".equals(path)) {
                return sendFile(exchange, new File(dataDir, "geo.json"));
            }
            if (path.startsWith("/v3/1/")) {
                String[] parts = path.substring("/v3/1/".length()).split("/", -1);
                if (parts.length == 3 && !parts[0].isEmpty() && !parts[1].isEmpty() && !parts[2].isEmpty()) {
                    return sendFile(exchange, new File(dataDir, "config.json"));
                }
            } else if (path.startsWith("/res/1/") && path.length() > "/res/1/".length()) {
                File res = new File(dataDir, "res").getCanonicalFile();
                File file = new File(res, path.substring("/res/1/".length())).getCanonicalFile();
                if (file.getPath().startsWith(res.getPath() + File.separator)) {
                    return sendFile(exchange, file);
                }
            }
        }
        return send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static int sendFile(HttpExchange exchange, File file) throws IOException {
        if (!file.isFile()) {
            return send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
        return send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".json")) return "application/json; charset=utf-8";
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        if (lower.endsWith(".gif")) return "image/gif";
        if (lower.endsWith(".webp")) return "image/webp";
        return "application/octet-stream";
    }

    private static int send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
        return status;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Args: port (default 8080), data folder (default stubs/adserver). Prints one line per request. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/adserver");
        if (!dataDir.isDirectory()) {
            System.err.println("no data folder: " + dataDir.getAbsolutePath());
            System.exit(1);
        }
        final AdServer adServer = start(port, dataDir, System.out);
        System.out.println("ad server stand-in on http://" + InetAddress.getLoopbackAddress().getHostAddress()
                + ":" + adServer.port() + " serving " + dataDir.getAbsolutePath());
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
            @Override
            public void run() {
                adServer.stop();
            }
        }));
    }
}
