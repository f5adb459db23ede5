/*
 * Pairs a display label with a language value; toString returns the label, so components that
 * render items by toString show it.
 */
package com.sybase.ase.logon;

class LanguageItem {
    String display;
    String language;

    public LanguageItem(String display_, String language_) {
        display = display_;
        language = language_;
    }

    public String toString() {
        return display;
    }
}
