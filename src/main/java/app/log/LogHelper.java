/*
 * Static helpers that build StringBuilders and two-entry maps and send messages to HSSLog.d under
 * a given tag.
 */
package app.log;

import com.cytavex.hss.HSSLog;

import java.util.HashMap;

public class LogHelper {
    public static StringBuilder newBuilder(String s) {
        return new StringBuilder().append(s);
    }

    public static HashMap toMap(String key, String value, String key2, String value2) {
        HashMap map;

        map = new HashMap();
        map.put(key, value);
        map.put(key2, value2);
        return map;
    }

    /**
     * Appends (l - l1) / l2 by integer division, then s: l=5000, l1=2000, l2=1000 appends 3. sb is
     * changed in place.
     */
    public static void logElapsed(long l, long l1, long l2, StringBuilder sb, String s, String tag) {
        sb.append((l - l1) / l2);
        sb.append(s);
        HSSLog.d(tag, sb.toString());
    }

    /**
     * The first parameter is the message prefix; tag2 is the tag actually used.
     */
    public static void logMessage(String tag, String message, String tag2) {
        HSSLog.d(tag2, tag+message);
    }
}
