/*
 * Checks the cryptography category. The statement's expandable list has a group of secret messages
 * and a group of clues. A message row opens an image screen that one finger drags and two fingers
 * zoom, and clue rows and Back lead to the expected screens. Gestures are built by hand with
 * toque, dispatched straight to the image view, and read back from the view's image matrix. Cases
 * are chosen by row index through caso, so index 1 is the second case in the list.
 */
package com.evmeria.poirot;

import static com.evmeria.poirot.Pantallas.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Cryptography cases: secret messages with drag and zoom, and their clues. */
@RunWith(RobolectricTestRunner.class)
public class CriptografiaTest {

    /**
     * Group indices in the statement's expandable list; none of these tests opens group 0.
     */
    private static final int MENSAJES = 1, PISTAS = 2;

    @Test
    public void mensajeSecretoListaCadaMensaje() {
        ExpandableListAdapter grupos = grupos(caso(R.id.btn_criptografia, 1));

        assertEquals(4, grupos.getGroupCount());
        assertEquals("Mensaje Secreto", grupos.getGroup(MENSAJES));
        // The number of message rows follows the case: case 2 has two messages, case 1 only one.
        assertEquals(2, grupos.getChildrenCount(MENSAJES));
        assertEquals("Mensaje 1", grupos.getChild(MENSAJES, 0));
        assertEquals("Mensaje 2", grupos.getChild(MENSAJES, 1));
        assertEquals(1, grupos(caso(R.id.btn_criptografia, 0)).getChildrenCount(MENSAJES));
    }

    @Test
    public void losMensajesDelCasoDosMuestranImagenesDistintas() {
        Activity enunciado = caso(R.id.btn_criptografia, 1);

        Activity primero = elegir(enunciado, MENSAJES, 0);
        assertTrue(primero instanceof MensajeDetalleView);
        // Each message row maps to its own drawable, identified by the resource id it was created
        // from.
        assertEquals(R.drawable.cripto_dos_a, imagen(primero, R.id.imageView_mensaje));
        assertEquals(R.drawable.cripto_dos_b, imagen(elegir(enunciado, MENSAJES, 1), R.id.imageView_mensaje));
        assertEquals(R.drawable.cripto_uno, imagen(elegir(caso(R.id.btn_criptografia, 0), MENSAJES, 0),
                R.id.imageView_mensaje));
    }

    @Test
    public void unDedoArrastraLaImagen() {
        ImageView imagen = mensaje();

        // A press at (10,10) that moves to (40,60) gives a drag of (30,50). The move after
        // ACTION_UP must be ignored, or the translation would shift again.
        imagen.dispatchTouchEvent(toque(MotionEvent.ACTION_DOWN, 10, 10));
        imagen.dispatchTouchEvent(toque(MotionEvent.ACTION_MOVE, 40, 60));
        imagen.dispatchTouchEvent(toque(MotionEvent.ACTION_UP, 40, 60));
        imagen.dispatchTouchEvent(toque(MotionEvent.ACTION_MOVE, 90, 90));

        float[] m = valores(imagen);
        assertEquals(30f, m[Matrix.MTRANS_X], 0.01f);
        assertEquals(50f, m[Matrix.MTRANS_Y], 0.01f);
        // A drag only translates, so the scale stays 1.
        assertEquals(1f, m[Matrix.MSCALE_X], 0.001f);
    }

    @Test
    public void dosDedosAmplianSobreSuPuntoMedio() {
        ImageView imagen = mensaje();

        // The fingers start 100 px apart and move to 150 px apart, so the scale is 150/100 = 1.5,
        // centred on the first midpoint (150,100).
        imagen.dispatchTouchEvent(toque(MotionEvent.ACTION_DOWN, 100, 100));
        imagen.dispatchTouchEvent(toque(segundoDedo(), 100, 100, 200, 100));
        imagen.dispatchTouchEvent(toque(MotionEvent.ACTION_MOVE, 75, 100, 225, 100));

        float[] m = valores(imagen);
        assertEquals(1.5f, m[Matrix.MSCALE_X], 0.001f);
        assertEquals(1.5f, m[Matrix.MSCALE_Y], 0.001f);
        // Scaling by 1.5 about (150,100) leaves that point fixed, so the translation is 150 −
        // 1.5·150 = −75 in x and 100 − 1.5·100 = −50 in y.
        assertEquals(150f - 1.5f * 150f, m[Matrix.MTRANS_X], 0.01f);
        assertEquals(100f - 1.5f * 100f, m[Matrix.MTRANS_Y], 0.01f);
    }

