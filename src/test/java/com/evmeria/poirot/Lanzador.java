package com.evmeria.poirot;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start command (see README): opens the launcher activity in Robolectric, the app's host
 * here, and prints what the screen shows. Its name keeps it out of the ordinary test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Lanzador {

    @Test
    public void iniciar() {
        Activity inicio = Pantallas.inicio();
        System.out.println("Pantalla: " + inicio.getClass().getSimpleName());
        for (int id : new int[] {R.id.txt_inicio, R.id.txt_jugar, R.id.txt_ayuda, R.id.txt_mi_historia,
                R.id.txt_opciones}) {
            System.out.println("  " + Pantallas.texto(inicio, id));
        }
    }
}
