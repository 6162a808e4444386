/*
 * Contract for one proxy route: accept tests a URL, and execute writes the reply to the client
 * stream.
 */
package io.dravoza.dna.core.proxy

import io.dravoza.dna.core.proxy.server.ProxyRequest
import java.io.IOException
import java.io.OutputStream

internal interface ProxyEndpoint {

  fun accept(url: String): Boolean

  @Throws(IOException::class)
  suspend fun execute(request: ProxyRequest, stream: OutputStream): Boolean


}
