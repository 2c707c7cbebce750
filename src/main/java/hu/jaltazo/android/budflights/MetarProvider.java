package hu.jaltazo.android.budflights;

import hu.jaltazo.android.budflights.common.NetworkUtils;
import hu.jaltazo.android.budflights.common.Utils;
import hu.jaltazo.metar.taf.Forecast;
import hu.jaltazo.metar.lexer.MetarLexer;
import hu.jaltazo.metar.lexer.TafParser;

import java.util.HashMap;
import java.util.Map;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.RecognitionException;

public class MetarProvider {

	public class MetarData {
		public String rawMetar;
		public Forecast report;
		public int timeStamp;
	}

	/**
	 * Created in the static block, so every caller shares one cache.
	 */
	private static MetarProvider instance;

	private static final String CONTENT_TYPE = "text/plain";

	private static final String URL = "http://app-server.example/metar?icao=";

	static {
		instance = new MetarProvider();
	}

	public static MetarProvider getInstance() {
		return instance;
	}

	/**
	 * Keyed by destination ICAO code. Entries are replaced on refetch and never removed.
	 */
	private Map<String, MetarData> metarStore = new HashMap<String, MetarData>();

	/**
	 * Drops the first token, or the second one when the report starts with CORRECTED, which is
	 * itself kept. For example, "CORRECTED XXXX A B" becomes "CORRECTED A B".
	 */
	private String stripICAOcode(String rawData) {
		String[] tokens = rawData.split(" ");
		StringBuilder sb = new StringBuilder();
		int i;
		if ("CORRECTED".equals(tokens[0])) {
			sb.append(tokens[0]).append(' ');
			i = 2;
		} else {
			i = 1;
		}
		for (; i < tokens.length; ++i) {
			sb.append(tokens[i]);
			if (i < tokens.length - 1) {
				sb.append(' ');
			}
		}
		return sb.toString();
	}

	/**
	 * Returns METARs in raw and parsed format. A cached report is queried
	 * again when its time stamp differs by 15 or more from the current one.
	 * 
	 * @param destICAO
	 *            ICAO code of the destination airport
	 * @return destination's METAR data
	 */
	public MetarData getReport(String destICAO) {
		String rawData;

		int timestamp = Utils.getTimeStampBudapest();

		MetarData data = metarStore.get(destICAO);
		// A report is refetched when it is missing, or when the stamps differ by 15 or more in
		// either direction.
		if (data == null
				|| (data != null && Math.abs(data.timeStamp - timestamp) >= 15)) {

			rawData = NetworkUtils.httpGET(URL + destICAO, CONTENT_TYPE);
			if (rawData == null) {
				return null; // in error case return null
			}

			data = new MetarData();
			data.rawMetar = rawData;
			data.timeStamp = Utils.getTimeStampBudapest();

			// parse METAR with custom parser
			ANTLRStringStream input = new ANTLRStringStream(stripICAOcode(rawData));
			MetarLexer lexer = new MetarLexer(input);
			CommonTokenStream tokens = new CommonTokenStream(lexer);
			TafParser parser = new TafParser(tokens);
			try {
				data.report = parser.parseForecastGroup();
			} catch (RecognitionException e) {
				// A parse failure still caches the entry, with report left null and the error
				// appended to the raw text.
				data.rawMetar += " @@@ " + e.toString();
			}

			metarStore.put(destICAO, data);
		}
		return data;
	}
}
