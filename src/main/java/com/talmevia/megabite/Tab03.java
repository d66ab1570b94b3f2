/*
 * Collects camera photos, gallery images and PDFs into one list shown in a grid, then sends each
 * item as a multipart upload tied to the current visit and branch. The three result launchers are
 * registered during view creation, and each one appends to fileUris and refreshes the adapter.
 * uploadFiles takes a snapshot of that list and works through it on a background thread. Back on
 * the UI thread it removes only the URIs that were sent. The camera path depends on
 * createImageFile storing currentPhotoPath before the camera launches.
 */
package com.talmevia.megabite;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

public class Tab03 extends Fragment {

    private ActivityResultLauncher<Uri> takePictureLauncher;
    private ActivityResultLauncher<PickVisualMediaRequest> pickMediaLauncher;
    private ActivityResultLauncher<String> pickPdfLauncher;
    /**
     * Pending items in the order they were picked. The list is handed to the adapter, and every
     * change is followed by notifyDataSetChanged so the grid matches it. A URI picked twice
     * appears twice.
     */
    private final ArrayList<Uri> fileUris = new ArrayList<>();
    private ImageAdapter imageAdapter;
    /**
     * Absolute path of the most recent file made by createImageFile. It is read when the camera
     * returns and again when uploading a non-content image URI, so each new photo overwrites it.
     */
    private String currentPhotoPath;
    private GlobalClass globalClass;

    private MaterialButton btnUploadImages;

