/*
 * Stand-in for the app's own server, which cannot be had here. It listens on loopback only.
 *   country.php  answers, as plain text, the two-letter code of the caller's address, looked up in
 *                a table file of address ranges and codes (countries.tsv beside this file); an
 *                address outside every range gets 404.
 *   code.php     stands in for the check of an ads-removal code, a licence check: it refuses
 *                every code.
 * Start it with: java stubs/server/StandInServer.java PORT [TABLE]
 * and point the app's "server" setting at http://127.0.0.1:PORT/
 */
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class StandInServer {

	public static HttpServer start(int port, Path table) throws IOException {
		final List<String[]> ranges = new ArrayList<String[]>();
		for (String line : Files.readAllLines(table, StandardCharsets.UTF_8)) {
			if (!line.isBlank() && !line.startsWith("#")) {
				ranges.add(line.trim().split("\\s+"));
			}
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			exchange.getRequestBody().readAllBytes();
			String path = exchange.getRequestURI().getPath();
			String answer = null;
			if (path.endsWith("/country.php")) {
				answer = country(ranges, exchange.getRemoteAddress().getAddress());
			} else if (path.endsWith("/code.php")) {
				answer = "0";
			}
			byte[] body = (answer == null ? "not found" : answer).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
			exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	/** The code of the first range (address/prefix length) that holds the address, or null. */
	static String country(List<String[]> ranges, InetAddress address) throws IOException {
		byte[] caller = address.getAddress();
		for (String[] range : ranges) {
			String[] cidr = range[0].split("/");
			byte[] network = InetAddress.getByName(cidr[0]).getAddress();
			int bits = Integer.parseInt(cidr[1]);
			int shift = network.length * 8 - bits;
			if (network.length == caller.length
					&& new BigInteger(1, network).shiftRight(shift).equals(new BigInteger(1, caller).shiftRight(shift))) {
				return range[1];
			}
		}
		return null;
	}

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		start(port, Paths.get(args.length > 1 ? args[1] : "stubs/server/countries.tsv"));
		System.out.println("Stand-in server on http://127.0.0.1:" + port + "/");
	}
}
