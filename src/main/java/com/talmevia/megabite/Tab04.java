/*
 * Captures a customer signature and installation notes and posts them as one JSON body that closes
 * out the current ticket. The notes are stored in GlobalClass first and read back from there when
 * the body is built. The signature bitmap is checked for ink on the UI thread, then compressed,
 * Base64-encoded and sent on a worker thread. The result is handled back on the UI thread. A 200
 * response finishes the host activity, and any other outcome re-enables the save button for
 * another attempt.
 */
package com.talmevia.megabite;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class Tab04 extends Fragment {

    GlobalClass globalClass;
    private SignatureView signatureView;
    private EditText editTextNotas;
    Button btnSave, btnClear;

    private static final String SAVE_SIGNATURE_URL = "https://203.0.113.10/app/movil/tec/upload_signature.php";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab04, container, false);

        globalClass = (GlobalClass) requireActivity().getApplicationContext();

        // Inicializar vistas
        signatureView = view.findViewById(R.id.signature_view);
        editTextNotas = view.findViewById(R.id.editTextNotas);
        btnSave = view.findViewById(R.id.saveButton);
        btnClear = view.findViewById(R.id.clearButton);

        // --- Lógica de Botones ---
        btnSave.setOnClickListener(v -> {
            try {
                // Guardar las notas en la clase global antes de enviar
                globalClass.setNotasInstalacion(editTextNotas.getText().toString().trim());
                // Any exception thrown while storing the notes or starting the send is caught here
                // and shown as a toast.
                saveSignature();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "Error al preparar firma: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // Only the drawing is reset; the notes field keeps its text.
        btnClear.setOnClickListener(v -> signatureView.clearSignature());

        return view;
    }

    // --- Lógica de Guardar y Enviar ---

    private void saveSignature() {
        // Obtener el Bitmap de la firma
        Bitmap signatureBitmap = signatureView.getSignatureBitmap();

        // Validar firma vacía
        if (signatureBitmap == null || isBitmapEmpty(signatureBitmap)) {
            Toast.makeText(getActivity(), "Debe capturar la firma del cliente.", Toast.LENGTH_LONG).show();
            return;
        }

        // Disabled before the thread starts so a second tap cannot send a duplicate; only the
        // failure paths turn it back on.
        btnSave.setEnabled(false);

        CustomProgressBar.showDialog(getActivity(), "Enviando firma y finalizando ticket...");
        // Captured on the UI thread so the worker can post back to this activity without calling
        // requireActivity from a background thread.
        FragmentActivity activity = requireActivity();

        // Iniciar el hilo
        new Thread(() -> {
            try {
                // Convertir Bitmap a Base64
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Se usa JPEG con calidad 90 para compresión
                signatureBitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                // Base64.DEFAULT wraps the output with line breaks, and JSONObject escapes them
                // inside the string value.
                String encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);

                // Enviar HTTP y obtener respuesta
                URL url = new URL(SAVE_SIGNATURE_URL);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setDoOutput(true);

                JSONObject jsonParam = new JSONObject();
                jsonParam.put("firma", encodedImage);
                // ticketID and sucursalId come from GlobalClass and may be null. JSONObject.put
                // with a null value removes the key instead of adding it.
                jsonParam.put("ticketID", globalClass.getTicketID());
                jsonParam.put("notas", globalClass.getNotasInstalacion()); // Usar la nota guardada
                jsonParam.put("sucursalId", globalClass.getSucursalId());

                try (OutputStream os = conn.getOutputStream()) {
                    os.write(jsonParam.toString().getBytes(StandardCharsets.UTF_8));
                }

                // getResponseCode blocks until the server answers. Only exactly 200 counts as
                // success, so 201 or 500 both show the error toast with their code.
                int responseCode = conn.getResponseCode();

                activity.runOnUiThread(() -> {
                    CustomProgressBar.dismissDialog();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        Toast.makeText(activity, "Firma enviada con éxito. Regresando a la lista.", Toast.LENGTH_LONG).show();
                        // --- LÓGICA DE ÉXITO: Finalizar la actividad ---

                        btnSave.setEnabled(false); // Mantener deshabilitado
                        signatureView.setEnabled(false); // Deshabilitar la vista de firma
                        editTextNotas.setEnabled(false); // Deshabilitar las notas
                        activity.finish();

                    } else {
                        Toast.makeText(activity, "Error al enviar la firma. Código: " + responseCode, Toast.LENGTH_LONG).show();
                        btnSave.setEnabled(true);
                    }
                });

                // Runs on the worker right after the UI task is posted, without waiting for that
                // task.
                conn.disconnect();

            } catch (Exception e) {
                e.printStackTrace();
                activity.runOnUiThread(() -> {
                    // Cerrar diálogo de progreso
                    CustomProgressBar.dismissDialog();
                    Toast.makeText(activity, "Error de red al enviar la firma: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    btnSave.setEnabled(true);
                });
            }
        }).start();
    }

    /**
     * Scans every pixel and reports empty unless it finds one that is both non-white and not fully
     * transparent. Example: opaque grey 0xFF808080 counts as ink, while 0x00000000 and opaque
     * white do not. An 800 by 400 bitmap needs a 320,000-int array.
     */
    private boolean isBitmapEmpty(Bitmap bitmap) {
        if (bitmap == null) return true;

        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final int emptyColor = Color.WHITE; // Color de fondo de la vista de firma
        final int[] pixels = new int[width * height]; // Todos los píxeles: un trazo fino ocupa pocos

        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Si todos los píxeles son blancos O transparentes, se asume vacío.
        for (int pixel : pixels) {
            if (pixel != emptyColor && Color.alpha(pixel) > 0) {
                // Encontrado un píxel de tinta (no blanco y no transparente)
                return false;
            }
        }
        return true;
    }

}
