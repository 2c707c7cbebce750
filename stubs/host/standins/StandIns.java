// Stand-ins for the servers the app calls, none of which can be reached here: the schedule server,
// the METAR and app servers over plain HTTP, and Amazon SimpleDB over HTTPS. One loopback listener
// serves them all as the JVM's HTTP and HTTPS proxy (http.proxyHost, https.proxyHost), so the app's
// URLs and the SimpleDB client's endpoint stay as they are.
// Settings: standins.schedule and standins.metar name the data files (samples in stubs/data),
// standins.sdb.pageSize the Select page size.
package standins;

import hu.jaltazo.android.budflights.common.FDCoDec;
import hu.jaltazo.android.budflights.common.FlightData;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.*;
import java.util.regex.*;
import javax.net.ssl.*;

public final class StandIns {
	/** What the app server was told: registered ids, and the watched flights of each id. */
	public static final Set<String> registered = Collections.synchronizedSet(new HashSet<String>());
	public static final Map<String, Set<String>> watched = Collections.synchronizedMap(new HashMap<String, Set<String>>());
	/** Every request path served over plain HTTP, in order. */
	public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	/** SimpleDB: domain, item name, attribute name and value pairs. */
	static final Map<String, Map<String, List<String[]>>> domains = new TreeMap<String, Map<String, List<String[]>>>();

	private static ServerSocket server;
	private static SSLSocketFactory tls;

	public static synchronized void start() throws Exception {
		if (server == null) {
			tls = tlsContext().getSocketFactory();
			server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
			Thread acceptor = new Thread(() -> {
				while (true) {
					try {
						Socket socket = server.accept();
						new Thread(() -> serve(socket)).start();
					} catch (IOException e) {
						return;
					}
				}
			});
			acceptor.setDaemon(true);
			acceptor.start();
		}
		String port = Integer.toString(server.getLocalPort());
		for (String scheme : new String[] { "http", "https" }) {
			System.setProperty(scheme + ".proxyHost", "127.0.0.1");
			System.setProperty(scheme + ".proxyPort", port);
		}
	}

	/** A self-signed key for sdb.amazonaws.com, made once with the JDK's keytool. */
	private static SSLContext tlsContext() throws Exception {
		File store = new File("target/standins-sdb.p12");
		if (!store.exists()) {
			Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
					"-alias", "sdb", "-keyalg", "RSA", "-dname", "CN=sdb.amazonaws.com", "-ext", "SAN=dns:sdb.amazonaws.com",
					"-validity", "3650", "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "standins")
					.inheritIO().start();
			if (keytool.waitFor() != 0) throw new IOException("keytool failed");
		}
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(store)) {
			keys.load(in, "standins".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, "standins".toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, null);
		return context;
	}

