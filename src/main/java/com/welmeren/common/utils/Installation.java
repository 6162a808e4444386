/*
 * Gives the installation one stable id. The first call in a process creates the file with a fresh
 * UUID if it is missing, reads the file back and caches the text in a static field that later
 * calls return. The method is synchronized, so concurrent first calls cannot both write or read a
 * half-written file.
 */
package com.welmeren.common.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The id of this installation: a random UUID written to a private file on first use, so it stays
 * the same until the app is uninstalled or its data cleared.
 */
public class Installation {

    private static final String INSTALLATION = "INSTALLATION";
    private static String installationId;

    public static synchronized String getInstallationId(Context context) {
        // The file is touched only while the cache is empty.
        if (installationId == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION);
            try {
                if (!installation.exists()) {
                    writeInstallationFile(installation);
                }
                // The file is read back even right after writing, so the id is always the file's
                // exact content.
                installationId = readInstallationFile(installation);
            } catch (IOException e) {
                // Failure is rethrown unchecked and the cache stays null, so the next call tries
                // again.
                throw new RuntimeException(e);
            }
        }
        return installationId;
    }

    private static String readInstallationFile(File installation) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(installation, "r")) {
            // The whole file is read as the id; a UUID string is 36 ASCII bytes.
            byte[] bytes = new byte[(int) file.length()];
            file.readFully(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    private static void writeInstallationFile(File installation) throws IOException {
        try (FileOutputStream out = new FileOutputStream(installation)) {
            out.write(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
