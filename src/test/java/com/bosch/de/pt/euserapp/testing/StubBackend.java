/*
 * The rule wraps each test: before starts the stub server, sets the API URL property and clears
 * the app's cached singletons and ORMLite caches, and after waits for late answers, then stops the
 * server. idleUntil is the shared wait loop for the tests, because the app delivers its callbacks
 * on the main looper. Result is a callback that keeps its outcome and blocks on await until the
 * result or the error arrives.
 */
package com.bosch.de.pt.euserapp.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bosch.de.pt.euserapp.api.ApiFactory;
import com.bosch.de.pt.euserapp.api.ApiRequestHandler;
import com.bosch.de.pt.euserapp.callbacks.TypedCallback;
import com.bosch.de.pt.euserapp.dao.DaoFactory;
import com.bosch.de.pt.euserapp.errors.BoschError;
import com.bosch.de.pt.euserapp.gcm.GcmDataContainer;
import com.bosch.de.pt.euserapp.manager.PlantManager;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.DaoManager;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/**
 * Starts the stub back-end on a free loopback port, points the app's setting at it and resets the
 * app's singletons around each test.
 */
public class StubBackend extends ExternalResource {

    /**
     * Public so tests can change its flags, read what it recorded, or stop it.
     */
    public StubServer server;

    @Override
    protected void before() throws Throwable {
        // Port 0 lets the server take any free port; url() then reports the port it actually got.
        server = new StubServer(new File("stubs/server/plants.json"), 0).start();
        System.setProperty("euserapp.apiUrl", server.url());
        // Setting these fields to null makes the next getInstance build fresh objects, which read
        // the new URL property and start with no state from the previous test.
        ApiFactory.instance = null;
        ApiRequestHandler.instance = null;
        GcmDataContainer.instance = null;
        DaoFactory.instance = null;
        // the database helper and DAOs are cached statically across the app's runs
        OpenHelperManager.setHelper(null);
        DaoManager.clearCache();
        PlantManager.setPlants(null);
        PlantManager.setCurrentPlant(null);
    }

    @Override
    protected void after() {
        // answers still on their way reach this run of the app, not the next one
        long end = System.currentTimeMillis() + 5000;
        // Keeps idling while the server answered within the last 500 ms, for at most 5 seconds in
        // total. The loop ends early if the thread is interrupted.
        while (System.currentTimeMillis() - server.lastAnswer < 500 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        // One last idle delivers anything the loop left queued before the server is stopped.
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("euserapp.apiUrl");
        server.stop();
    }

    /** Idles the main looper until the condition holds, as the app's callbacks arrive there. */
    public static void idleUntil(java.util.function.BooleanSupplier done) {
        // The wait fails with an AssertionError after 20 seconds. The 5 ms sleep between checks
        // gives worker threads time to post their callbacks.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A callback that keeps its result or error. */
    public static class Result<T> extends TypedCallback<T> {
        /**
         * The atomic references make values set on another thread visible to the waiting test
         * thread.
         */
        public final AtomicReference<T> value = new AtomicReference<>();
        public final AtomicReference<BoschError> error = new AtomicReference<>();

        @Override
        public void onResult(T result) {
            value.set(result);
        }

        @Override
        public void onError(BoschError e) {
            error.set(e);
        }

        public Result<T> await() {
            // Returns on whichever of the two arrives first; a test then reads value or error, and
            // the other one stays null.
            idleUntil(() -> value.get() != null || error.get() != null);
            return this;
        }
    }
}
