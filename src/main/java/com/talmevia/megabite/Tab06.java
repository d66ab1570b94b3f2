/*
 * Manages the equipment (serial number and model) tied to the current client and branch. On view
 * creation it loads the client's saved equipment into two parallel lists: listaEquipos holds
 * ns/modelo maps that go to the server, and nombresEquipos holds the labels the grid shows through
 * the adapter. A search fills sNs and sModelo, Agregar appends that result to both lists, Guardar
 * posts the whole list and then clears it, and a long press deletes one entry on the server and
 * locally. Every change must touch both lists at the same index, because deletion uses one grid
 * position for both.
 */
package com.talmevia.megabite;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tab06 extends Fragment{

    EditText inputBusqueda;
    Button btnBuscar, btnAgregar, btnGuardar;
    TextView txtResultado;
    RequestQueue requestQueue;
    GridView gvEquipos;
    ArrayAdapter<String> adapter;
    /**
     * Replaced in onCreateView before the adapter is built, and the adapter keeps that later
     * instance, so this list must be changed in place and never reassigned if the grid is to
     * follow it.
     */
    ArrayList<String> nombresEquipos = new ArrayList<>();
    /**
     * Kept index-aligned with nombresEquipos: entry i here is the ns/modelo map behind grid row i.
     */
    ArrayList<HashMap<String,String>> listaEquipos;

    String baseUrl = "https://203.0.113.10/app/movil/tec/";
    GlobalClass globalClass;
    /**
     * Last successful search result, read by agregarEquipo; null until a search succeeds.
     */
    String sNs, sModelo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab06, container, false);

        // The application object supplies the shared Volley queue, the branch id and the client id
        // used by every request here.
        globalClass = (GlobalClass) requireContext().getApplicationContext();

        // Inicializar componentes
        inputBusqueda = view.findViewById(R.id.inputBusqueda);
        btnBuscar = view.findViewById(R.id.btnBuscar);
        btnAgregar = view.findViewById(R.id.btnAgregar);
        btnGuardar = view.findViewById(R.id.btnGuardar);
        txtResultado = view.findViewById(R.id.txtResultado);
        requestQueue = globalClass.getRequestQueue();
        gvEquipos = view.findViewById(R.id.gvEquipos);
        listaEquipos = new ArrayList<>();

        nombresEquipos = new ArrayList<>();
        // The adapter wraps nombresEquipos itself, so each add, remove or clear on that list
        // appears in the grid after notifyDataSetChanged.
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, nombresEquipos);
        gvEquipos.setAdapter(adapter);

        // Configurar el botón Buscar
        btnBuscar.setOnClickListener(v -> buscarEquipo());

        // Configurar el botón Agregar
        btnAgregar.setOnClickListener(v -> agregarEquipo());

        btnGuardar.setOnClickListener(v -> guardarLista());

        // Runs each time the view is created, and replaces both lists with the server's current
        // data once the response arrives.
        cargarEquiposDesdeAPI();

        gvEquipos.setOnItemLongClickListener((parent, view1, position, id) -> {
            // Mostrar un cuadro de diálogo para confirmar
            new AlertDialog.Builder(requireContext())
                    .setTitle("Eliminar equipo")
                    .setMessage("¿Estás seguro de que deseas eliminar este equipo?")
                    .setPositiveButton("Sí", (dialog, which) -> {
                        // Lógica para eliminar el equipo
                        String ns = listaEquipos.get(position).get("ns");
                        // The same position indexes both lists. The local rows are removed at once
                        // without waiting for the server reply, and a failed delete only shows a
                        // toast.
                        eliminarEquipoAPI(ns);
                        nombresEquipos.remove(position);
                        listaEquipos.remove(position);
                        adapter.notifyDataSetChanged();
                    })
                    .setNegativeButton("Cancelar", null)
                    .show();

            return true; // Indica que el evento fue consumido
        });

        return view;
    }

    private void eliminarEquipoAPI(String ns) {
        // Deletion is a GET with the serial number and branch id in the query string; the response
        // body is used only to trigger the toast.
        String url = baseUrl+"delete_equipo_cliente.php?ns="+ ns +"&sucursal="+globalClass.getSucursalId();

        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                response -> {
                    Toast.makeText(globalClass, "Equipo eliminado del cliente", Toast.LENGTH_SHORT).show();
                },
                error -> Toast.makeText(globalClass, "Error al eliminar equipo", Toast.LENGTH_SHORT).show()
        );

        requestQueue.add(request);
    }

    private void buscarEquipo() {

        try {
            // Only an exactly empty string is rejected, so input made only of spaces still reaches
            // the request.
            String parametro = inputBusqueda.getText().toString();
            if (parametro.isEmpty()) {
                Toast.makeText(requireContext(), "Ingresa un parámetro", Toast.LENGTH_SHORT).show();
                return;
            }

            // Crear la solicitud a la API
            String url = baseUrl+"buscar_equipo.php?parametro=" + URLEncoder.encode(parametro.toUpperCase(), "UTF-8") + "&sucursal=" + globalClass.getSucursalId();
            // The parameter is uppercased and URL-encoded as UTF-8, so "ab 12" is sent as "AB+12";
            // the encoder's checked exception is why the whole method sits in a try. Any Volley
            // failure, including a non-success HTTP status, is reported as not found.
            JsonObjectRequest request = new JsonObjectRequest(
                    Request.Method.GET,
                    url,
                    null,
                    response -> {
                        try {
                            // Si el NS existe
                            sNs = response.getString("ns");
                            sModelo = response.getString("modelo");
                            txtResultado.setText("Número de Serie: " + sNs + "\nModelo: " + sModelo);
                            txtResultado.setVisibility(View.VISIBLE);
                            // Showing Agregar is what lets the user run agregarEquipo; the button
                            // is hidden again after an add.
                            btnAgregar.setVisibility(View.VISIBLE);
                            gvEquipos.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(globalClass, "Error al procesar la respuesta", Toast.LENGTH_SHORT).show();
                        }
                    },
                    error -> {
                        // En caso de no encontrar el equipo
                        Toast.makeText(globalClass, "Equipo no encontrado", Toast.LENGTH_SHORT).show();
                    }
            );

            // Añadir la solicitud a la cola de Volley
            requestQueue.add(request);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts the whole list as one JSON body to the branch's save endpoint, including the rows that
     * were loaded from the server.
     */
    private void guardarLista(){
        String url = baseUrl+"save_equipo.php?sucursal="+globalClass.getSucursalId();

        // Each map becomes a JSON object, so the body takes the form
        // {"equipos":[{"ns":"A1","modelo":"M1"}]} plus the client id under idCliente.
        JSONArray jsonArray = new JSONArray(listaEquipos);
        JSONObject jsonObject = new JSONObject();

        try {
            // put can throw JSONException, which is caught below; in that case nothing is sent.
            jsonObject.put("equipos", jsonArray);
            jsonObject.put("idCliente",globalClass.getIdCliente());

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    url,
                    jsonObject,
                    response -> {
                        Toast.makeText(globalClass, "Equipos guardados con éxito", Toast.LENGTH_SHORT).show();

                        // Deshabilitar botones después de guardar
                        btnAgregar.setEnabled(false);
                        btnGuardar.setEnabled(false);
                        btnBuscar.setEnabled(false);

                        // After a save the grid is emptied and hidden. Buscar, Agregar and Guardar
                        // then stay disabled for the life of this view, since nothing here enables
                        // them again.
                        clearGridView();
                    },
                    error -> Toast.makeText(globalClass, "Error al guardar equipos", Toast.LENGTH_SHORT).show()
            );

            requestQueue.add(jsonObjectRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the text shown in txtResultado as the grid label. Added rows therefore read "Número de
     * Serie: …", while loaded rows read "NS: …".
     */
    private void agregarEquipo() {
        try {
            // Obtener el equipo actual desde el TextView
            String equipo = txtResultado.getText().toString();

            // The result text is cleared after each add, so pressing Agregar again without a new
            // search stops here. For example, after A1 is added once, a second press shows this
            // toast.
            if (equipo.isEmpty() || equipo.startsWith("Equipo no encontrado")) {
                Toast.makeText(requireContext(), "No hay equipo válido para agregar", Toast.LENGTH_SHORT).show();
                return;
            }

            // Verificar si el equipo ya está en la lista
            if (listaEquipos.stream().noneMatch(item -> sNs.equals(item.get("ns")))) {
                // Duplicates are judged by serial number alone, against both loaded and newly
                // added rows.
                nombresEquipos.add(equipo);

                HashMap<String,String> item = new HashMap<>();

                item.put("ns",sNs);
                item.put("modelo",sModelo);

                // Appended at the same index as the label added above, which keeps the two lists
                // aligned.
                listaEquipos.add(item);

                adapter.notifyDataSetChanged();

                // Limpiar el TextView y el EditText
                txtResultado.setText("");
                inputBusqueda.setText("");
                btnAgregar.setVisibility(View.GONE);

            } else {
                Toast.makeText(requireContext(), "El equipo ya está en la lista", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void cargarEquiposDesdeAPI() {
        // Expects a JSON array of objects that each carry "ns" and "modelo".
        String url = baseUrl+"get_equipos_cliente.php?idCliente="+globalClass.getIdCliente()+"&sucursal="+globalClass.getSucursalId();

        JsonArrayRequest request = new JsonArrayRequest(
                Request.Method.GET,
                url,
                null,
                response -> {
                    listaEquipos.clear(); // Limpia los datos previos en el GridView
                    nombresEquipos.clear();

                    try {
                        // Each row is added to both lists in the same order, so grid position i
                        // matches map i; loaded rows use the "NS: …\nModelo: …" label.
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject equipo = response.getJSONObject(i);
                            String ns = equipo.getString("ns");
                            String modelo = equipo.getString("modelo");

                            HashMap<String,String> item = new HashMap<>();
                            item.put("ns",ns);
                            item.put("modelo",modelo);

                            listaEquipos.add(item);
                            nombresEquipos.add("NS: "+ns+"\nModelo: "+modelo);
                        }
                        gvEquipos.setVisibility(View.VISIBLE); // Muestra el GridView
                        adapter.notifyDataSetChanged(); // Actualiza el adapter
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(globalClass, "Error al procesar los datos", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> Toast.makeText(globalClass, "Error al cargar equipos", Toast.LENGTH_SHORT).show()
        );

        requestQueue.add(request);
    }

    /**
     * Clears only local state; the list saved on the server is untouched.
     */
    private void clearGridView(){
        nombresEquipos.clear(); // Limpia la lista de nombres
        listaEquipos.clear(); // Limpia la lista de datos
        gvEquipos.setVisibility(View.GONE); // Oculta el GridView
        adapter.notifyDataSetChanged(); // Notifica al adapter del cambio
    }

}
