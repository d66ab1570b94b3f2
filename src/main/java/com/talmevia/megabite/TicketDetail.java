/*
 * Shows the full detail of one visit. The visit id arrives as the "visitaId" intent extra. When
 * extras are present, showDatos shows a progress dialog and posts that id with the branch id to
 * the server, then copies each non-null field of the returned JSON rows into the text views. The
 * dialog is dismissed in each outcome the handlers cover: data, an empty array, bad JSON or a
 * network error.
 */
package com.talmevia.megabite;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketDetail extends AppCompatActivity {

    TextView tvFecha;
    TextView tvMotivo;
    TextView tvDescripcion;
    TextView tvNotas;
    TextView tvCliente;
    TextView tvDireccion;
    TextView tvCorreo;
    TextView tvTelefono;
    Button btnCerrar;
    String visitaID = "";
    GlobalClass globalClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try{
            super.onCreate(savedInstanceState);
            EdgeToEdge.enable(this);
            setContentView(R.layout.activity_ticket_detail);
            // With edge-to-edge drawing the content would sit under the system bars, so the root
            // view is padded by their insets.
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return insets;
            });

            globalClass = (GlobalClass) getApplicationContext();

            tvFecha = findViewById(R.id.fechaTextView);
            tvMotivo = findViewById(R.id.motivoTextView);
            tvDescripcion = findViewById(R.id.descriptionTextView);
            tvNotas = findViewById(R.id.notasTextView);
            tvCliente = findViewById(R.id.clienteTextView);
            tvDireccion = findViewById(R.id.direccionTextView);
            tvCorreo = findViewById(R.id.emailTextView);
            tvTelefono = findViewById(R.id.telefonoTextView);
            btnCerrar = findViewById(R.id.btnClose);

            Intent intent = getIntent();
            Bundle b = intent.getExtras();

            btnCerrar.setOnClickListener(view -> {
                try {
                    finish();
                }catch (Throwable e){
                    throw new RuntimeException(e);
                }
            });

            // Without extras nothing is requested, and the views keep their layout defaults.
            if(b!=null){
                // getString returns null when the key is absent; getParams then sends "0" as the
                // visit id.
                visitaID = b.getString("visitaId");
                showDatos();
            }

        }catch (Exception e){
            e.printStackTrace();
            Log.e("Excepcion","Descripcion:"+e);
        }
    }

    private void showDatos(){

        CustomProgressBar.showDialog(this,"Cargando datos");

        // Form-encoded POST whose raw string response is parsed below as a JSON array.
        StringRequest request = new StringRequest(Request.Method.POST, "https://203.0.113.10/app/movil/tec/get_ticket_detail.php", response -> {
            try{
                JSONArray jsonArray = new JSONArray(response);
                if(jsonArray.length()>0){

                    // Rows are applied in turn, so when several arrive the last non-null value of
                    // each field wins. For example, NOTAS "a" followed by NOTAS null leaves "a"
                    // shown.
                    for(int i =0; i<jsonArray.length(); i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        // A JSON null prints as "null", so null fields leave the view's current
                        // text. A missing key throws JSONException and ends in the error toast.
                        if(!jsonObject.get("FECHA_CITA").toString().equals("null")){
                            tvFecha.setText(jsonObject.get("FECHA_CITA").toString().trim());
                        }

                        // Motivo is a separate field from DESCRIPCION, which fills its own view.
                        if(!jsonObject.get("Motivo").toString().equals("null")){
                            tvMotivo.setText(jsonObject.get("Motivo").toString().trim());
                        }

                        if(!jsonObject.get("DESCRIPCION").toString().equals("null")){
                            tvDescripcion.setText(jsonObject.get("DESCRIPCION").toString().trim());
                        }

                        if(!jsonObject.get("NOTAS").toString().equals("null")){
                            tvNotas.setText(jsonObject.get("NOTAS").toString().trim());
                        }

                        if(!jsonObject.get("nombre").toString().equals("null")){
                            tvCliente.setText(jsonObject.get("nombre").toString().trim());
                        }

                        if(!jsonObject.get("direccion").toString().equals("null")){
                            tvDireccion.setText(jsonObject.get("direccion").toString().trim());
                        }

                        if(!jsonObject.get("telefono").toString().equals("null")){
                            tvTelefono.setText(jsonObject.get("telefono").toString().trim());
                        }

                        if(!jsonObject.get("email").toString().equals("null")){
                            tvCorreo.setText(jsonObject.get("email").toString().trim());
                        }

                    }

                    CustomProgressBar.dismissDialog();

                }else{
                    // An empty array is reported with a toast, and the views keep their defaults.
                    Toast.makeText(this,"No hay información que mostrar, valide!",Toast.LENGTH_SHORT).show();
                    CustomProgressBar.dismissDialog();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                CustomProgressBar.dismissDialog();
                Toast.makeText(this,"Error al procesar los datos",Toast.LENGTH_SHORT).show();
            }
        }, error -> {
            Toast.makeText(this,error.getMessage(),Toast.LENGTH_SHORT).show();
            CustomProgressBar.dismissDialog();
        }){
            @Override
            protected Map<String, String> getParams(){
                Map<String, String> params = new HashMap<>();
                // Sent as form fields, with the visit id falling back to "0" when the extra was
                // missing.
                params.put("idVis", visitaID!= null? visitaID : "0");
                params.put("sucursal",globalClass.getSucursalId());
                return params;
            }
        };
        RequestQueue requestQueue = globalClass.getRequestQueue();
        requestQueue.add(request);
    }
}
