/*
 * Robolectric tests of the menu, launched through the package's launcher intent. They click each
 * tile or icon and inspect the intent that Robolectric records instead of starting it. A null
 * recorded intent means the click started nothing, and the tests pair that with the dialog title
 * read through dialogue. horsLigne removes the active network, and apps and browsers are
 * registered in the shadow package manager, so the social links are checked with and without their
 * apps. horsLigne and dialogue are package-visible so that EcransWebServiceTest reuses them.
 */
package fr.talralor.bdesciences.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import fr.talralor.bdesciences.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest{

    /**
     * Tiles that need the network, paired by index with the screen each must start; for example,
     * R.id.layoutContact opens Activity_Contact.
     */
    private static final int[] EN_LIGNE = {R.id.layoutEvenements, R.id.layoutMembres, R.id.layoutPartenaires, R.id.layoutContact, R.id.layoutPedagogie};
    private static final Class<?>[] ECRANS = {Activity_Evenements.class, Activity_Membres.class, Activity_ChoisirPartenaires.class, Activity_Contact.class, Activity_Pedagogie.class};

    private MainActivity menu;

    @Before
    public void lancer(){
        Context context = RuntimeEnvironment.getApplication();
        // Building the menu from the launcher intent lets the first test check that the manifest's
        // launcher is MainActivity.
        Intent lanceur = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        menu = Robolectric.buildActivity(MainActivity.class, lanceur).setup().get();
    }

    private Intent cliquer(int id){
        menu.findViewById(id).performClick();
        // The next intent recorded by the click, removed from the queue, or null when the click
        // started no activity.
        return shadowOf(menu).getNextStartedActivity();
    }

    static void horsLigne(Context context){
        // A null active network is what Global.isOnline treats as offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Title of the dialog on screen, which is then closed. */
    static String dialogue(){
        // Dismissed before its title is read, so if a later call finds no new dialog, this old one
        // fails the isShowing check instead of passing.
        Dialog dialogue = ShadowDialog.getLatestDialog();
        assertTrue(dialogue.isShowing());
        dialogue.dismiss();
        return ((TextView) dialogue.findViewById(R.id.alertTitle)).getText().toString();
    }

    @Test
    public void leLanceurEstLeMenuAvecSesTuilesEtSesLiens(){
        assertEquals(MainActivity.class.getName(), menu.getIntent().getComponent().getClassName());
        // isShown holds only if the view and all its ancestors are visible, so a tile hidden in
        // the layout fails here.
        for(int id : new int[]{R.id.imgHeader, R.id.linearPhotos, R.id.linearPreventes, R.id.layoutCredits, R.id.imgYoutube}) assertTrue(menu.findViewById(id).isShown());
    }

    @Test
    public void enLigneChaqueTuileOuvreSonEcran(){
        for(int i = 0; i < EN_LIGNE.length; i++){
            assertEquals(ECRANS[i].getName(), cliquer(EN_LIGNE[i]).getComponent().getClassName());
        }
    }

    @Test
    public void horsLigneLeDialogueSAfficheEtRienNeDemarre(){
        horsLigne(menu);
        for(int id : EN_LIGNE){
            // Offline, each network tile must start nothing and show the no-connection dialog
            // instead.
            assertNull(cliquer(id));
            assertEquals("Vous n'avez pas de connection internet ?", dialogue());
        }
    }

    @Test
    public void photosEtPreventesSontAnnoncees(){
        // Photos and presales start nothing, even online, and only show the announcement dialog.
        assertNull(cliquer(R.id.linearPhotos));
        assertEquals("Coming Soon !", dialogue());
        assertNull(cliquer(R.id.linearPreventes));
        assertEquals("Coming Soon !", dialogue());
    }

    @Test
    public void lesCreditsSOuvrentHorsLigne(){
        horsLigne(menu);
        // The credits tile still opens its screen offline, and the shown text must equal the
        // credits string resource.
        Activity credits = Robolectric.buildActivity(Activity_Credits.class, cliquer(R.id.layoutCredits)).setup().get();
        assertEquals(credits.getString(R.string.credits), ((TextView) credits.findViewById(R.id.textCredits)).getText().toString());
    }

    @Test
    public void lEnTeteOuvreLeSiteWeb(){
        assertEquals("http://www.studentunion.example/", cliquer(R.id.imgHeader).getDataString());
    }

    private void installer(String paquet, int versionCode){
        PackageInfo info = new PackageInfo();
        info.packageName = paquet;
        info.versionCode = versionCode;
        shadowOf(menu.getPackageManager()).installPackage(info);
    }

    @Test
    public void facebookSelonLaVersionDeSonApplication(){
        assertEquals(MainActivity.FACEBOOK_URL, cliquer(R.id.imgFacebook).getDataString());
        installer("com.facebook.katana", 3002849);
        assertEquals("fb://page/" + MainActivity.FACEBOOK_PAGE_ID, cliquer(R.id.imgFacebook).getDataString());
        installer("com.facebook.katana", 3002850);
        assertEquals("fb://facewebmodal/f?href=" + MainActivity.FACEBOOK_URL, cliquer(R.id.imgFacebook).getDataString());
    }

    @Test
    public void twitterDansSonApplicationSinonSurLeWeb(){
        assertEquals("https://twitter.com/studentunion", cliquer(R.id.imgTwitter).getDataString());
        installer("com.twitter.android", 1);
        Intent intent = cliquer(R.id.imgTwitter);
        assertEquals("twitter://user?user_id=TWITTER_USER_ID", intent.getDataString());
        // Only the NEW_TASK bit is masked out, so other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** An activity of the package that opens web addresses. */
    private void ajouterNavigateur(String paquet) throws Exception{
        // Registers an activity named after the package with a VIEW filter for http and https in
        // the default category, so the package resolves web links.
        ComponentName composant = new ComponentName(paquet, paquet + ".Navigateur");
        shadowOf(menu.getPackageManager()).addActivityIfNotPresent(composant);
        IntentFilter filtre = new IntentFilter(Intent.ACTION_VIEW);
        filtre.addCategory(Intent.CATEGORY_DEFAULT);
        filtre.addDataScheme("http");
        filtre.addDataScheme("https");
        shadowOf(menu.getPackageManager()).addIntentFilterForActivity(composant, filtre);
    }

    @Test
    public void instagramEtYoutubeDansLeurApplicationSinonSurLeWeb() throws Exception{
        // With checkActivities on, starting an intent that no registered activity resolves throws,
        // so a browser is added before any click.
        shadowOf(menu.getApplication()).checkActivities(true);
        ajouterNavigateur("com.android.browser");
        assertEquals("http://instagram.com/studentunion", cliquer(R.id.imgInstagram).getDataString());
        // Without the YouTube app the intent names no package and is left to any browser.
        assertNull(cliquer(R.id.imgYoutube).getPackage());

        ajouterNavigateur("com.instagram.android");
        ajouterNavigateur("com.google.android.youtube");
        // Once both apps are present, each intent is bound to its package, and the Instagram link
        // switches to the _u/ profile form.
        Intent intent = cliquer(R.id.imgInstagram);
        assertEquals("com.instagram.android", intent.getPackage());
        assertEquals("http://instagram.com/_u/studentunion", intent.getDataString());
        assertEquals("com.google.android.youtube", cliquer(R.id.imgYoutube).getPackage());
    }
}
