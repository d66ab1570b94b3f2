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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TicketTabsTest extends StubServerTest {

    private static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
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
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(19.5);
        here.setLongitude(-99.25);
        here.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(here);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        View tab = openTab("5001", 1);
        waitFor(() -> "10.20.0.15".equals(text(tab, R.id.edittext_ip)));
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
        View tab = openTab("5002", 1);
        waitForToast("No tiene paquete asignado");
        waitFor(() -> ((Spinner) tab.findViewById(R.id.spinner_sectorial)).getCount() == 2);

        tab.findViewById(R.id.button_submit).performClick();
        assertEquals("Debe ingresar la IP del equipo", ((EditText) tab.findViewById(R.id.edittext_ip)).getError().toString());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(paqueteDe("102"));

        ((EditText) tab.findViewById(R.id.edittext_ip)).setText("10.20.0.40");
        tab.findViewById(R.id.button_submit).performClick();
        waitForToast("Información actualizada correctamente");
        assertEquals("10.20.0.40", paqueteDe("102").get("ip"));
    }

    @Test
    public void equipmentTabFindsAddsSavesAndRemovesEquipment() {
        loggedIn("7", "1");
        View tab = openTab("5001", 2);
        GridView grid = tab.findViewById(R.id.gvEquipos);
        waitFor(() -> grid.getCount() == 1);
        assertEquals("NS: ANT001\nModelo: LiteBeam 5AC", grid.getItemAtPosition(0));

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
