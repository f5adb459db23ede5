/*
 * Checks that a value saved and made permanent is written to disk. It is still loaded after the
 * cached settings are dropped, so it is read back from user.home.
 */
package com.sybase.asa.logon;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

@ExtendWith(TestSupport.class)
class PreferencesTest {
    @Test
    void valueSurvivesMakePermanent(@TempDir Path home) throws Exception {
        TestSupport.standIn(home);
        Preferences.save("PreferencesTest", "key", "value");
        Preferences.makePermanent();
        TestSupport.resetPreferences();
        assertEquals("value", Preferences.load("PreferencesTest", "key"));
    }
}
