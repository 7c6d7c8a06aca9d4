/*
 * Holds the inputs of one team for a round, one PlayerInput per partner for one or two partners,
 * plus a summary that merges them. Callers fill the inputs with setInput or decode. They must then
 * call recomputeSummary before getSummary or formatTeam reads the summary, which stays null until
 * then. encode writes the size and each input separated by NUL characters, and decode reads that
 * layout back.
 */
package com.renvalin.renegeaid.types;

public class RoundInputs {

    ///// PRIVATE FIELDS /////
    @SuppressWarnings("unused")
    protected final int baseSize = 1;
    /**
     * The array length tracks size after each resize, and getInput returns null rather than
     * throwing for indexes outside it.
     */
    PlayerInput[] inputs;
    private PlayerInput summary;
    /**
     * Holds only 1 or 2 once set; the default of 0 lets the first resize from init take effect.
     */
    int size = 0;

    ///// CONSTRUCTION /////
    protected RoundInputs() {
        super();
        init(baseSize);
    }

    public RoundInputs(int size) {
        super();
        init(size);
    }

    public RoundInputs(int size, byte totalSize) {
        super();
        resize(size, true);
    }

    ///// DYNAMIC FUNCTIONS /////
    private void resize(int newSize, boolean dynamic) {
        // A non-dynamic resize applies only while size is still 0. Any size other than 1 or 2 is
        // ignored and the current size is kept, so an invalid first size yields an empty array.
        if (this.size == 0 || dynamic == true) {
            // only one or two partners per team are accepted
            if (newSize == 1 || newSize == 2)
                this.size = newSize;
        }
        // The array is always rebuilt with fresh inputs, discarding the earlier ones even when the
        // size is unchanged.
        this.inputs = new PlayerInput[this.size];
        for (int i = 0; i < this.size; ++i) {
            this.inputs[i] = new PlayerInput();
        }
    }

    private void init(int size) {
        resize(size, false);
    }

    ///// GETTERS / SETTERS /////
    private int getBid(int index) {
        return getInput(index).bid;
    }

    private boolean isBlind(int index) {
        return getInput(index).blind;
    }

    private int getBooks(int index) {
        return getInput(index).books;
    }

    private boolean isRenege(int index) {
        return getInput(index).renege;
    }

    private boolean isFhbs(int index) {
        return getInput(index).fhbs;
    }

    public final PlayerInput getInput(int index) {
        PlayerInput ret = null;

        try {
            ret = this.inputs[index];
        } catch (ArrayIndexOutOfBoundsException oobEx) {
            // out of range: no input
        }
        return ret;
    }

    public final String formatTeam(boolean isBid, GameSettings rules, boolean forceShort) {
        final String DELIM = forceShort ? "\n" : " ";
        String ret;

        final boolean haveTwo = this.size > 1;
        final PlayerInput p1 = getInput(0),
                p2 = haveTwo ? getInput(1) : null;
        // Partners are shown separately only for a two-player team in an active nil mode where one
        // of them bid nil; otherwise the merged summary is shown.
        final boolean isBothPartnerTeamInput =
                haveTwo && BidTables.isActiveMode(rules.allowNilBid)
                        && (p1.isNil() || p2.isNil());

        // In the split form the ampersand goes before the line break when the second partner bid
        // nil and after it otherwise. With forceShort, a 4 and a nil give "4 &\nNil", while a nil
        // and a 4 give "Nil\n& 4".
        ret =
                !isBothPartnerTeamInput ? getSummary().format(isBid, rules)
                        : !haveTwo || !BidTables.isActiveMode(rules.allowNilBid) ? (p1.format(isBid,
                                rules) + DELIM + "& " + p2.format(isBid, rules)) : (p1.format(
                                isBid, rules)
                                + (!p2.isNil() ? (DELIM + "& ") : (" &" + DELIM)) + p2.format(isBid,
                                    rules));
        return ret;
    }

    public final void recomputeSummary() {
        int summaryBid = getTotalBid(), summaryBooks;
        boolean summaryBlind, summaryRenege, summaryFHBS;

        // The summary counts as blind only if every partner bid blind with a positive bid: blind 3
        // with blind 4 qualifies, but blind 3 with a zero bid does not.
        summaryBlind =
                this.size == 1 ? isBlind(0) && getBid(0) > 0
                        : this.size == 2 ? isBlind(0) && getBid(0) > 0 && isBlind(1)
                                && getBid(1) > 0
                                : false;
        // Books add up, and a renege or fhbs on either partner carries over; building a new
        // PlayerInput marks the summary as set.
        summaryBooks = getBooks(0) + (this.size > 1 ? getBooks(1) : 0);
        summaryRenege = isRenege(0) || (this.size > 1 && isRenege(1));
        summaryFHBS = isFhbs(0) || (this.size > 1 && isFhbs(1));

        this.summary =
                new PlayerInput(summaryBid, summaryBlind, summaryBooks, summaryRenege, summaryFHBS);
    }

    public final void setInput(int playerIndex, PlayerInput newInput) {
        try {
            this.inputs[playerIndex] = newInput;
        } catch (Exception e) {
            // out of range: input is ignored
        }
    }

    public void decode(String encodedRoundOutRay) {
        final String[] encodedRoundInputStrs;
        encodedRoundInputStrs = encodedRoundOutRay.split("\0");
        // The first NUL-separated field is the partner count, and each following field is one
        // encoded PlayerInput.
        this.size = Integer.valueOf(encodedRoundInputStrs[0]);
        // A dynamic resize replaces every input, so it runs only when the array is too short for
        // the decoded count.
        if (this.inputs.length < this.size) resize(this.size, true);
        for (int i = 0; i < this.size; i++) {
            this.getInput(i).decode(encodedRoundInputStrs[i + 1]);
        }
        recomputeSummary();
    }

    public final PlayerInput getSummary() {
        return this.summary;
    }

    final int getTotalBid() {
        return getBid(0) + (this.size > 1 ? getBid(1) : 0);
    }

    public final boolean isBothNormalNil() {
        return getInput(0).isNormalNil() && this.size > 1 && getInput(1).isNormalNil();
    }

    public final boolean isBothBlindNil() {
        return getInput(0).isBlindNil() && this.size > 1 && getInput(1).isBlindNil();
    }

    public String encode() {
        String encodedArrayStr = new String();
        encodedArrayStr = encodedArrayStr.concat(String.valueOf(this.size) + "\0");
        for (int i = 0; i < this.size; ++i) {
            encodedArrayStr = encodedArrayStr.concat(this.getInput(i).encode());
            if (i != this.size - 1) encodedArrayStr = encodedArrayStr.concat("\0");
        }

        return encodedArrayStr;
    }

    @Override
    public String toString() {
        String ret = "";

        if (this.size == 1) {
            ret = getInput(0).toString();
        } else if (this.size == 2) {
            ret =
                    "\nPartner1: " + getInput(0).toString() + "\nPartner2: "
                            + getInput(1).toString();
        } else if (this.size == 0) {
            ret = "RoundInputsArray: is Empty!";
        } else {
            ret = "RoundInputsArray: has invalid size!";
        }
        return ret;
    }
}