	private static void serve(Socket socket) {
		try {
			InputStream in = new BufferedInputStream(socket.getInputStream());
			OutputStream out = socket.getOutputStream();
			// Unlike a real proxy, every request is answered here rather than forwarded, and
			// requests may follow one another on one connection until it closes or sends an empty
			// line.
			for (String line; (line = readLine(in)) != null && !line.isEmpty();) {
				String[] request = line.split(" ");
				int length = 0;
				for (String header; (header = readLine(in)) != null && !header.isEmpty();) {
					// Only Content-Length bodies are read. A chunked body, which HTTP/1.1 allows,
					// is left unread, so its first line would be taken for the next request line.
					if (header.toLowerCase(Locale.ROOT).startsWith("content-length:")) length = Integer.parseInt(header.substring(15).trim());
				}
				byte[] body = in.readNBytes(length);
				if ("CONNECT".equals(request[0])) {
					out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
					out.flush();
					// A real proxy would connect to the CONNECT target. Here the tunnel ends in
					// this process with the sdb.amazonaws.com key, whatever host was named. The
					// requests inside carry only a path, so their host is null and all of them go
					// to simpleDB.
					SSLSocket tunnel = (SSLSocket) tls.createSocket(socket, null, true);
					tunnel.setUseClientMode(false);
					serve(tunnel);
					return;
				}
				URI uri = URI.create(request[1]);
				Map<String, String> params = form(uri.getRawQuery());
				params.putAll(form(new String(body, StandardCharsets.UTF_8)));
				String[] answer = uri.getHost() == null ? simpleDB(params) : answer(uri.getHost(), uri.getPath(), params);
				byte[] bytes = answer[1].getBytes(StandardCharsets.UTF_8);
				out.write(("HTTP/1.1 " + answer[0] + "\r\nContent-Type: " + (uri.getHost() == null ? "text/xml" : "text/plain")
						+ "; charset=UTF-8\r\nContent-Length: " + bytes.length + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
				out.write(bytes);
				out.flush();
			}
		} catch (IOException e) {
			// the client went away
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}

	private static String readLine(InputStream in) throws IOException {
		StringBuilder line = new StringBuilder();
		for (int c; (c = in.read()) != '\n';) {
			if (c < 0) return line.length() == 0 ? null : line.toString();
			if (c != '\r') line.append((char) c);
		}
		return line.toString();
	}

	private static Map<String, String> form(String text) throws UnsupportedEncodingException {
		Map<String, String> params = new HashMap<String, String>();
		if (text != null && !text.isEmpty()) {
			for (String pair : text.split("&")) {
				int eq = pair.indexOf('=');
				params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}

	private static String[] answer(String host, String path, Map<String, String> params) throws IOException {
		requests.add(path);
		if (host.equals("schedule.example")) {
			String day = path.equals("/flightdata") ? "today" : path.equals("/flightdatatomorrow") ? "tomorrow"
					: path.equals("/flightdatayesterday") ? "yesterday" : null;
			return day == null ? new String[] { "404 Not Found", "" } : new String[] { "200 OK", schedule(day) };
		}
		if (host.equals("app-server.example") && path.equals("/metar") && params.containsKey("icao")) {
			String latest = null;
			for (String line : Files.readAllLines(Paths.get(System.getProperty("standins.metar", "stubs/data/metar.txt")))) {
				if (line.startsWith(params.get("icao") + " ")) latest = line;
			}
			return latest == null ? new String[] { "404 Not Found", "" } : new String[] { "200 OK", latest };
		}
		if (host.equals("server.example")) {
			String regId = params.get("regId");
			String flight = params.get("flight");
			boolean ok = regId != null && !regId.isEmpty();
			if (ok && path.equals("/register")) {
				registered.add(regId);
			} else if (ok && path.equals("/reregister") && params.containsKey("oldRegId")) {
				registered.remove(params.get("oldRegId"));
				registered.add(regId);
			} else if (ok && path.equals("/unregister")) {
				registered.remove(regId);
				watched.remove(regId);
			} else if (ok && path.equals("/addtowatch") && flight != null) {
				watched.computeIfAbsent(regId, id -> new TreeSet<String>()).add(flight);
			} else if (ok && path.equals("/removewatched") && flight != null && watched.containsKey(regId)) {
				watched.get(regId).remove(flight);
			} else {
				return new String[] { "400 Bad Request", "missing or wrong parameters" };
			}
			return new String[] { "200 OK", "" };
		}
		return new String[] { "404 Not Found", "" };
	}

	/**
	 * One day's flights from the schedule file, encoded as the app decodes them. A row: arrival or
	 * departure, flight, city, planned time, expected time, terminal, status, and the day
	 * (yesterday, today or tomorrow).
	 */
	private static String schedule(String day) throws IOException {
		List<FlightData> arrivals = new ArrayList<FlightData>();
		List<FlightData> departures = new ArrayList<FlightData>();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("standins.schedule", "stubs/data/schedule.csv")))) {
			String[] f = line.split(",", -1);
			if (f.length < 8 || !f[7].trim().equals(day)) continue;
			boolean arrival = f[0].trim().equals("arrival");
			FlightData flight = new FlightData(arrival ? FlightData.Kind.ARRIVING : FlightData.Kind.DEPARTING);
			flight.setFlight(f[1].trim());
			flight.setCity(f[2].trim());
			flight.setPlannedTime(f[3].trim());
			flight.setExpectedTime(f[4].trim());
			flight.setTerminal(f[5].trim());
			flight.setStatus(f[6].trim());
			(arrival ? arrivals : departures).add(flight);
		}
		return new FDCoDec(arrivals, departures).encodeAsText();
	}

	/**
	 * Unlike SimpleDB, no signature or access key is checked, and successful replies carry no
	 * ResponseMetadata. CreateDomain gives InvalidAction, while PutAttributes creates a missing
	 * domain where SimpleDB answers NoSuchDomain.
	 */
	private static String[] simpleDB(Map<String, String> params) {
		String action = params.get("Action");
		synchronized (domains) {
			if ("Select".equals(action)) {
				// Only this one form is understood, not SimpleDB's fuller Select grammar (and, or,
				// like, order by, limit). Other expressions are refused, or their words are taken
				// as plain attribute or domain names.
				Matcher m = Pattern.compile("select (\\S+) from (\\S+)(?: where (\\S+)\\s*=\\s*'((?:[^']|'')*)')?",
						Pattern.CASE_INSENSITIVE).matcher(params.getOrDefault("SelectExpression", ""));
				if (!m.matches()) {
					return sdbError("InvalidQueryExpression", "The specified query expression syntax is not valid.");
				}
				String value = m.group(4) == null ? null : m.group(4).replace("''", "'");
				List<String> names = new ArrayList<String>();
				// Items come back in item name order, as the TreeMap keeps them, whether or not
				// the expression asks for an order.
				Map<String, List<String[]>> items = domains.getOrDefault(m.group(2), new TreeMap<String, List<String[]>>());
				for (Map.Entry<String, List<String[]>> item : items.entrySet()) {
					for (String[] attr : item.getValue()) {
						if (value == null || (attr[0].equals(m.group(3)) && attr[1].equals(value))) {
							names.add(item.getKey());
							break;
						}
					}
				}
				// NextToken here is the plain index of the next matching item, where SimpleDB
				// gives an opaque token. For example, 250 matches with a page size of 100 give
				// tokens 100 and 200, and the third page has none.
				int from = params.containsKey("NextToken") ? Integer.parseInt(params.get("NextToken")) : 0;
				int to = Math.min(names.size(), from + Integer.getInteger("standins.sdb.pageSize", 100));
				StringBuilder xml = new StringBuilder("<SelectResponse><SelectResult>");
				for (String name : names.subList(from, to)) {
					xml.append("<Item><Name>").append(escape(name)).append("</Name>");
					for (String[] attr : items.get(name)) {
						if (m.group(1).equals("*") || m.group(1).equals(attr[0])) {
							xml.append("<Attribute><Name>").append(escape(attr[0])).append("</Name><Value>")
									.append(escape(attr[1])).append("</Value></Attribute>");
						}
					}
					xml.append("</Item>");
				}
				if (to < names.size()) xml.append("<NextToken>").append(to).append("</NextToken>");
				return new String[] { "200 OK", xml.append("</SelectResult></SelectResponse>").toString() };
			}
			String domain = params.get("DomainName");
			String itemName = params.get("ItemName");
			if ("DeleteDomain".equals(action) && domain != null) {
				domains.remove(domain);
			} else if ("PutAttributes".equals(action) && domain != null && itemName != null) {
				List<String[]> attrs = domains.computeIfAbsent(domain, d -> new TreeMap<String, List<String[]>>())
						.computeIfAbsent(itemName, i -> new ArrayList<String[]>());
				for (int n = 1; params.containsKey("Attribute." + n + ".Name"); n++) {
					String name = params.get("Attribute." + n + ".Name");
					if ("true".equals(params.get("Attribute." + n + ".Replace"))) attrs.removeIf(a -> a[0].equals(name));
					attrs.add(new String[] { name, params.get("Attribute." + n + ".Value") });
				}
			} else if ("DeleteAttributes".equals(action) && domain != null && itemName != null) {
				Map<String, List<String[]>> items = domains.get(domain);
				if (items == null) return sdbError("NoSuchDomain", "The specified domain does not exist.");
				// The whole item is removed, whatever Attribute.n parameters came with it, where
				// SimpleDB deletes only the named attributes when some are given.
				items.remove(itemName);
			} else {
				return sdbError("InvalidAction", "The action " + action + " is not valid for this web service.");
			}
			return new String[] { "200 OK", "<" + action + "Response/>" };
		}
	}

	private static String[] sdbError(String code, String message) {
		return new String[] { "400 Bad Request", "<Response><Errors><Error><Code>" + code + "</Code><Message>" + message
				+ "</Message></Error></Errors><RequestID>standins</RequestID></Response>" };
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
