/*
 * Requests the member list when the screen is created. The response callback turns each JSON
 * element into a Membre, appends it to the membres field and only then gives the ListView a
 * MembreAdapter on that list. The list therefore has no adapter until the answer has been handled,
 * which is the signal the screen tests wait for. A null result, as after a failed request, shows a
 * toast and leaves the list without an adapter.
 */
package fr.talralor.bdesciences.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import fr.talralor.bdesciences.Adapter.MembreAdapter;
import fr.talralor.bdesciences.Classe.Membre;
import fr.talralor.bdesciences.R;
import fr.talralor.bdesciences.Tools.Global;

import java.util.ArrayList;

/**
 * Loads the union's members from the web service and shows them in R.id.listView once the
 * response arrives.
 */
public class Activity_Membres extends AppCompatActivity{

    /**
     * Kept as a field so the anonymous callback can append to it; the adapter is then built on
     * this same list object.
     */
    private ArrayList<Membre> membres = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membres);

        // An exception from starting the request is only printed, and the screen stays on its
        // empty layout.
        try{
            getMembres();
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts type=membres. Each element needs nom, poste and image fields.
     */
    public void getMembres() throws Exception{
        Ion.with(this).load(Global.WEBSERVICES_URL).setBodyParameter("type","membres").asJsonObject().setCallback(new FutureCallback<JsonObject>(){
            @Override
            public void onCompleted(Exception e, JsonObject result){
                // Ion hands over a null result when the request or the JSON parsing fails, and
                // only that case reaches the toast branch.
                if(result != null){
                    JsonArray array = result.getAsJsonArray("membres");
                    for(int i=0 ; i<array.size() ; i++) {
                        JsonObject o = array.get(i).getAsJsonObject();
                        membres.add(new Membre(o.get("nom").getAsString(),o.get("poste").getAsString(),o.get("image").getAsString()));
                    }
                    // Set after the loop, once every member is in the list, so the first layout
                    // already shows the full count.
                    ListView listView = (ListView) findViewById(R.id.listView);
                    listView.setAdapter(new MembreAdapter(Activity_Membres.this,membres));
                }
                else Toast.makeText(getApplicationContext(), "Impossible de charger les membres.", Toast.LENGTH_LONG).show();
            }
        });
    }
}
