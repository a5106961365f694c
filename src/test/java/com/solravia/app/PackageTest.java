/*
 * Checks the built resource archive against the generated R and BuildConfig classes by running
 * aapt dump on target/app.ap_ and searching its text output for expected lines.
 */
package com.solravia.app;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;

public class PackageTest {
    private static String dump(String what) throws Exception {
        // Needs aapt on the PATH and the archive already built before the tests run.
        Process aapt = new ProcessBuilder("aapt", "dump", what, "target/app.ap_").start();
        return new String(aapt.getInputStream().readAllBytes());
    }

    @Test
    public void everyIdNamesItsResource() throws Exception {
        String resources = dump("resources");
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                // Each id is printed as eight zero-padded hex digits, so a field value of 255
                // gives 0x000000ff, followed by package:type/name and a colon.
                String entry = String.format("0x%08x %s:%s/%s:", field.getInt(null),
                        BuildConfig.APPLICATION_ID, type.getSimpleName(), field.getName());
                // The expected entry doubles as the failure message, naming the missing resource.
                assertTrue(entry, resources.contains(entry));
            }
        }
    }

    @Test
    public void badgingMatchesBuildConfig() throws Exception {
        String app = "name='" + BuildConfig.APPLICATION_ID + "' versionCode='" + BuildConfig.VERSION_CODE
                + "' versionName='" + BuildConfig.VERSION_NAME + "'";
        assertTrue(app, dump("badging").contains(app));
    }
}
