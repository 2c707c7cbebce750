/*
 * Turns a stream of TAF tokens into a Forecast by recursive descent on the ANTLR 3 runtime.
 * parseForecastGroup is the entry point. It either accepts a lone EMTPY_REPORT token, or it reads
 * an optional CORRECTED flag, a time, and then a fixed series of optional groups: AUTO, wind, a
 * three-digit 'V' three-digit period, visibility, a second visibility, runway visual ranges,
 * weather, clouds, temperature and pressure. Every optional group starts with a WS token, so each
 * entry decision looks two to seven tokens ahead to tell the groups apart. Each call into a
 * sub-rule is wrapped in pushFollow and state._fsp--, which keeps the follow-set stack in the
 * shared RecognizerSharedState balanced for error recovery. Every rule catches its own
 * RecognitionException, reports it, resyncs with recover and returns what it had built, usually
 * null, so results can hold null parts instead of failing outright.
 */
package hu.jaltazo.metar.lexer;

import hu.jaltazo.metar.taf.CloudCover;
import hu.jaltazo.metar.taf.CloudLayer;
import hu.jaltazo.metar.taf.CloudType;
import hu.jaltazo.metar.taf.ForecastElement;
import hu.jaltazo.metar.taf.HeightReference;
import hu.jaltazo.metar.taf.Forecast;
import hu.jaltazo.metar.taf.Justification;
import hu.jaltazo.metar.taf.SpeedUnit;
import hu.jaltazo.metar.taf.Fraction;
import hu.jaltazo.metar.taf.Tendency;
import hu.jaltazo.metar.taf.Period;
import hu.jaltazo.metar.taf.RelativeValue;
import hu.jaltazo.metar.taf.WeatherDescriptor;
import hu.jaltazo.metar.taf.Intensity;
import hu.jaltazo.metar.taf.Obscuration;
import hu.jaltazo.metar.taf.OtherPhenomenon;
import hu.jaltazo.metar.taf.WeatherCondition;
import hu.jaltazo.metar.taf.WeatherPhenomenon;
import hu.jaltazo.metar.taf.Wind;

import java.util.ArrayList;
import java.util.List;

import org.antlr.runtime.BitSet;
import org.antlr.runtime.EarlyExitException;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.Parser;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.RecognizerSharedState;
import org.antlr.runtime.Token;
import org.antlr.runtime.TokenStream;

/**
 * ANTLR parser for TAF forecasts. Token types are indexes into
 * {@link #TOKEN_STRINGS}.
 */
public class TafParser extends Parser {

	/**
	 * The array index is the token type, so every numeric literal passed to LA or match below is a
	 * position in this array: 13 is "DIGIT", 61 is "WS" and 63 is "'/'". Inserting or reordering
	 * entries shifts the meaning of all those literals. getTokenNames hands this array to the base
	 * recognizer for its error messages.
	 */
	public static final String[] TOKEN_STRINGS = new String[] { "<invalid>",
			"<EOR>", "<DOWN>", "<UP>", "AUTO", "AUTOMATA_NO_CLOUDS",
			"AUTO_CLOUDS_NO_OR_CUMULUS", "BLOWING", "BROKEN_CLOUDS",
			"CAPITALLETTER", "CENTER", "CORRECTED", "CUMULONIMBUS_CLOUD",
			"DIGIT", "DOWNWARD", "DRIZZLE", "DUST", "DUSTSTORM",
			"EMTPY_REPORT", "FEW_CLOUDS", "FOG", "FREEZING", "FUNNEL_CLOUDS",
			"HAIL", "HAZE", "HEAVY", "ICE_CRYSTALS", "ICE_PELLETS",
			"INVICINITY", "LEFT", "LIGHT", "LOW_DRIFTING", "MINUS", "MIST",
			"NOCHANGE", "NO_CLOUDS", "NO_CLOUDS_BELOW_3000",
			"NO_SIGNIFICANT_CLOUDS", "OVERCAST_CLOUDS", "PARTIAL", "PATCHES",
			"RAIN", "RIGHT", "SAND", "SANDSTORM", "SCATTERED_CLOUDS",
			"SHALLOW", "SHOWER", "SMALL_HAIL", "SMOKE", "SNOW", "SNOW_GRAINS",
			"SQUALLS", "THUNDERSTORM", "TOWERING_CUMULUS_CLOUD",
			"UNDEFINED_CLOUD_TYPE", "UNKNOWN_PRECIP", "UPWARD",
			"VARIABLE_DIRECTION", "VOLCANINC_ASH", "WIDESPREAD_DUST", "WS",
			"ZULU", "'/'", "'CAVOK'", "'G'", "'KMH'", "'KT'", "'MPS'", "'NDV'",
			"'P'", "'Q'", "'SM'", "'V'", "'VV'", "'VV///'" };

