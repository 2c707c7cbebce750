/*
 * Holds the parts of one parsed report in immutable fields that the constructor sets once. Only
 * wind, weather conditions, clouds and temperature have getters. Station, date-time, wind
 * directions and pressure are stored but never exposed. Every getter can return null, so callers
 * must check.
 */
package hu.jaltazo.metar.taf;

import java.util.List;

/**
 * One parsed report. A null part was absent from the report or failed to parse.
 */
public class Forecast {
	private final String station;
	private final String dateTime;
	private final Wind wind;
	private final Period windDirections;
	private final List<WeatherCondition> weatherConditions;
	private final List<ForecastElement> clouds;
	private final Fraction temperature;
	private final Integer pressure;

	public Forecast(String station, String dateTime, Wind wind, Period windDirections,
			List<WeatherCondition> weatherConditions, List<ForecastElement> clouds, Fraction temperature,
			Integer pressure) {
		this.station = station;
		this.dateTime = dateTime;
		this.wind = wind;
		this.windDirections = windDirections;
		// The lists are stored exactly as passed, without a copy, so later changes by the caller
		// show through here.
		this.weatherConditions = weatherConditions;
		this.clouds = clouds;
		this.temperature = temperature;
		this.pressure = pressure;
	}

	public Wind getWind() {
		return wind;
	}

	public List<WeatherCondition> getWeatherConditions() {
		return weatherConditions;
	}

	public List<ForecastElement> getClouds() {
		return clouds;
	}

	public Fraction getTemperature() {
		return temperature;
	}
}
