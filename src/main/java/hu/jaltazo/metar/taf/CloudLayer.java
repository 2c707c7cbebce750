/*
 * Holds one cloud layer's cover and height as immutable fields. It has no getters, and the height
 * may be null.
 */
package hu.jaltazo.metar.taf;

/**
 * A cloud layer: its cover and its height in hundreds of feet.
 */
public class CloudLayer {
	private final CloudCover cover;
	private final Integer height;

	public CloudLayer(CloudCover cover, Integer height) {
		this.cover = cover;
		this.height = height;
	}
}
