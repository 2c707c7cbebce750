/*
 * Keeps two signed readings. Only the first has a getter, so the second is stored but never read
 * here.
 */
package hu.jaltazo.metar.taf;

/**
 * Two signed values written around '/', as temperature/dew point: the value comes first.
 */
public class Fraction {
	private final Integer value;
	private final Integer second;

	public Fraction(Integer value, Integer second) {
		this.value = value;
		this.second = second;
	}

	public Integer getValue() {
		return value;
	}
}