    private static final String UPLOAD_URL_IMAGE = "https://203.0.113.10/app/movil/tec/upload_image.php";
    private static final String UPLOAD_URL_PDF = "https://203.0.113.10/app/movil/tec/upload_pdf.php";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab03, container, false);

        // Supplies the visit and branch IDs, the content resolver and the cache directory used
        // during upload.
        globalClass = (GlobalClass) requireActivity().getApplicationContext();

        MaterialButton btnTakePhoto = view.findViewById(R.id.btnTakePhoto);
        MaterialButton btnLoadPhoto = view.findViewById(R.id.btnLoadPhoto);
        MaterialButton btnLoadPDF = view.findViewById(R.id.btnLoadPDF);
        btnUploadImages = view.findViewById(R.id.btnUploadImages);
        GridView gridView = view.findViewById(R.id.gridView);

        int pinkColor = Color.parseColor("#fa0173");
        btnTakePhoto.setBackgroundColor(pinkColor);
        btnLoadPhoto.setBackgroundColor(pinkColor);
        btnLoadPDF.setBackgroundColor(pinkColor);
        btnUploadImages.setBackgroundColor(pinkColor);

        imageAdapter = new ImageAdapter(requireContext(), fileUris);
        gridView.setAdapter(imageAdapter);

        // Launchers are registered here, before any of the click listeners below can launch them.
        setupLaunchers();

        btnTakePhoto.setOnClickListener(v -> dispatchTakePictureIntent());

        // Restricts the system photo picker to images; the launcher itself accepts up to 10 items
        // per pick.
        btnLoadPhoto.setOnClickListener(v -> pickMediaLauncher.launch(
                new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build()));

        // The MIME string is only a filter hint for the picker, so the result callback checks each
        // returned type again.
        btnLoadPDF.setOnClickListener(v -> pickPdfLauncher.launch("application/pdf"));

        btnUploadImages.setOnClickListener(v -> uploadFiles());

        btnUploadImages.setVisibility(View.VISIBLE);

        return view;
    }

    private void setupLaunchers() {
        // The camera writes into the URI passed at launch, and result is true only when it saved a
        // picture. Only then is the file wrapped again as a provider URI and listed.
        takePictureLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(), result -> {
            if (result && currentPhotoPath != null) {
                File photoFile = new File(currentPhotoPath);
                // The authority is the package name plus ".provider" and has to match the provider
                // declaration, or getUriForFile fails.
                Uri photoUri = FileProvider.getUriForFile(requireContext(),
                        requireContext().getApplicationContext().getPackageName() + ".provider",
                        photoFile);
                fileUris.add(photoUri);
                imageAdapter.notifyDataSetChanged();
            }
        });

        // A null or empty list means the picker was cancelled, so nothing changes.
        pickMediaLauncher = registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(10), uris -> {
            if (uris != null && !uris.isEmpty()) {
                fileUris.addAll(uris);
                imageAdapter.notifyDataSetChanged();
            }
        });

        pickPdfLauncher = registerForActivityResult(new ActivityResultContracts.GetMultipleContents(), uris -> {
            if (uris != null && !uris.isEmpty()) {
                for (Uri uri : uris) {
                    // Each URI is checked against the type the content resolver reports, and every
                    // rejected file shows its own toast. Example: picking two PDFs and one image
                    // adds two items and shows one toast.
                    String mimeType = requireContext().getContentResolver().getType(uri);
                    if (Objects.equals(mimeType, "application/pdf")) {
                        fileUris.add(uri);
                    } else {
                        Toast.makeText(getActivity(), "Solo se permiten archivos PDF", Toast.LENGTH_SHORT).show();
                    }
                }
                // Refreshes once after the whole batch rather than once per URI.
                imageAdapter.notifyDataSetChanged();
            }
        });
    }

    private void dispatchTakePictureIntent() {
        try {
            // createImageFile also sets currentPhotoPath, which the camera callback and
            // uploadFiles rely on.
            File photoFile = createImageFile();
            Uri photoURI = FileProvider.getUriForFile(requireContext(),
                    requireContext().getApplicationContext().getPackageName() + ".provider", photoFile);
            takePictureLauncher.launch(photoURI);
        } catch (IOException ex) {
            Toast.makeText(getActivity(), "Error al crear archivo de imagen.", Toast.LENGTH_SHORT).show();
            Log.e("Tab03", "Error creando archivo de imagen", ex);
        }
    }

    private File createImageFile() throws IOException {
        // The prefix is JPEG_ plus a date-time stamp to the second and an underscore.
        // createTempFile then appends its own unique digits, so two shots in the same second still
        // get distinct files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // getExternalFilesDir can return null when that storage is unavailable, and createTempFile
        // then falls back to the default temporary directory.
        File storageDir = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    // --- Métodos Auxiliares de Preparación de Archivo ---

    private File getFileFromUri(Uri uri) throws IOException {

        // Each copy is named with the current milliseconds and a .pdf extension. Only the PDF
        // branch of uploadFiles calls this, and that branch deletes the copy after its upload
        // attempt.
        String filename = "upload_" + System.currentTimeMillis() + ".pdf";
        File tempFile = new File(globalClass.getCacheDir(), filename);

        // try-with-resources closes both streams even when copying throws. A null input stream is
        // turned into an IOException so the caller counts an error.
        try (InputStream inputStream = globalClass.getContentResolver().openInputStream(uri);
             OutputStream outputStream = new FileOutputStream(tempFile)) {
            if (inputStream == null) {
                throw new IOException("No se pudo abrir el InputStream para la URI.");
            }
            byte[] buffer = new byte[4096];
            int bytesRead;
            // Copies in 4 KB chunks until read returns -1, writing only the bytes filled in each
            // pass. Example: a 10,000-byte file takes writes of 4096, 4096 and 1808.
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
        }
        return tempFile;
    }

    private File createTempFile(Bitmap bitmap) {
        try {
            // The name is upload_ followed by generated digits and .jpg, placed in the app cache
            // directory.
            File tempFile = File.createTempFile("upload_", ".jpg", globalClass.getCacheDir());

            try (FileOutputStream out = new FileOutputStream(tempFile)) {
                // Re-encodes the decoded bitmap as JPEG at quality 90, so the uploaded bytes
                // differ from the picked file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            }
            return tempFile;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void uploadFiles() {
        if (fileUris.isEmpty()) {
            Toast.makeText(getActivity(), "No hay archivos para subir.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Stays disabled until the UI-thread block at the end of the worker turns it back on,
        // including the early return when IDs are missing.
        btnUploadImages.setEnabled(false); // Deshabilita el botón mientras sube
        FragmentActivity activity = requireActivity();
        ArrayList<Uri> toUpload = new ArrayList<>(fileUris); // lo que se elija mientras sube espera a la siguiente carga

        new Thread(() -> {
            int successCount = 0;
            int errorCount = 0;

            // Both IDs are read once per batch. If either is null, nothing is sent and the list is
            // left as it was.
            String visitaID = globalClass.getTicketID();
            String sucursal = globalClass.getSucursalId();

            if (visitaID == null || sucursal == null) {
                activity.runOnUiThread(() -> {
                    Toast.makeText(activity, "Error: TicketID (idVisita) o Sucursal no definidos.", Toast.LENGTH_LONG).show();
                    btnUploadImages.setEnabled(true);
                });
                return;
            }

            // Collects only URIs whose request finished without an IOException; these are the ones
            // removed from fileUris at the end.
            ArrayList<Uri> uploaded = new ArrayList<>();
            for (Uri uri : toUpload) {
                String uploadUrl = null;
                String fileFieldName = null;
                File fileToUpload = null;
                boolean isTempFile = false;

                String mimeType = globalClass.getContentResolver().getType(uri);

                // Determinación del URL, Field Name y Archivo a subir
                if (mimeType != null && mimeType.startsWith("image/")) {
                    uploadUrl = UPLOAD_URL_IMAGE;
                    fileFieldName = "image";

                    // Determinar si es de galería (content://) o de cámara (file path)
                    if ("content".equals(uri.getScheme())) {
                        try {
                            // The whole image is decoded into memory, then written to a cache JPEG
                            // by createTempFile and marked temporary so it is deleted afterwards.
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(globalClass.getContentResolver(), uri);
                            fileToUpload = createTempFile(bitmap);
                            isTempFile = true;
                        } catch (IOException e) {
                            Log.e("Upload", "Error al procesar imagen de galería: " + e.getMessage());
                            errorCount++;
                            continue;
                        }
                    } else {
                        try {
                            fileToUpload = new File(currentPhotoPath); // Asumimos que es el archivo de cámara
                            if (!fileToUpload.exists()) {
                                Log.e("Upload", "Archivo de cámara no encontrado: " + currentPhotoPath);
                                errorCount++;
                                continue;
                            }
                        } catch (Exception e) {
                            Log.e("Upload", "Error al obtener archivo de cámara: " + e.getMessage());
                            errorCount++;
                            continue;
                        }
                    }
                } else if (mimeType != null && mimeType.equals("application/pdf")) {
                    uploadUrl = UPLOAD_URL_PDF;
                    fileFieldName = "pdf_file";
                    try {
                        fileToUpload = getFileFromUri(uri); // Copiar el contenido a cache
                        isTempFile = true;
                    } catch (IOException e) {
                        Log.e("Upload", "Error al procesar PDF: " + e.getMessage());
                        errorCount++;
                        continue;
                    }
                } else {
                    Log.w("Upload", "Tipo de archivo desconocido o no soportado: " + uri);
                    errorCount++;
                    continue;
                }

                try {
                    if (fileToUpload != null && fileToUpload.exists()) {
                        // Form fields are added before the file part. finish sends the request,
                        // and its reply is only logged, so any attempt that ends without an
                        // IOException counts as a success.
                        MultipartUtility multipart = new MultipartUtility(uploadUrl, "UTF-8");

                        // Campos de formulario
                        multipart.addFormField("idVisita", visitaID);
                        multipart.addFormField("sucursal", sucursal);

                        // Archivo
                        multipart.addFilePart(fileFieldName, fileToUpload);

                        String response = multipart.finish();
                        Log.d("Upload", "Server Response from " + uploadUrl + ": " + response);

                        // Limpiar archivo temporal si fue creado
                        if (isTempFile && fileToUpload.exists()) {
                            fileToUpload.delete();
                        }

                        successCount++;
                        uploaded.add(uri);
                    } else {
                        errorCount++; // no se pudo preparar el archivo
                    }

                } catch (IOException e) {
                    Log.e("Upload", "Error de subida a " + uploadUrl + ": " + e.getMessage());
                    errorCount++;
                    // A failed send also removes the temporary copy. Camera files are never
                    // deleted here, because isTempFile stays false for them.
                    if (isTempFile) {
                        fileToUpload.delete();
                    }
                }
            }

            // Copied into final locals because the counters change inside the loop and cannot be
            // captured by the lambda.
            int finalSuccessCount = successCount;
            int finalErrorCount = errorCount;

            activity.runOnUiThread(() -> {
                btnUploadImages.setEnabled(true);
                // removeAll drops every entry equal to an uploaded URI, so failed items and
                // anything picked during the upload stay for the next attempt. Example: three
                // items where one PDF copy fails leave that PDF in the grid and report 2 sent and
                // 1 failed.
                fileUris.removeAll(uploaded);
                imageAdapter.notifyDataSetChanged();
                if (finalErrorCount == 0) {
                    Toast.makeText(activity, "Todos los " + finalSuccessCount + " archivos se cargaron correctamente.", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, "Se subieron " + finalSuccessCount + " archivos, pero " + finalErrorCount + " fallaron. Verifique logs.", Toast.LENGTH_LONG).show();
                }
            });

        }).start();
    }
}
