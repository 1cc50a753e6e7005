/*
 * Robolectric tests that open each web-service screen from the menu while the stubs/webservices.py
 * process runs. They compare what each screen shows with stubs/webservices.json, which is read
 * directly as the expected data. Each test starts a fresh process in demarrer and kills it in
 * arreter. The contact log file is deleted first, so a test can tell whether a message reached the
 * service. Screens are built from the intent that a click records, and liste and attendre run the
 * main looper until Ion's answer has been applied.
 */
package fr.talralor.bdesciences.Activity;

import static fr.talralor.bdesciences.WebServicesStandIn.attendre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;

import fr.talralor.bdesciences.R;
import fr.talralor.bdesciences.WebServicesStandIn;

/**
 * The screens that load from the web service, opened from the menu, against the stand-in of stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class EcransWebServiceTest{

    /**
     * File to which the process writes a posted contact message; the tests read it as JSON, and
     * its absence means nothing was sent.
     */
    private File contacts;
    private Process stub;
    private MainActivity menu;
    private JsonObject donnees;

    @Before
    public void demarrer() throws Exception{
        // Deleted before each test so that a log left by an earlier run cannot decide the
        // existence check.
        contacts = new File("target/contacts-test.log");
        contacts.delete();
        // Starting the process also repoints Global.WEBSERVICES_URL, so it must happen before any
        // screen sends a request.
        stub = WebServicesStandIn.demarrer(contacts);
        menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Parsed as the expected values that the screens must show.
        donnees = JsonParser.parseReader(new InputStreamReader(new FileInputStream("stubs/webservices.json"), "UTF-8")).getAsJsonObject();
    }

    @After
    public void arreter(){
        stub.destroy();
    }

    /** Clicks the view and builds the screen that it starts. */
    private static <T extends Activity> T ouvrir(Activity depuis, int id, Class<T> ecran){
        // performClick runs the click handler at once, and Robolectric records the started intent
        // instead of launching it, so the screen is built from that intent here.
        depuis.findViewById(id).performClick();
        return Robolectric.buildActivity(ecran, shadowOf(depuis).getNextStartedActivity()).setup().get();
    }

    /** The list of the screen, once the web service has answered. */
    private static ListAdapter liste(Activity ecran) throws Exception{
        final ListView listView = (ListView) ecran.findViewById(R.id.listView);
        // The adapter is set only in the response callback, so its presence marks that the list
        // has loaded.
        attendre(() -> listView.getAdapter() != null);
        return listView.getAdapter();
    }

    private static String texte(View vue, int id){
        return ((TextView) vue.findViewById(id)).getText().toString();
    }

    /**
     * Value of field champ in element i of array table; for example, attendu("events", 1, "nom")
     * is the name of the second event.
     */
    private String attendu(String table, int i, String champ){
        return donnees.getAsJsonArray(table).get(i).getAsJsonObject().get(champ).getAsString();
    }

    @Test
    public void lesEvenementsSontListes() throws Exception{
        ListAdapter evenements = liste(ouvrir(menu, R.id.layoutEvenements, Activity_Evenements.class));
        assertEquals(donnees.getAsJsonArray("events").size(), evenements.getCount());
        // Index 1 checks a row other than the first, so the fixture must hold at least two events.
        View ligne = evenements.getView(1, null, null);
        assertEquals(attendu("events", 1, "nom"), texte(ligne, R.id.textNom));
        assertEquals(attendu("events", 1, "date"), texte(ligne, R.id.textDate));
        assertEquals(attendu("events", 1, "lieu"), texte(ligne, R.id.textLieu));
        assertEquals(attendu("events", 1, "description"), texte(ligne, R.id.textDescription));
    }

    @Test
    public void lesMembresSontListes() throws Exception{
        ListAdapter membres = liste(ouvrir(menu, R.id.layoutMembres, Activity_Membres.class));
        assertEquals(donnees.getAsJsonArray("membres").size(), membres.getCount());
        // Index 2 requires at least three members in the fixture.
        View ligne = membres.getView(2, null, null);
        assertEquals(attendu("membres", 2, "nom"), texte(ligne, R.id.textNom));
        assertEquals(attendu("membres", 2, "poste"), texte(ligne, R.id.textPoste));
    }

    @Test
    public void laPedagogieEstAffichee() throws Exception{
        final TextView pedagogie = (TextView) ouvrir(menu, R.id.layoutPedagogie, Activity_Pedagogie.class).findViewById(R.id.textPedagogie);
        // The text is empty until the answer is set, so a non-empty text means the request has
        // finished.
        attendre(() -> pedagogie.length() > 0);
        assertEquals(donnees.get("pedagogie").getAsString(), pedagogie.getText().toString());
    }

    @Test
    public void chaqueCategorieNeMontreQueSesPartenaires() throws Exception{
        final Activity categories = ouvrir(menu, R.id.layoutPartenaires, Activity_ChoisirPartenaires.class);
        // Each click records a new intent and getNextStartedActivity consumes it. Clicking until
        // the "liste" extra is no longer the empty JSON array "[]" therefore waits for the partner
        // list to load.
        attendre(() -> {
            categories.findViewById(R.id.linearFestival).performClick();
            return !shadowOf(categories).getNextStartedActivity().getStringExtra("liste").equals("[]");
        });
        // Tiles and category keys are paired by index, for example linearSport with
        // "sportdivertissement". The keys must equal the "categorie" values in the fixture.
        int[] tuiles = {R.id.linearFestival, R.id.linearNourriture, R.id.linearSport, R.id.linearTransport, R.id.linearBar, R.id.linearEtudiant};
        String[] cles = {"festival", "nourriture", "sportdivertissement", "locomotion", "barcaferestaurant", "vieetudiante"};
        for(int i = 0; i < tuiles.length; i++){
            // Expected partners for this category, in fixture order, so the screen must keep that
            // order.
            JsonArray attendus = new JsonArray();
            for(JsonElement partenaire : donnees.getAsJsonArray("partenaires")){
                if(partenaire.getAsJsonObject().get("categorie").getAsString().equals(cles[i])) attendus.add(partenaire);
            }
            ListAdapter partenaires = liste(ouvrir(categories, tuiles[i], Activity_Partenaires.class));
            JsonArray montres = new JsonArray();
            // Comparing JSON trees checks count, order and all four fields at once; a partner that
            // lost its categorie, for example, would make the arrays differ.
            for(int j = 0; j < partenaires.getCount(); j++) montres.add(new Gson().toJsonTree(partenaires.getItem(j)));
            assertEquals(attendus, montres);
            // Row 0 assumes each category has at least one partner; attendus.get(0) fails
            // otherwise.
            View ligne = partenaires.getView(0, null, null);
            assertEquals(attendus.get(0).getAsJsonObject().get("nom").getAsString(), texte(ligne, R.id.textNom));
            assertEquals(attendus.get(0).getAsJsonObject().get("description").getAsString(), texte(ligne, R.id.textDescription));
        }
    }

    /**
     * Fills the three fields and presses send, so every call runs the screen's send handler with
     * these values.
     */
    private static void remplir(Activity contact, String nom, String email, String message){
        ((EditText) contact.findViewById(R.id.editNom)).setText(nom);
        ((EditText) contact.findViewById(R.id.editEmail)).setText(email);
        ((EditText) contact.findViewById(R.id.editMessage)).setText(message);
        contact.findViewById(R.id.btnEnvoyer).performClick();
    }

    @Test
    public void leMessageDeContactParvientAuWebService() throws Exception{
        final Activity contact = ouvrir(menu, R.id.layoutContact, Activity_Contact.class);
        remplir(contact, "Camille", "camille@example.org", "Bonjour, où est le local ?");
        // The screen finishes after a successful send, so waiting for that covers the round trip
        // without a fixed delay.
        attendre(contact::isFinishing);
        assertEquals("Votre message a bien été envoyé !", ShadowToast.getTextOfLatestToast());
        // Compared as parsed JSON so key order and spacing in the log do not matter, while the
        // accented message checks that UTF-8 survives the whole way.
        assertEquals(JsonParser.parseString("{\"nom\":\"Camille\",\"email\":\"camille@example.org\",\"message\":\"Bonjour, où est le local ?\"}"),
                JsonParser.parseString(new String(Files.readAllBytes(contacts.toPath()), "UTF-8")));
    }

    @Test
    public void unChampVideOuHorsLigneRienNEstEnvoye() throws Exception{
        Activity contact = ouvrir(menu, R.id.layoutContact, Activity_Contact.class);
        // With an empty email the screen must refuse with a dialog before any request.
        remplir(contact, "Camille", "", "Bonjour");
        assertEquals("Merci de remplir tous les champs !", MainActivityTest.dialogue());
        // waitFor makes sure the process is gone, so the next send must fail and show the error
        // toast.
        stub.destroy();
        stub.waitFor();
        remplir(contact, "Camille", "camille@example.org", "Bonjour");
        attendre(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Votre message n'a pas pu être envoyé.", ShadowToast.getTextOfLatestToast());
        // Offline, the same send must be stopped by the no-connection dialog before any request.
        MainActivityTest.horsLigne(contact);
        remplir(contact, "Camille", "camille@example.org", "Bonjour");
        assertEquals("Vous n'avez pas de connection internet ?", MainActivityTest.dialogue());
        // Waits half a second and runs the looper so any late answer would have been delivered.
        // The screen must still be open and no log written.
        Thread.sleep(500);
        shadowOf(contact.getMainLooper()).idle();
        assertFalse(contact.isFinishing());
        assertFalse(contacts.exists());
    }
}
