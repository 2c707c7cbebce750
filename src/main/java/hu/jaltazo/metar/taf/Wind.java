/*
 * Holds one wind report in immutable fields. Only the speed is exposed, as an Integer that callers
 * must null-check. The speed and the gust share the one unit.
 */
package hu.jaltazo.metar.taf;

/**
 * Wind direction (null when variable), speed, gust (null when none) and unit.
 */
public class Wind {
	private final Integer direction;
	private final Integer speed;
	private final Integer gust;
	private final SpeedUnit unit;

	public Wind(Integer direction, Integer speed, Integer gust, SpeedUnit unit) {
		this.direction = direction;
		this.speed = speed;
		this.gust = gust;
		this.unit = unit;
	}

	public Integer getSpeed() {
		return speed;
	}
}
