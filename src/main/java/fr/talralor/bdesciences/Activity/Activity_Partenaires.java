/*
 * Displays one category of partners by reading the JSON array that Activity_ChoisirPartenaires put
 * in the "liste" extra. It rebuilds the Partenaire list with Gson and shows it through
 * PartenaireAdapter.
 */
package fr.talralor.bdesciences.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fr.talralor.bdesciences.Adapter.PartenaireAdapter;
import fr.talralor.bdesciences.Classe.Partenaire;
import fr.talralor.bdesciences.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Activity_Partenaires extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partenaires);

        String liste = getIntent().getExtras().getString("liste");
        Gson gson = new Gson();
        // The TypeToken keeps the generic element type, so Gson builds Partenaire objects instead
        // of generic maps. Gson's default implementation for a List type is ArrayList, which the
        // next assignment relies on.
        Type type = new TypeToken<List<Partenaire>>(){}.getType();
        ArrayList<Partenaire> partenaires = gson.fromJson(liste,type);

        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(new PartenaireAdapter(this,partenaires));
    }
}