	// Follow sets used by pushFollow/match for error recovery.
	public static final BitSet setBeforeCorrected = new BitSet(
			new long[] { 2305843009213693952L });
	public static final BitSet setAfterCorrected = new BitSet(
			new long[] { 8192L });
	public static final BitSet setBeforeValidityTime = new BitSet(
			new long[] { 2305843009213693954L });
	public static final BitSet setBeforeAutoGroup = new BitSet(
			new long[] { 16L });
	public static final BitSet setBeforeAuto = new BitSet(
			new long[] { 2305843009213693954L });
	public static final BitSet setBeforeWindGroup = new BitSet(
			new long[] { 288230376151719936L });
	public static final BitSet setBeforeWindDirection = new BitSet(
			new long[] { 2305843009213693954L });
	public static final BitSet setBeforePeriodGroup = new BitSet(
			new long[] { 8192L });
	public static final BitSet setBeforePeriod = new BitSet(
			new long[] { 2305843009213693954L });
	/**
	 * ANTLR's BitSet keeps one long per 64 token types, so a second long is present when the set
	 * holds a type of 64 or more, such as the quoted literals from 'CAVOK' onward.
	 */
	public static final BitSet setBeforeVisibilityGroup = new BitSet(new long[] {
			4294975488L, 1L });
	public static final BitSet setBeforeVisibility = new BitSet(
			new long[] { 2305843009213693954L });
	public static final BitSet setBeforeVisibilityUnitGroup = new BitSet(
			new long[] { 8192L });
	public static final BitSet setBeforeVisibilityUnit = new BitSet(
			new long[] { 2305843009213693954L });
	public static final BitSet setBeforeRunwayVisualRanges = new BitSet(
			new long[] { 2305843009213693954L });
	public static final BitSet setBeforeWeatherList = new BitSet(
			new long[] { 2305843009213693954L });
	public static final BitSet setBeforeCloudList = new BitSet(
			new long[] { 2305843009213693954L });
	public static final BitSet setBeforeTemperature = new BitSet(
			new long[] { 4294975488L });
	public static final BitSet setBeforeTempGroup = new BitSet(
			new long[] { 2305843009213693954L });
	public static final BitSet setBeforePressureGroup = new BitSet(new long[] {
			0L, 128L });
	public static final BitSet setBeforePressure = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeEmptyReport = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeCorrectedToken = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeDateDay = new BitSet(
			new long[] { 8192L });
	public static final BitSet setBeforeDateHour = new BitSet(
			new long[] { 8192L });
	public static final BitSet setBeforeDateMinute = new BitSet(
			new long[] { 4611686018427387904L });
	public static final BitSet setBeforeDateEnd = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeAutoToken = new BitSet(new long[] { 2L });
	public static final BitSet setBeforeWindDirectionSpec = new BitSet(
			new long[] { 8192L, 64L });
	public static final BitSet setBeforeWindSpeedSpec = new BitSet(
			new long[] { 0L, 30L });
	public static final BitSet setBeforeGust = new BitSet(new long[] {
			0L, 28L });
	public static final BitSet setBeforeWindUnit = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeWindDirSpec2 = new BitSet(
			new long[] { 8192L, 64L });
	public static final BitSet setBeforeWindSpec2 = new BitSet(
			new long[] { 0L, 30L });
	public static final BitSet setBeforeGustSpec = new BitSet(
			new long[] { 0L, 28L });
	public static final BitSet setBeforeUnitSpec = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeHundred = new BitSet(
			new long[] { 8192L });
	public static final BitSet setBeforeNumberEnd = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeGustToken = new BitSet(
			new long[] { 8192L, 64L });
	public static final BitSet setBeforeGustValue = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeKt = new BitSet(new long[] { 2L });
	public static final BitSet setBeforeMps = new BitSet(new long[] { 2L });
	public static final BitSet setBeforeKph = new BitSet(new long[] { 2L });
	public static final BitSet setBeforePeriodFrom = new BitSet(
			new long[] { 0L, 512L });
	public static final BitSet setBeforePeriodTo = new BitSet(
			new long[] { 8192L });
	public static final BitSet setBeforePeriodEnd = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeDistance = new BitSet(
			new long[] { 2L, 32L });
	public static final BitSet setBeforeVisibilityEnd = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeVisibilityMinus = new BitSet(
			new long[] { 8192L });
	public static final BitSet setBeforeDigitTwo = new BitSet(
			new long[] { Long.MIN_VALUE });
	public static final BitSet setBeforeSlashCheck = new BitSet(
			new long[] { 8192L });
	public static final BitSet setBeforeDigitThree = new BitSet(
			new long[] { 0L, 256L });
	public static final BitSet setBeforeFractionSm = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeDigitList = new BitSet(
			new long[] { 8192L, 256L });
	public static final BitSet setBeforeDigitEnd = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeCavokToken = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeVisibilityUnitDigits = new BitSet(
			new long[] { 16384L });
	public static final BitSet setBeforeVisibilityUnitDownward = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeRunwayGroup = new BitSet(
			new long[] { 4398046511104L });
	public static final BitSet setBeforeRunwayVisualRange = new BitSet(
			new long[] { 2305843009213693954L });
	public static final BitSet setBeforeRunwayToken = new BitSet(
			new long[] { 8192L });
	public static final BitSet setBeforeRunwayNumber = new BitSet(
			new long[] { -9223367638271392768L });
	public static final BitSet setBeforeRunwaySide = new BitSet(
			new long[] { Long.MIN_VALUE });
	public static final BitSet setBeforeRangeSlash = new BitSet(
			new long[] { 4294975488L, 64L });
	public static final BitSet setBeforeRange = new BitSet(
			new long[] { 144115205255741442L, 512L });
	public static final BitSet setBeforeRangeVariation = new BitSet(new long[] {
			4294975488L, 64L });
	public static final BitSet setBeforeSecondRange = new BitSet(
			new long[] { 144115205255741442L });
	public static final BitSet setBeforeTrendKeyword = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeVerticalAbove = new BitSet(
			new long[] { 8192L });
	public static final BitSet setBeforeVerticalAboveValue = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeVerticalBelow = new BitSet(
			new long[] { 8192L });
	public static final BitSet setBeforeVerticalBelowValue = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeVerticalActual = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeUpward = new BitSet(new long[] {
			2L });
	public static final BitSet setBeforeDownward = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeNoChange = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeLeft = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeCenter = new BitSet(new long[] {
			2L });
	public static final BitSet setBeforeRight = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeWeatherItem = new BitSet(
			new long[] { 4125257138844172416L });
	public static final BitSet setBeforeWeatherEntry = new BitSet(
			new long[] { 2305843009213693954L });
	public static final BitSet setBeforeIntensity = new BitSet(
			new long[] { 1819414128254746754L });
	public static final BitSet setBeforeDescriptor = new BitSet(
			new long[] { 1810194171350450178L });
	public static final BitSet setBeforePhenomenon = new BitSet(
			new long[] { 1734475203382280194L });
	public static final BitSet setBeforeObscuration = new BitSet(
			new long[] { 4521191817805826L });
	public static final BitSet setBeforeOther = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeLight = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeHeavy = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeVicinity = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeShallow = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforePatches = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforePartial = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeLowDrifting = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeBlowing = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeShower = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeThunderstorm = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeFreezing = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeDrizzle = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeRain = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeSnow = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeSnowGrains = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeIceCrystals = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeIcePellets = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeHail = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeSmallHail = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeUnknownPrecip = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeMist = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeFog = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeSmoke = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeVolcanicAsh = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeWidespreadDust = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeSand = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeHaze = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeDust = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeSqualls = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeFunnelClouds = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeSandstorm = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeDuststorm = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeCloudGroup = new BitSet(
			new long[] { 35699768688992L, 3072L });
	public static final BitSet setBeforeCloudItem = new BitSet(
			new long[] { 2305843009213693954L });
	public static final BitSet setBeforeCloudStart = new BitSet(
			new long[] { 54043195528450050L });
	public static final BitSet setBeforeCloudType = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeVerticalVisibility = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeAutoCloudsToken = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeNoSignificantCloudsToken = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeNoCloudsBelow3000Token = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeNoCloudsToken = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeAutomataNoCloudsToken = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeLayerCover = new BitSet(
			new long[] { 8192L });
	public static final BitSet setBeforeLayerHeight = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeFewToken = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeScatteredToken = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeBrokenToken = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeOvercastToken = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeCumulonimbusToken = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeToweringToken = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeUndefinedCloudToken = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeVvSlashesToken = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeVvToken = new BitSet(
			new long[] { 8192L });
	public static final BitSet setBeforeVvHeight = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeFractionStart = new BitSet(
			new long[] { Long.MIN_VALUE });
	public static final BitSet setBeforeFractionSlash = new BitSet(
			new long[] { 4294975488L });
	public static final BitSet setBeforeFractionEnd = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeSignMinus = new BitSet(
			new long[] { 8192L });
	public static final BitSet setBeforeSignEnd = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeQToken = new BitSet(
			new long[] { 8192L });
	public static final BitSet setBeforePressureValue = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeDigitOne = new BitSet(
			new long[] { 8192L });
	public static final BitSet setBeforeDigitTwoSecond = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeDigitA = new BitSet(
			new long[] { 8192L });
	public static final BitSet setBeforeDigitB = new BitSet(
			new long[] { 8192L });
	public static final BitSet setBeforeDigitC = new BitSet(
			new long[] { 2L });
	public static final BitSet setBeforeDigitD = new BitSet(
			new long[] { 8192L });
	public static final BitSet setBeforeDigitE = new BitSet(
			new long[] { 8192L });
	public static final BitSet setBeforeDigitF = new BitSet(
			new long[] { 8192L });
	public static final BitSet setBeforeDigitG = new BitSet(
			new long[] { 2L });

	/**
	 * Starts with a fresh shared state, so the follow stack, the error-recovery flag and the error
	 * count all begin empty.
	 */
	public TafParser(TokenStream input) {
		this(input, new RecognizerSharedState());
	}

	/**
	 * The given state carries the follow-set stack indexed by _fsp and the error-recovery flags
	 * used by every rule here, so passing one state to several recognizers makes them share that
	 * bookkeeping.
	 */
	public TafParser(TokenStream input, RecognizerSharedState state) {
		super(input, state);
	}

	/**
	 * The base recognizer uses these names when it renders expected and found tokens in error
	 * messages.
	 */
	@Override
	public String[] getTokenNames() {
		return TOKEN_STRINGS;
	}

	/**
	 * Reads a cover token and then three digits, for example FEW_CLOUDS, 0, 3, 0 gives
	 * CloudLayer(FEW, 30). Both sub-rules recover from their own errors and return null, so the
	 * layer can still be built with a null cover or a null height rather than being dropped.
	 */
	public final CloudLayer parseCloudLayer() {
		CloudLayer layer = null;
		try {
			// pushFollow records the tokens that may follow the cover, so that recovery inside
			// parseCloudCover can resync. The matching state._fsp-- pops it again, and a missing
			// pop would leave stale sets on the stack for later recoveries.
			pushFollow(setBeforeLayerCover);

			CloudCover cloudCover = parseCloudCover();
			state._fsp--;

			pushFollow(setBeforeLayerHeight);

			Integer height = parseThreeDigits();
			state._fsp--;

			layer = new CloudLayer(cloudCover, height);

		} catch (RecognitionException ex) {
			reportError(ex);
			recover(input, ex);
		}

		return layer;
	}

	/**
	 * Picks one of four cover tokens from a single token of lookahead: FEW_CLOUDS,
	 * SCATTERED_CLOUDS, BROKEN_CLOUDS or OVERCAST_CLOUDS. Any other token raises
	 * NoViableAltException, which is caught below, so the result stays null.
	 */
	public final CloudCover parseCloudCover() throws RecognitionException {
		CloudCover result = null;
		try {

			int decision;

			int la1 = input.LA(1);
			if (la1 == 19) {
				decision = 1;
			} else if (la1 == 45) {
				decision = 2;
			} else if (la1 == 8) {
				decision = 3;
			} else if (la1 == 38) {
				decision = 4;
			} else {
				// The empty description, decision number 43 and state 0 only identify this choice
				// point in the error report.
				throw new NoViableAltException("", 43, 0, input);
			}
			switch (decision) {
			case 1:

				match(input, 19, setBeforeFewToken);
				result = CloudCover.FEW;
				break;

			case 2:

				match(input, 45, setBeforeScatteredToken);
				result = CloudCover.SCATTERED;
				break;

			case 3:

				match(input, 8, setBeforeBrokenToken);
				result = CloudCover.BROKEN;
				break;

			case 4:

				match(input, 38, setBeforeOvercastToken);
				result = CloudCover.OVERCAST;
			}

		} catch (RecognitionException ex) {
			reportError(ex);
			recover(input, ex);
		}
		return result;
	}

