/*
 * Bundles a stream URI with program data, optional DRM info and optional download data, which
 * defaults to null.
 */
package tv.molotov.android.player.data

import android.net.Uri
import tv.molotov.android.player.download.DownloadData

data class MltStreamData(
    val streamUri: Uri,
    val offlineDownloadData: DownloadData? = null,
    val drmInfo: MltDrmInfo?,
    val programData: MltProgramData,
)
