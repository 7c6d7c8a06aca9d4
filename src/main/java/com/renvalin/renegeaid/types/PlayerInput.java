/*
 * Stores one player's bid and result for a round, plus the isSet flag that setBid,
 * setBooksAndRenege and decode switch on and reset clears. The nil tests build on each other:
 * isNil needs a set input bidding zero without fhbs, and the normal and blind variants split it by
 * the blind flag. encode and decode share a fixed six-field, newline-separated layout.
 */
package com.renvalin.renegeaid.types;

/**
 * 
 * Object for information of an individual player's input
 */
public final class PlayerInput {
    public short bid;
    public boolean blind;
    public short books;
    public boolean renege;
    public boolean isSet = false, fhbs = false;

    public PlayerInput() {
        super();
        reset();
    }

    public PlayerInput(int tricks, boolean isBlindBid, int vol, boolean redOuts, boolean fhbs) {
        super();
        this.setAll((short) tricks, isBlindBid, (short) vol, redOuts, fhbs);
    }

    public final String format(boolean isBidElseResult, GameSettings rules) {
        final boolean isNilMode = this.isNil() && BidTables.isActiveMode(rules.allowNilBid);
        // Bids get a "B" prefix when blind and results an "R" prefix on renege. "Nil" replaces the
        // number only in an active nil mode, and for results only when no books were taken, so a
        // blind bid of 5 reads "B5" and a renege with 3 books reads "R3".
        return isBidElseResult ? (this.blind ? "B" : "")
                + (isNilMode ? "Nil" : String.valueOf(this.bid)) : (this.renege ? "R" : "")
                + (isNilMode && this.books == 0 ? "Nil" : String.valueOf(this.books));
    }

    public final void reset() {
        this.bid = 0;
        this.blind = false;
        this.books = 0;
        this.renege = false;
        this.fhbs = false;
        this.isSet = false;
    }

    /**
     * Fields are read in the order encode writes them. Fewer than six lines, or a non-numeric bid
     * or books, throws; any boolean text other than "true" in any case reads as false.
     */
    public final void decode(String encodedInput) {
        final String[] inputStrings = encodedInput.split("\n");

        this.isSet = Boolean.valueOf(inputStrings[0]);
        this.bid = Short.valueOf(inputStrings[1]);
        this.blind = Boolean.valueOf(inputStrings[2]);
        this.books = Short.valueOf(inputStrings[3]);
        this.renege = Boolean.valueOf(inputStrings[4]);
        this.fhbs = Boolean.valueOf(inputStrings[5]);
    }

    public final void setBooksAndRenege(short vol, boolean redOuts) {
        this.books = vol;
        this.renege = redOuts;
        this.isSet = true;
    }

    final void setAll(short tricks, boolean isBlindBid, short vol, boolean redOuts, boolean fhbs) {
        this.setBid(tricks, isBlindBid, fhbs);
        this.setBooksAndRenege(vol, redOuts);
    }

    public final void setBid(short tricks, boolean isBlindBid, boolean fhbs) {
        this.bid = tricks;
        this.blind = isBlindBid;
        this.fhbs = fhbs;
        this.isSet = true;
    }

    public final boolean isNil() {
        return this.isSet && this.bid == 0 && !this.fhbs;
    }

    public final boolean isNormalNil() {
        return this.isNil() && !this.blind;
    }

    public final boolean isBlindNil() {
        return this.isNil() && this.blind;
    }

    /**
     * A blind zero bid is a blind nil, not a blind bid.
     */
    public final boolean isBlindBid() {
        return this.blind && this.bid != 0;
    }

    public final String encode() {
        return new String(this.isSet + "\n" + this.bid + "\n"
                + this.blind + "\n" + this.books + "\n"
                + this.renege + "\n" + this.fhbs);
    }

    @Override
    public final String toString() {
        return new String("[isSet = " + this.isSet + ", isFHBS = " + this.fhbs + ", bid = "
                + this.bid + ", blind = " + this.blind + ", books = " + this.books + ", renege = "
                + this.renege + "]");
    }
}