	/**
	 * Maps CUMULONIMBUS_CLOUD, TOWERING_CUMULUS_CLOUD and UNDEFINED_CLOUD_TYPE to CloudType. Any
	 * other token gives null after the error is reported.
	 */
	public final CloudType parseCloudType() {
		CloudType result = null;
		try {

			int decision;

			int la1 = input.LA(1);
			if (la1 == 12) {
				decision = 1;
			} else if (la1 == 54) {
				decision = 2;
			} else if (la1 == 55) {
				decision = 3;
			} else {
				throw new NoViableAltException("", 44, 0, input);
			}
			switch (decision) {
			case 1:

				match(input, 12, setBeforeCumulonimbusToken);
				result = CloudType.CUMULONIMBUS;
				break;

			case 2:

				match(input, 54, setBeforeToweringToken);
				result = CloudType.TOWERING_CUMULUS;
				break;

			case 3:

				match(input, 55, setBeforeUndefinedCloudToken);
				result = CloudType.UNDEFINED;
			}

		} catch (RecognitionException ex) {
			reportError(ex);
			recover(input, ex);
		}
		return result;
	}

    /**
     * Two forms are accepted. 'VV///' is a single token and yields 999. 'VV' must be followed by
     * three digits, which give the value, so VV 0 0 5 yields 5.
     */
    public final Integer parseVerticalVisibility()  {
        Integer verticalVisibility = null;
        try
        {
            int decision;
            int la1 = input.LA(1);
        
            if(la1 == 75)
                decision = 1;
            else
            if(la1 == 74)
                decision = 2;
            else
                throw new NoViableAltException("", 45, 0, input);
            
            switch(decision){
                case 1:
                    match(input, 75, setBeforeVvSlashesToken);
                    // The slashed form carries no digits, so the fixed value 999 is returned in
                    // their place.
                    verticalVisibility = 999;
                    break;

                case 2:
                    match(input, 74, setBeforeVvToken);
                    pushFollow(setBeforeVvHeight);
                    verticalVisibility = parseThreeDigits();
                    state._fsp--;
                    break;
                
            }
        }
        catch(RecognitionException ex)
        {
            reportError(ex);
            recover(input, ex);
        }
        return verticalVisibility;
    }
    
	/**
	 * Reads signed two-digit, '/', signed two-digit. For example MINUS 0 5 '/' 1 2 gives
	 * Fraction(-5, 12). Either side may come back null if its digits fail, and the Fraction is
	 * still built with that null.
	 */
	public final Fraction parseFraction() {
		Fraction value = null;
		try {
			pushFollow(setBeforeFractionStart);
			Integer numerator = parseSignedInt();
			state._fsp--;
			match(input, 63, setBeforeFractionSlash);
			pushFollow(setBeforeFractionEnd);
			Integer denominator = parseSignedInt();
			state._fsp--;
			value = new Fraction(numerator, denominator);

		} catch (RecognitionException ex) {
			reportError(ex);
			recover(input, ex);
		}
		return value;
	}

	/**
	 * An optional MINUS followed by exactly two digits: 1 5 gives 15, and MINUS 0 7 gives -7. The
	 * minus token is kept only to decide the sign.
	 */
	public final Integer parseSignedInt() {
		Integer value = null;
		try {
			Token minus = null;
			int decision;

			int la1 = input.LA(1);
			if (la1 == 32) {
				decision = 1;
			} else {
				decision = 2;
			}
			switch (decision) {
			case 1:

				minus = (Token) match(input, 32, setBeforeSignMinus);
			}

			pushFollow(setBeforeSignEnd);
			value = parseTwoDigits();
			state._fsp--;
			if (value == null) {
				// parseTwoDigits has reported the error and gives no value.
			} else if (minus == null) {
				// Rebuilds the Integer without changing it. Only the branch below changes the
				// value, by negating it.
				value = value.intValue();
			} else {
				value = value.intValue() * -1;
			}

		} catch (RecognitionException ex) {
			reportError(ex);
			recover(input, ex);
		}
		return value;
	}

	/**
	 * Consumes a 'Q' token followed by exactly four DIGIT tokens.
	 */
	public final Integer parsePressure() {
		try {

			match(input, 71, setBeforeQToken);

			pushFollow(setBeforePressureValue);
			parseFourDigits();
			state._fsp--;

		} catch (RecognitionException ex) {
			reportError(ex);
			recover(input, ex);
		}
		return null;
	}

	/**
	 * Concatenates the text of two DIGIT tokens and parses the result as decimal, so "0" and "7"
	 * become "07" and then 7. A leading zero is harmless to Integer.parseInt. This rule is the
	 * building block for the time, signed values, speeds and runway numbers.
	 */
	public final Integer parseTwoDigits() {
		Integer value = null;
		try {

			Token s1 = (Token) match(input, 13, setBeforeDigitOne);

			Token s2 = (Token) match(input, 13, setBeforeDigitTwoSecond);

			value = Integer.parseInt(new StringBuilder().append(s1.getText())
					.append(s2.getText()).toString());

		} catch (RecognitionException ex) {
			reportError(ex);
			recover(input, ex);
		}
		return value;
	}

	/**
	 * Same scheme with three DIGIT tokens, so 2, 7, 0 gives 270. It is used for wind direction,
	 * cloud heights, vertical visibility and both ends of a period.
	 */
	public final Integer parseThreeDigits() {
		Integer value = null;
		try {

			Token d1 = (Token) match(input, 13, setBeforeDigitA);

			Token d2 = (Token) match(input, 13, setBeforeDigitB);

			Token d3 = (Token) match(input, 13, setBeforeDigitC);

			value = Integer.parseInt(new StringBuilder().append(d1.getText())
					.append(d2.getText()).append(d3.getText()).toString());

		} catch (RecognitionException ex) {
			reportError(ex);
			recover(input, ex);
		}
		return value;
	}

	/**
	 * Four DIGIT tokens, so 0, 8, 0, 0 gives 800 and 9, 9, 9, 9 gives 9999. It is used for
	 * pressure, visibility and runway range values.
	 */
	public final Integer parseFourDigits() {
		Integer value = null;
		try {

			Token d1 = (Token) match(input, 13, setBeforeDigitD);
			Token d2 = (Token) match(input, 13, setBeforeDigitE);
			Token d3 = (Token) match(input, 13, setBeforeDigitF);
			Token d4 = (Token) match(input, 13, setBeforeDigitG);

			value = Integer.parseInt(new StringBuilder().append(d1.getText())
					.append(d2.getText()).append(d3.getText()).append(d4.getText()).toString());

		} catch (RecognitionException ex) {
			reportError(ex);
			recover(input, ex);
		}
		return value;
	}

