/*
 * Records a technician's deposit against a customer found by search. A lookup request fills the
 * read-only customer ID and name fields and reveals the entry fields. The save request validates
 * the inputs on the device, then posts them with the technician and branch IDs; on success it
 * hides the fields and clears the selection. clienteId carries the chosen customer between the two
 * requests, with 0 meaning none. Both requests go through the application's shared Volley queue,
 * so their callbacks arrive on the main thread.
 */
package com.talmevia.megabite;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Tab05 extends Fragment {

    GlobalClass globalClass;
    EditText etBuscar, etMonto, etReferencia, etCliente, etIdCliente;
    Spinner spinnerConcepto;
    Button btnBuscar, btnGuardar;

    /**
     * Set only by a successful lookup and reset to 0 after a saved deposit; guardarDeposito
     * refuses to send while it is 0.
     */
    int clienteId;

    /**
     * Endpoint names are appended to this prefix, giving search_cliente.php and save_pago.php
     * under the same path.
     */
    String baseUrl = "https://203.0.113.10/app/movil/tec/";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab05, container, false);

        globalClass = (GlobalClass) requireActivity().getApplicationContext();

        // Vistas de búsqueda y entrada
        etBuscar = view.findViewById(R.id.etBuscar);
        etMonto = view.findViewById(R.id.etMonto);
        etReferencia = view.findViewById(R.id.etReferencia);
        etCliente = view.findViewById(R.id.etCliente); // Nombre del cliente
        etIdCliente = view.findViewById(R.id.etIdCliente); // ID del cliente
        spinnerConcepto = view.findViewById(R.id.spinner_concepto);
        btnBuscar = view.findViewById(R.id.btnBuscar);
        btnGuardar = view.findViewById(R.id.btnGuardar);

        // Everything below the search box starts hidden until a lookup succeeds.
        setDepositoFieldsVisibility(View.GONE, false); // Ocultar al inicio

        // --- Lógica de Botones ---
        btnBuscar.setOnClickListener(v -> buscarCliente());
        btnGuardar.setOnClickListener(v -> guardarDeposito());

        return view;
    }

    // --- Métodos de Utilidad ---

    private void setDepositoFieldsVisibility(int visibility, boolean editable) {

        // One visibility value applies to all six deposit views. The editable flag only reaches
        // amount, reference and concept; the customer name and ID are disabled on every call, so
        // they stay display-only.
        etMonto.setVisibility(visibility);
        etReferencia.setVisibility(visibility);
        etCliente.setVisibility(visibility);
        etIdCliente.setVisibility(visibility);
        spinnerConcepto.setVisibility(visibility);
        btnGuardar.setVisibility(visibility);

        etMonto.setEnabled(editable);
        etReferencia.setEnabled(editable);
        spinnerConcepto.setEnabled(editable);
        etCliente.setEnabled(false);
        etIdCliente.setEnabled(false);
    }

    // --- Lógica de Búsqueda de Cliente ---

    private void buscarCliente() {
        final String busqueda = etBuscar.getText().toString().trim();
        // A blank or whitespace-only query is rejected before any dialog or request.
        if (TextUtils.isEmpty(busqueda)) {
            Toast.makeText(getActivity(), "Ingrese ID o nombre del cliente para buscar", Toast.LENGTH_SHORT).show();
            return;
        }

        CustomProgressBar.showDialog(requireContext(), "Buscando cliente...");

        // Hides the form while the search runs. clienteId keeps its old value until a match
        // replaces it.
        setDepositoFieldsVisibility(View.GONE, false); // Ocultar campos mientras busca

        RequestQueue queue = globalClass.getRequestQueue();
        String url = baseUrl + "search_cliente.php";

        // Volley delivers the response and error lambdas on the main thread, so they can touch
        // views directly; each one dismisses the dialog first.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    CustomProgressBar.dismissDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        // A server "error" key wins over any other data in the same reply, and its
                        // text is shown as it is.
                        if (jsonObject.has("error")) {
                            Toast.makeText(globalClass, jsonObject.getString("error"), Toast.LENGTH_LONG).show();
                            setDepositoFieldsVisibility(View.GONE, false);
                            return;
                        }

                        // Asumiendo que la respuesta es un objeto único
                        if (jsonObject.has("idCliente") && jsonObject.has("nombre")) {
                            // Both keys were required above. getInt throws JSONException when
                            // idCliente isn't numeric, which lands in the catch below and hides
                            // the fields.
                            clienteId = jsonObject.getInt("idCliente");
                            String nombreCliente = jsonObject.getString("nombre");

                            etIdCliente.setText(String.valueOf(clienteId));
                            etCliente.setText(nombreCliente);

                            // Mostrar campos editables
                            setDepositoFieldsVisibility(View.VISIBLE, true);
                            Toast.makeText(globalClass, "Cliente encontrado: " + nombreCliente, Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(globalClass, "No se encontró información del cliente.", Toast.LENGTH_SHORT).show();
                            setDepositoFieldsVisibility(View.GONE, false);
                        }

                    } catch (JSONException e) {
                        Log.e("Tab05", "Error de parseo JSON en buscarCliente: " + e.getMessage());
                        Toast.makeText(globalClass, "Error en la respuesta del servidor.", Toast.LENGTH_SHORT).show();
                        setDepositoFieldsVisibility(View.GONE, false);
                    }
                },
                error -> {
                    // Cerrar diálogo en caso de error de conexión/Volley
                    CustomProgressBar.dismissDialog();
                    Log.e("Tab05", "Error de Volley en buscarCliente: " + error.getMessage());
                    Toast.makeText(globalClass, "Error de conexión: " + error.getMessage(), Toast.LENGTH_LONG).show();
                    setDepositoFieldsVisibility(View.GONE, false);
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it encodes the POST body, sending the trimmed query
                // as the form field busqueda.
                Map<String, String> params = new HashMap<>();
                params.put("busqueda", busqueda);
                return params;
            }
        };
        queue.add(stringRequest);
    }

    // --- Lógica de Guardar Depósito ---

    private void guardarDeposito() {
        String monto = etMonto.getText().toString().trim();
        String referencia = etReferencia.getText().toString().trim();
        // Reads the spinner's current label; the placeholder label is rejected below.
        String concepto = spinnerConcepto.getSelectedItem().toString();
        String idTecnico = globalClass.getId();

        // Checks run in this order, and the first failure returns with its own toast: technician
        // ID, selected customer, amount and reference, concept, then branch ID. Example: an empty
        // amount with a customer already chosen stops at the third check.
        if (TextUtils.isEmpty(idTecnico)) {
            Toast.makeText(getActivity(), "Error: ID de técnico no disponible.", Toast.LENGTH_LONG).show();
            return;
        }

        if (clienteId == 0) {
            Toast.makeText(getActivity(), "Primero debe buscar y seleccionar un cliente.", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(monto) || TextUtils.isEmpty(referencia)) {
            Toast.makeText(getActivity(), "Monto y Referencia son obligatorios.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Compares against the exact placeholder text, so that check only works while the
        // placeholder entry keeps this label.
        if (concepto.equals("Seleccione Concepto")) {
            Toast.makeText(getActivity(), "Debe seleccionar un concepto válido.", Toast.LENGTH_SHORT).show();
            return;
        }

        final String sucursalId = globalClass.getSucursalId(); // Obtener sucursal
        if (TextUtils.isEmpty(sucursalId)) {
            Toast.makeText(getActivity(), "Error: ID de sucursal no disponible.", Toast.LENGTH_LONG).show();
            return;
        }

        CustomProgressBar.showDialog(requireContext(), "Guardando depósito...");

        RequestQueue queue = globalClass.getRequestQueue();
        String url = baseUrl + "save_pago.php";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    // Cerrar diálogo en caso de éxito y limpiar campos
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        // Only a true "success" flag counts. A missing or false flag shows the
                        // server's message, or a generic text when the reply has none.
                        if (jsonObject.has("success") && jsonObject.getBoolean("success")) {
                            // Éxito
                            CustomProgressBar.dismissDialog();

                            // Resetear UI
                            setDepositoFieldsVisibility(View.GONE, false);
                            etMonto.setText("");
                            etReferencia.setText("");
                            etBuscar.setText("");
                            // Resetting clienteId forces a new search before the next deposit can
                            // be saved.
                            clienteId = 0;

                            Toast.makeText(globalClass, "Monto guardado correctamente", Toast.LENGTH_SHORT).show();
                        } else {
                            // Error proporcionado por el servidor
                            CustomProgressBar.dismissDialog();
                            String errorMsg = jsonObject.optString("message", "Error al guardar");
                            Toast.makeText(globalClass, errorMsg, Toast.LENGTH_LONG).show();
                        }

                    } catch (JSONException e) {
                        Log.e("Tab05", "Error de parseo JSON en guardarDeposito: " + e.getMessage());
                        CustomProgressBar.dismissDialog();
                        Toast.makeText(globalClass, "Error en la respuesta del servidor.", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    // Cerrar diálogo en caso de error de conexión/Volley
                    Log.e("Tab05", "Error de Volley en guardarDeposito: " + error.getMessage());
                    CustomProgressBar.dismissDialog();
                    Toast.makeText(globalClass, "Error en la solicitud: " + error.getMessage(), Toast.LENGTH_LONG).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The technician ID is read again when the body is built rather than reusing
                // idTecnico, and null is sent as an empty string.
                String tecId = globalClass.getId();

                if (tecId == null) {
                    tecId = "";
                }

                // The amount is sent as the trimmed typed text, for example "150.50", with no
                // numeric parsing on the device. clienteId is read when the body is built.
                params.put("idCliente", String.valueOf(clienteId));
                params.put("monto", monto);
                params.put("concepto", concepto.trim());
                params.put("referencia", referencia.trim());
                params.put("idTecnico", tecId.trim());
                params.put("sucursal", sucursalId);
                return params;
            }
        };

        queue.add(stringRequest);
    }


}
