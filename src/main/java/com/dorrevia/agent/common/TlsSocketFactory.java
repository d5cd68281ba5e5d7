/*
 * Decorates a supplied SSLSocketFactory: the cipher-suite queries go straight to the delegate, and
 * each of the five createSocket overloads lets the delegate build the socket, then runs it through
 * enableTls before returning it. Apart from the delegate and the fixed protocol list there is no
 * state, so calls do not affect each other.
 */
package com.dorrevia.agent.common;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Wraps a socket factory so that every socket it makes has TLS 1.1 and 1.2 enabled, which older
 * Android versions support but leave off. Sockets that are not SSL sockets pass unchanged.
 */
public class TlsSocketFactory extends SSLSocketFactory {
    /**
     * The protocols are appended in this order. Names must match the JSSE protocol names exactly,
     * or the supported check below never finds them.
     */
    private static final String[] TLS_PROTOCOLS = {"TLSv1.1", "TLSv1.2"};

    /**
     * Does all socket creation and cipher work; this class only changes enabled protocols
     * afterwards.
     */
    private final SSLSocketFactory delegate;

    public TlsSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over the existing socket s; autoClose is passed through, so closing the
        // returned socket closes s only when it is true.
        return enableTls(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTls(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls(delegate.createSocket(address, port, localAddress, localPort));
    }

    /**
     * Adds the TLS versions the socket supports but has not enabled; those already enabled stay.
     */
    private Socket enableTls(Socket socket) {
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            // Copied into an ArrayList because Arrays.asList returns a fixed-size list, and the
            // add below would throw UnsupportedOperationException.
            List<String> enabled = new ArrayList<>(Arrays.asList(sslSocket.getEnabledProtocols()));
            List<String> supported = Arrays.asList(sslSocket.getSupportedProtocols());
            for (String protocol : TLS_PROTOCOLS) {
                // Only supported names are added, since setEnabledProtocols throws
                // IllegalArgumentException for any name the socket does not support. For example,
                // enabled [TLSv1] with supported [SSLv3, TLSv1, TLSv1.1, TLSv1.2] becomes [TLSv1,
                // TLSv1.1, TLSv1.2].
                if (supported.contains(protocol) && !enabled.contains(protocol)) {
                    enabled.add(protocol);
                }
            }
            // Runs even when nothing was added, which just sets the same list again.
            sslSocket.setEnabledProtocols(enabled.toArray(new String[0]));
        }
        return socket;
    }
}