	/**
	 * Drives the whole report. A leading EMTPY_REPORT is matched and leaves the result null. A
	 * leading CORRECTED or DIGIT starts a full report. After the time, each group is optional but
	 * can only appear in the order coded below, because each decision is made once and never
	 * revisited.
	 */
	public final Forecast parseForecastGroup() throws RecognitionException {
		Forecast result = null;
		try {

			String dateTime = null;
			Wind wind = null;
			Period windShiftPeriod = null;
			List<WeatherCondition> conditions = null;
			List<ForecastElement> clouds = null;
			Fraction temperature = null;
			Integer pressure = null;

			int decision;

			// Only the first token chooses between an empty report and a full one. Anything else
			// is a NoViableAltException, so the result is null.
			int la1 = input.LA(1);
			if (la1 == 18) {
				decision = 2;
			} else if ((la1 == 11) || (la1 == 13)) {
				decision = 1;
			} else {
				throw new NoViableAltException("", 12, 0, input);
			}
			switch (decision) {
			case 1:
				int decision2;

				// CORRECTED, when present, must be followed by a WS before the time.
				if (input.LA(1) == 11) {
					decision2 = 1;
				} else {
					decision2 = 2;
				}
				switch (decision2) {
				case 1:

					pushFollow(setBeforeCorrected);
					parseCorrected();
					state._fsp--;
					match(input, 61, setAfterCorrected);
				}

				pushFollow(setBeforeValidityTime);
				// Yields a "DDHHMM" string that goes into the Forecast.
				dateTime = parseTime();
				state._fsp--;
				int decision3;

				// A WS alone does not mean AUTO, because every later group also begins with WS.
				// The second token must be AUTO.
				if (input.LA(1) == 61) {
					if (input.LA(2) == 4) {
						decision3 = 1;
					} else {
						decision3 = 2;
					}
				} else {
					decision3 = 2;
				}
				switch (decision3) {
				case 1:
					match(input, 61, setBeforeAutoGroup);
					pushFollow(setBeforeAuto);
					parseAuto();
					state._fsp--;
				}

				// wind group
				int decision4;

				// Wind is entered on WS plus VARIABLE_DIRECTION, or on WS plus three digits and
				// then either 'P' or two more digits followed by 'G', 'KMH', 'KT' or 'MPS'. For
				// example WS 2 7 0 1 5 KT has a unit at the seventh token, so it enters. A run of
				// five digits followed by a sixth digit does not enter.
				if (input.LA(1) == 61) {
					int la2 = input.LA(2);
					if (la2 == 13) {
						if (input.LA(3) == 13) {
							if (input.LA(4) == 13) {
								int la5 = input.LA(5);
								if (la5 == 13) {
									if (input.LA(6) == 13) {
										int la7 = input.LA(7);
										if ((la7 >= 65)
												&& (la7 <= 68))
											decision4 = 1;
										else
											decision4 = 2;
									} else {
										decision4 = 2;
									}
								} else if (la5 == 70) {
									decision4 = 1;
								} else {
									decision4 = 2;
								}
							} else {
								decision4 = 2;
							}
						} else {
							decision4 = 2;
						}
					} else if (la2 == 58)
						decision4 = 1;
					else {
						decision4 = 2;
					}
				} else {
					decision4 = 2;
				}
				switch (decision4) {
				case 1:
					match(input, 61, setBeforeWindGroup);
					pushFollow(setBeforeWindDirection);
					wind = parseWind();
					state._fsp--;
				}

				int decision5;

				// The period group needs WS, three digits and then 'V'. For example WS 2 4 0 V 3 0
				// 0 enters, while the same digits without 'V' fall through to the visibility
				// checks.
				if (input.LA(1) == 61) {
					if (input.LA(2) == 13) {
						if (input.LA(3) == 13) {
							if (input.LA(4) == 13) {
								if (input.LA(5) == 73)
									decision5 = 1;
								else
									decision5 = 2;
							} else {
								decision5 = 2;
							}
						} else {
							decision5 = 2;
						}
					} else {
						decision5 = 2;
					}
				} else {
					decision5 = 2;
				}
				switch (decision5) {
				case 1:
					match(input, 61, setBeforePeriodGroup);
					pushFollow(setBeforePeriod);
					windShiftPeriod = parsePeriod();
					state._fsp--;
				}

				int decision6;

				// Visibility is entered on WS followed by any of these: four digits followed by
				// EOF, a digit, WS, 'NDV' or 'SM'; two or three digits followed by 'SM'; a digit
				// followed by '/' or 'SM'; MINUS, a digit and '/'; or 'CAVOK'. For example WS 9 9
				// 9 9 WS enters through the first case.
				if (input.LA(1) == 61) {
					int la2 = input.LA(2);
					if (la2 == 13) {
						int la3 = input.LA(3);
						if (la3 == 13) {
							int la4 = input.LA(4);
							if (la4 == 13) {
								int la5 = input.LA(5);
								if (la5 == 13) {
									int la6 = input.LA(6);
									if ((la6 == -1)
											|| (la6 == 13)
											|| (la6 == 61)
											|| (la6 == 69)
											|| (la6 == 72))
										decision6 = 1;
									else
										decision6 = 2;
								} else if (la5 == 72) {
									decision6 = 1;
								} else {
									decision6 = 2;
								}
							} else if (la4 == 72) {
								decision6 = 1;
							} else {
								decision6 = 2;
							}
						} else if ((la3 == 63) || (la3 == 72))
							decision6 = 1;
						else {
							decision6 = 2;
						}
					} else if (la2 == 32) {
						if (input.LA(3) == 13) {
							if (input.LA(4) == 63)
								decision6 = 1;
							else
								decision6 = 2;
						} else {
							decision6 = 2;
						}
					} else if (la2 == 64) {
						decision6 = 1;
					} else {
						decision6 = 2;
					}
				} else {
					decision6 = 2;
				}
				switch (decision6) {
				case 1: {
					match(input, 61, setBeforeVisibilityGroup);
					pushFollow(setBeforeVisibility);
					parseVisibility();
					state._fsp--;
				}

				}

				int decision7;

				// Only three digits after WS are checked here. parseVisibilityUnit then demands a
				// fourth digit and a DOWNWARD token, and reports an error otherwise.
				if (input.LA(1) == 61) {
					if (input.LA(2) == 13) {
						if (input.LA(3) == 13) {
							if (input.LA(4) == 13)
								decision7 = 1;
							else
								decision7 = 2;
						} else {
							decision7 = 2;
						}
					} else {
						decision7 = 2;
					}
				} else {
					decision7 = 2;
				}
				switch (decision7) {
				case 1:
					match(input, 61, setBeforeVisibilityUnitGroup);
					pushFollow(setBeforeVisibilityUnit);
					parseVisibilityUnit();
					state._fsp--;
				}

				int decision8;

				// Runway ranges start with WS then RIGHT. The WS is left for
				// parseRunwayVisualRanges, which matches it itself on each repetition.
				if (input.LA(1) == 61) {
					if (input.LA(2) == 42)
						decision8 = 1;
					else
						decision8 = 2;
				} else {
					decision8 = 2;
				}
				switch (decision8) {
				case 1:
					pushFollow(setBeforeRunwayVisualRanges);
					parseRunwayVisualRanges();
					state._fsp--;
				}

				int decision9;

				// Enters on WS followed by any token that can begin a weather item, and also on WS
				// followed by EOF or another WS. In those last two cases parseWeatherItem consumes
				// nothing and the list gets a WeatherCondition whose parts are all null.
				if (input.LA(1) == 61) {
					int la2 = input.LA(2);
					if ((la2 == -1) || (la2 == 7)
							|| ((la2 >= 15) && (la2 <= 17))
							|| ((la2 >= 20) && (la2 <= 28))
							|| ((la2 >= 30) && (la2 <= 31))
							|| (la2 == 33)
							|| ((la2 >= 39) && (la2 <= 41))
							|| ((la2 >= 43) && (la2 <= 44))
							|| ((la2 >= 46) && (la2 <= 53))
							|| (la2 == 56)
							|| ((la2 >= 59) && (la2 <= 61)))
						decision9 = 1;
					else
						decision9 = 2;
				} else {
					decision9 = 2;
				}
				switch (decision9) {
				case 1:
					pushFollow(setBeforeWeatherList);
					conditions = parseWeatherPhenomena();
					state._fsp--;
				}

				int decision10;

				// The condition is negated: the cloud list is entered only when the token after WS
				// is one of AUTOMATA_NO_CLOUDS, AUTO_CLOUDS_NO_OR_CUMULUS, BROKEN_CLOUDS,
				// FEW_CLOUDS, NO_CLOUDS through OVERCAST_CLOUDS, SCATTERED_CLOUDS, 'VV' or
				// 'VV///'. This is the same set that parseCloudList uses to continue its loop.
				if (input.LA(1) == 61) {
					int la2 = input.LA(2);
					if (((la2 < 5) || (la2 > 6))
							&& (la2 != 8) && (la2 != 19)
							&& ((la2 < 35) || (la2 > 38))
							&& (la2 != 45)
							&& ((la2 < 74) || (la2 > 75)))
						decision10 = 2;
					else
						decision10 = 1;
				} else {
					decision10 = 2;
				}
				switch (decision10) {
				case 1:
					pushFollow(setBeforeCloudList);
					clouds = parseCloudList();
					state._fsp--;
				}

				int decision11;

				// Temperature is WS followed by a DIGIT or MINUS, read as a two-digit fraction
				// such as WS 1 5 '/' 0 8.
				if (input.LA(1) == 61) {
					int la2 = input.LA(2);
					if ((la2 == 13) || (la2 == 32))
						decision11 = 1;
					else
						decision11 = 2;
				} else {
					decision11 = 2;
				}
				switch (decision11) {
				case 1:
					match(input, 61, setBeforeTemperature);
					pushFollow(setBeforeTempGroup);
					temperature = parseFraction();
					state._fsp--;
				}

				int decision12;

				// Any WS still unread at this point commits to the pressure group, so the next
				// token must be 'Q' or an error is reported.
				if (input.LA(1) == 61)
					decision12 = 1;
				else {
					decision12 = 2;
				}
				switch (decision12) {
				case 1:
					match(input, 61, setBeforePressureGroup);
					pushFollow(setBeforePressure);
					pressure = parsePressure();
					state._fsp--;
				}

				// The first constructor argument is always null here. Every other argument is null
				// when its group was absent or failed.
				result = new Forecast(null, dateTime, wind, windShiftPeriod,
						conditions, clouds, temperature, pressure);

				break;

			case 2:

				// An empty report leaves the result null, so the caller gets null for both an
				// empty report and a failed parse.
				match(input, 18, setBeforeEmptyReport);
			}

		} catch (RecognitionException ex) {
			reportError(ex);
			recover(input, ex);
		}
		return result;
	}

	/**
	 * Returns TRUE only when the CORRECTED token matches. On a mismatch it returns null after
	 * recovery.
	 */
	public final Boolean parseCorrected() {
		Boolean result = null;
		try {
			match(input, 11, setBeforeCorrectedToken);
			result = Boolean.TRUE;
		} catch (RecognitionException ex) {
			reportError(ex);
			recover(input, ex);
		}
		return result;
	}

