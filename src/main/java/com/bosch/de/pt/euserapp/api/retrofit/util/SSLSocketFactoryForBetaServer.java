/*
 * Supplies a javax SSLSocketFactory that hands its socket creation to an inner Apache-style
 * factory holding a TLS SSLContext. The outer constructor builds an empty key store and passes it
 * to the inner factory. The inner constructor initializes the SSLContext with trust managers from
 * the default TrustManagerFactory algorithm, initialized with a null key store, so the runtime's
 * default trust store is used. Every createSocket override routes to that SSLContext's socket
 * factory.
 */
package com.bosch.de.pt.euserapp.api.retrofit.util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * SSLSocketfactory for beta server.
 */
@SuppressWarnings("JavaDoc")
public class SSLSocketFactoryForBetaServer extends SSLSocketFactory {

    /**
     * Assigned once in the constructor; every createSocket call below dereferences it.
     */
    public TrustAllSocketFactory factory;


    public SSLSocketFactoryForBetaServer() throws IOException, KeyManagementException,
            KeyStoreException, NoSuchAlgorithmException,
            UnrecoverableKeyException, CertificateException {
        KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // A KeyStore must be loaded before use; a null stream and password create it empty.
        trustStore.load(null, null);

        factory = new TrustAllSocketFactory(trustStore);
    }

    public class TrustAllSocketFactory extends org.apache.http.conn.ssl.SSLSocketFactory {

        /**
         * Field initializers run after super(truststore) returns, so this context exists before
         * the constructor body initializes it below.
         */
        public SSLContext sslContext = SSLContext.getInstance("TLS");


        public TrustAllSocketFactory(KeyStore truststore)
                throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException,
                UnrecoverableKeyException {
            super(truststore);

            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);

            // Null key managers mean no client certificate is offered; a null SecureRandom lets
            // the provider pick its default source.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
        }


        @Override
        public Socket createSocket() throws IOException {
            // Returns an unconnected socket, which the caller must connect.
            return sslContext.getSocketFactory().createSocket();
        }

        @Override
        public Socket createSocket(Socket socket,
                                   String host,
                                   int port,
                                   boolean autoClose) throws IOException {
            // Layers TLS over an already connected socket; with autoClose true, closing the TLS
            // socket also closes the underlying one.
            return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        }
    }


    @Override
    public String[] getDefaultCipherSuites() {
        return new String[0];
    }


    @Override
    public String[] getSupportedCipherSuites() {
        return new String[0];
    }


    @Override
    public Socket createSocket(Socket socket, String s, int i, boolean b) throws IOException {
        return factory.sslContext.getSocketFactory().createSocket(socket, s, i, b);
    }


    @Override
    public Socket createSocket(String host, int port) throws IOException {
        // The host and port are not used here; like the other address overloads below, this
        // returns an unconnected socket from the inner factory.
        return factory.createSocket();
    }


    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
            throws IOException {
        return factory.createSocket();
    }


    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return factory.createSocket();
    }


    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
            throws IOException {
        return factory.createSocket();
    }
}
