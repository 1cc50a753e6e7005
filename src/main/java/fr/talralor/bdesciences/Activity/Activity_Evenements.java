/*
 * Loads the event list from the web service with a type=events request. When the asynchronous
 * reply arrives, each JSON entry becomes an Evenement and the list is bound to the screen's
 * ListView through EvenementAdapter. The adapter is attached only inside the callback, so the list
 * stays empty until the response arrives. On failure it stays empty and a toast is shown.
 */
package fr.talralor.bdesciences.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import fr.talralor.bdesciences.Adapter.EvenementAdapter;
import fr.talralor.bdesciences.Classe.Evenement;
import fr.talralor.bdesciences.R;
import fr.talralor.bdesciences.Tools.Global;

import java.util.ArrayList;

public class Activity_Evenements extends AppCompatActivity{

    /**
     * Only the callback adds to this list, so each new activity instance starts from an empty
     * list.
     */
    private ArrayList<Evenement> events = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evenements);

        // Ion returns before the response arrives, so this catch only covers errors raised while
        // setting up the request.
        try{
            getEvents();
        }
        catch(Exception e){
            e.printStackTrace();
        }

    }

    public void getEvents() throws Exception{
        Ion.with(this).load(Global.WEBSERVICES_URL).setBodyParameter("type","events").asJsonObject().setCallback(new FutureCallback<JsonObject>(){
            @Override
            public void onCompleted(Exception e, JsonObject result){
                if(result != null){
                    Log.d("test json",result.toString());
                    // Each entry must carry id, nom, lieu, date, description, image and lienfb as
                    // strings, passed to the Evenement constructor in that order.
                    JsonArray array = result.getAsJsonArray("events");
                    for(int i=0 ; i<array.size() ; i++) {
                        JsonObject o = array.get(i).getAsJsonObject();
                        events.add(new Evenement(o.get("id").getAsString(),o.get("nom").getAsString(),o.get("lieu").getAsString(),o.get("date").getAsString(),o.get("description").getAsString(),o.get("image").getAsString(),o.get("lienfb").getAsString()));
                    }
                    // remplissage liste
                    Log.d("events","test : "+events.size());
                    // The adapter is created after the loop, so it receives the complete list in
                    // one step.
                    ListView listView = (ListView) findViewById(R.id.listView);
                    listView.setAdapter(new EvenementAdapter(Activity_Evenements.this,events));
                }
                else Toast.makeText(getApplicationContext(), "Impossible de charger les événements.", Toast.LENGTH_LONG).show();
            }
        });
    }
}
