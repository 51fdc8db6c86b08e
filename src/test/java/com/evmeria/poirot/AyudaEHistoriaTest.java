/*
 * Checks the help screen and the new-story form by driving them from the start screen with the
 * Pantallas helpers. Each help button opens a titled dialog that its positive button closes. The
 * send button wraps a mail intent in a chooser, the type spinner rewrites the description, and
 * Back returns to the start screen. Every test builds a fresh start screen with inicio() and
 * reaches its screen by clicking, then opening the next started intent with seguir.
 */
package com.evmeria.poirot;

import static com.evmeria.poirot.Pantallas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The help screen and the form that proposes a new story. */
@RunWith(RobolectricTestRunner.class)
public class AyudaEHistoriaTest {

    /**
     * The form shows this description at first and again whenever spinner position 0 is chosen; it
     * is compared in full against the EditText.
     */
    private static final String ACTOR = "Si quieres participar como Actor en HPND, manda un correo al autor de"
            + " la app y te dará detalles de como participar";

    @Test
    public void cadaBotonDeAyudaMuestraSuDialogo() {
        Activity ayuda = seguir(pulsar(inicio(), R.id.txt_ayuda));
        // botones and titulos are parallel arrays: the dialog opened by botones[i] must be titled
        // titulos[i], so both keep the same order and length.
        int[] botones = {R.id.btn_asesinatos_ayuda, R.id.btn_enigmas_ayuda, R.id.btn_logica_ayuda,
                R.id.btn_ingenio_ayuda, R.id.btn_terror_ayuda, R.id.btn_cripto_ayuda};
        String[] titulos = {"Detective", "Enigmas Matemáticos", "Juegos de Lógica", "Juegos de Ingenio",
                "Historias de Terror", "Criptografía"};

        for (int i = 0; i < botones.length; i++) {
            pulsar(ayuda, botones[i]);
            // Reads the most recent dialog Robolectric recorded, so each loop pass checks the
            // dialog its own click opened.
            AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialogo.isShowing());
            assertEquals(titulos[i], shadowOf(dialogo).getTitle().toString());
            dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Dialog buttons post their work to the main looper; without idling it, the dialog
            // would still report isShowing as true here.
            esperar();
            assertFalse(dialogo.isShowing());
        }
    }

    @Test
    public void enviarAbreUnCorreoConTituloTipoYDescripcion() {
        Activity historia = seguir(pulsar(inicio(), R.id.txt_mi_historia));
        ((EditText) historia.findViewById(R.id.value_envio_nueva_historia_titulo)).setText("El tren fantasma");
        ((Spinner) historia.findViewById(R.id.spinner_envio_nueva_historia)).setSelection(4);
        // Position 4 must be the terror type checked below. Idling runs the spinner's selection
        // callback before the description is typed, because choosing a type rewrites the
        // description and would overwrite the text set next.
        esperar();
        ((EditText) historia.findViewById(R.id.value_envio_nueva_historia_descr)).setText("Un tren sin maquinista.");

        // The send button starts a chooser rather than the mail itself; the message to check is
        // the chooser's EXTRA_INTENT.
        Intent chooser = siguienteIntent(pulsar(historia, R.id.btn_enviar_nueva_historia));
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent correo = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, correo.getAction());
        assertArrayEquals(new String[] {"apps.autorhpnd@mail.example"}, correo.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Nueva Historia - HPND", correo.getStringExtra(Intent.EXTRA_SUBJECT));
        String cuerpo = correo.getStringExtra(Intent.EXTRA_TEXT);
        // Each field sits on its own line after a "- " label, so every check includes the newline
        // on both sides.
        assertTrue(cuerpo.contains("\n- Título: El tren fantasma\n"));
        assertTrue(cuerpo.contains("\n- Tipo: Historia de Terror\n"));
        assertTrue(cuerpo.contains("\n- Enunciado y Solución: Un tren sin maquinista.\n"));
    }

    @Test
    public void elegirUnTipoCambiaLaDescripcion() {
        Activity historia = seguir(pulsar(inicio(), R.id.txt_mi_historia));
        Spinner tipos = historia.findViewById(R.id.spinner_envio_nueva_historia);
        EditText descripcion = historia.findViewById(R.id.value_envio_nueva_historia_descr);

        // The spinner holds seven types; position 0 is the default and carries the actor text.
        assertEquals(7, tipos.getCount());
        assertEquals(ACTOR, descripcion.getText().toString());
        tipos.setSelection(2);
        esperar();
        assertEquals("Introduce Enunciado y Solución...", descripcion.getText().toString());
        // Choosing a type replaces the description even after the user typed in it. Going back to
        // position 0 restores the actor text instead of keeping the typed words.
        descripcion.setText("Texto escrito");
        tipos.setSelection(0);
        esperar();
        assertEquals(ACTOR, descripcion.getText().toString());
    }

    @Test
    public void atrasVuelveAlInicio() {
        for (int opcion : new int[] {R.id.txt_ayuda, R.id.txt_mi_historia}) {
            Activity pantalla = seguir(pulsar(inicio(), opcion));
            // Back must both finish the screen and explicitly start InicioView; the check opens
            // that started intent rather than relying on an activity stack.
            atras(pantalla);
            assertTrue(pantalla.isFinishing());
            assertTrue(seguir(pantalla) instanceof InicioView);
        }
    }
}
