/*
 * Requests the pedagogy text when the screen is created and writes the answer's "pedagogie" string
 * into the screen's TextView, which stays empty until then. The tests poll that text's length to
 * learn that the answer has arrived. When the result is null, as after a failed request, a long
 * toast is shown and the text stays empty.
 */
package fr.talralor.bdesciences.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import fr.talralor.bdesciences.R;
import fr.talralor.bdesciences.Tools.Global;

/**
 * Loads the pedagogy text from the web service and shows it in R.id.textPedagogie.
 */
public class Activity_Pedagogie extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pedagogie);

        // An exception from starting the request is printed and the screen keeps its empty layout.
        try{
            getPedagogie();
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts type=pedagogie and shows the "pedagogie" string of the answer.
     */
    public void getPedagogie() throws Exception{
        Ion.with(this).load(Global.WEBSERVICES_URL).setBodyParameter("type","pedagogie").asJsonObject().setCallback(new FutureCallback<JsonObject>(){
            @Override
            public void onCompleted(Exception e, JsonObject result){
                if(result != null){
                    ((TextView) findViewById(R.id.textPedagogie)).setText(result.get("pedagogie").getAsString());
                }
                else Toast.makeText(getApplicationContext(), "Impossible de charger la pédagogie.", Toast.LENGTH_LONG).show();
            }
        });
    }
}
