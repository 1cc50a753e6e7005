/*
 * Adapts Partenaire objects to rows of R.layout.ligne_partenaire showing name and description. The
 * image URL goes to Ion, which displays the placeholder while loading and again on error.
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

import fr.talralor.bdesciences.Classe.Partenaire;
import fr.talralor.bdesciences.R;

import java.util.ArrayList;

/**
 * One row per partner: its texts, and its image loaded by Ion over the placeholder.
 */
public class PartenaireAdapter extends ArrayAdapter<Partenaire>{

    public PartenaireAdapter(Context context, ArrayList<Partenaire> partenaires){
        super(context, R.layout.ligne_partenaire, partenaires);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        // A row is inflated only when no recycled convertView is passed; otherwise the old row's
        // views are overwritten, and a new Ion load is started on the same ImageView.
        if(convertView == null){
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.ligne_partenaire, parent, false);
        }
        Partenaire partenaire = getItem(position);
        ((TextView)convertView.findViewById(R.id.textNom)).setText(partenaire.getNom());
        ((TextView)convertView.findViewById(R.id.textDescription)).setText(partenaire.getDescription());
        Ion.with((ImageView)convertView.findViewById(R.id.imgImage)).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).load(partenaire.getImage());
        return convertView;
    }
}
