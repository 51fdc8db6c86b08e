package com.evmeria.poirot.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.evmeria.poirot.DetallePistasDetectiveView;
import com.evmeria.poirot.DetalleTramaDetectiveView;
import com.evmeria.poirot.EntrevistasDetectiveView;
import com.evmeria.poirot.EnunciadoView;
import com.evmeria.poirot.MensajeDetalleView;
import com.evmeria.poirot.R;

import java.util.HashMap;
import java.util.List;

/**
 * Expandable menu for a case statement. Children in some groups open a detail screen, and which
 * screen depends only on the number of groups.
 */
public class EnunciadosAdapter extends BaseExpandableListAdapter {

    private Context _context;
    /**
     * Every header must also be a key in _listDataChild, because children are looked up by the
     * header string.
     */
    private List<String> _listDataHeader; // header titles
    // child data in format of header title, child title
    private HashMap<String, List<String>> _listDataChild;

    // Número del caso
    private int numCaso;

    // Lo tres Array comunes para todos los casos
    private String[] trama;
    private String[] pistas;
    private String[] sospechosos;

    // Constructor
    public EnunciadosAdapter(Context context, List<String> listDataHeader,
                             HashMap<String, List<String>> listChildData, int numCaso,
                             String[] trama, String[] pist, String[] sosp) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
        // Forwarded unchanged as NUM_CASO in every intent built by the click listeners.
        this.numCaso=numCaso;
        // The three arrays are kept by reference and put into each intent as extras.
        this.trama=trama;
        this.pistas=pist;
        this.sospechosos=sosp;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // A header with no entry in the map makes the lookup return null, so the chained get
        // throws a NullPointerException.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final String childText = (String) getChild(groupPosition, childPosition);