	/**
	 * Day, hour and minute are two digits each, followed by ZULU. For example 0 5 1 2 3 0 ZULU
	 * gives "051230". If a part failed and came back null, String.format writes "null" in that
	 * slot instead of two digits.
	 */
	public final String parseTime() {
		String time = null;
		try {
			pushFollow(setBeforeDateDay);
			Integer date = parseTwoDigits();
			state._fsp--;

			pushFollow(setBeforeDateHour);

			Integer hour = parseTwoDigits();
			state._fsp--;

			pushFollow(setBeforeDateMinute);

			Integer minute = parseTwoDigits();
			state._fsp--;

			match(input, 62, setBeforeDateEnd);
			time = String.format("%02d%02d%02d",
					new Object[] { date, hour, minute });

		} catch (RecognitionException ex) {
			reportError(ex);
			recover(input, ex);
		}
		return time;
	}

	/**
	 * Consumes the AUTO token and records nothing.
	 */
	public final void parseAuto() {
		try {
			match(input, 4, setBeforeAutoToken);

		} catch (RecognitionException ex) {
			reportError(ex);
			recover(input, ex);
		}
	}

	/**
	 * Two shapes are accepted: three-digit direction, speed, optional gust, unit; or
	 * VARIABLE_DIRECTION, speed, optional gust, unit. In the second shape the direction stays
	 * null. For example 2 7 0 1 5 G 2 5 KT gives Wind(270, 15, 25, KT), and VARIABLE_DIRECTION 0 5
	 * MPS gives Wind(null, 5, null, MPS).
	 */
	public final Wind parseWind() {
		Wind wind = null;

		try {
			Integer direction = null;
			SpeedUnit speedUnit = null;
			Integer speed = null;
			Integer gust = null;
			int decision;
			int la1 = input.LA(1);
			if (la1 == 58)
				decision = 2;
			else if (la1 == 13) {
				decision = 1;
			} else {
				throw new NoViableAltException("", 15, 0, input);
			}
			switch (decision) {
			case 1: {
				pushFollow(setBeforeWindDirectionSpec);

				direction = parseThreeDigits();
				state._fsp--;

				pushFollow(setBeforeWindSpeedSpec);

				speed = parseSpeedValue();
				state._fsp--;
				int decision2;

				// A gust is present only when the next token is 'G'. Otherwise gust stays null and
				// the unit is read directly.
				if (input.LA(1) == 65)
					decision2 = 1;
				else {
					decision2 = 2;
				}
				switch (decision2) {
				case 1:
					pushFollow(setBeforeGust);
					gust = parseGust();
					state._fsp--;
				}

				pushFollow(setBeforeWindUnit);

				speedUnit = parseSpeedUnit();
				state._fsp--;
				break;
			}

			case 2:
				match(input, 58, setBeforeWindDirSpec2);
				pushFollow(setBeforeWindSpec2);
				speed = parseSpeedValue();
				state._fsp--;
				int decision3;
				if (input.LA(1) == 65) {
					decision3 = 1;
				} else {
					decision3 = 2;
				}
				switch (decision3) {
				case 1:
					pushFollow(setBeforeGustSpec);
					gust = parseGust();
					state._fsp--;
				}

				pushFollow(setBeforeUnitSpec);

				speedUnit = parseSpeedUnit();
				state._fsp--;
			}

			wind = new Wind(direction, speed, gust, speedUnit);

		} catch (RecognitionException ex) {
			reportError(ex);

			recover(input, ex);
		}
		return wind;
	}

	/**
	 * An optional 'P' followed by two digits. The 'P' adds 100 to the two-digit value, so P 2 0
	 * gives 120 and plain 2 0 gives 20.
	 */
	public final Integer parseSpeedValue() {
		Integer value = null;
		try {
			Token hundred;
			if (input.LA(1) == 70)
				hundred = (Token) match(input, 70, setBeforeHundred);
			else {
				hundred = null;
			}

			pushFollow(setBeforeNumberEnd);
			value = parseTwoDigits();
			state._fsp--;
			if (hundred == null)
				value = value.intValue();
			else
				value = value.intValue() + 100;

		} catch (RecognitionException ex) {
			reportError(ex);
			recover(input, ex);
		}
		return value;
	}

	/**
	 * 'G' followed by a speed value, so G 3 5 gives 35 and G P 0 5 gives 105.
	 */
	public final Integer parseGust() {
		Integer value = null;
		try {

			match(input, 65, setBeforeGustToken);

			pushFollow(setBeforeGustValue);
			value = parseSpeedValue();
			state._fsp--;

		} catch (RecognitionException ex) {
			reportError(ex);
			recover(input, ex);
		}
		return value;
	}

	/**
	 * Maps 'KT' to KT, 'MPS' to MPS and 'KMH' to KPH. Any other token is reported and the unit is
	 * null.
	 */
	public final SpeedUnit parseSpeedUnit() {
		SpeedUnit unit = null;

		try {
			int decision;

			int la1 = input.LA(1);
			if (la1 == 67)
				decision = 1;
			else if (la1 == 68)
				decision = 2;
			else if (la1 == 66) {
				decision = 3;
			} else {
				throw new NoViableAltException("", 17, 0, input);
			}
			switch (decision) {
			case 1:

				match(input, 67, setBeforeKt);
				unit = SpeedUnit.KT;
				break;

			case 2:

				match(input, 68, setBeforeMps);
				unit = SpeedUnit.MPS;
				break;

			case 3:

				match(input, 66, setBeforeKph);
				unit = SpeedUnit.KPH;
			}

		} catch (RecognitionException ex) {
			reportError(ex);
			recover(input, ex);
		}

		return unit;
	}

	/**
	 * Three digits, 'V', three digits, for example 2 4 0 V 3 0 0 gives Period(240, 300). Either
	 * end may be null if its digits failed.
	 */
	public final Period parsePeriod() {
		Period period = null;
		try {
			pushFollow(setBeforePeriodFrom);

			Integer start = parseThreeDigits();
			state._fsp--;
			match(input, 73, setBeforePeriodTo);

			pushFollow(setBeforePeriodEnd);
			Integer end = parseThreeDigits();
			state._fsp--;

			period = new Period(start, end);

		} catch (RecognitionException ex) {
			reportError(ex);
			recover(input, ex);
		}
		return period;
	}

	/**
	 * Decides the form by looking ahead and starts from the digits-then-'SM' form. Four digits
	 * followed by EOF, WS or 'NDV' choose the plain four-digit form. A digit followed by '/', or a
	 * leading MINUS, chooses the fraction form. 'CAVOK' chooses CAVOK. A digit run followed by
	 * anything other than another digit or 'SM' is a NoViableAltException.
	 */
	public final void parseVisibility() {
		try {
			// 1: four digits, 2: fraction, 3: digits followed by 'SM', 4: 'CAVOK'
			int decision = 3;
			int la1 = input.LA(1);
			if (la1 == 13) {
				int la2 = input.LA(2);
				if (la2 == 13) {
					int la3 = input.LA(3);
					if (la3 == 13) {
						int la4 = input.LA(4);
						if (la4 == 13) {
							int la5 = input.LA(5);
							if ((la5 == -1) || (la5 == 61) || (la5 == 69)) {
								decision = 1;
							} else if ((la5 != 13) && (la5 != 72)) {
								throw new NoViableAltException("", 21, 7, input);
							}
						} else if (la4 != 72) {
							throw new NoViableAltException("", 21, 6, input);
						}
					} else if (la3 != 72) {
						throw new NoViableAltException("", 21, 4, input);
					}
				} else if (la2 == 63) {
					decision = 2;
				} else if (la2 != 72) {
					throw new NoViableAltException("", 21, 1, input);
				}
			} else if (la1 == 32) {
				decision = 2;
			} else if (la1 == 64) {
				decision = 4;
			} else {
				throw new NoViableAltException("", 21, 0, input);
			}
			switch (decision) {
			case 1:

				pushFollow(setBeforeDistance);
				parseFourDigits();
				state._fsp--;
				int decision2;
				if (input.LA(1) == 69) {
					decision2 = 1;
				} else {
					decision2 = 2;
				}
				switch (decision2) {
				case 1:
					// The 'NDV' token after the four digits is optional and is consumed when
					// present.
					match(input, 69, setBeforeVisibilityEnd);
				}
				break;

			case 2:
				int decision3;
				if (input.LA(1) == 32) {
					decision3 = 1;
				} else {
					decision3 = 2;
				}
				switch (decision3) {
				case 1:
					// In the fraction form the MINUS is optional, and then exactly one digit, '/',
					// one digit and 'SM' must follow, as in MINUS 1 '/' 4 SM.
					match(input, 32, setBeforeVisibilityMinus);
				}

				match(input, 13, setBeforeDigitTwo);
				match(input, 63, setBeforeSlashCheck);
				match(input, 13, setBeforeDigitThree);
				match(input, 72, setBeforeFractionSm);
				break;

			case 3:

				// The decision above guarantees a leading DIGIT on this path, so the loop reads at
				// least one digit before the required 'SM'. For example 1 2 SM takes two passes.
				int cnt3 = 0;
				while (input.LA(1) == 13) {
					match(input, 13, setBeforeDigitList);
					cnt3++;
				}
				if (cnt3 < 1)
					throw new EarlyExitException(20, input);

				match(input, 72, setBeforeDigitEnd);
				break;

			case 4:
				match(input, 64, setBeforeCavokToken);
			}
		} catch (RecognitionException ex) {
			reportError(ex);

			recover(input, ex);
		}
	}

