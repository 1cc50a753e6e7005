/*
 * Adapts a list of Evenement to rows of R.layout.ligne_evenement for a ListView. getView reuses a
 * recycled row when it is given one and fills its four text views from the event at that position.
 * It then hands the event's image URL to Ion, which shows R.drawable.placeholder while loading and
 * again if the load fails.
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

import fr.talralor.bdesciences.Classe.Evenement;
import fr.talralor.bdesciences.R;

import java.util.ArrayList;

/**
 * One row per event: its texts, and its image loaded by Ion over the placeholder.
 */
public class EvenementAdapter extends ArrayAdapter<Evenement>{

    public EvenementAdapter(Context context, ArrayList<Evenement> evenements){
        super(context, R.layout.ligne_evenement, evenements);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        // A null convertView means no recycled row is available, so one is inflated without being
        // attached to parent; the list view attaches it itself.
        if(convertView == null){
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.ligne_evenement, parent, false);
        }
        Evenement evenement = getItem(position);
        ((TextView)convertView.findViewById(R.id.textNom)).setText(evenement.getNom());
        ((TextView)convertView.findViewById(R.id.textDate)).setText(evenement.getDate());
        ((TextView)convertView.findViewById(R.id.textLieu)).setText(evenement.getLieu());
        ((TextView)convertView.findViewById(R.id.textDescription)).setText(evenement.getDescription());
        Ion.with((ImageView)convertView.findViewById(R.id.imgImage)).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).load(evenement.getImage());
        return convertView;
    }
}
