/*
 * Breaks a character stream into tokens for a weather-report grammar. The ANTLR Lexer base class
 * calls mTokens once per token. mTokens asks tokenDfa to predict which of 71 alternatives begins
 * at the current position, then runs exactly one scan method. That method consumes the token's
 * characters and records its type and channel in the RecognizerSharedState. The DFA tables are
 * static and decoded once at class load, and every instance's tokenDfa reads those same arrays.
 * Every token, whitespace included, is put on channel 0.
 */
package hu.jaltazo.metar.lexer;

import org.antlr.runtime.CharStream;
import org.antlr.runtime.DFA;
import org.antlr.runtime.EarlyExitException;
import org.antlr.runtime.Lexer;
import org.antlr.runtime.MismatchedSetException;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.RecognizerSharedState;

/**
 * Producing a token takes two steps: prediction, then one scan method. The base Lexer builds the
 * emitted token from whatever state.type and state.channel hold after mTokens returns, so each
 * scan method must set both only after its match calls succeed.
 */
public class MetarLexer extends Lexer {
    /**
     * Holds one encoded row per DFA state. The static block decodes each row into transitionTable,
     * so the length of this array fixes the number of states the prediction DFA has.
     */
    static final String[] transitionStrings = {"",
            "", "", "",
            "",
            "",
            "", "",
            "", "", "",
            "", "", "", "", "",
            "",
            "",
            "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
    /**
     * These are the per-state arrays that ANTLR's DFA.predict walks. eot and eof give the next
     * state at end of token and at end of input. min and max bound the characters that have
     * transitions. accept holds the predicted alternative, and special marks states that need
     * custom handling.
     */
    static final short[] eotTable = DFA.unpackEncodedString("");
    static final short[] eofTable = DFA.unpackEncodedString("");
    static final char[] minTable = DFA.unpackEncodedStringToUnsignedChars("");
    static final char[] maxTable = DFA.unpackEncodedStringToUnsignedChars("");
    static final short[] acceptTable = DFA.unpackEncodedString("");
    static final short[] specialTable = DFA.unpackEncodedString("");
    /**
     * Filled by the static block. Row i holds state i's next states, indexed by the input
     * character minus minTable[i].
     */
    static final short[][] transitionTable;
    
    // Predicts which token rule matches at the current input position.
    protected MetarLexerCore tokenDfa = new MetarLexerCore(this, this);
    
    static {
        // Allocates one row per encoded string, so row indexes line up with state numbers in the
        // other tables.
        transitionTable = new short[transitionStrings.length][];
        
        // Equals transitionStrings.length because the array was just sized from it.
        int numStates = MetarLexer.transitionTable.length;
        
        for ( int i = 0; i < numStates; i++ ) {
            // unpackEncodedString expands ANTLR's run-length pairs (count, value) into a short
            // array. Rows can therefore have different lengths.
            transitionTable[i] = DFA.unpackEncodedString(transitionStrings[i]);
        }
    }
    
    /**
     * Attaches no input stream. A CharStream has to be set before any token is requested, because
     * prediction and matching both read input.
     */
    public MetarLexer(){
        super();
    }
    
    /**
     * Starts with a fresh shared state, so token type, channel and error flags are not shared with
     * any other recognizer.
     */
    public MetarLexer(final CharStream input){
        this(input, new RecognizerSharedState());
    }
    
    /**
     * Passing an existing state lets several recognizers report into the same type, channel and
     * error fields.
     */
    public MetarLexer(final CharStream input, final RecognizerSharedState state){
        super(input,state);
    }
    
    /**
     * Alternatives are numbered in the order of the rule list in MetarLexerCore's description, and
     * token types are a separate numbering. For example, alternative 3 runs matchSlashes and
     * yields type 6, while alternative 70 runs matchDigit and yields type 13.
     */
    @Override
    public void mTokens() throws RecognitionException {
        // predict marks the stream and rewinds it before returning, so no character is consumed
        // yet. The chosen scan method therefore starts at the token's first character. A failed
        // prediction throws here and no scan method runs.
        switch ( this.tokenDfa.predict(input) ) {
            case 1:
                // Alternative 1 yields type 4. Types start at 4 and skip values such as 9, so they
                // cannot be computed from the alternative number.
                scanToken4();
                break;
            case 2:
                scanToken5();
                break;
            case 3:
                matchSlashes();
                break;
            case 4:
                scanToken7();
                break;
            case 5:
                scanToken8();
                break;
            case 6:
                scanToken10();
                break;
            case 7:
                scanToken11();
                break;
            case 8:
                scanToken12();
                break;
            case 9:
                scanToken14();
                break;
            case 10:
                scanToken15();
                break;
            case 11:
                scanToken16();
                break;
            case 12:
                scanToken17();
                break;
            case 13:
                // Alternative 13 is the only one that matches the fixed text "NIL", and it yields
                // type 18.
                matchNil();
                break;
            case 14:
                scanToken19();
                break;
            case 15:
                scanToken20();
                break;
            case 16:
                scanToken21();
                break;
            case 17:
                scanToken22();
                break;
            case 18:
                scanToken23();
                break;
            case 19:
                scanToken24();
                break;
            case 20:
                scanToken25();
                break;
            case 21:
                scanToken26();
                break;
            case 22:
                scanToken27();
                break;
            case 23:
                scanToken28();
                break;
            case 24:
                scanToken29();
                break;
            case 25:
                scanToken30();
                break;
            case 26:
                scanToken31();
                break;
            case 27:
                scanToken32();
                break;
            case 28:
                scanToken33();
                break;
            case 29:
                scanToken34();
                break;
            case 30:
                scanToken35();
                break;
            case 31:
                scanToken36();
                break;
            case 32:
                scanToken37();
                break;
            case 33:
                scanToken38();
                break;
            case 34:
                scanToken39();
                break;
            case 35:
                scanToken40();
                break;
            case 36:
                scanToken41();
                break;
            case 37:
                scanToken42();
                break;
            case 38:
                scanToken43();
                break;
            case 39:
                scanToken44();
                break;
            case 40:
                scanToken45();
                break;
            case 41:
                scanToken46();
                break;
            case 42:
                scanToken47();
                break;
            case 43:
                scanToken48();
                break;
            case 44:
                scanToken49();
                break;
            case 45:
                scanToken50();
                break;
            case 46:
                scanToken51();
                break;
            case 47:
                scanToken52();
                break;
            case 48:
                scanToken53();
                break;
            case 49:
                scanToken54();
                break;
            case 50:
                scanToken55();
                break;
            case 51:
                scanToken56();
                break;
            case 52:
                scanToken57();
                break;
            case 53:
                scanToken58();
                break;
            case 54:
                scanToken59();
                break;
            case 55:
                scanToken60();
                break;
            case 56:
                // Alternative 56 yields type 62. Type 61 is missing from this run of types because
                // matchWhitespace, at alternative 71, sets it.
                scanToken62();
                break;
            case 57:
                scanToken63();
                break;
            case 58:
                scanToken64();
                break;
            case 59:
                scanToken65();
                break;
            case 60:
                scanToken66();
                break;
            case 61:
                scanToken67();
                break;
            case 62:
                scanToken68();
                break;
            case 63:
                scanToken69();
                break;
            case 64:
                scanToken70();
                break;
            case 65:
                scanToken71();
                break;
            case 66:
                scanToken72();
                break;
            case 67:
                scanToken73();
                break;
            case 68:
                scanToken74();
                break;
            case 69:
                scanToken75();
                break;
            case 70:
                matchDigit();
                break;
            case 71:
                matchWhitespace();
                break;
            // Any number outside 1 to 71 consumes nothing and leaves state.type as the base Lexer
            // left it.
            default:
                break;
        }
    }
    
    /**
     * Reached from alternative 27. match(int) compares only the next character (code 77). On a
     * mismatch it consumes that character in recover and throws, so the type assignment below is
     * skipped.
     */
    public final void scanToken32() throws RecognitionException {
        match(77);
        this.state.type = 32;
        this.state.channel = 0;
    }
    
    /**
     * Reached from alternative 28. match(String) checks characters one by one and throws at the
     * first mismatch, after consuming the characters that already matched.
     */
    public final void scanToken33() throws RecognitionException {
        match("");
        this.state.type = 33;
        this.state.channel = 0;
    }
    
    public final void scanToken34() throws RecognitionException {
        match(78);
        this.state.type = 34;
        this.state.channel = 0;
    }
    
    public final void scanToken35() throws RecognitionException {
        match("");
        this.state.type = 35;
        this.state.channel = 0;
    }
    
    public final void scanToken36() throws RecognitionException {
        match("");
        this.state.type = 36;
        this.state.channel = 0;
    }
    
    public final void scanToken37() throws RecognitionException {
        match("");
        this.state.type = 37;
        this.state.channel = 0;
    }
    
    public final void scanToken38() throws RecognitionException {
        match("");
        this.state.type = 38;
        this.state.channel = 0;
    }
    
    public final void scanToken39() throws RecognitionException {
        match("");
        this.state.type = 39;
        this.state.channel = 0;
    }
    
    public final void scanToken40() throws RecognitionException {
        match("");
        this.state.type = 40;
        this.state.channel = 0;
    }
    
    public final void scanToken41() throws RecognitionException {
        match("");
        this.state.type = 41;
        this.state.channel = 0;
    }
    
    /**
     * Alternative 37 lands here. This is a one-character token (code 82), so a failed match
     * affects only a single input position.
     */
    public final void scanToken42() throws RecognitionException {
        match(82);
        this.state.type = 42;
        this.state.channel = 0;
    }
    
    public final void scanToken43() throws RecognitionException {
        match("");
        this.state.type = 43;
        this.state.channel = 0;
    }
    
    public final void scanToken44() throws RecognitionException {
        match("");
        this.state.type = 44;
        this.state.channel = 0;
    }
    
    public final void scanToken45() throws RecognitionException {
        match("");
        this.state.type = 45;
        this.state.channel = 0;
    }
    
    public final void scanToken46() throws RecognitionException {
        match("");
        this.state.type = 46;
        this.state.channel = 0;
    }
    
    public final void scanToken47() throws RecognitionException {
        match("");
        this.state.type = 47;
        this.state.channel = 0;
    }
    
    public final void scanToken48() throws RecognitionException {
        match("");
        this.state.type = 48;
        this.state.channel = 0;
    }
    
    public final void scanToken49() throws RecognitionException {
        match("");
        this.state.type = 49;
        this.state.channel = 0;
    }
    
    public final void scanToken50() throws RecognitionException {
        match("");
        this.state.type = 50;
        this.state.channel = 0;
    }
    
    public final void scanToken51() throws RecognitionException {
        match("");
        this.state.type = 51;
        this.state.channel = 0;
    }
    
    public final void scanToken52() throws RecognitionException {
        match("");
        this.state.type = 52;
        this.state.channel = 0;
    }
    
    public final void scanToken53() throws RecognitionException {
        match("");
        this.state.type = 53;
        this.state.channel = 0;
    }
    
    public final void scanToken54() throws RecognitionException {
        match("");
        this.state.type = 54;
        this.state.channel = 0;
    }
    
    public final void scanToken55() throws RecognitionException {
        match("");
        this.state.type = 55;
        this.state.channel = 0;
    }
    
    public final void scanToken56() throws RecognitionException {
        match("");
        this.state.type = 56;
        this.state.channel = 0;
    }
    
    /**
     * Alternative 52 lands here and matches the single character with code 85.
     */
    public final void scanToken57() throws RecognitionException {
        match(85);
        this.state.type = 57;
        this.state.channel = 0;
    }
    
    /**
     * Alternative 1 of the prediction dispatches here. This method sets the lowest token type the
     * lexer produces.
     */
    public final void scanToken4() throws RecognitionException {
        match("");
        this.state.type = 4;
        this.state.channel = 0;
    }
    
    public final void scanToken58() throws RecognitionException {
        match("");
        this.state.type = 58;
        this.state.channel = 0;
    }
    
    public final void scanToken59() throws RecognitionException {
        match("");
        this.state.type = 59;
        this.state.channel = 0;
    }
    
    public final void scanToken60() throws RecognitionException {
        match("");
        this.state.type = 60;
        this.state.channel = 0;
    }
    
    /**
     * Alternative 56 is a one-character match (code 90).
     */
    public final void scanToken62() throws RecognitionException {
        match(90);
        this.state.type = 62;
        this.state.channel = 0;
    }
    
    /**
     * Alternative 57 matches the single character with code 47. That is the same character
     * matchSlashes repeats six times, so the DFA has to look past it to choose between the two.
     */
    public final void scanToken63() throws RecognitionException {
        match(47);
        this.state.type = 63;
        this.state.channel = 0;
    }
    
    public final void scanToken64() throws RecognitionException {
        match("");
        this.state.type = 64;
        this.state.channel = 0;
    }
    
    /**
     * Alternative 59 is a single-character match (code 71).
     */
    public final void scanToken65() throws RecognitionException {
        match(71);
        this.state.type = 65;
        this.state.channel = 0;
    }
    
    public final void scanToken66() throws RecognitionException {
        match("");
        this.state.type = 66;
        this.state.channel = 0;
    }
    
    public final void scanToken67() throws RecognitionException {
        match("");
        this.state.type = 67;
        this.state.channel = 0;
    }
    
    public final void scanToken68() throws RecognitionException {
        match("");
        this.state.type = 68;
        this.state.channel = 0;
    }
    
    public final void scanToken69() throws RecognitionException {
        match("");
        this.state.type = 69;
        this.state.channel = 0;
    }
    
    /**
     * Alternative 64 matches one character (code 80).
     */
    public final void scanToken70() throws RecognitionException {
        match(80);
        this.state.type = 70;
        this.state.channel = 0;
    }
    
    public final void scanToken71() throws RecognitionException {
        match(81);
        this.state.type = 71;
        this.state.channel = 0;
    }
    
    public final void scanToken72() throws RecognitionException {
        match("");
        this.state.type = 72;
        this.state.channel = 0;
    }
    
    /**
     * Alternative 67 matches one character (code 86).
     */
    public final void scanToken73() throws RecognitionException {
        match(86);
        this.state.type = 73;
        this.state.channel = 0;
    }
    
    public final void scanToken74() throws RecognitionException {
        match("");
        this.state.type = 74;
        this.state.channel = 0;
    }
    
    /**
     * Alternative 69 is the last fixed-text alternative before DIGIT and WS. It yields type 75.
     */
    public final void scanToken75() throws RecognitionException {
        match("");
        this.state.type = 75;
        this.state.channel = 0;
    }
    
    /**
     * Takes exactly one character per call. A run of characters in this range therefore becomes
     * one type-13 token per character, unless prediction picks another alternative at that
     * position.
     */
    public final void matchDigit() throws RecognitionException {
        // The range 48 to 57 is inclusive at both ends. A character just outside it, such as 47 or
        // 58, goes to the error branch.
        if ( (this.input.LA(1) >= 48 && this.input.LA(1) <= 57) ) {
            this.input.consume();
        } else {
            // The exception is created with a null set. recover consumes the offending character
            // before the throw, so the next attempt starts one position further on.
            MismatchedSetException mse = new MismatchedSetException(null, this.input);
            recover(mse);
            throw mse;
        }
        this.state.type = 13;
        this.state.channel = 0;
    }
    
    /**
     * Tab (9) and vertical tab (11) fall outside the accepted set, so they never begin a
     * whitespace token.
     */
    public final void matchWhitespace() throws RecognitionException {
        // Counts consumed characters, so an empty match can be told apart from a finished one.
        int cnt2 = 0;
        // One or more of '\n', '\f', '\r' or ' '
        loop2:
        while ( true ) {
            // Value 2 means "stop looping", and it stays 2 unless the next character is in the
            // whitespace set.
            int alt2 = 2;
            int LA2_0 = this.input.LA(1);
            if ( ((LA2_0 == 10 || (LA2_0 >= 12 && LA2_0 <= 13) || LA2_0 == 32)) ) {
                alt2 = 1;
            }
            switch ( alt2 ) {
                case 1:
                    // Re-tests the same lookahead just examined, without consuming anything in
                    // between.
                    if ( this.input.LA(1) == 10 || (this.input.LA(1) >= 12 && this.input.LA(1) <= 13) || this.input.LA(1) == 32 ) {
                        this.input.consume();
                    } else {
                        MismatchedSetException mse = new MismatchedSetException(null, this.input);
                        recover(mse);
                        throw mse;
                    }
                    cnt2++;
                    break;
                default:
                    // For example, for the input "  \r\nX" the loop consumes four characters,
                    // stops at X with cnt2 at 4, and leaves the loop normally.
                    if ( cnt2 >= 1 ) {
                        break loop2;
                    } else {
                        // Zero matched characters raises EarlyExitException with decision 1. This
                        // is distinct from decision 2, which the prediction DFA uses.
                        throw new EarlyExitException(1, this.input);
                    }
            }
        }
        // Channel 0 delivers whitespace tokens to the parser like any other token, so the grammar
        // has to account for them.
        this.state.type = 61;
        this.state.channel = 0;
    }
    
    public final void matchSlashes() throws RecognitionException {
        // Needs all six characters. On a shorter run, match throws after consuming the characters
        // that matched, and type 6 is never set.
        match("//////");
        this.state.type = 6;
        this.state.channel = 0;
    }
    
    public final void matchNil() throws RecognitionException {
        // Matched letter by letter. Input such as "NIX" fails on the third character, after "NI"
        // has been consumed.
        match("NIL");
        this.state.type = 18;
        this.state.channel = 0;
    }
    
    /**
     * Alternative 6 lands here. It is a single-character token (code 67), and the resulting type
     * is 10.
     */
    public final void scanToken10() throws RecognitionException {
        match(67);
        this.state.type = 10;
        this.state.channel = 0;
    }
    
    public final void scanToken11() throws RecognitionException {
        match("");
        this.state.type = 11;
        this.state.channel = 0;
    }
    
    public final void scanToken12() throws RecognitionException {
        match("");
        this.state.type = 12;
        this.state.channel = 0;
    }
    
    /**
     * Alternative 9 lands here and matches one character (code 68).
     */
    public final void scanToken14() throws RecognitionException {
        match(68);
        this.state.type = 14;
        this.state.channel = 0;
    }
    
    public final void scanToken15() throws RecognitionException {
        match("");
        this.state.type = 15;
        this.state.channel = 0;
    }
    
    public final void scanToken16() throws RecognitionException {
        match("");
        this.state.type = 16;
        this.state.channel = 0;
    }
    
    public final void scanToken17() throws RecognitionException {
        match("");
        this.state.type = 17;
        this.state.channel = 0;
    }
    
    public final void scanToken19() throws RecognitionException {
        match("");
        this.state.type = 19;
        this.state.channel = 0;
    }
    
    public final void scanToken20() throws RecognitionException {
        match("");
        this.state.type = 20;
        this.state.channel = 0;
    }
    
    public final void scanToken21() throws RecognitionException {
        match("");
        this.state.type = 21;
        this.state.channel = 0;
    }
    
    public final void scanToken22() throws RecognitionException {
        match("");
        this.state.type = 22;
        this.state.channel = 0;
    }
    
    public final void scanToken23() throws RecognitionException {
        match("");
        this.state.type = 23;
        this.state.channel = 0;
    }
    
    public final void scanToken24() throws RecognitionException {
        match("");
        this.state.type = 24;
        this.state.channel = 0;
    }
    
    /**
     * Alternative 20 matches one character (code 43) and yields type 25.
     */
    public final void scanToken25() throws RecognitionException {
        match(43);
        this.state.type = 25;
        this.state.channel = 0;
    }
    
    public final void scanToken26() throws RecognitionException {
        match("");
        this.state.type = 26;
        this.state.channel = 0;
    }
    
    public final void scanToken27() throws RecognitionException {
        match("");
        this.state.type = 27;
        this.state.channel = 0;
    }
    
    public final void scanToken28() throws RecognitionException {
        match("");
        this.state.type = 28;
        this.state.channel = 0;
    }
    
    /**
     * Alternative 24 matches a single character (code 76).
     */
    public final void scanToken29() throws RecognitionException {
        match(76);
        this.state.type = 29;
        this.state.channel = 0;
    }
    
    /**
     * Alternative 25 matches one character (code 45).
     */
    public final void scanToken30() throws RecognitionException {
        match(45);
        this.state.type = 30;
        this.state.channel = 0;
    }
    
    public final void scanToken31() throws RecognitionException {
        match("");
        this.state.type = 31;
        this.state.channel = 0;
    }
    
    /**
     * Alternative 2 lands here and yields type 5.
     */
    public final void scanToken5() throws RecognitionException {
        match("");
        this.state.type = 5;
        this.state.channel = 0;
    }
    
    public final void scanToken7() throws RecognitionException {
        match("");
        this.state.type = 7;
        this.state.channel = 0;
    }
    
    /**
     * Alternative 5 is the last one defined in this file. It yields type 8.
     */
    public final void scanToken8() throws RecognitionException {
        match("");
        this.state.type = 8;
        this.state.channel = 0;
    }
    
}
