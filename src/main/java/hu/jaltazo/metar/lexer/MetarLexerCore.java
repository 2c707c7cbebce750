/*
 * Wraps ANTLR's table-driven DFA so that MetarLexer.mTokens can predict which of its 71
 * alternatives begins at the current input position. It holds references to MetarLexer's static
 * tables rather than copies of them.
 */
package hu.jaltazo.metar.lexer;

import org.antlr.runtime.BaseRecognizer;
import org.antlr.runtime.DFA;

// Prediction DFA for the lexer's Tokens rule.
class MetarLexerCore extends DFA {
    /**
     * The lexer that created this DFA. mTokens also passes that same object as the recognizer.
     */
    final MetarLexer owner;
    
    public MetarLexerCore(final MetarLexer owner, final BaseRecognizer recognizer ){
        super();
        this.owner = owner;
        this.recognizer = recognizer;
        // Decision 2 identifies this DFA in prediction error reports. The whitespace loop reports
        // decision 1.
        this.decisionNumber = 2;
        this.eot = MetarLexer.eotTable;
        this.eof = MetarLexer.eofTable;
        this.min = MetarLexer.minTable;
        this.max = MetarLexer.maxTable;
        this.accept = MetarLexer.acceptTable;
        this.special = MetarLexer.specialTable;
        this.transition = MetarLexer.transitionTable;
    }
    
    @Override
    public String getDescription() {
        // ANTLR uses this text when a prediction fails. The alternatives appear in the order of
        // the numbers that mTokens switches on.
        return "1:1: Tokens : ( AUTO | AUTOMATA_NO_CLOUDS | AUTO_CLOUDS_NO_OR_CUMULUS | BLOWING | BROKEN_CLOUDS | CENTER | CORRECTED | CUMULONIMBUS_CLOUD | DOWNWARD | DRIZZLE | DUST | DUSTSTORM | EMTPY_REPORT | FEW_CLOUDS | FOG | FREEZING | FUNNEL_CLOUDS | HAIL | HAZE | HEAVY | ICE_CRYSTALS | ICE_PELLETS | INVICINITY | LEFT | LIGHT | LOW_DRIFTING | MINUS | MIST | NOCHANGE | NO_CLOUDS | NO_CLOUDS_BELOW_3000 | NO_SIGNIFICANT_CLOUDS | OVERCAST_CLOUDS | PARTIAL | PATCHES | RAIN | RIGHT | SAND | SANDSTORM | SCATTERED_CLOUDS | SHALLOW | SHOWER | SMALL_HAIL | SMOKE | SNOW | SNOW_GRAINS | SQUALLS | THUNDERSTORM | TOWERING_CUMULUS_CLOUD | UNDEFINED_CLOUD_TYPE | UNKNOWN_PRECIP | UPWARD | VARIABLE_DIRECTION | VOLCANINC_ASH | WIDESPREAD_DUST | ZULU | T__63 | T__64 | T__65 | T__66 | T__67 | T__68 | T__69 | T__70 | T__71 | T__72 | T__73 | T__74 | T__75 | DIGIT | WS );";
    }
}
