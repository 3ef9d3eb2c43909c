// Stand-in for the app's back-end server, run on this machine (not the real service):
// feedback, the agreement list, the account keys and the wallpaper files.
// Run: java stubs/server/StubServer.java [httpPort] [httpsPort] [keystore.p12]   (start.sh does it)
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    static final Path HOME = Path.of(System.getProperty("stub.home", "stubs/server"));
    static final Path RECEIVED = Path.of(System.getProperty("stub.received", "target/stub/feedback.jsonl"));

    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        route(http);
        http.start();
        System.out.println("stub server: http://127.0.0.1:" + httpPort + "/");
        if (args.length > 2) {
            int httpsPort = Integer.parseInt(args[1]);
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (FileInputStream in = new FileInputStream(args[2])) {
                keys.load(in, "changeit".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, "changeit".toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            route(https);
            https.start();
            System.out.println("stub server: https://127.0.0.1:" + httpsPort + "/");
        }
    }

    static void route(HttpServer server) {
        server.createContext("/feedback", StubServer::feedback);
        server.createContext("/agreements", ex -> send(ex, 200, Files.readString(HOME.resolve("data/agreements.json"))));
        server.createContext("/account/acc/as", ex -> {
            byte[] keys = Files.readAllBytes(HOME.resolve("data/keys.json"));
            send(ex, 200, "{\"data\":\"" + Base64.getEncoder().encodeToString(keys) + "\"}");
        });
        server.createContext("/", StubServer::file);
    }

    /** Keeps each feedback it gets; refuses one without content or contact. */
    static void feedback(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (field(body, "content").isBlank() || field(body, "contactInformation").isBlank()) {
            send(ex, 200, "{\"code\":400,\"data\":\"\",\"message\":\"反馈内容或联系方式为空\"}");
            return;
        }
        Files.createDirectories(RECEIVED.getParent());
        Files.writeString(RECEIVED, body + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        send(ex, 200, "{\"code\":200,\"data\":\"感谢您的反馈\",\"message\":\"success\"}");
    }

    static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1) : "";
    }

    /** Wallpapers and other files: the request path under files/. */
    static void file(HttpExchange ex) throws IOException {
        Path root = HOME.resolve("files").toAbsolutePath().normalize();
        Path file = root.resolve(ex.getRequestURI().getPath().substring(1)).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            send(ex, 404, "{\"code\":404,\"message\":\"not found\"}");
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
