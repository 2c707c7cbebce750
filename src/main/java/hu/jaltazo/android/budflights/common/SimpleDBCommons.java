/*
 * Shared names for SimpleDB use: the domain, attribute names, the batch-delete size and the
 * item-name format date|regId|flight, with splitItemName reversing generateItemName. getId and
 * getKey build their strings by joining the segment arrays in reverse order with a separator, then
 * passing the result through a per-character transform.
 */
package hu.jaltazo.android.budflights.common;

public class SimpleDBCommons {
	private static String[] ACCESS_KEY_ID_SEGMENTS = {"xvza&seyfybddp", "pzxpy"};
	private static String[] SECRET_KEY_SEGMENTS = { "|Gg$h5ey", "gB^~&^b:", "3'Hc&C7*7+5bsD7yy", "hhEs"};
	
	public static String DOMAIN = "BUDflights_watched";
	public static String ATTR_REGID	= "regId";
	public static String ATTR_DATE = "date";
	public static String ATTR_FLIGHT = "flight";
	
	//Max number of items that can be deleted at once from SimpleDB
	public static int BATCHDELETE_LIMIT = 25;
	
	/**
	 * Joins from the last segment back to the first with the separator between them: {"a", "b"}
	 * with "|" gives "b|a".
	 */
	private static String assemble(String[] segments, String separator) {
		StringBuilder sb = new StringBuilder();
		for (int i = segments.length - 1; i >= 0; i--) {
			sb.append(segments[i]);
			if (i > 0) sb.append(separator);
		}
		return sb.toString();
	}
	
	/**
	 * Keeps only printable ASCII from 0x21 to 0x7e, dropping everything else, including spaces.
	 * Each kept character gets 14 added, is reduced modulo 94 and has 0x21 added back. Example:
	 * 0x21 (33) becomes 47, 47 % 94 is 47, plus 33 gives 80.
	 */
	private static String cProcess(String s) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			if (ch >= 0x21 && ch <= 0x7e) {
				ch += 14;
				ch = (char)(ch % (0x7e - 0x21 + 1) + 0x21);
				sb.append(ch);
			}
		}
		return sb.toString();
	}
	/**
	 * The flight goes last, so splitItemName can rejoin any "|" inside it.
	 */
	public static String generateItemName(String flight, String regId, String date) {
		return String.format("%s|%s|%s", date, regId, flight);
	}
	
	public static String getId() {
		return cProcess(assemble(ACCESS_KEY_ID_SEGMENTS, "|"));
	}
	public static String getKey() {
		return cProcess(assemble(SECRET_KEY_SEGMENTS, "{"));
	}
	
	/**
	 * The first two pieces are taken as they are and the rest are rejoined with "|": "D|R|A|B"
	 * gives {"D", "R", "A|B"}. Input with fewer than two pieces throws.
	 */
	public static String[] splitItemName(String s) {
		String[] ret = new String[3];
		String[] pieces = s.split("\\|");
		ret[0] = pieces[0];
		ret[1] = pieces[1];
		StringBuffer sb = new StringBuffer();
		for (int i = 2; i < pieces.length; i++) {
			sb.append(pieces[i]);
			if (i < pieces.length - 1) sb.append('|');
		}
		ret[2] = sb.toString();
		return ret;
	}
}
