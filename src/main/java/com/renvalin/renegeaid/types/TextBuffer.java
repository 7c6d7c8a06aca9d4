/*
 * Contract pairing appending one character with getText for reading text.
 */
package com.renvalin.renegeaid.types;

public interface TextBuffer {
    String getText();

    void append(char chr);
}
