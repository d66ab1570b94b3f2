/*
 * Drives Login through its real views against the server set up by StubServerTest. Accepted
 * credentials must open Home and fill the session, and refused ones must leave the activity open
 * with the server's message.
 */
package com.talmevia.megabite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends StubServerTest {

    private Login logIn(String correo, String contrasena, int sucursalPosition) {
        // setupActivity takes the activity through create, start and resume, so its views can be
        // filled and clicked.
        Login login = Robolectric.setupActivity(Login.class);
        ((EditText) login.findViewById(R.id.eCorreo)).setText(correo);
        ((EditText) login.findViewById(R.id.eContrasena)).setText(contrasena);
        ((Spinner) login.findViewById(R.id.sSucursal)).setSelection(sucursalPosition);
        login.findViewById(R.id.btnAcceder).performClick();
        return login;
    }

    @Test
    public void rightPasswordOpensHomeKeepingTechnicianAndSucursal() {
        Login login = logIn("ana@megabite.test", "ana123", 1);
        // The answer arrives asynchronously, so the test waits until the success callback has
        // called finish.
        waitFor(login::isFinishing);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        assertEquals("7", app.getId());
        // Spinner position 1 maps to sucursal id 2 through sucursal_id_array.
        assertEquals("2", app.getSucursalId());
    }

    @Test
    public void wrongPasswordStaysOnLoginWithTheServersMessage() {
        Login login = logIn("ana@megabite.test", "otra", 0);
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Correo o contraseña incorrectos", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // A refusal stores no technician id, so the session stays empty.
        assertNull(app.getId());
    }
}