	/**
	 * Four digits and then a DOWNWARD token. Nothing is returned.
	 */
	public final void parseVisibilityUnit() {
		try {

			pushFollow(setBeforeVisibilityUnitDigits);

			parseFourDigits();
			state._fsp--;

			match(input, 14, setBeforeVisibilityUnitDownward);

		} catch (RecognitionException ex) {
			reportError(ex);
			recover(input, ex);
		}
	}

	/**
	 * One or more WS RIGHT sequences, each followed by a runway visual range. The loop stops at the first
	 * WS not followed by RIGHT and leaves that WS unread for the next group. Zero groups raise
	 * EarlyExitException, but parseForecastGroup enters only when one is present.
	 */
	public final void parseRunwayVisualRanges() {
		try {
			int cnt2 = 0;

			while (true) {
				int decision;
				if (input.LA(1) == 61) {
					if (input.LA(2) == 42)
						decision = 1;
					else {
						decision = 2;
					}
				} else {
					decision = 2;
				}
				switch (decision) {
				case 1:
					// The WS separator is matched here, so each pass consumes its own WS plus one
					// range.
					match(input, 61, setBeforeRunwayGroup);

					pushFollow(setBeforeRunwayVisualRange);
					parseRunwayVisualRange();
					state._fsp--;
					cnt2++;
					break;
				default:
					if (cnt2 < 1)
						throw new EarlyExitException(22, input);
					return;
				}
			}
		} catch (RecognitionException ex) {

			reportError(ex);

			recover(input, ex);
		}
	}

	/**
	 * RIGHT opens each range and is followed by a two-digit runway number, an optional alignment,
	 * '/', a range value, an optional 'V' second value and an optional trend. For example RIGHT 2
	 * 4 LEFT '/' P 1 5 0 0 UPWARD. None of the parsed parts are returned.
	 */
	public final void parseRunwayVisualRange() {
		try {

			match(input, 42, setBeforeRunwayToken);

			pushFollow(setBeforeRunwayNumber);
			parseTwoDigits();
			state._fsp--;
			int decision;
			int alignmentLa = input.LA(1);
			// A RIGHT right after the runway number is taken as its alignment, never as the start
			// of another range, because the next range always needs a WS first.
			if ((alignmentLa == 29) || (alignmentLa == 10) || (alignmentLa == 42)) {
				decision = 1;
			} else {
				decision = 2;
			}
			switch (decision) {
			case 1:

				pushFollow(setBeforeRunwaySide);
				parseAlignment();
				state._fsp--;
			}

			match(input, 63, setBeforeRangeSlash);

			pushFollow(setBeforeRange);
			parseRelativeValue();
			state._fsp--;
			int decision9;
			// A 'V' after the first value introduces a second value, for example 0 6 0 0 V 1 0 0
			// 0.
			if (input.LA(1) == 73) {
				decision9 = 1;
			} else {
				decision9 = 2;
			}
			switch (decision9) {
			case 1:

				match(input, 73, setBeforeRangeVariation);

				pushFollow(setBeforeSecondRange);
				parseRelativeValue();
				state._fsp--;
			}

			int decision10;
			int trendLa = input.LA(1);
			// A trend is read only when UPWARD, NOCHANGE or DOWNWARD comes next.
			if ((trendLa == 57) || (trendLa == 34) || (trendLa == 14)) {
				decision10 = 1;
			} else {
				decision10 = 2;
			}
			switch (decision10) {
			case 1:

				pushFollow(setBeforeTrendKeyword);
				parseTrend();
				state._fsp--;
			}

		} catch (RecognitionException ex) {

			reportError(ex);

			recover(input, ex);
		}
	}

	/**
	 * 'P' plus four digits gives ABOVE, MINUS plus four digits gives BELOW, and four bare digits
	 * give ACTUAL. For example MINUS 0 0 5 0 gives RelativeValue(50, BELOW).
	 */
	public final RelativeValue parseRelativeValue() {
		RelativeValue value = null;
		try {
			int decision;
			int la1 = input.LA(1);
			if (la1 == 70)
				decision = 1;
			else if (la1 == 32)
				decision = 2;
			else if (la1 == 13) {
				decision = 3;
			} else {
				throw new NoViableAltException("", 26, 0, input);
			}
			switch (decision) {
			case 1:

				match(input, 70, setBeforeVerticalAbove);

				pushFollow(setBeforeVerticalAboveValue);
				Integer height = parseFourDigits();
				state._fsp--;

				value = new RelativeValue(height, HeightReference.ABOVE);
				break;

			case 2:

				match(input, 32, setBeforeVerticalBelow);

				pushFollow(setBeforeVerticalBelowValue);
				Integer height2 = parseFourDigits();
				state._fsp--;

				value = new RelativeValue(height2, HeightReference.BELOW);
				break;

			case 3:

				pushFollow(setBeforeVerticalActual);
				Integer height3 = parseFourDigits();
				state._fsp--;

				value = new RelativeValue(height3, HeightReference.ACTUAL);
			}

		} catch (RecognitionException ex) {

			reportError(ex);

			recover(input, ex);
		}
		return value;
	}

	/**
	 * Maps UPWARD, DOWNWARD and NOCHANGE to Tendency. Any other token gives null after the error
	 * is reported.
	 */
	public final Tendency parseTrend() {
		Tendency tendency = null;
		try {
			int decision;

			int la1 = input.LA(1);
			if (la1 == 57)
				decision = 1;
			else if (la1 == 14)
				decision = 2;
			else if (la1 == 34) {
				decision = 3;
			} else {
				throw new NoViableAltException("", 27, 0, input);
			}
			switch (decision) {
			case 1:

				match(input, 57, setBeforeUpward);
				tendency = Tendency.UPWARD;
				break;

			case 2:

				match(input, 14, setBeforeDownward);
				tendency = Tendency.DOWNWARD;
				break;

			case 3:

				match(input, 34, setBeforeNoChange);
				tendency = Tendency.NOCHANGE;
			}

		} catch (RecognitionException ex) {

			reportError(ex);

			recover(input, ex);
		}
		return tendency;
	}

	/**
	 * RIGHT here is type 42, the same token that opens a runway visual range.
	 */
	public final Justification parseAlignment() {
		// LEFT, CENTER and RIGHT map to Justification. Any other token gives null after recovery.
		Justification value = null;
		try {
			int decision;
			int la1 = input.LA(1);
			if (la1 == 29)
				decision = 1;
			else if (la1 == 10)
				decision = 2;
			else if (la1 == 42) {
				decision = 3;
			} else {
				throw new NoViableAltException("", 28, 0, input);
			}
			switch (decision) {
			case 1:

				match(input, 29, setBeforeLeft);
				value = Justification.LEFT;
				break;

			case 2:

				match(input, 10, setBeforeCenter);
				value = Justification.CENTER;
				break;

			case 3:

				match(input, 42, setBeforeRight);
				value = Justification.RIGHT;
			}

		} catch (RecognitionException ex) {

			reportError(ex);

			recover(input, ex);
		}
		return value;
	}

	/**
	 * Each pass consumes WS plus one weather item, using the same lookahead set as
	 * parseForecastGroup. For example WS LIGHT RAIN WS MIST yields two conditions. The list is
	 * created before the loop, so on an error the items gathered so far are still returned.
	 */
	public final List<WeatherCondition> parseWeatherPhenomena() {
		List<WeatherCondition> weatherPhenomena = null;
		try {
			weatherPhenomena = new ArrayList<WeatherCondition>();
			int cnt2 = 0;

			while (true) {
				int decision;

				if (input.LA(1) == 61) {
					int la2 = input.LA(2);
					if ((la2 == -1) || (la2 == 7)
							|| ((la2 >= 15) && (la2 <= 17))
							|| ((la2 >= 20) && (la2 <= 28))
							|| ((la2 >= 30) && (la2 <= 31))
							|| (la2 == 33)
							|| ((la2 >= 39) && (la2 <= 41))
							|| ((la2 >= 43) && (la2 <= 44))
							|| ((la2 >= 46) && (la2 <= 53))
							|| (la2 == 56)
							|| ((la2 >= 59) && (la2 <= 61)))
						decision = 1;
					else {
						decision = 2;
					}
				} else {
					decision = 2;
				}
				switch (decision) {
				case 1:
					match(input, 61, setBeforeWeatherItem);

					pushFollow(setBeforeWeatherEntry);
					WeatherCondition weatherItem = parseWeatherItem();
					state._fsp--;

					weatherPhenomena.add(weatherItem);
					cnt2++;
					break;
				default:
					// This count check guards against zero items. The caller enters only after
					// seeing a qualifying WS, so the first pass always runs.
					if (cnt2 < 1)
						throw new EarlyExitException(29, input);
					return weatherPhenomena;
				}
			}
		} catch (RecognitionException ex) {

			reportError(ex);

			recover(input, ex);
		}
		return weatherPhenomena;
	}

