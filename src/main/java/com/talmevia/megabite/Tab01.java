/*
 * Shows the details of one visit. On creation the fragment inflates its layout, binds the text
 * views and the close button, reads the visit ID from the application-wide GlobalClass and, when
 * that ID is not null, posts it with the branch ID to a server endpoint. The JSON array reply is
 * written field by field into the text views, and the client ID is also stored back into
 * GlobalClass. A progress dialog is shown before the request and dismissed on each outcome: rows,
 * empty array, parse error or network error.
 */
package com.talmevia.megabite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab01 extends Fragment {
    TextView tvFecha, tvIdCliente, tvMotivo, tvDescripcion,tvNotas, tvCliente, tvDireccion, tvTelefono, tvCorreo;
    Button btnCerrar;
    /**
     * Starts empty and is replaced in onCreateView; getParams reads this field when the request
     * body is built, so it must be set before showDatos runs.
     */
    String visitaID = "";
    GlobalClass globalClass;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflar el layout XML de este fragmento
        View view = inflater.inflate(R.layout.fragment_tab01, container, false);
        // Any exception during setup is only printed, so the inflated view is still returned, with
        // its fields left as in the layout.
        try {
            // Inicializar TextViews
            tvFecha = view.findViewById(R.id.fechaTextView);
            tvMotivo = view.findViewById(R.id.motivoTextView);
            tvDescripcion = view.findViewById(R.id.descriptionTextView);
            tvNotas = view.findViewById(R.id.notasTextView);
            tvCliente = view.findViewById(R.id.clienteTextView);
            tvIdCliente = view.findViewById(R.id.idClienteTextView);
            tvDireccion = view.findViewById(R.id.direccionTextView);
            tvCorreo = view.findViewById(R.id.emailTextView);
            tvTelefono = view.findViewById(R.id.telefonoTextView);
            btnCerrar = view.findViewById(R.id.btnClose);

            // The cast needs the application class to be GlobalClass; if it is not, the exception
            // is caught below and no request is made.
            globalClass = (GlobalClass) requireContext().getApplicationContext();

            // Agregar listener al botón cerrar
            btnCerrar.setOnClickListener(v -> {
                try {
                    // Finishing the host activity also removes this fragment.
                    requireActivity().finish(); // Cierra la Activity si es parte de una
                } catch (Throwable e) {
                    throw new RuntimeException(e);
                }
            });

            // Obtener ID del ticket y mostrar datos
            visitaID = globalClass.getTicketID();
            // Only null skips the request; an empty string would still be sent as the visit ID.
            if (visitaID != null) {
                showDatos();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    private void showDatos() {
        // The branch ID is read once here and captured by getParams.
        String sucursalID = globalClass.getSucursalId();
        CustomProgressBar.showDialog(getContext(), "Cargando datos");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://203.0.113.10/app/movil/tec/get_ticket_detail.php",
                response -> {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        if (jsonArray.length() > 0) {
                            // Each row writes into the same views, so with several rows the last
                            // non-null value wins per field. For example, if row one has nombre
                            // "A" and row two has nombre null, "A" stays shown.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Obtener un objeto JSON (cada objeto contiene un registro)
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Mostrar los campos como un campo de texto
                                if (!jsonObject.get("FECHA_CITA").toString().equals("null")) {
                                    tvFecha.setText(jsonObject.get("FECHA_CITA").toString().trim());
                                }
                                if (!jsonObject.get("Motivo").toString().equals("null")) {
                                    tvMotivo.setText(jsonObject.get("Motivo").toString().trim());
                                }
                                if (!jsonObject.get("DESCRIPCION").toString().equals("null")) {
                                    tvDescripcion.setText(jsonObject.get("DESCRIPCION").toString().trim());
                                }
                                if (!jsonObject.get("NOTAS").toString().equals("null")) {
                                    tvNotas.setText(jsonObject.get("NOTAS").toString().trim());
                                }
                                if (!jsonObject.get("idCliente").toString().equals("null")) {
                                    tvIdCliente.setText(jsonObject.get("idCliente").toString().trim());
                                    // The trimmed client ID is kept in GlobalClass, not only
                                    // shown.
                                    globalClass.setIdCliente(jsonObject.get("idCliente").toString().trim()); // Guardar el id del cliente
                                }
                                if (!jsonObject.get("nombre").toString().equals("null")) {
                                    tvCliente.setText(jsonObject.get("nombre").toString().trim());
                                }
                                if (!jsonObject.get("direccion").toString().equals("null")) {
                                    tvDireccion.setText(jsonObject.get("direccion").toString().trim());
                                }
                                if (!jsonObject.get("telefono").toString().equals("null")) {
                                    tvTelefono.setText(jsonObject.get("telefono").toString().trim());
                                }
                                if (!jsonObject.get("email").toString().equals("null")) {
                                    tvCorreo.setText(jsonObject.get("email").toString().trim());
                                }

                            }
                            CustomProgressBar.dismissDialog();
                        } else {
                            Toast.makeText(globalClass, "No hay informaci\u00f3n que mostrar, valide!", Toast.LENGTH_SHORT).show();
                            CustomProgressBar.dismissDialog();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(globalClass, "Error al procesar los datos", Toast.LENGTH_SHORT).show();
                        CustomProgressBar.dismissDialog();
                    }
                }, error -> {
                    // A network or HTTP failure shows Volley's error message and still closes the
                    // dialog.
                    Toast.makeText(globalClass, error.getMessage(), Toast.LENGTH_SHORT).show();
                    CustomProgressBar.dismissDialog();
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Parámetros enviados en la solicitud POST
                params.put("idVis", visitaID);
                params.put("sucursal",sucursalID);
                return params;
            }
        };

        // The request goes on the queue shared through GlobalClass; Volley delivers the callbacks
        // on the main thread, so they can set the views directly.
        RequestQueue requestQueue = globalClass.getRequestQueue();
        requestQueue.add(stringRequest);
    }



}
