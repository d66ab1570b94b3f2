/*
 * A fragment screen that loads three lookup lists (sectors, nodes and sectorial antennas) for the
 * current branch into spinners. It preselects the values already stored for the visit's package,
 * fills in GPS coordinates and the client id, and posts the edited data back when the button is
 * pressed. onCreateView reads the branch id and visit id from the application object, starts the
 * location lookup, then queues the HTTP requests on the shared Volley queue, where they complete
 * in any order. Each list fetch fills a name list and an id list in step, so a spinner position
 * maps to a server id; updateTicket depends on that. Because the package response and the list
 * responses race, both sides apply the preselection, and whichever arrives last sets the spinner.
 */
package com.talmevia.megabite;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab02 extends Fragment {

    Spinner spinnerSectors;
    Spinner spinnerNodo, spinnerSectorial;
    Button btnSubmit;
    TextView tvNotas, tvLatitude, tvLongitud, tvIp;

    /**
     * The name and id for a sector are added after both are read from the same item, so index i of
     * this list always pairs with index i of sectorListId.
     */
    private final ArrayList<String> sectorList = new ArrayList<>();
    private final ArrayList<Integer> sectorListId = new ArrayList<>();

    private final ArrayList<String> nodosList = new ArrayList<>();
    private final ArrayList<Integer> nodosListId = new ArrayList<>();

    /**
     * Paired with sectorialListId by index, filled the same way as the sector lists.
     */
    private final ArrayList<String> sectorialList = new ArrayList<>();

    private final ArrayList<Integer> sectorialListId = new ArrayList<>();

    FusedLocationProviderClient client;
    /**
     * Visit id taken from the application object. It may be null, in which case fetchIdCliente is
     * skipped and showPaquete sends an empty string.
     */
    String visitaID ="";
    /**
     * Empty until showPaquete responds, then either the package code or "00" when the visit has no
     * package. updateTicket only tests for "00", so any other value, including the initial empty
     * string, leads to an UPDATE.
     */
    String codPaquete = "";
    /**
     * Values from the package response, kept so that a list fetch finishing later can still
     * preselect them; each stays null until its field arrives non-null.
     */
    String sectorPaquete, nodoPaquete, sectorialPaquete;

    TextView tvIdCliente;

    /**
     * Branch id appended to every list query and sent with every POST.
     */
    private String sucursalId;
    GlobalClass globalClass;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab02, container, false);

        //Obtener la clase global de la aplicación
        globalClass = (GlobalClass) requireContext().getApplicationContext();
        // Validar la sucursal
        sucursalId = globalClass.getSucursalId();
        // With no branch id, the inflated layout is returned before any view is looked up or any
        // request is started, so the spinners and the button stay unwired.
        if (sucursalId == null || sucursalId.trim().isEmpty()) {
            showSafeToast("Error: sucursal no definida. Vuelva a iniciar sesión.");
            return view;
        }

        spinnerSectors = view.findViewById(R.id.spinner_sector);
        spinnerNodo = view.findViewById(R.id.spinner_node);
        spinnerSectorial = view.findViewById(R.id.spinner_sectorial);
        tvLongitud = view.findViewById(R.id.textview_longitude);
        tvLatitude = view.findViewById(R.id.textview_latitude);
        tvIp = view.findViewById(R.id.edittext_ip);
        tvNotas = view.findViewById(R.id.edittext_notes);
        tvIdCliente = view.findViewById(R.id.textview_idCliente);
        btnSubmit = view.findViewById(R.id.button_submit);

        // Inicializar el FusedLocationProviderClient
        client = LocationServices.getFusedLocationProviderClient(requireActivity());

        // Read before the location and network calls because fetchIdCliente and showPaquete send
        // it as a parameter.
        visitaID = globalClass.getTicketID();

        // Obtener la ubicación GPS
        getGPSLocation();

        // The client id lookup needs a visit id; the sector, node, sectorial and package requests
        // that follow are always queued, in that order, but their responses may arrive in any
        // order.
        if(visitaID != null){
            fetchIdCliente();
        }

        // Cargar los sectores
        fetchSectors();
        // Cargar los nodos
        fetchNodos();
        // Cargar la sectorial
        fetchSectorial();
        // Mostrar la informacion del paquete
        showPaquete();


        // Configurar los manejadores de eventos del Spinner
        spinnerSectors.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        spinnerNodo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        spinnerSectorial.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // The selection listeners above do nothing, so spinner choices and text fields are read
        // only here, at click time, by updateTicket.
        btnSubmit.setOnClickListener(view1 -> updateTicket());

        return view;
    }

    /**
     * Sends a GET for the branch's sectors; each array item must have "sector" and "id". The items
     * are appended to the paired lists, an adapter is built, and sectorPaquete is selected if
     * showPaquete has already stored it.
     */
    private void fetchSectors() {
        String url = "https://203.0.113.10/app/movil/tec/get_sectores.php?sucursal=" + sucursalId;
        RequestQueue requestQueue = globalClass.getRequestQueue();

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null,
                response -> {
                    try {
                        // A missing key throws JSONException part way through. Items parsed before
                        // it stay in both lists, which still have equal lengths because the adds
                        // come after both reads.
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject sector = response.getJSONObject(i);
                            String strSector = sector.getString("sector");
                            Integer intSector = sector.getInt("id");
                            sectorListId.add(intSector);
                            sectorList.add(strSector);
                        }
                        // Verificar si hay datos y si el contexto es válido
                        if (!sectorList.isEmpty() && getContext() != null) {
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, sectorList);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinnerSectors.setAdapter(adapter);
                            // When sectorPaquete is still null, no item matches and position 0 is
                            // selected; showPaquete reapplies the stored value when its own
                            // response arrives later.
                            spinnerSectors.setSelection(getIndexByString(spinnerSectors, sectorPaquete));
                        } else if (getContext() == null) {
                            Log.e("Tab02", "Contexto es null al intentar configurar el spinner.");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showSafeToast("Error al obtener datos del sector");
                    }
                },
                error -> showSafeToast("Error de conexión del sector")
        );

        requestQueue.add(jsonArrayRequest);
    }

    /**
     * Same flow as fetchSectors, but reads "DESCRIPCION" and "NODO_ID" and selects nodoPaquete.
     */
    private void fetchNodos() {
        String url = "https://203.0.113.10/app/movil/tec/get_nodos.php?sucursal=" + sucursalId;
        RequestQueue requestQueue = globalClass.getRequestQueue();

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null,
                response -> {
                    try {
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject nodo = response.getJSONObject(i);
                            String strNodo = nodo.getString("DESCRIPCION");
                            Integer intNodo = nodo.getInt("NODO_ID");
                            nodosListId.add(intNodo);
                            nodosList.add(strNodo);
                        }
                        // Unlike the sector spinner, the adapter is set even for an empty array.
                        // If the fragment has lost its context, requireNonNull throws
                        // NullPointerException, which the generic catch below turns into a toast
                        // (or a log line once detached).
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(Objects.requireNonNull(getContext()), android.R.layout.simple_spinner_item, nodosList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerNodo.setAdapter(adapter);
                        spinnerNodo.setSelection(getIndexByString(spinnerNodo, nodoPaquete));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showSafeToast("Error al procesar los datos del Nodo");
                    } catch (Exception e) {
                        e.printStackTrace();
                        showSafeToast("Error:" + e.getMessage());
                    }
                },
                error -> showSafeToast("Error de conexión del Nodo")
        );

        requestQueue.add(jsonArrayRequest);
    }

    /**
     * Callbacks can arrive after the user leaves the screen, so the toast is shown only while the
     * fragment is attached and has a context; otherwise the message is only logged.
     */
    private void showSafeToast(String mensaje) {
        if (isAdded() && getContext() != null) {
            Toast.makeText(getContext(), mensaje, Toast.LENGTH_SHORT).show();
        } else {
            Log.e("Tab02", "No se pudo mostrar Toast: Fragmento no está adjunto");
        }
    }

    /**
     * Same flow as fetchNodos, reading "antenaSectorial" and "id" and selecting sectorialPaquete.
     */
    private void fetchSectorial() {
        String url = "https://203.0.113.10/app/movil/tec/get_sectorial.php?sucursal=" + sucursalId;
        RequestQueue requestQueue = globalClass.getRequestQueue();

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null,
                response -> {
                    try {
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject sectorial = response.getJSONObject(i);
                            String strSectorial = sectorial.getString("antenaSectorial");
                            Integer intSectorial = sectorial.getInt("id");
                            sectorialListId.add(intSectorial);
                            sectorialList.add(strSectorial);
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(Objects.requireNonNull(getContext()), android.R.layout.simple_spinner_item, sectorialList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerSectorial.setAdapter(adapter);
                        spinnerSectorial.setSelection(getIndexByString(spinnerSectorial, sectorialPaquete));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showSafeToast("Error al procesar los datos del Nodo");
                    } catch (Exception e) {
                        e.printStackTrace();
                        showSafeToast("Error:" + e.getMessage());
                    }
                },
                error -> showSafeToast("Error en la conexión del Nodo")
        );

        requestQueue.add(jsonArrayRequest);
    }


    /**
     * Does nothing unless the GPS or network provider is enabled. With either fine or coarse
     * permission, it asks for the last known location and falls back to a single fresh fix.
     * Without permission, it requests both permissions with request code 1000 and does not retry
     * the lookup itself.
     */
    private void getGPSLocation() {
        try {
            LocationManager locationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    Task<Location> task = client.getLastLocation();
                    task.addOnCompleteListener(new OnCompleteListener<Location>() {
                        @Override
                        public void onComplete(@NonNull Task<Location> task) {
                            // A failed task is handled the same as having no cached location.
                            Location location = task.isSuccessful() ? task.getResult() : null;
                            if (location != null) {
                                tvLatitude.setText(String.valueOf(location.getLatitude()));
                                tvLongitud.setText(String.valueOf(location.getLongitude()));
                            } else {
                                LocationCallback locationCallback = new LocationCallback() {
                                    @Override
                                    public void onLocationResult(@NonNull LocationResult locationResult) {
                                        super.onLocationResult(locationResult);
                                        Location location1 = locationResult.getLastLocation();
                                        if (location1 == null) {
                                            throw new AssertionError();
                                        }
                                        tvLatitude.setText(String.valueOf(location1.getLatitude()));
                                        tvLongitud.setText(String.valueOf(location1.getLongitude()));
                                    }
                                };
                                // A high-accuracy request with a 1000 ms interval, capped by
                                // setMaxUpdates(1) so the provider stops after the first fix
                                // without the callback being removed. Using the main looper lets
                                // the callback set the text views on the UI thread.
                                client.requestLocationUpdates(new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000).setMaxUpdates(1).build(),
                                        locationCallback, Looper.getMainLooper());
                            }
                        }
                    });
                } else {
                    ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * POSTs the visit id and branch, then parses the reply as a JSON array. For each object,
     * non-null fields are stored and applied, so a later object overwrites an earlier one. The
     * progress dialog opened here is dismissed on every path: rows found, empty array, parse error
     * and network error.
     */
    private void showPaquete() {
        CustomProgressBar.showDialog(getActivity(),"Cargando datos");

        StringRequest request = new StringRequest(Request.Method.POST, "https://203.0.113.10/app/movil/tec/get_ticket_paquete.php",
                response -> {
                    try {

                        JSONArray jsonArray = new JSONArray(response);

                        if(jsonArray.length() > 0){

                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                // A JSON null turns into the text "null" through toString, hence
                                // the string comparison. A key that is absent altogether makes get
                                // throw JSONException, which skips the remaining fields and
                                // objects.
                                if(!jsonObject.get("sector").toString().equals("null")){
                                    sectorPaquete = jsonObject.get("sector").toString().trim();
                                    // If the sector list has not loaded yet, the spinner has no
                                    // items, so position 0 is selected here and fetchSectors later
                                    // applies the stored sectorPaquete.
                                    spinnerSectors.setSelection(getIndexByString(spinnerSectors,sectorPaquete));
                                }

                                if(!jsonObject.get("ip").toString().equals("null")){
                                    tvIp.setText(jsonObject.get("ip").toString().trim());
                                }
                                if(!jsonObject.get("Nodo").toString().equals("null")){
                                    nodoPaquete = jsonObject.get("Nodo").toString().trim();
                                    spinnerNodo.setSelection(getIndexByString(spinnerNodo,nodoPaquete));
                                }

                                if(!jsonObject.get("antenaSectorial").toString().equals("null")){
                                    sectorialPaquete = jsonObject.get("antenaSectorial").toString().trim();
                                    spinnerSectorial.setSelection(getIndexByString(spinnerSectorial,sectorialPaquete));
                                }

                                //Validar que el ticket tiene un paquete asignado (de lo contrario no habrá código de paquete)
                                if(!jsonObject.get("codigo").toString().equals("null")){
                                    codPaquete =  jsonObject.get("codigo").toString().trim();
                                }
                            }
                            CustomProgressBar.dismissDialog();
                        }else{
                            showSafeToast("No tiene paquete asignado");
                            CustomProgressBar.dismissDialog();
                            // "00" marks a visit with no package; updateTicket turns this into an
                            // INSERT.
                            codPaquete = "00";
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        showSafeToast("Error al procesar los datos del paquete");
                        CustomProgressBar.dismissDialog();
                    }
                },
                error -> {
                    showSafeToast("Error: " + (error.getMessage() != null ? error.getMessage() : "desconocido"));
                    CustomProgressBar.dismissDialog();
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Null ids are sent as empty strings instead of being left out.
                params.put("idVisita", visitaID == null ? "" : visitaID);
                params.put("sucursal", sucursalId == null ? "" : sucursalId);
                return params;
            }
        };
        RequestQueue requestQueue = globalClass.getRequestQueue();
        requestQueue.add(request);

    }

    /**
     * Compares each item's toString with the given text, ignoring case, and returns the first
     * matching position. It returns 0 when nothing matches, including a null string, because
     * equalsIgnoreCase(null) is false, and -1 only if reading the items throws. Example: items
     * "Norte","Sur" with "sur" gives 1, while "Este" gives 0.
     */
    private int getIndexByString(Spinner spinner, String string) {
        int index = 0;

        try{
            for (int i=0;i<spinner.getCount();i++){
                if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(string)){
                    index = i;
                    break;
                }
            }
            return index;
        }catch (Exception e){
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Maps each spinner's selected text back to a position and then to an id through the paired
     * lists. Example: "Sur" selected at position 1 with sector ids 4 and 9 sends "9". With
     * duplicate names, the id of the first equal entry is sent. An empty spinner or an
     * out-of-range index throws inside the try and ends in the error toast.
     */
    private void updateTicket() {
        try {
            String sNotas = tvNotas.getText().toString().trim();
            String sLatitud = tvLatitude.getText().toString().trim();
            String sLongitud = tvLongitud.getText().toString().trim();
            String sIP = tvIp.getText().toString().trim();
            String sSector = String.valueOf(sectorListId.get(getIndexByString(spinnerSectors, spinnerSectors.getSelectedItem().toString().trim())));
            String sNodo = String.valueOf(nodosListId.get(getIndexByString(spinnerNodo, spinnerNodo.getSelectedItem().toString().trim())));
            String sSectorial = String.valueOf(sectorialListId.get(getIndexByString(spinnerSectorial, spinnerSectorial.getSelectedItem().toString().trim())));
            String sIdCliente = tvIdCliente.getText().toString().trim();
            //Declaro una variable para almacenar el tipo de query (insert o update)
            String sTipoQuery = "UPDATE";

            // Si el codigo del paquete es 00 (ticket sin paquete) el tipo de query es insert
            if(codPaquete.equals("00")){
                sTipoQuery = "INSERT";
            }
            // Validar que no esté vacío el campo de la IP

            if (tvIp.getText().toString().isEmpty()) {
                tvIp.setError("Debe ingresar la IP del equipo");
                return;
            }

            CustomProgressBar.showDialog(getActivity(),"Actualizando información...");

            //Actualizar el valor global de las notas de instalación
            globalClass.setNotasInstalacion(sNotas);

            // sTipoQuery is reassigned above, so this effectively final copy is what the anonymous
            // request class can capture.
            String finalSTipoQuery = sTipoQuery;
            StringRequest request = new StringRequest(Request.Method.POST,
                    "https://203.0.113.10/app/movil/tec/update_ticket.php",
                    response -> {
                        // Only a reply equal to "Ok", ignoring case, counts as success, and it
                        // then disables the notes field. Any other reply is shown as-is, followed
                        // by a generic failure message.
                        if (response.equalsIgnoreCase("Ok")) {
                            showSafeToast("Información actualizada correctamente");
                            CustomProgressBar.dismissDialog();
                            tvNotas.setEnabled(false);
                        }else {
                            //Mostrar mensaje con la respuesta si no fue exitosa
                            showSafeToast(response);
                            CustomProgressBar.dismissDialog();
                            showSafeToast("Error al actualizar la información");

                        }
                    },
                    error ->
                    {
                        showSafeToast("Error: " + (error.getMessage() != null ? error.getMessage() :
                                "desconocido"));
                        CustomProgressBar.dismissDialog();
                    }
            ){
                @Override
                public Map<String, String> getParams() {
                    // Every value was captured when the button was pressed; edits made while the
                    // request is in flight are not sent.
                    Map<String, String> params = new HashMap<>();
                    params.put("idCliente", sIdCliente.trim());
                    params.put("latitud", sLatitud.trim());
                    params.put("longitud", sLongitud.trim());
                    params.put("IP", sIP.trim());
                    params.put("sector", sSector.trim());
                    params.put("nodo", sNodo.trim());
                    params.put("sectorial", sSectorial.trim());
                    params.put("tipoQuery", finalSTipoQuery.trim());
                    params.put("sucursal", sucursalId == null ? "" : sucursalId);
                    return params;
                }
            };
            RequestQueue requestQueue = globalClass.getRequestQueue();
            requestQueue.add(request);
        } catch (Exception e){
            e.printStackTrace();
            showSafeToast("Error al actualizar la información");
        }

    }

    /**
     * POSTs the visit id under "idVis" (showPaquete uses "idVisita") together with the branch, and
     * shows the client id from the last object whose "idCliente" is not null.
     */
    private void fetchIdCliente() {
        CustomProgressBar.showDialog(getActivity(),"Cargando datos");

        StringRequest request = new StringRequest(Request.Method.POST, "https://203.0.113.10/app/movil/tec/get_ticket_detail.php",
                response -> {
                    try {

                        JSONArray jsonArray = new JSONArray(response);

                        if(jsonArray.length() > 0){

                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                if(!jsonObject.get("idCliente").toString().equals("null")){
                                    tvIdCliente.setText(jsonObject.get("idCliente").toString().trim());
                                }
                            }
                            CustomProgressBar.dismissDialog();
                        }else{
                            showSafeToast("No hay información que mostrar, valide!");
                            CustomProgressBar.dismissDialog();
                        }

                    } catch (JSONException e) {
                        // A parse failure closes the dialog without a toast, and the client id
                        // text keeps whatever it had.
                        e.printStackTrace();
                        CustomProgressBar.dismissDialog();
                    }
                },
                error -> {
                    showSafeToast("Error: " + (error.getMessage() != null ? error.getMessage() : "desconocido"));
                    CustomProgressBar.dismissDialog();
                }) {
            @Override

            protected Map<String, String> getParams() {

                HashMap<String, String> params = new HashMap<>();

                // visitaID is non-null here because onCreateView calls this method only after
                // checking it.
                params.put("idVis", visitaID);
                params.put("sucursal", sucursalId == null ? "" : sucursalId);
                return params;
            }
        };

        RequestQueue requestQueue = globalClass.getRequestQueue();
        requestQueue.add(request);
    }
}
