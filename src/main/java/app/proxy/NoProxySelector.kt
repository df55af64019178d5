/*
 * Makes every connection go direct, returning Proxy.NO_PROXY for any URI and ignoring connection
 * failures.
 */
package app.proxy

import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

object NoProxySelector: ProxySelector() {
    override fun connectFailed(uri: URI?, address: SocketAddress?, ioe: IOException?) {
        // failures are ignored
    }

    override fun select(uri: URI?): List<Proxy> {
        // A null uri throws IllegalArgumentException.
        require(uri != null) { "uri must not be null" }
        return listOf(Proxy.NO_PROXY)
    }
}
