/*
 * Lists the technician's tickets and lets the user filter them by client name. Each time the
 * fragment resumes, showTickets posts the technician and branch ids, turns every returned row into
 * a TicketElement and puts a new TicketAdapter over that list on the recycler view. Changes in the
 * search box go to the adapter's filter once an adapter exists. Two icons open fixed external
 * links, one in a messaging app or browser and one as a web page.
 */
package com.talmevia.megabite;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketFragment extends Fragment implements SearchView.OnQueryTextListener{

    ImageView imgFB;
    ImageView imgWA;
    SearchView ticketSearch;
    TicketAdapter adapter;
    List<TicketElement> elements;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ticket,container,false);
        imgFB = view.findViewById(R.id.imgFace);
        imgWA = view.findViewById(R.id.imgWhats);
        ticketSearch = view.findViewById(R.id.searchText);

        // Must run after ticketSearch is found, since it registers this fragment as the query
        // listener.
        initListener();

        imgFB.setOnClickListener(view1 -> goUrlFB());

        imgWA.setOnClickListener(view12 -> {
            // The installed-package check only chooses the branch. If it throws because the app is
            // absent, the catch opens the same link, and the system routes it to any handler, such
            // as a browser.
            String url = "https://wa.me/520000000000";
            try {
                PackageManager pm = requireContext().getApplicationContext().getPackageManager();
                pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list on return from another screen; getView is
        // non-null here because the view already exists by onResume.
        showTickets(getView());
    }

    private void goUrlFB(){
        Uri uri = Uri.parse("https://www.facebook.com/examplepage");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    private void initListener(){
        ticketSearch.setOnQueryTextListener(this);
    }

    private void showTickets(View view){

        GlobalClass globalClass = (GlobalClass) requireContext().getApplicationContext();
        // A missing technician id is sent as "0".
        String tecnicoId = globalClass.getId() != null? globalClass.getId() : "0";
        String sucursalId = globalClass.getSucursalId();
        // A new list is made for each load, and the adapter built on it changes it in place when
        // filtering.
        elements = new ArrayList<>();

        CustomProgressBar.showDialog(getContext(),"Cargando información");

        StringRequest ticketRequest = new StringRequest(Request.Method.POST, "https://203.0.113.10/app/movil/tec/select_tickets.php", response -> {
            try{
                JSONArray jsonArray = new JSONArray(response);
                if(jsonArray.length()>0){

                    for(int i =0; i<jsonArray.length(); i++){
                        // Each field defaults to an empty string, so a null server value shows as
                        // blank.
                        String fecha = "", motivo = "", cliente = "", direccion = "",
                                notas = "", contacto = "", visitaId = "";
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // A JSON null prints as "null" and is skipped, while a missing key throws
                        // and ends the whole load in the error toast. DESCRIPCION fills motivo and
                        // telefono fills contacto.
                        if(!jsonObject.get("FECHA_CITA").toString().equals("null")){
                            fecha = jsonObject.get("FECHA_CITA").toString().trim();
                        }
                        if(!jsonObject.get("DESCRIPCION").toString().equals("null")){
                            motivo = jsonObject.get("DESCRIPCION").toString().trim();
                        }
                        if(!jsonObject.get("nombre").toString().equals("null")){
                            cliente = jsonObject.get("nombre").toString().trim();
                        }
                        if(!jsonObject.get("direccion").toString().equals("null")){
                            direccion = jsonObject.get("direccion").toString().trim();
                        }
                        if(!jsonObject.get("NOTAS").toString().equals("null")){
                            notas = jsonObject.get("NOTAS").toString().trim();
                        }
                        if(!jsonObject.get("telefono").toString().equals("null")){
                            contacto = jsonObject.get("telefono").toString().trim();
                        }
                        if(!jsonObject.get("VISITA_ID").toString().equals("null")){
                            visitaId = jsonObject.get("VISITA_ID").toString().trim();
                        }

                        elements.add(new TicketElement(fecha,motivo,cliente,direccion,notas,contacto, visitaId));

                    }
                    // The dialog is closed before the adapter is built; every other branch below
                    // also closes it.
                    CustomProgressBar.dismissDialog();
                    // A fresh adapter with its own snapshot replaces any earlier one, so a filter
                    // applied before the reload no longer holds.
                    adapter = new TicketAdapter(elements,getContext());
                    RecyclerView recyclerView = view.findViewById(R.id.ticketRecyclerView);
                    // Fixed size lets the recycler skip measuring itself again when its item set
                    // changes.
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerView.setAdapter(adapter);


                }else{
                    CustomProgressBar.dismissDialog();
                    // With no rows, the earlier adapter stays attached if there is one.
                    Toast.makeText(globalClass,"No cuenta con tickets!",Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                CustomProgressBar.dismissDialog();
                Toast.makeText(globalClass,"Error al procesar los datos",Toast.LENGTH_SHORT).show();
            }
        }, error -> {
            Toast.makeText(globalClass,error.getMessage(),Toast.LENGTH_SHORT).show();
            CustomProgressBar.dismissDialog();
        }){
            @Override
            protected Map<String, String> getParams(){

                // Sent as form fields; tecnicoId and sucursalId were captured when the request was
                // built.
                Map<String, String> params = new HashMap<>();
                params.put("id", tecnicoId);
                params.put("sucursal",sucursalId);
                return params;
            }

        };
        RequestQueue requestQueue = globalClass.getRequestQueue();
        requestQueue.add(ticketRequest);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit handling to the SearchView, since filtering already runs
        // on each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // the adapter exists only once tickets have been loaded
        if (adapter != null) {
            adapter.filter(s);
        }
        // False lets the SearchView keep its default handling of the change.
        return false;
    }
}
