/*
 * Checks the games menu, a category's case list and the statements of the plain categories, all
 * reached from the start screen through the Pantallas helpers. Each menu button starts the list
 * screen with a TIPO extra naming its category, and the list shows that category's cases. A row
 * opens a statement with two groups. Back walks from statement to list to menu to start screen.
 */
package com.evmeria.poirot;

import static com.evmeria.poirot.Pantallas.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Games menu, case lists and the statements of the four plain categories. */
@RunWith(RobolectricTestRunner.class)
public class JuegosTest {

    @Test
    public void cadaBotonAbreLaListaDeSuCategoria() {
        Activity menu = seguir(pulsar(inicio(), R.id.txt_jugar));
        // botones[i] must start the list with TIPO tipos[i]. All six buttons are pressed on one
        // menu, which must be finishing afterwards.
        int[] botones = {R.id.btn_enigmas, R.id.btn_logica, R.id.btn_ingenio, R.id.btn_terror,
                R.id.btn_asesinatos, R.id.btn_criptografia};
        String[] tipos = {"ENIGMA", "LOGICA", "INGENIO", "TERROR", "DETECTIVE", "CRIPTOGRAFIA"};

        for (int i = 0; i < botones.length; i++) {
            Intent lista = siguienteIntent(pulsar(menu, botones[i]));
            assertEquals(ListadoTitulosView.class.getName(), lista.getComponent().getClassName());
            assertEquals(tipos[i], lista.getStringExtra("TIPO"));
        }
        assertTrue(menu.isFinishing());
    }

    @Test
    public void laListaMuestraLosCasosDeLaCategoria() {
        Activity lista = seguir(pulsar(seguir(pulsar(inicio(), R.id.txt_jugar)), R.id.btn_enigmas));

        // The list title shows the TIPO value as passed.
        assertEquals("ENIGMA", texto(lista, R.id.title_listado));
        ListView l = lista.findViewById(R.id.lst_titulos);
        ListAdapter filas = l.getAdapter();
        assertEquals(2, filas.getCount());
        String[] titulos = {"Las monedas del mercader", "La edad del relojero"};
        for (int i = 0; i < titulos.length; i++) {
            View fila = filas.getView(i, null, l);
            assertEquals(titulos[i], ((TextView) fila.findViewById(R.id.textView_item_titulo)).getText());
            // Every row of the enigma list shows the same category subtitle.
            assertEquals("Enigma Matemático",
                    ((TextView) fila.findViewById(R.id.textView_item_subtitulo)).getText());
        }
    }

    @Test
    public void unCasoDeLogicaMuestraEnunciadoYSolucion() {
        Activity enunciado = caso(R.id.btn_logica, 1);

        assertTrue(enunciado instanceof EnunciadoView);
        // Row 1 carries case number 2, because cases are numbered from 1 in the intent.
        assertEquals(2, enunciado.getIntent().getIntExtra("NUM_CASO", 0));
        assertEquals("El mentiroso de la posada", enunciado.getIntent().getStringExtra("RESUMEN"));
        // The statement's title is the RESUMEN extra that the list passes on.
        assertEquals("El mentiroso de la posada", texto(enunciado, R.id.title_enunciado));
        ExpandableListAdapter grupos = grupos(enunciado);
        // A plain category's statement has only a statement group and a solution group.
        assertEquals(2, grupos.getGroupCount());
        assertEquals("Enunciado", grupos.getGroup(0));
        assertEquals("Solución", grupos.getGroup(1));
        assertTrue(((String) grupos.getChild(0, 0)).startsWith("En la posada, uno de los tres"));
        assertTrue(((String) grupos.getChild(1, 0)).startsWith("Miente Juan."));
    }

    @Test
    public void elTerrorTieneDesenlaceEnLugarDeSolucion() {
        ExpandableListAdapter grupos = grupos(caso(R.id.btn_terror, 0));

        // Terror names its second group Desenlace instead of Solución.
        assertEquals("Desenlace", grupos.getGroup(1));
        assertTrue(((String) grupos.getChild(1, 0)).startsWith("Una noche, un vecino"));
    }

    @Test
    public void atrasVuelveAlListadoAlMenuYAlInicio() {
        Activity enunciado = caso(R.id.btn_ingenio, 0);

        // Back finishes each screen and starts the one before it, passing the category on, so the
        // list comes back titled INGENIO.
        atras(enunciado);
        assertTrue(enunciado.isFinishing());
        Activity lista = seguir(enunciado);
        assertTrue(lista instanceof ListadoTitulosView);
        assertEquals("INGENIO", texto(lista, R.id.title_listado));

        atras(lista);
        Activity menu = seguir(lista);
        assertTrue(menu instanceof MenuJuegosView);

        atras(menu);
        assertTrue(seguir(menu) instanceof InicioView);
    }
}
