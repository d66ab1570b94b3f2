package com.talmevia.megabite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TicketTabsTest extends StubServerTest {

    private static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void searchAndCloseBeforeTheAnswer(View tab, int input, String text, String endpoint, String toast) {
        ((EditText) tab.findViewById(input)).setText(text);
        server.hold(endpoint);
        tab.findViewById(R.id.btnBuscar).performClick();
        closeBeforeTheAnswer();
        waitForToast(toast);
    }

    /** Whether the sector, node and antenna lists of sucursal 1 are in the installation tab. */
    private static boolean listsLoaded(View tab) {
        return ((Spinner) tab.findViewById(R.id.spinner_sector)).getCount() == 2
                && ((Spinner) tab.findViewById(R.id.spinner_node)).getCount() == 2
                && ((Spinner) tab.findViewById(R.id.spinner_sectorial)).getCount() == 2;
    }

    private LocationManager gpsOn() {
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return locationManager;
    }

    private static Location at(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private Map<String, String> paqueteDe(String idCliente) {
        return server.table("paquetes").stream().filter(p -> idCliente.equals(p.get("idCliente"))).findFirst().orElse(null);
    }

    @Test
    public void detailTabShowsTheVisitKeepsItsClientAndCloses() {
        loggedIn("7", "1");
        View tab = openTab("5001", 0);

        assertEquals("María García", text(tab, R.id.clienteTextView));
        assertEquals("Instalación de antena", text(tab, R.id.descriptionTextView));
        assertEquals("2026-12-17 09:00", text(tab, R.id.fechaTextView));
        assertEquals("101", app.getIdCliente());
        tab.findViewById(R.id.btnClose).performClick();
        assertTrue(ticketTab.isFinishing());
    }

    @Test
    public void installationTabShowsThePackageAndSendsTheUpdateWithTheGpsPosition() {
        loggedIn("7", "1");
        shadowOf(gpsOn()).simulateLocation(at(19.5, -99.25));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        // The package answers before the lists it names.
        server.hold("get_sectores.php", "get_nodos.php", "get_sectorial.php");
        View tab = openTab("5001", 1);
        waitFor(() -> "10.20.0.15".equals(text(tab, R.id.edittext_ip)));
        server.release();
        waitFor(() -> listsLoaded(tab));
        assertEquals("Sectorial 120° B", ((Spinner) tab.findViewById(R.id.spinner_sectorial)).getSelectedItem());
        assertEquals("Poniente", ((Spinner) tab.findViewById(R.id.spinner_sector)).getSelectedItem());
        assertEquals("Nodo Torre", ((Spinner) tab.findViewById(R.id.spinner_node)).getSelectedItem());
        assertEquals("19.5", text(tab, R.id.textview_latitude));
        assertEquals("-99.25", text(tab, R.id.textview_longitude));

        ((EditText) tab.findViewById(R.id.edittext_ip)).setText("10.20.0.99");
        ((Spinner) tab.findViewById(R.id.spinner_node)).setSelection(0);
        tab.findViewById(R.id.button_submit).performClick();
        waitForToast("Información actualizada correctamente");

        Map<String, String> paquete = paqueteDe("101");
        assertEquals("10.20.0.99", paquete.get("ip"));
        assertEquals("10", paquete.get("nodo"));
        assertEquals("19.5", paquete.get("latitud"));
        assertEquals("-99.25", paquete.get("longitud"));
    }

    @Test
    public void installationTabInsertsAPackageForAClientWithoutOneAndRefusesAnEmptyIp() {
        loggedIn("7", "1");
        LocationManager locationManager = gpsOn();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        View tab = openTab("5002", 1);
        waitForToast("No tiene paquete asignado");
        waitFor(() -> ((Spinner) tab.findViewById(R.id.spinner_sectorial)).getCount() == 2);
        // No position was known when the tab opened: it takes the first fix.
        shadowOf(locationManager).simulateLocation(at(19.75, -99.5));
        waitFor(() -> "19.75".equals(text(tab, R.id.textview_latitude)));

        tab.findViewById(R.id.button_submit).performClick();
        assertEquals("Debe ingresar la IP del equipo", ((EditText) tab.findViewById(R.id.edittext_ip)).getError().toString());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(paqueteDe("102"));

        ((EditText) tab.findViewById(R.id.edittext_ip)).setText("10.20.0.40");
        tab.findViewById(R.id.button_submit).performClick();
        waitForToast("Información actualizada correctamente");
        assertEquals("10.20.0.40", paqueteDe("102").get("ip"));
        assertEquals("-99.5", paqueteDe("102").get("longitud"));
    }

    @Test
    public void installationTabAsksForTheLocationPermissionWhenItIsMissing() {
        loggedIn("7", "1");
        gpsOn();
        openTab("5001", 1);
        assertEquals(List.of(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                List.of(shadowOf(ticketTab).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void answersThatComeAfterTheScreenClosedDoNotCrashTheApp() {
        loggedIn("7", "1");
        // Detail: a visit that is no longer there.
        server.hold("get_ticket_detail.php");
        app.setTicketID("5004");
        screen = Robolectric.buildActivity(TicketTab.class).setup();
        closeBeforeTheAnswer();
        waitForToast("No hay información que mostrar, valide!");

        // Equipment and payments: a serial number, a client that isn't there.
        searchAndCloseBeforeTheAnswer(openTab("5001", 2), R.id.inputBusqueda, "zz999", "buscar_equipo.php", "Equipo no encontrado");
        searchAndCloseBeforeTheAnswer(openTab("5001", 5), R.id.etBuscar, "nadie", "search_cliente.php", "Cliente no encontrado");

        // Installation: sent before the package answered, so as an update, which the server refuses.
        server.hold("get_ticket_paquete.php", "update_ticket.php");
        View instalacion = openTab("5002", 1);
        ((EditText) instalacion.findViewById(R.id.edittext_ip)).setText("10.20.0.41");
        waitFor(() -> listsLoaded(instalacion));
        ShadowLog.clear();
        instalacion.findViewById(R.id.button_submit).performClick();
        waitFor(() -> server.heldRequests() == 2);
        closeBeforeTheAnswer();
        waitFor(() -> ShadowLog.getLogsForTag("Tab02").size() == 3);
    }

    @Test
    public void equipmentTabFindsAddsSavesAndRemovesEquipment() throws Exception {
        loggedIn("7", "1");
        View tab = openTab("5001", 2);
        GridView grid = tab.findViewById(R.id.gvEquipos);
        waitFor(() -> grid.getCount() == 1);
        assertEquals("NS: ANT001\nModelo: LiteBeam 5AC", grid.getItemAtPosition(0));

        // A save that doesn't reach the server keeps the list, to be saved again.
        int port = server.port();
        server.stop();
        tab.findViewById(R.id.btnGuardar).performClick();
        waitForToast("Error al guardar equipos");
        assertEquals(1, grid.getCount());
        assertTrue(tab.findViewById(R.id.btnGuardar).isEnabled());
        server = new StubServer(port, StubServer.DATA);

        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("Equipo eliminado del cliente");

        ((EditText) tab.findViewById(R.id.inputBusqueda)).setText("zz999");
        tab.findViewById(R.id.btnBuscar).performClick();
        waitForToast("Equipo no encontrado");

        for (int i = 0; i < 2; i++) {
            ((EditText) tab.findViewById(R.id.inputBusqueda)).setText("rtr100");
            tab.findViewById(R.id.btnBuscar).performClick();
            waitFor(() -> tab.findViewById(R.id.btnAgregar).getVisibility() == View.VISIBLE);
            assertEquals("Número de Serie: RTR100\nModelo: Router AC1200", text(tab, R.id.txtResultado));
            tab.findViewById(R.id.btnAgregar).performClick();
        }
        assertEquals("El equipo ya está en la lista", ShadowToast.getTextOfLatestToast());
        assertEquals(1, grid.getCount());

        tab.findViewById(R.id.btnGuardar).performClick();
        waitForToast("Equipos guardados con éxito");
        assertEquals(List.of("RTR100"), server.table("equipos").stream()
                .filter(e -> "101".equals(e.get("idCliente"))).map(e -> e.get("ns")).collect(Collectors.toList()));
    }

    @Test
    public void paymentsTabFindsTheClientRefusesAnUnchosenConceptAndSavesThePayment() {
        loggedIn("7", "1");
        View tab = openTab("5001", 5);

        ((EditText) tab.findViewById(R.id.etBuscar)).setText("nadie");
        tab.findViewById(R.id.btnBuscar).performClick();
        waitForToast("Cliente no encontrado");
        assertEquals(View.GONE, tab.findViewById(R.id.btnGuardar).getVisibility());

        ((EditText) tab.findViewById(R.id.etBuscar)).setText("hernández");
        tab.findViewById(R.id.btnBuscar).performClick();
        waitFor(() -> tab.findViewById(R.id.btnGuardar).getVisibility() == View.VISIBLE);
        assertEquals("102", text(tab, R.id.etIdCliente));
        ((EditText) tab.findViewById(R.id.etMonto)).setText("350");
        ((EditText) tab.findViewById(R.id.etReferencia)).setText("REF-77");

        tab.findViewById(R.id.btnGuardar).performClick();
        assertEquals("Debe seleccionar un concepto válido.", ShadowToast.getTextOfLatestToast());

        ((Spinner) tab.findViewById(R.id.spinner_concepto)).setSelection(1);
        tab.findViewById(R.id.btnGuardar).performClick();
        waitForToast("Monto guardado correctamente");
        assertEquals(List.of(Map.of("idCliente", "102", "monto", "350", "concepto", "Mensualidad",
                "referencia", "REF-77", "idTecnico", "7", "sucursal", "1")), server.table("pagos"));
    }

    @Test
    public void ticketDetailShowsTheVisitOfItsExtra() {
        loggedIn("7", "1");
        Intent intent = new Intent(app, TicketDetail.class).putExtra("visitaId", "5002");
        TicketDetail detail = Robolectric.buildActivity(TicketDetail.class, intent).setup().get();
        View root = detail.findViewById(R.id.main);

        waitFor(() -> "José Hernández".equals(text(root, R.id.clienteTextView)));
        assertEquals("Sin servicio desde ayer", text(root, R.id.descriptionTextView));
        assertEquals("jose@example.com", text(root, R.id.emailTextView));
    }
}
