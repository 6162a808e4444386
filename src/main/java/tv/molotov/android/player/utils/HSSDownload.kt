/*
 * Stores a download's content ID in extra1 and reads null as empty.
 */
package tv.molotov.android.player.utils

import com.cytavex.hss.HSSDownload

var HSSDownload.contentId: String
    get() = extra1 ?: ""
    set(value) {
        extra1 = value
    }
