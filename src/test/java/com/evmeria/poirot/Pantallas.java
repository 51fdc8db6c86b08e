package com.evmeria.poirot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Moves through the app as a user does: starts the launcher, follows each started intent, presses Back. */
final class Pantallas {

    private Pantallas() {
    }

    static Activity abrir(Intent intent) {
        try {
            Class<? extends Activity> clase = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(clase, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Intent con(Class<? extends Activity> pantalla) {
        return new Intent(RuntimeEnvironment.getApplication(), pantalla);
    }

    /** The screen that the launcher opens. */
    static Activity inicio() {
        Context app = RuntimeEnvironment.getApplication();
        return abrir(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    static Intent siguienteIntent(Activity desde) {
        return shadowOf(desde).getNextStartedActivity();
    }

    static Activity seguir(Activity desde) {
        return abrir(siguienteIntent(desde));
    }

    static Activity pulsar(Activity a, int id) {
        a.findViewById(id).performClick();
        esperar();
        return a;
    }

    /** Runs what the click posted to the main thread, as dialogs' buttons do. */
    static void esperar() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void atras(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    static String texto(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int imagen(Activity a, int id) {
        ImageView v = a.findViewById(id);
        return v.getDrawable() == null ? 0 : shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** From the start screen: Jugar, the category button, then the row of the case list. */
    static Activity caso(int boton, int fila) {
        Activity lista = seguir(pulsar(seguir(pulsar(inicio(), R.id.txt_jugar)), boton));
        ListView l = lista.findViewById(R.id.lst_titulos);
        l.performItemClick(l.getAdapter().getView(fila, null, l), fila, fila);
        return seguir(lista);
    }

    static ExpandableListAdapter grupos(Activity enunciado) {
        return ((ExpandableListView) enunciado.findViewById(R.id.expandable_list)).getExpandableListAdapter();
    }

    /** Clicks a child row of the statement's expandable list and opens the screen it starts. */
    static Activity elegir(Activity enunciado, int grupo, int hijo) {
        ExpandableListView l = enunciado.findViewById(R.id.expandable_list);
        View fila = l.getExpandableListAdapter().getChildView(grupo, hijo, false, null, l);
        fila.performClick();
        return seguir(enunciado);
    }
}
