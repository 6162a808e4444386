package tv.molotov.android.player.utils

import kotlinx.serialization.json.Json

/**
 * The JSON format of the player's stored data; keys it does not know are skipped.
 */
val jsonSerializer = Json { ignoreUnknownKeys = true }