    @Test
    public void dedosAMenosDeDiezPxNoAmplian() {
        ImageView imagen = mensaje();

        imagen.dispatchTouchEvent(toque(MotionEvent.ACTION_DOWN, 100, 100));
        // The second finger lands only 5 px from the first, so no zoom starts, and the wider
        // two-finger move that follows must leave the matrix at identity.
        imagen.dispatchTouchEvent(toque(segundoDedo(), 100, 100, 105, 100));
        imagen.dispatchTouchEvent(toque(MotionEvent.ACTION_MOVE, 100, 100, 160, 100));

        assertTrue(imagen.getImageMatrix().isIdentity());
    }

    @Test
    public void unaPistaMuestraSuTexto() {
        // Clues reuse the detective clue screen; row 1 is the second clue, titled PISTA 2.
        Activity pista = elegir(caso(R.id.btn_criptografia, 0), PISTAS, 1);

        assertTrue(pista instanceof DetallePistasDetectiveView);
        assertEquals("PISTA 2", texto(pista, R.id.title_detalle_pista));
        assertEquals("La A se ha convertido en D.", texto(pista, R.id.detalle_pista));
    }

    @Test
    public void atrasVuelveAlEnunciadoDelMismoCaso() {
        Activity enunciado = caso(R.id.btn_criptografia, 1);

        // On Back, both a message screen and a clue screen must reopen the statement of their own
        // case, so the title and a clue row are checked as well as the screen class.
        for (Activity pantalla : new Activity[] {elegir(enunciado, MENSAJES, 1), elegir(enunciado, PISTAS, 0)}) {
            atras(pantalla);
            Activity vuelta = seguir(pantalla);
            assertTrue(vuelta instanceof EnunciadoView);
            assertEquals("Dos mitades", texto(vuelta, R.id.title_enunciado));
            assertEquals("Pista 1", grupos(vuelta).getChild(PISTAS, 0));
        }
    }

    private static ImageView mensaje() {
        // Opens the first message of case 2 from a fresh start screen each time, so every gesture
        // test starts from an unchanged matrix.
        return elegir(caso(R.id.btn_criptografia, 1), MENSAJES, 0).findViewById(R.id.imageView_mensaje);
    }

    private static float[] valores(ImageView imagen) {
        // Matrix.getValues fills the nine values of a 3x3 matrix, which the MTRANS and MSCALE
        // constants index.
        float[] m = new float[9];
        imagen.getImageMatrix().getValues(m);
        return m;
    }

    private static int segundoDedo() {
        // Combines ACTION_POINTER_DOWN with pointer index 1 in the action's index bits, marking
        // that the second finger went down.
        return MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    }

    /** A touch event with one pointer for each x, y pair. */
    private static MotionEvent toque(int accion, float... xy) {
        // Coordinates come in x, y pairs, so n floats give n/2 pointers; integer division drops an
        // odd trailing value.
        int dedos = xy.length / 2;
        MotionEvent.PointerProperties[] propiedades = new MotionEvent.PointerProperties[dedos];
        MotionEvent.PointerCoords[] coordenadas = new MotionEvent.PointerCoords[dedos];
        for (int i = 0; i < dedos; i++) {
            propiedades[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow the array index, so the second finger keeps id 1 across its DOWN
            // and MOVE events.
            propiedades[i].id = i;
            propiedades[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coordenadas[i] = new MotionEvent.PointerCoords();
            coordenadas[i].x = xy[2 * i];
            coordenadas[i].y = xy[2 * i + 1];
        }
        // Uses zero down and event times, no meta state, a precision of 1 for x and y, and zero
        // device, edge flags, source and flags; only the action and the pointers vary.
        return MotionEvent.obtain(0, 0, accion, dedos, propiedades, coordenadas, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
