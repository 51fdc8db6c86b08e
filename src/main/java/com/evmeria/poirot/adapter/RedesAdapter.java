package com.evmeria.poirot.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmeria.poirot.InicioView;
import com.evmeria.poirot.R;

/**
 * Shows InicioView.Item entries as rows with an icon and a text.
 */
public class RedesAdapter extends BaseAdapter{

    private InicioView.Item[] datos;
    Activity context;

    // Creamos el constructor
    public RedesAdapter(Activity context,InicioView.Item[] datos){
        this.datos=datos;
        this.context=context;
    }

    /**
     * Inflates a new row on each call without reusing convertView. The icon field must be a
     * drawable resource id for setImageResource.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Obtenemos una referencia al LayoutInflater
        LayoutInflater inflater = context.getLayoutInflater();

        // Obtenemos el view que se va a devolver
        View item = inflater.inflate(R.layout.item_redes_sociales, null);

        // Obtenemos el objeto textView
        TextView txtNom = (TextView)item.findViewById(R.id.textView_nombre_item);

        // Escribimos el nombre de la imagen
        txtNom.setText(datos[position].text);

        // Obtenemos el objeto imageView
        ImageView imageview = (ImageView) item.findViewById(R.id.imageView_icono_item);

        // Le asignamos la imagen
        imageview.setImageResource(datos[position].icon);

        // Devolvemos el view
        return item;
    }

    // Devuelve el numero de elementos que hay
    @Override
    public int getCount() {
        return datos.length;
    }

    // Indica qué elemento se va a devolver
    @Override
    public Object getItem(int position) {
        return datos[position];
    }

    // Devuelve el ID del elemento
    @Override
    public long getItemId(int position) {
        // The position is used as id, so ids are not stable if the array changes.
        return position;
    }
}
