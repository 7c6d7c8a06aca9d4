/*
 * TextBuffer whose getText always returns null and whose append discards each character.
 */
package com.renvalin.renegeaid.types;

final class TesterListener implements TextBuffer
{
    final BetaTesterDialog owner;
    TesterListener(final BetaTesterDialog newOwner)
    {
        owner = newOwner;
    }

    @Override
    public final String getText()
    {
        return(null);
    }

    @Override
    public final void append(final char appendture)
    {
    }
}
