/*
 * Checks that LogonResourcesBase.getBundle follows the current default locale. For each of four
 * language tags it sets that locale and expects the tag's own text for the key Connect. The
 * finally block restores the original locale even when an assertion fails.
 */
package com.sybase.asa.logon;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class LogonResourcesTest {
    @Test
    void bundleFollowsDefaultLocale() {
        Locale old = Locale.getDefault();
        try {
            String[][] expected = { { "en", "Connect" }, { "de", "Verbinden" }, { "fr", "Connexion" },
                    { "zh-CN", "\u8fde\u63a5" } };
            for (String[] e : expected) {
                Locale.setDefault(Locale.forLanguageTag(e[0]));
                assertEquals(e[1], LogonResourcesBase.getBundle().get("Connect"), e[0]);
            }
        } finally {
            Locale.setDefault(old);
        }
    }
}
