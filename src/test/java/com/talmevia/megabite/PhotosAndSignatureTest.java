/*
 * Drives the photo tab (page 3) and the signature tab (page 4) of TicketTab against the test
 * server. Files come in through the camera, the image picker and the PDF picker, whose results the
 * test delivers by hand through Robolectric's activity shadow, and are then uploaded. A signature
 * is drawn with synthetic touch events and sent with the notes. Native graphics mode makes
 * bitmaps, JPEG encoding and drawing on the pad produce real pixels.
 */
package com.talmevia.megabite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.core.content.FileProvider;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotosAndSignatureTest extends StubServerTest {

    /**
     * Must match a FileProvider declared for the app; getUriForFile throws for an authority that
     * has none.
     */
    private static final String AUTHORITY = "com.talmevia.megabite.provider";
    private static final byte[] PDF = "%PDF-1.4\n1 0 obj\n<<>>\nendobj\n%%EOF\n".getBytes();

    /**
     * FileProvider keeps the folders it found for an authority for the life of the process; each
     * test has an app with folders of its own.
     */
    @Before
    public void forgetFileProviderFolders() throws Exception {
        // sCache is a private static field, reachable only through reflection; if it is absent,
        // getDeclaredField throws and every test fails in setup.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private Uri cacheFile(String name, byte[] content) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Files.write(file.toPath(), content);
        return FileProvider.getUriForFile(app, AUTHORITY, file);
    }

    private static byte[] jpeg(int color) {
        // A 40×30 bitmap in one colour, compressed at quality 90, gives a small real JPEG.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** The colour at the middle of a received image, each channel rounded to 0 or 0xff. */
    private static int center(byte[] image) throws Exception {
        BufferedImage decoded = ImageIO.read(new ByteArrayInputStream(image));
        int rgb = decoded.getRGB(decoded.getWidth() / 2, decoded.getHeight() / 2);
        int rounded = 0;
        // Rounds blue, green and red in turn (shifts 0, 8, 16) and drops alpha, so JPEG noise such
        // as 0x0a0b09 reads as 0x000000 and 0xf8f9fa as 0xffffff.
        for (int shift = 0; shift < 24; shift += 8) {
            rounded |= ((rgb >> shift & 0xff) > 0x80 ? 0xff : 0) << shift;
        }
        return rounded;
    }

    /** Answers the activity the app started for a result, as the camera or a picker would. */
    private void answer(String action, Intent result) {
        // Takes the oldest pending start-for-result, so answers must come in the order the app
        // started them.
        ShadowActivity.IntentForResult started = shadowOf(ticketTab).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        shadowOf(ticketTab).receiveResult(started.intent, Activity.RESULT_OK, result);
    }

    /** Picks files with the tab's PDF button. */
    private void pickPdfs(View tab, Uri... uris) {
        tab.findViewById(R.id.btnLoadPDF).performClick();
        answer(Intent.ACTION_GET_CONTENT, picked(uris));
    }

    private static Intent picked(Uri... uris) {
        // The first Uri builds the ClipData and the rest are added as items, so at least one Uri
        // is required; with none, uris[0] throws.
        ClipData clip = ClipData.newRawUri(null, uris[0]);
        for (int i = 1; i < uris.length; i++) {
            clip.addItem(new ClipData.Item(uris[i]));
        }
        Intent intent = new Intent();
        intent.setClipData(clip);
        return intent;
    }

    @Test
    public void photoFromCameraPickedImageAndPdfAreUploadedAndANonPdfIsRefused() throws Exception {
        loggedIn("7", "1");
        View tab = openTab("5001", 3);
        GridView grid = tab.findViewById(R.id.gridView);

        tab.findViewById(R.id.btnUploadImages).performClick();
        assertEquals("No hay archivos para subir.", ShadowToast.getTextOfLatestToast());

        tab.findViewById(R.id.btnTakePhoto).performClick();
        // peek leaves the camera request pending, so answer can take it after the photo has been
        // written.
        ShadowActivity.IntentForResult camera = shadowOf(ticketTab).peekNextStartedActivityForResult();
        // Writing a red JPEG to the Uri given in EXTRA_OUTPUT does the camera's part before the
        // result is delivered.
        try (OutputStream out = app.getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(jpeg(Color.RED));
        }
        answer(MediaStore.ACTION_IMAGE_CAPTURE, new Intent());

        tab.findViewById(R.id.btnLoadPhoto).performClick();
        answer(MediaStore.ACTION_PICK_IMAGES, picked(cacheFile("picked.jpg", jpeg(Color.BLUE))));

        // The .txt file is refused with a toast while the PDF is kept, which leaves three cells:
        // the photo, the picked image and the PDF.
        pickPdfs(tab, cacheFile("manual.pdf", PDF), cacheFile("notes.txt", "hola".getBytes()));
        assertEquals("Solo se permiten archivos PDF", ShadowToast.getTextOfLatestToast());
        assertEquals(3, grid.getCount());

        tab.findViewById(R.id.btnUploadImages).performClick();
        waitFor(() -> "Todos los 3 archivos se cargaron correctamente.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, grid.getCount());

        List<StubServer.Upload> uploads = server.uploads();
        // Arrival order matches the order the files were chosen: images under the field image, the
        // PDF under pdf_file.
        assertEquals(List.of("image", "image", "pdf_file"), uploads.stream().map(u -> u.field).collect(Collectors.toList()));
        assertTrue(uploads.stream().allMatch(u -> u.visita.equals("5001")));
        // Tab03 re-encodes images through MediaStore, which Robolectric's shadow answers with a
        // blank bitmap of its own: what arrives is an image, not the chosen pixels.
        assertNotNull(ImageIO.read(new ByteArrayInputStream(uploads.get(0).data)));
        assertNotNull(ImageIO.read(new ByteArrayInputStream(uploads.get(1).data)));
        assertArrayEquals(PDF, uploads.get(2).data);
    }

    @Test
    public void anUploadGoesOnWhenMoreIsPickedAndTheScreenClosesMeanwhile() throws Exception {
        loggedIn("7", "1");
        View tab = openTab("5001", 3);
        GridView grid = tab.findViewById(R.id.gridView);
        pickPdfs(tab, cacheFile("first.pdf", PDF));

        // Holding upload_pdf.php keeps the first upload open while a second file is picked and
        // closeBeforeTheAnswer runs.
        server.hold("upload_pdf.php");
        tab.findViewById(R.id.btnUploadImages).performClick();
        // Waits until the held request has reached the server before picking more.
        waitFor(() -> server.heldRequests() == 1);
        pickPdfs(tab, cacheFile("second.pdf", PDF));
        closeBeforeTheAnswer();
        waitFor(() -> "Todos los 1 archivos se cargaron correctamente.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("first.pdf is sent, second.pdf waits for the next upload", 1, grid.getAdapter().getCount());
    }

    @Test
    public void aFailedUploadStaysInTheListAndOnlyItIsSentAgain() throws Exception {
        loggedIn("7", "1");
        View tab = openTab("5001", 3);
        GridView grid = tab.findViewById(R.id.gridView);
        pickPdfs(tab, cacheFile("kept.pdf", PDF), cacheFile("gone.pdf", PDF));
        // Deleting gone.pdf after it was picked makes its upload fail while kept.pdf still goes
        // through.
        assertTrue(new File(app.getCacheDir(), "gone.pdf").delete());

        // Two rounds: the first sends kept.pdf and fails on gone.pdf (1 sent, 1 failed), and the
        // second retries only gone.pdf (0 sent, 1 failed), so the server records one upload in
        // all.
        for (int sent = 1; sent >= 0; sent--) {
            tab.findViewById(R.id.btnUploadImages).performClick();
            String toast = "Se subieron " + sent + " archivos, pero 1 fallaron. Verifique logs.";
            waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(1, grid.getCount());
        }
        assertEquals(1, server.uploads().size());
    }

    private static void scribble(View pad) {
        // All the events share one timestamp; the pad reads only their action and coordinates.
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Zigzags across the full width every 4 px going down, e.g. x = width at y = 0 and x = 0
        // at y = 4.
        for (int y = 0; y <= pad.getHeight(); y += 4) {
            pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, (y / 4) % 2 == 0 ? pad.getWidth() : 0, y, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, pad.getHeight(), 0));
    }

    @Test
    public void drawnSignatureIsUploadedWithTheNotesAndClosesTheTicket() throws Exception {
        loggedIn("7", "1");
        View tab = openTab("5001", 4);
        View pad = tab.findViewById(R.id.signature_view);
        // A zero width would mean no layout, and getSignatureBitmap would then return null.
        assertTrue(pad.getWidth() > 0);

        scribble(pad);
        ((EditText) tab.findViewById(R.id.editTextNotas)).setText("Instalado sin novedad");
        tab.findViewById(R.id.saveButton).performClick();
        waitFor(ticketTab::isFinishing);

        StubServer.Upload firma = server.uploads().get(0);
        assertEquals("firma", firma.field);
        assertEquals("5001", firma.visita);
        assertEquals("Instalado sin novedad", firma.notas);
        assertEquals("Instalado sin novedad", app.getNotasInstalacion());
        // Strokes 4 px apart and 6 dp wide leave no white at the middle, so the centre rounds to
        // black.
        assertEquals(0x000000, center(firma.data));
    }

    @Test
    public void aShortStrokeIsASignatureAndIsSentEvenIfTheScreenClosesMeanwhile() {
        loggedIn("7", "1");
        View pad = openTab("5001", 4).findViewById(R.id.signature_view);
        long now = SystemClock.uptimeMillis();
        // A 4 px stroke from (20, 20) to (24, 20) with no MOVE; the lineTo on UP still puts it in
        // the path.
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 24, 20, 0));

        server.hold("upload_signature.php");
        ticketTab.findViewById(R.id.saveButton).performClick();
        closeBeforeTheAnswer();
        waitFor(() -> "Firma enviada con éxito. Regresando a la lista.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("firma", server.uploads().get(0).field);
    }

    @Test
    public void blankOrClearedSignatureIsRefusedAndNothingIsSent() {
        loggedIn("7", "1");
        View tab = openTab("5001", 4);
        View pad = tab.findViewById(R.id.signature_view);

        tab.findViewById(R.id.saveButton).performClick();
        assertEquals("Debe capturar la firma del cliente.", ShadowToast.getTextOfLatestToast());

        scribble(pad);
        tab.findViewById(R.id.clearButton).performClick();
        // Cleared so the next check reads the toast from the second save, not the one left by the
        // first.
        ShadowToast.reset();
        tab.findViewById(R.id.saveButton).performClick();
        assertEquals("Debe capturar la firma del cliente.", ShadowToast.getTextOfLatestToast());
        assertFalse(ticketTab.isFinishing());
        assertTrue(server.uploads().isEmpty());
    }
}