        // Inflate only when the list gives no view to recycle.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.item_lista_expandible, null);
        }

        // Cogemos referencia al TextView de ListItem
        final TextView txtListChild = (TextView) convertView
                .findViewById(R.id.lblListItem);

        // Six groups mean a detective case and four mean a cryptography case. With any other group
        // count, no click listener is set here.
        txtListChild.setText(childText);
        // A recycled row may still hold the listener of the group it came from: clear it first.
        txtListChild.setOnClickListener(null);

        // Si estamos en el caso Detective (general tendremos 5 items en el menú, que serán 6)
        if(_listDataHeader.size()==6) {

            // Si estamos en el apartado de la trama
            if (groupPosition==1) {

                // Implementamos el click para cada item
                txtListChild.setOnClickListener(new View.OnClickListener() {
                    // NUM_PISTA is the 1-based child position: the second step sends 2.
                    @Override
                    public void onClick(View v) {
                        // Creamos el intent para DetalleTramaDetectiveView
                        Intent i = new Intent(_context, DetalleTramaDetectiveView.class);

                        // Le pasamos el número del caso
                        i.putExtra("NUM_CASO", numCaso);

                        // Le pasamos el número del paso
                        i.putExtra("NUM_PISTA", childPosition+1);

                        // Le pasamos el tipo del caso
                        i.putExtra("TIPO","DETECTIVE");

                        // Le pasamos los pasos/sospechoso/pistas
                        i.putExtra("PASOS",trama);
                        i.putExtra("PISTAS",pistas);
                        i.putExtra("SOSPECHOSOS",sospechosos);

                        // Cerramos la actual y abrimos la siguiente
                        ((EnunciadoView) _context).finish();
                        // The cast requires _context to be an EnunciadoView, otherwise it throws
                        // ClassCastException. finish only schedules closing, so startActivity
                        // still runs afterwards.
                        _context.startActivity(i);
                    }
                });

                // Si estamos en el apartado de las pistas
            } else if (groupPosition==2) {

                // Implementamos el click para cada item
                txtListChild.setOnClickListener(new View.OnClickListener() {
                    // The clue number is read from the second word of the label, so "Pista 3"
                    // sends 3. A label with no space throws ArrayIndexOutOfBoundsException, and a
                    // non-numeric second word throws NumberFormatException.
                    @Override
                    public void onClick(View v) {
                        // Creamos el intent para DetallePistasDetectiveView
                        Intent i = new Intent(_context, DetallePistasDetectiveView.class);

                        // Le pasamos el número del caso
                        i.putExtra("NUM_CASO", numCaso);

                        // Le pasamos el número de la pista, que lo obtenemos del texto del view ("Pista x")
                        i.putExtra("NUM_PISTA", Integer.parseInt(txtListChild.getText().toString().split(" ")[1]));

                        // Le pasamos el tipo del caso
                        i.putExtra("TIPO","DETECTIVE");

                        // Le pasamos los pasos/sospechosos/pistas
                        i.putExtra("PASOS",trama);
                        i.putExtra("PISTAS",pistas);
                        i.putExtra("SOSPECHOSOS",sospechosos);

                        // Cerramos la actual y abrimos la siguiente
                        ((EnunciadoView) _context).finish();
                        _context.startActivity(i);
                    }
                });

                // Si estamos en el apartado de las entrevistas
            } else if (groupPosition==3) {

                // Implementamos el click para cada item
                txtListChild.setOnClickListener(new View.OnClickListener() {
                    // Interviews reuse the NUM_PISTA key, with the 1-based child position as the
                    // value.
                    @Override
                    public void onClick(View v) {
                        // Creamos el intent para EntrevistasDetectiveView
                        Intent i = new Intent(_context, EntrevistasDetectiveView.class);

                        // Le pasamos el número del caso
                        i.putExtra("NUM_CASO", numCaso);

                        // Le pasamos el número de la entrevista
                        i.putExtra("NUM_PISTA", childPosition+1);

                        // Le pasamos el tipo del caso
                        i.putExtra("TIPO","DETECTIVE");

                        // Le pasamos los pasos/sospechosos/pistas
                        i.putExtra("PASOS",trama);
                        i.putExtra("PISTAS",pistas);
                        i.putExtra("SOSPECHOSOS",sospechosos);

                        // Cerramos la actual y abrimos la siguiente
                        ((EnunciadoView) _context).finish();
                        _context.startActivity(i);
                    }
                });

            }

         // En caso de ser el Caso Criptografía, tendremos un menú con 3 items, que serán 4
        } else if (_listDataHeader.size()==4) {

            // Si estamos en el apartado de los mensajes
            if (groupPosition==1) {

                // Implementamos el click para cada item
                txtListChild.setOnClickListener(new View.OnClickListener() {
                    // Messages send NUM_MENSAJE as the 1-based child position and pass only
                    // PISTAS, with no steps or suspects.
                    @Override
                    public void onClick(View v) {
                        // Creamos el intent para MensajeDetalleView
                        Intent i = new Intent(_context, MensajeDetalleView.class);

                        // Le pasamos el número del caso
                        i.putExtra("NUM_CASO", numCaso);

                        // Le pasamos el tipo del caso (criptografía)
                        i.putExtra("TIPO","CRIPTOGRAFIA");

                        // Le pasamos el número del mensaje que corresponde
                        i.putExtra("NUM_MENSAJE", childPosition+1);

                        // Le pasamos las pistas (textos)
                        i.putExtra("PISTAS",pistas);

                        // Cerramos la actual y abrimos la siguiente
                        ((EnunciadoView) _context).finish();
                        _context.startActivity(i);
                    }
                });

            // Si estamos en el apartado de las pistas
            } else if (groupPosition==2) {

                // Implementamos el click para cada item
                txtListChild.setOnClickListener(new View.OnClickListener() {
                    // Cryptography clues open the same clue screen as detective cases and tell
                    // them apart only through TIPO. The trama and sospechosos arrays are sent
                    // exactly as given to the constructor.
                    @Override
                    public void onClick(View v) {
                        // Creamos el intent para DetallePistasDetectiveView
                        Intent i = new Intent(_context, DetallePistasDetectiveView.class);

                        // Le pasamos el número del caso
                        i.putExtra("NUM_CASO", numCaso);

                        // Le pasamos el número de la pista corespondiente, que
                        // lo obtenemos del texto del view ("Pista x")
                        i.putExtra("NUM_PISTA", Integer.parseInt(txtListChild.getText().toString().split(" ")[1]));

                        // Le pasamos el tipo del caso (criptografía)
                        i.putExtra("TIPO","CRIPTOGRAFIA");

                        // Le pasamos los pasos/sospechosos/pistas
                        i.putExtra("PASOS",trama);
                        i.putExtra("PISTAS",pistas);
                        i.putExtra("SOSPECHOSOS",sospechosos);

                        // Cerramos la actual y abrimos la siguiente
                        ((EnunciadoView) _context).finish();
                        _context.startActivity(i);
                    }
                });

            }

        }

        // Devolvemos el view
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Same header-to-children lookup as getChild, with the same failure when the header has no
        // entry.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are plain positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.group_lista_expandible, null);
        }

        // Obtenemos el textView y le ponemos el titulo (negrita)
        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListHeader);
        // Bold is set on every call, because a recycled view may come from any group.
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);

        // Devolveremos el convertView
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
