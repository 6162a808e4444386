// Stand-in for the "PLY" paywall SDK's manager (not served by any registry): the application
// context that the SDK's store modules register with.
package io.fenteno.managers

import android.content.Context

object PLYManager {
    lateinit var context: Context
}
