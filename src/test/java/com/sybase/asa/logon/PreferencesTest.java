package com.sybase.asa.logon;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PreferencesTest {
    @Test
    void valueSurvivesMakePermanent(@TempDir Path home) {
        String old = System.getProperty("user.home");
        System.setProperty("user.home", home.toString());
        try {
            Preferences._settings = null;
            Preferences.save("PreferencesTest", "key", "value");
            Preferences.makePermanent();
            Preferences._settings = null;
            assertEquals("value", Preferences.load("PreferencesTest", "key"));
        } finally {
            Preferences._settings = null;
            System.setProperty("user.home", old);
        }
    }
}
