/*
 * Signs a technician in. It posts the typed email, the password and the id that matches the chosen
 * sucursal through the app's shared Volley queue, with the progress dialog up while it waits. On
 * success it stores the returned technician id and that sucursal id in GlobalClass, opens Home and
 * finishes. Otherwise it stays open and shows the server's message or an error.
 */
package com.talmevia.megabite;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.talmevia.megabite.databinding.ActivityLoginBinding;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Login extends AppCompatActivity {

    ActivityLoginBinding binding;
    GlobalClass globalClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Later screens read the session stored here through this same Application object, so it
        // outlives this activity.
        globalClass = (GlobalClass) getApplicationContext();

        binding.btnAcceder.setOnClickListener(v -> acceder());
    }

    private void acceder() {
        String correo = binding.eCorreo.getText().toString().trim();
        String contrasena = binding.eContrasena.getText().toString();
        // Cada sucursal de la lista representa el id de la misma posición en sucursal_id_array
        String sucursalId = getResources().getStringArray(R.array.sucursal_id_array)[binding.sSucursal.getSelectedItemPosition()];

        // Both the answer and the error callback dismiss it, so every outcome of the request takes
        // it down.
        CustomProgressBar.showDialog(this, "Validando usuario");

        StringRequest request = new StringRequest(Request.Method.POST, "https://203.0.113.10/app/movil/tec/login.php",
                response -> {
                    CustomProgressBar.dismissDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // optBoolean gives false when success is absent, so such an answer takes
                        // the refused branch; success true without an id makes getString throw,
                        // which lands in the catch.
                        if (jsonObject.optBoolean("success")) {
                            globalClass.setId(jsonObject.getString("id"));
                            globalClass.setSucursalId(sucursalId);
                            startActivity(new Intent(this, Home.class));
                            finish();
                        } else {
                            // Falls back to the fixed text when the answer has no message field.
                            Toast.makeText(this, jsonObject.optString("message", "Acceso denegado"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Error en la respuesta del servidor.", Toast.LENGTH_SHORT).show();
                    }
                }, error -> {
                    CustomProgressBar.dismissDialog();
                    Toast.makeText(this, "Error de conexión: " + error.getMessage(), Toast.LENGTH_LONG).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("correo", correo);
                params.put("contrasena", contrasena);
                params.put("sucursal", sucursalId);
                return params;
            }
        };
        RequestQueue requestQueue = globalClass.getRequestQueue();
        requestQueue.add(request);
    }
}
