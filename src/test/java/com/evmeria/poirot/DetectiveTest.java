/*
 * Checks the detective category from statement to conclusion. The statement lists six groups: a
 * Trama row opens a scene screen with prev and next buttons, a clue row opens a clue screen, and a
 * suspect row opens an interview whose two yes/no answers pick a conclusion. Back from each of
 * these screens leads to the screen before it. Screens are reached through caso and elegir. Where
 * the extras of a started screen matter, the test reads its intent with siguienteIntent instead of
 * opening it.
 */
package com.evmeria.poirot;

import static com.evmeria.poirot.Pantallas.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Detective cases: scenes, clues, interviews and conclusions. */
@RunWith(RobolectricTestRunner.class)
public class DetectiveTest {

    /**
     * Indices of the groups these tests open; group 0 is the statement, 4 the summary and 5 the
     * solution.
     */
    private static final int TRAMA = 1, PISTAS = 2, SOSPECHOSOS = 3;

    @Test
    public void elEnunciadoTieneSeisGrupos() {
        ExpandableListAdapter grupos = grupos(caso(R.id.btn_asesinatos, 0));

        // The groups follow this order, so the index constants above and the summary index 4
        // depend on it.
        String[] nombres = {"Enunciado", "Trama", "Pistas", "Sospechosos", "Resumen", "Solución"};
        for (int i = 0; i < nombres.length; i++) {
            assertEquals(nombres[i], grupos.getGroup(i));
        }
        assertEquals(4, grupos.getChildrenCount(TRAMA));
        assertEquals("Escena 1", grupos.getChild(TRAMA, 0));
        assertEquals("Pista 3", grupos.getChild(PISTAS, 2));
        assertEquals("Rosa, la sobrina", grupos.getChild(SOSPECHOSOS, 1));
        assertTrue(((String) grupos.getChild(4, 1)).startsWith("2.- El farol"));
    }

    @Test
    public void unaEscenaMuestraTituloTextoEImagen() {
        Activity escena = elegir(caso(R.id.btn_asesinatos, 0), TRAMA, 1);

        assertTrue(escena instanceof DetalleTramaDetectiveView);
        // Row 1 opens the scene titled ESCENA 2: rows count from 0, titles from 1.
        assertEquals("ESCENA 2", texto(escena, R.id.title_detalle_pista));
        assertTrue(texto(escena, R.id.detalle_pista).startsWith("El farol de la linterna"));
        assertEquals(R.drawable.asesinato1imagen2, imagen(escena, R.id.image_pista));
    }

    @Test
    public void anteriorYSiguienteSeQuedanEntreUnoYNumPasos() {
        Activity escena = elegir(caso(R.id.btn_asesinatos, 0), TRAMA, 0);

        // Prev on the first scene must stay on scene 1, and five presses of next over four scenes
        // must stop at scene 4. The step stays between 1 and the number of scenes, and the text
        // and image follow it.
        pulsar(escena, R.id.imageButton_prev);
        assertEquals("ESCENA 1", texto(escena, R.id.title_detalle_pista));
        for (int i = 0; i < 5; i++) {
            pulsar(escena, R.id.imageButton_next);
        }
        assertEquals("ESCENA 4", texto(escena, R.id.title_detalle_pista));
        assertTrue(texto(escena, R.id.detalle_pista).startsWith("La llave del faro"));
        assertEquals(R.drawable.asesinato1imagen4, imagen(escena, R.id.image_pista));
        for (int i = 0; i < 5; i++) {
            pulsar(escena, R.id.imageButton_prev);
        }
        assertEquals("ESCENA 1", texto(escena, R.id.title_detalle_pista));
        assertEquals(R.drawable.asesinato1imagen1, imagen(escena, R.id.image_pista));
    }

    @Test
    public void unaPistaMuestraSuTextoYLaImagenQueTenga() {
        Activity pista = elegir(caso(R.id.btn_asesinatos, 0), PISTAS, 2);

        assertTrue(pista instanceof DetallePistasDetectiveView);
        assertEquals("PISTA 3", texto(pista, R.id.title_detalle_pista));
        assertTrue(texto(pista, R.id.detalle_pista).startsWith("El carmín de la taza"));
        assertEquals(R.drawable.asesinato1pista3, imagen(pista, R.id.image_pista));
        // The clue screen hides the next button that scene screens use.
        assertEquals(View.GONE, pista.findViewById(R.id.imageButton_next).getVisibility());

        // Case 2 maps an image for its second clue only.
        Activity sinImagen = elegir(caso(R.id.btn_asesinatos, 1), PISTAS, 0);
        assertEquals("PISTA 1", texto(sinImagen, R.id.title_detalle_pista));
        // With no image mapped, the ImageView has no drawable, which imagen reports as 0.
        assertEquals(0, imagen(sinImagen, R.id.image_pista));
        assertEquals(R.drawable.asesinato2imagen2, imagen(elegir(caso(R.id.btn_asesinatos, 1), PISTAS, 1),
                R.id.image_pista));
    }

