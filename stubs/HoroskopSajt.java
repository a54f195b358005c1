// Stand-in for the horoscope site, which can't be had here: a small HTTP server on this machine.
// For GET /AndroidHoroskop/N.txt it answers with FOLDER/AndroidHoroskop/N.txt as it is, and 404 when
// there is none. The request line may carry the whole URL, as it does through a proxy.
// Start: java stubs/HoroskopSajt.java PORT FOLDER (PORT 0 takes a free one); it prints its port.
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HoroskopSajt {

    public static void main(String[] args) throws IOException {
        Path folder = Path.of(args[1], "AndroidHoroskop");
        Pattern dan = Pattern.compile("/AndroidHoroskop/(\\d+\\.txt)");
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            Matcher m = dan.matcher(exchange.getRequestURI().getPath());
            Path file = m.matches() ? folder.resolve(m.group(1)) : null;
            if (file == null || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] body = Files.readAllBytes(file);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        System.out.println("HoroskopSajt port " + server.getAddress().getPort());
    }
}
