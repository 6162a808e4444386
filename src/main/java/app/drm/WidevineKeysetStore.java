package app.drm;

import android.content.Context;
import android.media.MediaDrm;
import android.os.Build;

import com.cytavex.hss.HSSClockManager;
import com.cytavex.hss.HSSLog;
import com.cytavex.tools.security.CryptoManager;
import com.cytavex.tools.security.utils.Base64;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.xml.parsers.SAXParserFactory;

/**
 * Helper class to persist Widevine keysets.
 */
public class WidevineKeysetStore {

    private static final String TAG = "WidevineOfflineManager";

    /**
     * Builds a SAX factory with external general entities off and DOCTYPE declarations rejected.
     * If the parser lacks a feature, the exception is swallowed and the factory is still returned.
     * A failure on the first feature skips the second.
     */
    static public SAXParserFactory newSecureSaxParserFactory() {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // configure to prevent XXE attacks
        try {
            // Disable external general entity resolution (XXE)
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            // Reject any DOCTYPE declaration
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (Exception ignored) { }

        return factory;
    }

    /**
     * Load keyset from internal filesystem
     * @param psshKey pssh key as base64 string
     * @return keyset info or null if no keyset found for this pssh
     */
    static public LicenseInfo loadKeyset(String psshKey) throws IOException {
        CryptoManager cm = CryptoManager.getInstance();

        // use security manager to retrieve the stored keyset
        boolean firstReadFailed = false;
        // The current name holds a versioned record. The legacy "wdv:" name is tried only when the
        // current one is missing, and its records have no version header, so they are read as
        // version 0.
        byte data[] = cm.loadFile("wdv_ks:" + psshKey, false);

        // legacy support, load from the old key name
        if (data == null) {
            data = cm.loadFile("wdv:" + psshKey, false);
            firstReadFailed = true;
        }

        LicenseInfo keysetInfo;
        try {
            if (data == null) {
                keysetInfo = null;
            } else {
                ByteBuffer bb = ByteBuffer.wrap(data);
                bb.order(ByteOrder.BIG_ENDIAN);

                int version = 0;

                // legacy entries have no version header
                if (!firstReadFailed)
                    version = bb.getInt();

                keysetInfo = new LicenseInfo();

                keysetInfo.version = version;

                // Version 1 layout, big-endian: int version, long serverTime, long notBefore, long
                // notAfter, then the keyset bytes. Version 0 is long notAfter then the keyset
                // bytes, with notBefore forced to 0.
                if (version == 1) {
                    keysetInfo.serverTime = bb.getLong();
                    keysetInfo.notBefore = bb.getLong();
                    keysetInfo.notAfter = bb.getLong();
                } else if (version == 0) {
                    keysetInfo.notBefore = 0;
                    keysetInfo.notAfter = bb.getLong();
                } else {
                    throw new UnsupportedOperationException("Not implemented for version " + version);
                }
                // Everything after the header is the keyset, so a 40-byte version 1 record leaves
                // 12 key bytes.
                byte key[] = new byte[bb.remaining()];
                bb.get(key);
                keysetInfo.setKeyData(key);
            }

        } catch (Exception e) {
            // Truncated data and unknown versions both surface as IOException. A missing entry
            // returns null instead.
            throw new IOException("Failed to load keyset", e);
        }
        return keysetInfo;
    }

    public static void loadLibrary(String name) {
        System.loadLibrary(name);
    }
    public static boolean loadLibraryFromNativeDir(Context context, String name) {
        // Loads the platform-mapped file name from the app's native library directory, so "foo"
        // becomes .../libfoo.so on Android. A load failure throws UnsatisfiedLinkError rather than
        // returning false.
        System.load(context.getApplicationInfo().nativeLibraryDir + "/" + System.mapLibraryName(name));
        return true;
    }

    /**
     * Retrieve previously stored pssh keyset
     * @param pssh the pssh
     * @return the keyset or null if not found
     */
    public static byte[] loadPssh(byte[] pssh, MediaDrm mediaDrm) {
        try {
            LicenseInfo keysetInfo = WidevineKeysetStore.loadKeyset(Base64.encodeBytes(pssh));
            if (keysetInfo == null)
                return null;

            HSSLog.d(TAG, "loadPssh: found existing keyset valid from " +
                    keysetInfo.notBefore + " to " + keysetInfo.notAfter);
            // check if we can reuse keys
            if (keysetInfo.isValid()) {
                return keysetInfo.keyData;
            } else {
                // A keyset failing isValid() is deleted from storage, and on Q and later from the
                // DRM framework, so the next call finds nothing.
                HSSLog.w(TAG, "loadPssh: existing keyset expired, remove it");
                removePssh(pssh, mediaDrm);
            }

        } catch (Exception e) {
            // Any failure, including a corrupt record, is logged and reported as no keyset.
            HSSLog.e(TAG, "loadPssh: an exception occurred: " + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Remove any previously stored pssh keyset
     * Does nothing if key isn't stored
     * @param pssh the pssh
     */
    public static void removePssh(byte[] pssh, MediaDrm mediaDrm) {
        try {
            CryptoManager cm = CryptoManager.getInstance();
            String psshKey = Base64.encodeBytes(pssh);

            // remove keys from DRM framework
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    && mediaDrm != null) {

                // The offline license is released through its stored keyset id, so this must run
                // before the stored entries below are deleted. removeOfflineLicense exists only
                // from API 29 (Q).
                try {
                    LicenseInfo keysetInfo =
                            WidevineKeysetStore.loadKeyset(psshKey);
                    if (keysetInfo != null)
                        mediaDrm.removeOfflineLicense(keysetInfo.keyData);

                } catch (Exception e) {
                    // A failure here does not stop the stored entries from being deleted.
                    HSSLog.e(TAG, "removePssh: failed to remove offline license");
                }
            }

            // also remove key from the new storage name
            cm.deleteEncryptedFile("wdv_ks:" + psshKey);
            // also remove key from the old storage name
            cm.deleteEncryptedFile("wdv:" + psshKey);


        } catch (Exception e) {
            HSSLog.e(TAG, "removePssh: an exception occurred: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Save a pssh keyset into the application storage
     * If a valid key already exists and stays valid longer than
     * the new one, the new one is ignored
     * @param pssh the pssh
     * @param keyset the keyset
     * @param notBefore epoch ms time for when license starts to be valid
     * @param notAfter epoch ms time for when the license stops to be valid
     */
    public static void savePssh(byte[] pssh, byte keyset[], long notBefore, long notAfter) {
        try {
            CryptoManager cm = CryptoManager.getInstance();
            String psshKey = Base64.encodeBytes(pssh);

            // check key duration with existing stored key
            try {
                // retrieve key from the storage
                LicenseInfo keysetInfo =
                        WidevineKeysetStore.loadKeyset(psshKey);
                // An existing valid keyset is kept only if it ends strictly later. With equal
                // notAfter the new keyset replaces it, and a record that fails to load is
                // overwritten.
                if (keysetInfo != null && keysetInfo.isValid()) {
                    if (keysetInfo.notAfter > notAfter) {
                        HSSLog.w(TAG, "savePssh: existing key with longer duration available (" + keysetInfo.notAfter + "), ignore this one: " + notAfter);
                        // ignore this one
                        return;
                    }
                }
            } catch (Exception ignored) {  }

            // serialize keyset using internal binary format
            byte[] saveData = null;
            try {
                // The header is 4 + 8 + 8 + 8 = 28 bytes, so a 100-byte keyset is stored as 128
                // bytes in the version 1 layout that loadKeyset reads.
                ByteBuffer bb = ByteBuffer.allocate(4 + 8 + 8 + 8 + keyset.length);
                bb.order(ByteOrder.BIG_ENDIAN);
                bb.putInt(1);
                // The serverTime field holds HSSClockManager.m.d() minus the device clock at save
                // time.
                bb.putLong(HSSClockManager.m.d() - System.currentTimeMillis());
                bb.putLong(notBefore);
                bb.putLong(notAfter);
                bb.put(keyset);
                saveData = bb.array();

            } catch (Exception e) {
                throw new IOException("Failed to serialize keyset", e);
            }

            // save keyset to the application file system
            cm.saveFile(saveData, "wdv_ks:" + psshKey);

            // Only the current name is written. A leftover legacy entry stays but is never read
            // while this one exists.
            HSSLog.d(TAG, "savePssh: saved keyset valid from " +
                    notBefore + " to " + notAfter);

        } catch (Exception e) {
            // Errors are logged, not thrown, so callers cannot tell whether the keyset was stored.
            HSSLog.e(TAG, "savePssh: exception when trying to save pssh: " +
                    e.getMessage());
            e.printStackTrace();
        }
    }
}