	/**
	 * Reads up to five optional slots in a fixed order: intensity, descriptor, precipitation,
	 * obscuration, other. Each slot holds at most one token. For example LIGHT SHOWER RAIN gives
	 * (LIGHT, SHOWER, RAIN, null, null). Tokens out of this order, such as RAIN before SHOWER,
	 * stop the item early and leave the rest for the caller.
	 */
	public final WeatherCondition parseWeatherItem() {
		WeatherCondition weatherItem = null;
		try {
			Intensity intensity = null;
			WeatherDescriptor weatherDescriptor = null;
			WeatherPhenomenon precipitation = null;
			Obscuration obscuration = null;
			OtherPhenomenon other = null;
			int decision;

			int intensityLa = input.LA(1);
			// The intensity slot opens on LIGHT, HEAVY or INVICINITY.
			if ((intensityLa == 25) || (intensityLa == 28) || (intensityLa == 30)) {
				decision = 1;
			} else {
				decision = 2;
			}
			switch (decision) {
			case 1:

				pushFollow(setBeforeIntensity);
				intensity = parseIntensity();
				state._fsp--;
			}

			int decision2;

			int descriptorLa = input.LA(1);
			// The descriptor slot opens on BLOWING, FREEZING, LOW_DRIFTING, PARTIAL, PATCHES,
			// SHALLOW, SHOWER or THUNDERSTORM.
			if ((descriptorLa == 7) || (descriptorLa == 21) || (descriptorLa == 31)
					|| ((descriptorLa >= 39) && (descriptorLa <= 40))
					|| ((descriptorLa >= 46) && (descriptorLa <= 47))
					|| (descriptorLa == 53)) {
				decision2 = 1;
			} else {
				decision2 = 2;
			}
			switch (decision2) {
			case 1:

				pushFollow(setBeforeDescriptor);
				weatherDescriptor = parseDescriptor();
				state._fsp--;
			}

			int decision3;

			int precipitationLa = input.LA(1);
			// The precipitation slot opens on DRIZZLE, HAIL, ICE_PELLETS, ICE_CRYSTALS, RAIN,
			// SMALL_HAIL, SNOW, SNOW_GRAINS or UNKNOWN_PRECIP.
			if ((precipitationLa == 15) || (precipitationLa == 23) || (precipitationLa == 27)
					|| (precipitationLa == 26) || (precipitationLa == 41)
					|| (precipitationLa == 48) || ((precipitationLa >= 50) && (precipitationLa <= 51))
					|| (precipitationLa == 56)) {
				decision3 = 1;
			} else {
				decision3 = 2;
			}
			switch (decision3) {
			case 1:

				pushFollow(setBeforePhenomenon);
				precipitation = parsePrecipitation();
				state._fsp--;
			}

			int decision4;

			int obscurationLa = input.LA(1);
			// The obscuration slot opens on FOG, MIST, SMOKE, SAND, HAZE, VOLCANINC_ASH or
			// WIDESPREAD_DUST.
			if ((obscurationLa == 20) || (obscurationLa == 33) || (obscurationLa == 49)
					|| (obscurationLa == 43) || (obscurationLa == 24)
					|| ((obscurationLa >= 59) && (obscurationLa <= 60))) {
				decision4 = 1;
			} else {
				decision4 = 2;
			}
			switch (decision4) {
			case 1:

				pushFollow(setBeforeObscuration);
				obscuration = parseObscuration();
				state._fsp--;
			}

			int decision5;

			int otherLa = input.LA(1);
			// The last slot opens on DUST, DUSTSTORM, FUNNEL_CLOUDS, SANDSTORM or SQUALLS.
			if ((otherLa == 16) || (otherLa == 17)
					|| (otherLa == 22) || (otherLa == 44)
					|| (otherLa == 52)) {
				decision5 = 1;
			} else {
				decision5 = 2;
			}
			switch (decision5) {
			case 1:

				pushFollow(setBeforeOther);
				other = parseOtherPhenomenon();
				state._fsp--;
			}

			// Every slot is optional, so an item that reads no tokens still produces a
			// WeatherCondition with all five parts null.
			weatherItem = new WeatherCondition(intensity, weatherDescriptor,
					precipitation, obscuration, other);

		} catch (RecognitionException ex) {

			reportError(ex);

			recover(input, ex);
		}
		return weatherItem;
	}

	/**
	 * LIGHT, HEAVY and INVICINITY map to Intensity. INVICINITY becomes IN_THE_VICINITY.
	 */
	public final Intensity parseIntensity() throws RecognitionException {
		Intensity intensity = null;
		try {
			int decision;

			int la1 = input.LA(1);
			if (la1 == 30)
				decision = 1;
			else if (la1 == 25)
				decision = 2;
			else if (la1 == 28) {
				decision = 3;
			} else {
				throw new NoViableAltException("", 35, 0, input);
			}
			switch (decision) {
			case 1:

				match(input, 30, setBeforeLight);
				intensity = Intensity.LIGHT;
				break;

			case 2:

				match(input, 25, setBeforeHeavy);
				intensity = Intensity.HEAVY;
				break;

			case 3:

				match(input, 28, setBeforeVicinity);
				intensity = Intensity.IN_THE_VICINITY;
			}

		} catch (RecognitionException ex) {

			reportError(ex);

			recover(input, ex);
		}
		return intensity;
	}

	/**
	 * One token picks one of eight descriptors. A token outside the eight is reported and gives
	 * null.
	 */
	public final WeatherDescriptor parseDescriptor() {
		WeatherDescriptor descriptor = null;
		try {
			int decision;

			int la1 = input.LA(1);
			if (la1 == 46)
				decision = 1;
			else if (la1 == 40)
				decision = 2;
			else if (la1 == 39)
				decision = 3;
			else if (la1 == 31)
				decision = 4;
			else if (la1 == 7)
				decision = 5;
			else if (la1 == 47)
				decision = 6;
			else if (la1 == 53)
				decision = 7;
			else if (la1 == 21) {
				decision = 8;
			} else {
				throw new NoViableAltException("", 36, 0, input);
			}
			switch (decision) {
			case 1:

				match(input, 46, setBeforeShallow);
				descriptor = WeatherDescriptor.SHALLOW;
				break;

			case 2:

				match(input, 40, setBeforePatches);
				descriptor = WeatherDescriptor.PATCHES;
				break;

			case 3:

				match(input, 39, setBeforePartial);
				descriptor = WeatherDescriptor.PARTIAL;
				break;

			case 4:

				match(input, 31, setBeforeLowDrifting);
				descriptor = WeatherDescriptor.LOW_DRIFTING;
				break;

			case 5:

				match(input, 7, setBeforeBlowing);
				descriptor = WeatherDescriptor.BLOWING;
				break;

			case 6:

				match(input, 47, setBeforeShower);
				descriptor = WeatherDescriptor.SHOWER;
				break;

			case 7:

				match(input, 53, setBeforeThunderstorm);
				descriptor = WeatherDescriptor.THUNDERSTORM;
				break;

			case 8:

				match(input, 21, setBeforeFreezing);
				descriptor = WeatherDescriptor.FREEZING;
			}

		} catch (RecognitionException ex) {

			reportError(ex);

			recover(input, ex);
		}
		return descriptor;
	}

