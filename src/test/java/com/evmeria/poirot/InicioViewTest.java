/*
 * Checks the start screen and the options menu that every screen shares. The launcher opens
 * InicioView with its title and four labels: three of them open a screen and finish the start
 * screen, and the fourth opens the options menu. The menu's share, rate and about entries start
 * intents or show dialogs. The about dialog leads to a second dialog listing three links, each
 * starting a view intent. The last test opens each screen directly with hand-built extras and
 * repeats the menu checks on it.
 */
package com.evmeria.poirot;

import static com.evmeria.poirot.Pantallas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class InicioViewTest {

    @Test
    public void elLanzadorAbreElInicioConTituloYOpciones() {
        Activity inicio = inicio();

        // The package manager's launch intent must resolve to InicioView.
        assertTrue(inicio instanceof InicioView);
        assertEquals("Historias Para No Dormir", texto(inicio, R.id.txt_inicio));
        assertEquals("Jugar", texto(inicio, R.id.txt_jugar));
        assertEquals("Ayuda", texto(inicio, R.id.txt_ayuda));
        assertEquals("Mi Historia", texto(inicio, R.id.txt_mi_historia));
        assertEquals("Opciones", texto(inicio, R.id.txt_opciones));
        // A typeface is set on the title; only its presence is checked.
        assertNotNull(((TextView) inicio.findViewById(R.id.txt_inicio)).getTypeface());
    }

    @Test
    public void cadaOpcionAbreSuPantallaYCierraElInicio() {
        // opciones[i] must start pantallas[i]. Each pass uses a fresh start screen, because the
        // click finishes the one it was made on.
        int[] opciones = {R.id.txt_jugar, R.id.txt_ayuda, R.id.txt_mi_historia};
        Class<?>[] pantallas = {MenuJuegosView.class, AyudaView.class, EnvioNuevaHistoriaView.class};
        for (int i = 0; i < opciones.length; i++) {
            Activity inicio = pulsar(inicio(), opciones[i]);
            assertEquals(pantallas[i].getName(), siguienteIntent(inicio).getComponent().getClassName());
            assertTrue(inicio.isFinishing());
        }
    }

    @Test
    public void compartirYValorar() {
        Activity inicio = inicio();

        // The item is clicked through the shadow, without opening the menu first.
        shadowOf(inicio).clickMenuItem(R.id.MnuOpcCompartir);
        Intent chooser = siguienteIntent(inicio);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent compartir = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, compartir.getAction());
        assertEquals("text/plain", compartir.getType());
        // The shared text must contain the app's package id.
        assertTrue(compartir.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.evmeria.poirot"));

        shadowOf(inicio).clickMenuItem(R.id.MnuOpcValorar);
        Intent valorar = siguienteIntent(inicio);
        assertEquals(Intent.ACTION_VIEW, valorar.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.evmeria.poirot",
                valorar.getDataString());
    }

    @Test
    public void acercaDeYSusEnlaces() {
        Activity inicio = inicio();
        String[] enlaces = {"https://social.example/profile/autor-ejemplo", "http://blog.autor.example/",
                "https://play.google.com/store/search?q=autorejemplo&hl=es"};
        String[] nombres = {"Facebook", "Blog", "Más Apps Gratis"};
        int[] iconos = {R.drawable.ic_facebook, R.drawable.ic_blogspot, R.drawable.ic_play_store};

        // Each pass goes through the about dialog and its link list again and checks only row i,
        // so the name, icon and link of every row get covered.
        for (int i = 0; i < enlaces.length; i++) {
            shadowOf(inicio).clickMenuItem(R.id.MnuOpcAcercaDe);
            AlertDialog acerca = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Acerca De", shadowOf(acerca).getTitle().toString());
            // The negative button of the about dialog leads to the link list. Idling runs the
            // posted click, so the list becomes the latest dialog read next.
            acerca.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            esperar();

            AlertDialog lista = ShadowAlertDialog.getLatestAlertDialog();
            ListAdapter filas = lista.getListView().getAdapter();
            assertEquals(3, filas.getCount());
            View fila = filas.getView(i, null, lista.getListView());
            assertEquals(nombres[i], ((TextView) fila.findViewById(R.id.textView_nombre_item)).getText());
            ImageView icono = fila.findViewById(R.id.imageView_icono_item);
            // Icons are compared by the resource id the drawable was created from.
            assertEquals(iconos[i], shadowOf(icono.getDrawable()).getCreatedFromResId());

            // Clicking row i must start a view intent for enlaces[i]; nombres, iconos and enlaces
            // share one order.
            shadowOf(lista).clickOnItem(i);
            Intent enlace = siguienteIntent(inicio);
            assertEquals(Intent.ACTION_VIEW, enlace.getAction());
            assertEquals(enlaces[i], enlace.getDataString());
        }
    }

    @Test
    public void laEtiquetaOpcionesAbreElMenuDeOpciones() {
        Activity inicio = pulsar(inicio(), R.id.txt_opciones);

        // Robolectric's device has a menu key, so the menu opens as a panel in a window of its own.
        List<View> ventanas = WindowManagerGlobal.getInstance().getWindowViews();
        // The newest window holds the menu panel, and its first child is the list of menu items.
        ListView panel = (ListView) ((ViewGroup) ventanas.get(ventanas.size() - 1)).getChildAt(0);
        String[] titulos = {"Compartir", "Valorar", "Acerca De"};
        assertEquals(titulos.length, panel.getAdapter().getCount());
        for (int i = 0; i < titulos.length; i++) {
            assertEquals(titulos[i], ((MenuItem) panel.getAdapter().getItem(i)).getTitle().toString());
        }

        // Clicking the first panel row acts as Compartir and starts a chooser.
        panel.performItemClick(null, 0, 0);
        assertEquals(Intent.ACTION_CHOOSER, siguienteIntent(inicio).getAction());
    }

    @Test
    public void cadaPantallaTieneElMismoMenu() {
        // Each screen opens straight from an intent carrying the extras its setup reads, so no
        // navigation is needed. The SOSPECHOSOS entry holds one suspect, a name and two questions
        // joined by $.
        Activity[] pantallas = {
                abrir(con(MenuJuegosView.class)),
                abrir(con(ListadoTitulosView.class).putExtra("TIPO", "ENIGMA")),
                abrir(con(EnunciadoView.class).putExtra("TIPO", "ENIGMA").putExtra("NUM_CASO", 1)),
                abrir(con(DetalleTramaDetectiveView.class).putExtra("NUM_CASO", 1).putExtra("NUM_PISTA", 1)),
                abrir(con(DetallePistasDetectiveView.class).putExtra("TIPO", "DETECTIVE")
                        .putExtra("NUM_CASO", 1).putExtra("NUM_PISTA", 1)),
                abrir(con(EntrevistasDetectiveView.class).putExtra("NUM_CASO", 1).putExtra("NUM_PISTA", 1)
                        .putExtra("SOSPECHOSOS", new String[] {"Andrés$¿Uno?$¿Dos?"})),
                abrir(con(DetalleResolucionDetectiveView.class).putExtra("NUM_CASO", 1).putExtra("CLAVE", "13")),
                abrir(con(AyudaView.class)),
                abrir(con(EnvioNuevaHistoriaView.class))};

        for (Activity pantalla : pantallas) {
            // The class name is passed as the assertion message, so a failure names the screen.
            String nombre = pantalla.getClass().getSimpleName();
            shadowOf(pantalla).clickMenuItem(R.id.MnuOpcCompartir);
            assertEquals(nombre, Intent.ACTION_CHOOSER, siguienteIntent(pantalla).getAction());
            shadowOf(pantalla).clickMenuItem(R.id.MnuOpcValorar);
            Intent valorar = siguienteIntent(pantalla);
            assertEquals(nombre, Intent.ACTION_VIEW, valorar.getAction());
            assertTrue(nombre, valorar.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
            shadowOf(pantalla).clickMenuItem(R.id.MnuOpcAcercaDe);
            AlertDialog acerca = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(nombre, acerca.isShowing());
            assertEquals(nombre, "Acerca De", shadowOf(acerca).getTitle().toString());
            acerca.dismiss();
        }
    }
}
