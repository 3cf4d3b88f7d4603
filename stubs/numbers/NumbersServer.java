// Stand-in for the numbers server that the splash screen asks. It answers GET on each path it is given
// with <string>PhoneList - LIST</string> for that path's LIST, and 404 on any other path.
// Run: java stubs/numbers/NumbersServer.java 18765 /new_system=111,222,333,444 [/system=...]
package numbers;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class NumbersServer {

	/** Each path is given as /path=LIST. */
	public static HttpServer start(int port, String... paths) throws IOException {
		Map<String, String> lists = new HashMap<>();
		for (String path : paths) {
			int eq = path.indexOf('=');
			lists.put(path.substring(0, eq), path.substring(eq + 1));
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			String list = lists.get(exchange.getRequestURI().getPath());
			if (list == null || !"GET".equals(exchange.getRequestMethod())) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				byte[] body = ("<string>PhoneList - " + list + "</string>").getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
		System.out.println("numbers server on http://localhost:" + args[0]);
	}
}