	/**
	 * One token picks one of nine precipitation kinds. Anything else is reported and gives null.
	 */
	public final WeatherPhenomenon parsePrecipitation() {
		WeatherPhenomenon precipitation = null;
		try {
			int decision;
			int la1 = input.LA(1);
			if (la1 == 15)
				decision = 1;
			else if (la1 == 41)
				decision = 2;
			else if (la1 == 50)
				decision = 3;
			else if (la1 == 51)
				decision = 4;
			else if (la1 == 26)
				decision = 5;
			else if (la1 == 27)
				decision = 6;
			else if (la1 == 23)
				decision = 7;
			else if (la1 == 48)
				decision = 8;
			else if (la1 == 56) {
				decision = 9;
			} else {
				throw new NoViableAltException("", 37, 0, input);
			}
			switch (decision) {
			case 1:

				match(input, 15, setBeforeDrizzle);
				precipitation = WeatherPhenomenon.DRIZZLE;
				break;

			case 2:

				match(input, 41, setBeforeRain);
				precipitation = WeatherPhenomenon.RAIN;
				break;

			case 3:

				match(input, 50, setBeforeSnow);
				precipitation = WeatherPhenomenon.SNOW;
				break;

			case 4:

				match(input, 51, setBeforeSnowGrains);
				precipitation = WeatherPhenomenon.SNOW_GRAINS;
				break;

			case 5:

				match(input, 26, setBeforeIceCrystals);
				precipitation = WeatherPhenomenon.ICE_CRYSTALS;
				break;

			case 6:

				match(input, 27, setBeforeIcePellets);
				precipitation = WeatherPhenomenon.ICE_PELLETS;
				break;

			case 7:

				match(input, 23, setBeforeHail);
				precipitation = WeatherPhenomenon.HAIL;
				break;

			case 8:

				match(input, 48, setBeforeSmallHail);
				precipitation = WeatherPhenomenon.SMALL_HAIL;
				break;

			case 9:

				match(input, 56, setBeforeUnknownPrecip);
				precipitation = WeatherPhenomenon.UNKNOWN_PRECIP;
			}

		} catch (RecognitionException ex) {

			reportError(ex);

			recover(input, ex);
		}
		return precipitation;
	}

	/**
	 * One token picks one of seven obscurations. VOLCANINC_ASH maps to the enum constant of the
	 * same spelling.
	 */
	public final Obscuration parseObscuration() {
		Obscuration obscuration = null;
		try {
			int decision;

			int la1 = input.LA(1);
			if (la1 == 33)
				decision = 1;
			else if (la1 == 20)
				decision = 2;
			else if (la1 == 49)
				decision = 3;
			else if (la1 == 59)
				decision = 4;
			else if (la1 == 60)
				decision = 5;
			else if (la1 == 43)
				decision = 6;
			else if (la1 == 24) {
				decision = 7;
			} else {
				throw new NoViableAltException("", 38, 0, input);
			}
			switch (decision) {
			case 1:

				match(input, 33, setBeforeMist);
				obscuration = Obscuration.MIST;
				break;

			case 2:

				match(input, 20, setBeforeFog);
				obscuration = Obscuration.FOG;
				break;

			case 3:

				match(input, 49, setBeforeSmoke);
				obscuration = Obscuration.SMOKE;
				break;

			case 4:

				match(input, 59, setBeforeVolcanicAsh);
				obscuration = Obscuration.VOLCANINC_ASH;
				break;

			case 5:

				match(input, 60, setBeforeWidespreadDust);
				obscuration = Obscuration.WIDESPREAD_DUST;
				break;

			case 6:

				match(input, 43, setBeforeSand);
				obscuration = Obscuration.SAND;
				break;

			case 7:

				match(input, 24, setBeforeHaze);
				obscuration = Obscuration.HAZE;
			}

		} catch (RecognitionException ex) {

			reportError(ex);

			recover(input, ex);
		}
		return obscuration;
	}

	/**
	 * One token picks one of five remaining phenomena. Anything else is reported and gives null.
	 */
	public final OtherPhenomenon parseOtherPhenomenon() {
		OtherPhenomenon otherCondition = null;
		try {
			int decision;

			int la1 = input.LA(1);
			if (la1 == 16)
				decision = 1;
			else if (la1 == 52)
				decision = 2;
			else if (la1 == 22)
				decision = 3;
			else if (la1 == 44)
				decision = 4;
			else if (la1 == 17)
				decision = 5;
			else {
				throw new NoViableAltException("", 39, 0, input);
			}
			switch (decision) {
			case 1:

				match(input, 16, setBeforeDust);
				otherCondition = OtherPhenomenon.DUST;
				break;

			case 2:

				match(input, 52, setBeforeSqualls);
				otherCondition = OtherPhenomenon.SQUALLS;
				break;

			case 3:

				match(input, 22, setBeforeFunnelClouds);
				otherCondition = OtherPhenomenon.FUNNEL_CLOUDS;
				break;

			case 4:

				match(input, 44, setBeforeSandstorm);
				otherCondition = OtherPhenomenon.SANDSTORM;
				break;

			case 5:

				match(input, 17, setBeforeDuststorm);
				otherCondition = OtherPhenomenon.DUSTSTORM;
			}

		} catch (RecognitionException ex) {

			reportError(ex);

			recover(input, ex);
		}
		return otherCondition;
	}

	/**
	 * Each pass consumes WS plus one cloud entry while the token after WS can start one. For
	 * example WS FEW_CLOUDS 0 3 0 WS BROKEN_CLOUDS 1 0 0 gives two entries. As with the weather
	 * list, the list exists before the loop, so an error still returns the entries read so far.
	 */
	public final List<ForecastElement> parseCloudList() {
		List<ForecastElement> clouds = null;
		try {
			clouds = new ArrayList<ForecastElement>();
			int cnt2 = 0;

			while (true) {
				int decision;

				if (input.LA(1) == 61) {
					int la2 = input.LA(2);
					if (((la2 >= 5) && (la2 <= 6))
							|| (la2 == 8) || (la2 == 19)
							|| ((la2 >= 35) && (la2 <= 38))
							|| (la2 == 45)
							|| ((la2 >= 74) && (la2 <= 75)))
						decision = 1;
					else {
						decision = 2;
					}
				} else {
					decision = 2;
				}
				switch (decision) {
				case 1:
					match(input, 61, setBeforeCloudGroup);

					pushFollow(setBeforeCloudItem);
					ForecastElement forecastItem = parseForecastElement();
					state._fsp--;

					clouds.add(forecastItem);
					cnt2++;
					break;
				default:
					if (cnt2 < 1)
						throw new EarlyExitException(40, input);
					return clouds;
				}
			}
		} catch (RecognitionException ex) {

			reportError(ex);

			recover(input, ex);
		}
		return clouds;
	}

	/**
	 * A cover token gives a layer with an optional cloud type. 'VV' or 'VV///' gives a vertical
	 * visibility. The five no-cloud and automatic tokens each give an element whose only set part
	 * is the true flag. For example BROKEN_CLOUDS 0 2 5 CUMULONIMBUS_CLOUD gives
	 * (CloudLayer(BROKEN, 25), CUMULONIMBUS, null, false).
	 */
	public final ForecastElement parseForecastElement() {
		ForecastElement forecastItem = null;
		try {
			int decision;
			int la1 = input.LA(1);
			if (la1 == 8)
				decision = 1;
			else if (la1 == 19)
				decision = 1;
			else if (la1 == 38)
				decision = 1;
			else if (la1 == 45)
				decision = 1;
			else if (la1 == 74)
				decision = 2;
			else if (la1 == 75)
				decision = 2;
			else if (la1 == 6)
				decision = 3;
			else if (la1 == 37)
				decision = 4;
			else if (la1 == 36)
				decision = 5;
			else if (la1 == 35)
				decision = 6;
			else if (la1 == 5) {
				decision = 7;
			} else {
				throw new NoViableAltException("", 42, 0, input);
			}
			switch (decision) {
			case 1:

				pushFollow(setBeforeCloudStart);

				CloudLayer layer = parseCloudLayer();
				state._fsp--;
				CloudType type = null;
				int decision2;

				int typeLa = input.LA(1);
				// A cloud type is read only when CUMULONIMBUS_CLOUD, TOWERING_CUMULUS_CLOUD or
				// UNDEFINED_CLOUD_TYPE directly follows the height digits.
				if ((typeLa == 12)
						|| ((typeLa >= 54) && (typeLa <= 55))) {
					decision2 = 1;
				} else {
					decision2 = 2;
				}
				switch (decision2) {
				case 1:

					pushFollow(setBeforeCloudType);
					type = parseCloudType();
					state._fsp--;
				}

				forecastItem = new ForecastElement(layer, type, null, false);
				break;

			case 2:

				pushFollow(setBeforeVerticalVisibility);
				Integer vertical = parseVerticalVisibility();
				state._fsp--;
				forecastItem = new ForecastElement(null, null, vertical, false);
				break;

			case 3:

				// The five flag-only cases here and below build identical elements, so the result
				// does not record which of the five tokens was seen.
				match(input, 6, setBeforeAutoCloudsToken);
				forecastItem = new ForecastElement(null, null, null, true);
				break;

			case 4:

				match(input, 37, setBeforeNoSignificantCloudsToken);
				forecastItem = new ForecastElement(null, null, null, true);
				break;

			case 5:

				match(input, 36, setBeforeNoCloudsBelow3000Token);
				forecastItem = new ForecastElement(null, null, null, true);
				break;

			case 6:

				match(input, 35, setBeforeNoCloudsToken);
				forecastItem = new ForecastElement(null, null, null, true);
				break;

			case 7:

				match(input, 5, setBeforeAutomataNoCloudsToken);
				forecastItem = new ForecastElement(null, null, null, true);
			}

		} catch (RecognitionException ex) {

			reportError(ex);

			recover(input, ex);
		}
		return forecastItem;
	}
}
