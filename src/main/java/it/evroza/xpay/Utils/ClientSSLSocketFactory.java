/*
 * SSL socket factory that keeps the parent's handshake timeout setting, while its two overridden
 * createSocket methods build sockets from its own TLS context.
 */
package it.evroza.xpay.Utils;

import android.net.SSLCertificateSocketFactory;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

public class ClientSSLSocketFactory extends SSLCertificateSocketFactory
{
    /**
     * Initialized before the constructor body runs; getInstance can throw
     * NoSuchAlgorithmException, which is why the constructor declares it.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    public ClientSSLSocketFactory(int handshakeTimeoutMillis) throws KeyManagementException, NoSuchAlgorithmException
    {
        super(handshakeTimeoutMillis);

        // Default trust managers: server certificates are validated by the platform
        sslContext.init(null, null, null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException
    {
        // Layers TLS over an already connected socket; with autoClose true, closing the TLS socket
        // also closes the one passed in.
        return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket() throws IOException
    {
        return sslContext.getSocketFactory().createSocket();
    }
}
