/*
 * Adapts Membre objects to rows of R.layout.ligne_membre. Each row shows the member's name and
 * post, and its image URL is loaded by Ion, with R.drawable.placeholder shown until the load ends
 * and kept if the load fails.
 */
package fr.talralor.bdesciences.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;

import fr.talralor.bdesciences.Classe.Membre;
import fr.talralor.bdesciences.R;

import java.util.ArrayList;

/**
 * One row per member: its texts, and its image loaded by Ion over the placeholder.
 */
public class MembreAdapter extends ArrayAdapter<Membre>{

    public MembreAdapter(Context context, ArrayList<Membre> membres){
        super(context, R.layout.ligne_membre, membres);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        // Rows are recycled: a new one is inflated only when the list passes no old row, with
        // attachToRoot false so the ListView adds it itself.
        if(convertView == null){
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.ligne_membre, parent, false);
        }
        Membre membre = getItem(position);
        ((TextView)convertView.findViewById(R.id.textNom)).setText(membre.getNom());
        ((TextView)convertView.findViewById(R.id.textPoste)).setText(membre.getPoste());
        Ion.with((ImageView)convertView.findViewById(R.id.imgImage)).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).load(membre.getImage());
        return convertView;
    }
}
