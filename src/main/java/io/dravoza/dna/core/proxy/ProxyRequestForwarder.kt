/*
 * Contract for answering a proxy request by writing to the client's output stream.
 */
package io.dravoza.dna.core.proxy

import io.dravoza.dna.core.proxy.server.ProxyRequest
import java.io.IOException
import java.io.OutputStream

internal interface ProxyRequestForwarder {

  @Throws(IOException::class)
  suspend fun execute(request: ProxyRequest, stream: OutputStream): Boolean
}
