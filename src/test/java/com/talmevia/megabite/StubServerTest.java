package com.talmevia.megabite;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stub.StubServer;

/**
 * Starts the stand-in server on a free loopback port for each test and points the app's HTTP at it
 * through the JVM's proxy setting, so that no request reaches the address in the code.
 */
public abstract class StubServerTest {

    protected StubServer server;
    protected GlobalClass app;
    protected TicketTab ticketTab;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0, StubServer.DATA);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        app = (GlobalClass) RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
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
        ticketTab = Robolectric.setupActivity(TicketTab.class);
        waitFor(() -> app.getIdCliente() != null);
        ((ViewPager2) ticketTab.findViewById(R.id.viewPager)).setCurrentItem(position, false);
        waitFor(() -> {
            Fragment page = ticketTab.getSupportFragmentManager().findFragmentByTag("f" + position);
            return page != null && page.getView() != null;
        });
        return ticketTab.getSupportFragmentManager().findFragmentByTag("f" + position).requireView();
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
