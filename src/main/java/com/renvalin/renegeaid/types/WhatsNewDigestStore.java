package com.renvalin.renegeaid.types;

/**
 * Keeps the digest of the last shown "What's New" page in the global preferences.
 */
final class WhatsNewDigestStore implements TextBuffer {
    final WhatsNewDialog owner;

    WhatsNewDigestStore(WhatsNewDialog owner) {
        this.owner = owner;
    }

    /**
     * Fetch the last saved "What's New" digest
     */
    @Override
    public final String getText() {
        // Returns the string "NULL" when nothing is stored, the same value a reset writes, so both
        // read alike.
        final String lastDigest = HtmlDialog.prefs.prefs.getString("WHATSNEW_LAST_DIGEST_STRING", "NULL");
        return lastDigest;
    }

    @Override
    public final void append(final char flag) {
        // 'R' resets the stored value to "NULL"; any other flag stores the owner's current html.
        if (flag == 'R') {
            /** Clear the stored digest */
            HtmlDialog.prefs.setWhatsNewDigest("NULL");
        } else {
            HtmlDialog.prefs.setWhatsNewDigest(owner.html);
        }
    }
}