    @Test
    public void unaFilaRecicladaNoConservaElClicDeSuGrupo() {
        Activity enunciado = caso(R.id.btn_asesinatos, 0);
        ExpandableListAdapter grupos = grupos(enunciado);

        // The list hands a row of Trama back for a row of Enunciado, whose rows open nothing.
        View fila = grupos.getChildView(TRAMA, 0, false, null, null);
        // A Trama row is passed in as convertView for a statement row. The reused row must drop
        // its old click handler, or this click would open a scene from the wrong group.
        grupos.getChildView(0, 0, false, fila, null).performClick();
        // No started intent and an unfinished activity show that the click did nothing.
        assertNull(siguienteIntent(enunciado));
        assertFalse(enunciado.isFinishing());
    }

    @Test
    public void laEntrevistaMuestraSospechosoYPreguntas() {
        Activity entrevista = elegir(caso(R.id.btn_asesinatos, 0), SOSPECHOSOS, 1);

        assertTrue(entrevista instanceof EntrevistasDetectiveView);
        assertEquals("Rosa, la sobrina", texto(entrevista, R.id.title_entrevista));
        assertEquals("¿Tomó té con su tío esa tarde?", texto(entrevista, R.id.descrip_preg1));
        assertEquals("¿Conocía la llave de repuesto?", texto(entrevista, R.id.descrip_preg2));
        assertEquals(R.drawable.asesinato1sospechoso2, imagen(entrevista, R.id.image_entrevista));
    }

    @Test
    public void laConclusionSigueLasRespuestas() {
        // Sí is checked at first on both questions.
        Activity conclusion = seguir(pulsar(elegir(caso(R.id.btn_asesinatos, 0), SOSPECHOSOS, 1),
                R.id.btn_conclusion_entrevistas));
        // The interview passes its answers on as the CLAVE extra, and the conclusion screen shows
        // the text for that key.
        assertEquals("57", conclusion.getIntent().getStringExtra("CLAVE"));
        assertEquals("CONCLUSION", texto(conclusion, R.id.title_detalle_pista));
        assertTrue(texto(conclusion, R.id.detalle_pista).startsWith("¡Caso resuelto!"));

        Activity entrevista = elegir(caso(R.id.btn_asesinatos, 0), SOSPECHOSOS, 2);
        // For the third suspect of case 1, answering no then yes gives another key and another
        // conclusion.
        pulsar(entrevista, R.id.radio_no_1);
        pulsar(entrevista, R.id.radio_si_2);
        conclusion = seguir(pulsar(entrevista, R.id.btn_conclusion_entrevistas));
        assertEquals("1011", conclusion.getIntent().getStringExtra("CLAVE"));
        assertTrue(texto(conclusion, R.id.detalle_pista).startsWith("Julián no llegó al faro"));

        entrevista = elegir(caso(R.id.btn_asesinatos, 1), SOSPECHOSOS, 0);
        pulsar(entrevista, R.id.radio_no_2);
        conclusion = seguir(pulsar(entrevista, R.id.btn_conclusion_entrevistas));
        assertEquals("14", conclusion.getIntent().getStringExtra("CLAVE"));
        assertTrue(texto(conclusion, R.id.detalle_pista).startsWith("Clara sirvió el oporto y no"));
    }

    @Test
    public void atrasDeCadaPantallaLlevaLosDatosDelCaso() {
        Activity enunciado = caso(R.id.btn_asesinatos, 1);
        // Kept for comparison: Back must hand the same PASOS array back to the statement.
        String[] pasos = enunciado.getIntent().getStringArrayExtra("PASOS");
        Activity[] pantallas = {elegir(enunciado, TRAMA, 2), elegir(enunciado, PISTAS, 1),
                elegir(enunciado, SOSPECHOSOS, 2)};

        for (Activity pantalla : pantallas) {
            atras(pantalla);
            Intent vuelta = siguienteIntent(pantalla);
            // Back from a scene, clue or interview starts the statement again with the category,
            // case number 2, the steps and the row it came from, so the reopened statement can
            // rebuild all six groups.
            assertEquals(EnunciadoView.class.getName(), vuelta.getComponent().getClassName());
            assertEquals("DETECTIVE", vuelta.getStringExtra("TIPO"));
            assertEquals(2, vuelta.getIntExtra("NUM_CASO", 0));
            assertArrayEquals(pasos, vuelta.getStringArrayExtra("PASOS"));
            // NUM_PISTA must be echoed back unchanged. The two defaults differ (-1 and 0), so a
            // missing extra fails the check.
            assertEquals(pantalla.getIntent().getIntExtra("NUM_PISTA", -1), vuelta.getIntExtra("NUM_PISTA", 0));
            assertEquals(6, grupos(abrir(vuelta)).getGroupCount());
        }

        // Back from a conclusion returns to the interview of the same suspect, not to the
        // statement.
        Activity conclusion = seguir(pulsar(pantallas[2], R.id.btn_conclusion_entrevistas));
        atras(conclusion);
        Activity entrevista = seguir(conclusion);
        assertTrue(entrevista instanceof EntrevistasDetectiveView);
        assertEquals("Mario, el sobrino", texto(entrevista, R.id.title_entrevista));
    }
}
