// Stand-in for the backend's forgotpassword.php, which can't be had here: a small HTTP server on loopback.
// It reads the form field "username" and looks it up in members.txt beside it (a name and an e-mail address
// a line). For a member it prints the address that it would send the reset to and answers "Success"; for an
// unknown name it answers a message that says so.
// Start: java stubs/backend/ForgotPasswordServer.java [port]; the app reaches it with -Dbackend=http://127.0.0.1:<port>.
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ForgotPasswordServer {
    public static final Path MEMBERS = Path.of("stubs/backend/members.txt");

    public static HttpServer start(int port, Path members) throws IOException {
        Map<String, String> emails = new HashMap<>();
        for (String line : Files.readAllLines(members)) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length == 2) emails.put(parts[0], parts[1]);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/mobile/2024/apps/forgotpassword.php", exchange -> {
            String username = "";
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && kv[0].equals("username")) username = URLDecoder.decode(kv[1], UTF_8);
            }
            String email = emails.get(username);
            String answer = "No member is named " + username;
            if (email != null) {
                System.out.println("Password reset for " + username + " would be sent to " + email);
                answer = "Success";
            }
            byte[] body = answer.getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, MEMBERS);
        System.out.println("forgotpassword.php stand-in at http://127.0.0.1:" + server.getAddress().getPort());
    }
}
