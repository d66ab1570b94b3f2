package com.talmevia.megabite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkDispatcher;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TicketListTest extends StubServerTest {

    private static List<String> clientes(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.clienteTextView)).getText().toString());
        }
        return names;
    }

    @Test
    public void listsOnlyTheTechniciansVisitsOfTheSucursalSearchesAndOpensOne() {
        loggedIn("7", "1");
        Home home = Robolectric.setupActivity(Home.class);
        RecyclerView list = home.findViewById(R.id.ticketRecyclerView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(List.of("María García", "José Hernández"), clientes(list));

        SearchView search = home.findViewById(R.id.searchText);
        search.setQuery("hern", false);
        assertEquals(List.of("José Hernández"), clientes(list));
        search.setQuery("", false);
        assertEquals(List.of("María García", "José Hernández"), clientes(list));

        list.getChildAt(1).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(TicketTab.class.getName(), opened.getComponent().getClassName());
        assertEquals("5002", app.getTicketID());
    }

    private static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void comingBackToTheListReloadsItOnTheAppsOwnRequestThreads() {
        loggedIn("7", "1");
        ActivityController<Home> screen = Robolectric.buildActivity(Home.class).setup();
        RecyclerView list = screen.get().findViewById(R.id.ticketRecyclerView);
        waitFor(() -> list.getAdapter() != null);
        long threads = volleyThreads();
        for (int i = 0; i < 3; i++) {
            RecyclerView.Adapter<?> shown = list.getAdapter();
            screen.pause().resume();
            waitFor(() -> list.getAdapter() != shown);
        }
        assertEquals(threads, volleyThreads());
    }

    @Test
    public void anAnswerThatComesAfterTheListClosedDoesNotCrashTheApp() {
        loggedIn("8", "2");
        server.hold("select_tickets.php");
        ActivityController<Home> screen = Robolectric.buildActivity(Home.class).setup();
        waitFor(() -> server.heldRequests() > 0);
        screen.pause().stop().destroy();
        server.release();
        waitFor(() -> "No cuenta con tickets!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void facebookAndWhatsAppImagesOpenTheirAddresses() {
        loggedIn("7", "1");
        Home home = Robolectric.setupActivity(Home.class);

        home.findViewById(R.id.imgFace).performClick();
        Intent facebook = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals("https://www.facebook.com/examplepage", facebook.getDataString());

        home.findViewById(R.id.imgWhats).performClick();
        Intent whatsApp = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, whatsApp.getAction());
        assertEquals("https://wa.me/520000000000", whatsApp.getDataString());
    }
}
