/*
 * Contact form that checks connectivity through Global.isOnline, then reads three text fields and
 * posts them to the web service with type=contact. All three fields must be non-empty before any
 * request is sent; otherwise a non-cancelable dialog asks the user to fill them in. On success it
 * shows a confirmation toast and closes itself.
 */
package fr.talralor.bdesciences.Activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import fr.talralor.bdesciences.R;
import fr.talralor.bdesciences.Tools.Global;

public class Activity_Contact extends AppCompatActivity{

    /**
     * These fields hold the values read by the last envoyerMessage call and are overwritten on
     * every send attempt.
     */
    private String nom;
    private String email;
    private String message;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);

        findViewById(R.id.btnEnvoyer).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
            // When offline, no request is made; instead a dialog with a single OK button that only
            // dismisses it is shown.
            if(Global.isOnline(Activity_Contact.this))
                envoyerMessage();
            else{
                AlertDialog.Builder alert = new AlertDialog.Builder(Activity_Contact.this);
                alert.setTitle("Vous n'avez pas de connection internet ?").setMessage("Fais pas ton juif et actives (avec le 's' pour l'impératif) ta 4G stp \uD83D\uDE18");
                alert.setPositiveButton("OK",null);
                alert.show();
            }
            }
        });
    }

    private void envoyerMessage(){
        nom = ((EditText)findViewById(R.id.editNom)).getText().toString();
        email = ((EditText)findViewById(R.id.editEmail)).getText().toString();
        message = ((EditText)findViewById(R.id.editMessage)).getText().toString();

        // Only exactly empty strings are rejected, so a field holding only spaces passes this
        // check.
        if(!nom.equals("") && !email.equals("") && !message.equals("")){
            Ion.with(this).load(Global.WEBSERVICES_URL).setBodyParameter("type","contact").setBodyParameter("nom",nom).setBodyParameter("email",email).setBodyParameter("message",message).asJsonObject().setCallback(new FutureCallback<JsonObject>(){
                @Override
                public void onCompleted(Exception e, JsonObject result){
                    // Any exception counts as a failure and leaves the form open with the entered
                    // text. The JSON body itself is not checked, so any response that parses
                    // counts as sent.
                    if(e != null){
                        Toast.makeText(getApplicationContext(), "Votre message n'a pas pu être envoyé.", Toast.LENGTH_LONG).show();
                        return;
                    }
                    Toast.makeText(getApplicationContext(), "Votre message a bien été envoyé !", Toast.LENGTH_LONG).show();
                    // finish closes the form and returns to the previous screen, and 0,0 removes
                    // the exit animation.
                    finish();
                    overridePendingTransition(0,0);
                }
            });
        }
        else{
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle("Merci de remplir tous les champs !").setMessage("Feignasse.");
            alert.setPositiveButton("Désolé chef",null);
            alert.setCancelable(false);
            alert.show();
        }
    }
}
