package com.braveto.swapp;

import backend.BackendServer;

import java.io.IOException;

/**
 * Starts the replacement backend (stubs/server) once per JVM on a free loopback port and points the app at it
 * through the swapp.server setting. Call it from a test class's static initializer or @BeforeClass.
 */
public class TestServer {

    public static synchronized void start() {
        if (System.getProperty("swapp.server") == null) {
            try {
                System.setProperty("swapp.server", "http://127.0.0.1:" + BackendServer.start(0).port());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
