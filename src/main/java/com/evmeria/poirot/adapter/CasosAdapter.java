package com.evmeria.poirot.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmeria.poirot.R;
import com.evmeria.poirot.model.Caso;

import java.util.ArrayList;

/**
 * Feeds a list of Caso into a ListView; each row shows the case title and, below it, its type.
 */
public class CasosAdapter extends BaseAdapter {

    private ArrayList<Caso> datos;
    Activity context;

    // Creamos el constructor
    public CasosAdapter(Activity context,ArrayList<Caso> casos){
        this.datos=casos;
        this.context=context;
    }

    /**
     * A new row is inflated on every call and convertView is never reused. A null parent means the
     * root layout parameters of item_lista are not applied.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Obtenemos una referencia al LayoutInflater
        LayoutInflater inflater = context.getLayoutInflater();

        // Obtenemos el view que se va a devolver
        View item = inflater.inflate(R.layout.item_lista, null);

        // Obtenemos el objeto textView
        TextView lblTitulo = (TextView)item.findViewById(R.id.textView_item_titulo);

        // Escribimos el titulo del caso
        lblTitulo.setText(datos.get(position).getTitulo());

        // Obtenemos el objeto textView2
        TextView lblSubTit = (TextView)item.findViewById(R.id.textView_item_subtitulo);

        // Escribimos el subtitulo (tipo caso)
        lblSubTit.setText(datos.get(position).getTipo());

        // Devolvemos el view
        return item;
    }

    // Devuelve el numero de casos que hay
    @Override
    public int getCount() {
        return datos.size();
    }

    // Indica qué elemento se va a devolver
    @Override
    public Object getItem(int position) {
        return datos.get(position);
    }

    // Devuelve el ID del elemento
    @Override
    public long getItemId(int position) {
        // The position doubles as id, so ids shift whenever the list changes.
        return position;
    }
}
