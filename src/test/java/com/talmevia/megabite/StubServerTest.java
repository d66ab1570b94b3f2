package com.talmevia.megabite;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.StubServer;

/**
 * Starts the stand-in server on a free loopback port for each test and points the app's HTTPS at it
 * through the JVM's proxy setting, so that no request reaches the address in the code.
 */
public abstract class StubServerTest {

    protected StubServer server;
    protected GlobalClass app;
    protected TicketTab ticketTab;
    protected ActivityController<TicketTab> screen;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0, StubServer.DATA);
        pointAppAt(server);
        app = (GlobalClass) RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Makes the stand-in's port the JVM's proxy and trusts its certificate. Plain HTTP goes to the
     * stand-in too, which refuses it.
     */
    static void pointAppAt(StubServer server) throws IOException {
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(server.port()));
        }
        HttpsURLConnection.setDefaultSSLSocketFactory(StubServer.tls().getSocketFactory());
    }

    /** What Login keeps in GlobalClass for a technician who logged in to a sucursal. */
    protected void loggedIn(String tecnicoId, String sucursalId) {
        app.setId(tecnicoId);
        app.setSucursalId(sucursalId);
    }

    /**
     * Opens the visit in TicketTab as the list does, waits for the detail page to load (it keeps the
     * client's id), then swipes to the page at position and returns its view.
     */
    protected View openTab(String visitaId, int position) {
        app.setTicketID(visitaId);
        screen = Robolectric.buildActivity(TicketTab.class).setup();
        ticketTab = screen.get();
        waitFor(() -> app.getIdCliente() != null);
        ((ViewPager2) ticketTab.findViewById(R.id.viewPager)).setCurrentItem(position, false);
        waitFor(() -> {
            Fragment page = ticketTab.getSupportFragmentManager().findFragmentByTag("f" + position);
            return page != null && page.getView() != null;
        });
        return ticketTab.getSupportFragmentManager().findFragmentByTag("f" + position).requireView();
    }

    /** Closes the ticket's screen once the stand-in holds a request, then lets the answers through. */
    protected void closeBeforeTheAnswer() {
        waitFor(() -> server.heldRequests() > 0);
        screen.pause().stop().destroy();
        server.release();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds: the requests run on other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
