/*
 * Stores one sky-condition item in four immutable fields set by the constructor. None of them has
 * a getter, so these objects only travel onward inside Forecast's clouds list.
 */
package hu.jaltazo.metar.taf;

/**
 * One item of the sky condition: a cloud layer with its type, a vertical visibility, or a
 * no-cloud report.
 */
public class ForecastElement {
	private final CloudLayer layer;
	private final CloudType type;
	private final Integer verticalVisibility;
	private final boolean noClouds;

	public ForecastElement(CloudLayer layer, CloudType type, Integer verticalVisibility, boolean noClouds) {
		this.layer = layer;
		this.type = type;
		this.verticalVisibility = verticalVisibility;
		this.noClouds = noClouds;
	}
}
