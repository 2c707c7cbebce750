/*
 * Pairs an immutable number with a HeightReference. Neither field has a getter, and either may be
 * null.
 */
package hu.jaltazo.metar.taf;

/**
 * A value with how it relates to the true one.
 */
public class RelativeValue {
	private final Integer value;
	private final HeightReference reference;

	public RelativeValue(Integer value, HeightReference reference) {
		this.value = value;
		this.reference = reference;
	}
}
