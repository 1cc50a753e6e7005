/*
 * Shows a menu of partner categories. On creation it posts a "partenaires" request to the web
 * service, and the asynchronous reply fills the shared partenaires list. Each of the six category
 * rows filters that list by a fixed category key, serializes the matches to JSON and passes them
 * to Activity_Partenaires in the "liste" extra. Filtering reads whatever the list holds at tap
 * time, so a tap before the reply arrives, or after a failed load, sends an empty JSON array.
 */
package fr.talralor.bdesciences.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import fr.talralor.bdesciences.Classe.Partenaire;
import fr.talralor.bdesciences.R;
import fr.talralor.bdesciences.Tools.Global;

import java.util.ArrayList;

public class Activity_ChoisirPartenaires extends AppCompatActivity{

    /**
     * Only the network callback in getPartenaires adds to this list, and only
     * getCategoriePartenaires reads it. It starts empty for each activity instance and is appended
     * to, never cleared.
     */
    private ArrayList<Partenaire> partenaires = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choisirpartenaires);

        // The six row listeners differ only in the category key passed to getCategoriePartenaires.
        // The key must match the server's "categorie" string exactly, because the filter compares
        // with case-sensitive equals.
        findViewById(R.id.linearFestival).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // The list is turned into a JSON string so it can travel as an Intent string
                // extra; Activity_Partenaires parses it back with Gson.
                String liste = new Gson().toJson(getCategoriePartenaires("festival"));
                Intent intent = new Intent(Activity_ChoisirPartenaires.this, Activity_Partenaires.class);
                intent.putExtra("liste",liste);
                startActivity(intent);
                // Passing 0,0 removes the enter and exit animations, as the other screen changes
                // in these activities do.
                overridePendingTransition(0,0);
            }
        });

        findViewById(R.id.linearNourriture).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                String liste = new Gson().toJson(getCategoriePartenaires("nourriture"));
                Intent intent = new Intent(Activity_ChoisirPartenaires.this, Activity_Partenaires.class);
                intent.putExtra("liste",liste);
                startActivity(intent);
                overridePendingTransition(0,0);
            }
        });

        findViewById(R.id.linearSport).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                String liste = new Gson().toJson(getCategoriePartenaires("sportdivertissement"));
                Intent intent = new Intent(Activity_ChoisirPartenaires.this, Activity_Partenaires.class);
                intent.putExtra("liste",liste);
                startActivity(intent);
                overridePendingTransition(0,0);
            }
        });

        findViewById(R.id.linearTransport).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                String liste = new Gson().toJson(getCategoriePartenaires("locomotion"));
                Intent intent = new Intent(Activity_ChoisirPartenaires.this, Activity_Partenaires.class);
                intent.putExtra("liste",liste);
                startActivity(intent);
                overridePendingTransition(0,0);
            }
        });

        findViewById(R.id.linearBar).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                String liste = new Gson().toJson(getCategoriePartenaires("barcaferestaurant"));
                Intent intent = new Intent(Activity_ChoisirPartenaires.this, Activity_Partenaires.class);
                intent.putExtra("liste",liste);
                startActivity(intent);
                overridePendingTransition(0,0);
            }
        });

        findViewById(R.id.linearEtudiant).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                String liste = new Gson().toJson(getCategoriePartenaires("vieetudiante"));
                Intent intent = new Intent(Activity_ChoisirPartenaires.this, Activity_Partenaires.class);
                intent.putExtra("liste",liste);
                startActivity(intent);
                overridePendingTransition(0,0);
            }
        });

        // Ion returns before the request completes, so this catch only sees errors raised while
        // building the request. Network failures arrive later in the callback instead.
        try{
            getPartenaires();
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    public void getPartenaires() throws Exception{
        // Sends the form body parameter type=partenaires to the web service and parses the reply
        // as a JSON object. The callback runs later with either a result or an exception.
        Ion.with(this).load(Global.WEBSERVICES_URL).setBodyParameter("type","partenaires").asJsonObject().setCallback(new FutureCallback<JsonObject>(){
            @Override
            public void onCompleted(Exception e, JsonObject result){
                // Only a null result is treated as a failure, and the long toast on that path is
                // the only feedback the user gets.
                if(result != null){
                    Log.d("test json",result.toString());
                    // The reply is expected to hold a "partenaires" array of objects with nom,
                    // description, image and categorie strings. Each element becomes one
                    // Partenaire, built with those four values in that order.
                    JsonArray array = result.getAsJsonArray("partenaires");
                    for(int i=0 ; i<array.size() ; i++) {
                        JsonObject o = array.get(i).getAsJsonObject();
                        partenaires.add(new Partenaire(o.get("nom").getAsString(),o.get("description").getAsString(),o.get("image").getAsString(),o.get("categorie").getAsString()));
                    }
                    Log.d("events","test tostring : "+partenaires.toString());
                    Log.d("events","test size : "+partenaires.size());
                }
                else Toast.makeText(getApplicationContext(), "Impossible de charger les partenaires.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * A linear scan that builds a new list of the partners whose category equals the key, keeping
     * their original order. For example, with entries in festival, nourriture and festival and the
     * key "festival", it returns the first and third. An unknown key gives an empty list.
     */
    private ArrayList<Partenaire> getCategoriePartenaires(String categorie){
        ArrayList<Partenaire> partenairesrelais = new ArrayList<>();
        for(Partenaire p : this.partenaires){
            if(p.getCategorie().equals(categorie)){
                partenairesrelais.add(p);
            }
        }
        return partenairesrelais;
    }
}
