/*
 * Home screen that routes taps to other screens and to external pages. Five menu entries (events,
 * members, partners, contact, pedagogy) first call Global.isOnline, then either open their
 * activity without animation or show a no-connection dialog. Photos and pre-sales only show a
 * coming-soon dialog, and credits opens with no connectivity check. Each social icon tries the
 * dedicated app first and falls back to a web link, and getFacebookPageURL chooses the Facebook
 * link form from what is installed.
 */
package fr.talralor.bdesciences.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import fr.talralor.bdesciences.R;
import fr.talralor.bdesciences.Tools.Global;

public class MainActivity extends AppCompatActivity{

    public static String FACEBOOK_URL = "https://www.facebook.com/studentunion";
    public static String FACEBOOK_PAGE_ID = "Student Union";

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The five online-guarded entries repeat the same dialog text, which also appears in
        // Activity_Contact. Changing the message means editing each copy.
        findViewById(R.id.layoutEvenements).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // The check runs on every tap, so a connection lost after the home screen opened
                // is still detected before navigating.
                if(Global.isOnline(MainActivity.this)){
                    startActivity(new Intent(MainActivity.this, Activity_Evenements.class));
                    overridePendingTransition(0,0);
                }
                else{
                    AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
                    alert.setTitle("Vous n'avez pas de connection internet ?").setMessage("Fais pas ton juif et actives (avec le 's' pour l'impératif) ta 4G stp \uD83D\uDE18");
                    alert.setPositiveButton("OK",null);
                    alert.show();
                }
            }
        });

        findViewById(R.id.layoutMembres).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                if(Global.isOnline(MainActivity.this)){
                    startActivity(new Intent(MainActivity.this, Activity_Membres.class));
                    overridePendingTransition(0,0);
                }
                else{
                    AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
                    alert.setTitle("Vous n'avez pas de connection internet ?").setMessage("Fais pas ton juif et actives (avec le 's' pour l'impératif) ta 4G stp \uD83D\uDE18");
                    alert.setPositiveButton("OK",null);
                    alert.show();
                }
            }
        });

        findViewById(R.id.layoutPartenaires).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                if(Global.isOnline(MainActivity.this)){
                    startActivity(new Intent(MainActivity.this, Activity_ChoisirPartenaires.class));
                    overridePendingTransition(0,0);
                }
                else{
                    AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
                    alert.setTitle("Vous n'avez pas de connection internet ?").setMessage("Fais pas ton juif et actives (avec le 's' pour l'impératif) ta 4G stp \uD83D\uDE18");
                    alert.setPositiveButton("OK",null);
                    alert.show();
                }
            }
        });

        findViewById(R.id.layoutContact).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                if(Global.isOnline(MainActivity.this)){
                    startActivity(new Intent(MainActivity.this, Activity_Contact.class));
                    overridePendingTransition(0,0);
                }
                else{
                    AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
                    alert.setTitle("Vous n'avez pas de connection internet ?").setMessage("Fais pas ton juif et actives (avec le 's' pour l'impératif) ta 4G stp \uD83D\uDE18");
                    alert.setPositiveButton("OK",null);
                    alert.show();
                }
            }
        });

        findViewById(R.id.layoutPedagogie).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                if(Global.isOnline(MainActivity.this)){
                    startActivity(new Intent(MainActivity.this,Activity_Pedagogie.class));
                    overridePendingTransition(0,0);
                }
                else{
                    AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
                    alert.setTitle("Vous n'avez pas de connection internet ?").setMessage("Fais pas ton juif et actives (avec le 's' pour l'impératif) ta 4G stp \uD83D\uDE18");
                    alert.setPositiveButton("OK",null);
                    alert.show();
                }
            }
        });

        // No activity is started here or for pre-sales; only an informational dialog appears,
        // whether or not the device is online.
        findViewById(R.id.linearPhotos).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
                alert.setTitle("Coming Soon !").setMessage("L'onglet Photos n'est pas encore activé ! Mais il le sera très bientôt \uD83D\uDE18");
                alert.setPositiveButton("OK",null);
                alert.show();
            }
        });

        findViewById(R.id.linearPreventes).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
                alert.setTitle("Coming Soon !").setMessage("L'onglet Préventes n'est pas encore activé ! Mais il le sera très bientôt \uD83D\uDE18");
                alert.setPositiveButton("OK",null);
                alert.show();
            }
        });

        // Unlike the other menu entries, credits skips the isOnline check.
        findViewById(R.id.layoutCredits).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                startActivity(new Intent(MainActivity.this, Activity_Credits.class));
                overridePendingTransition(0,0);
            }
        });

        findViewById(R.id.imgHeader).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // An implicit ACTION_VIEW intent, so the system chooses which installed app opens
                // the site.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.studentunion.example/")));
            }
        });

        findViewById(R.id.imgFacebook).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
                // The link form depends on whether the Facebook app is installed and on its
                // version; getFacebookPageURL makes that choice.
                String facebookUrl = getFacebookPageURL(MainActivity.this);
                facebookIntent.setData(Uri.parse(facebookUrl));
                startActivity(facebookIntent);
            }
        });

        findViewById(R.id.imgTwitter).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                Intent intent;
                try{
                    // getPackageInfo throws NameNotFoundException when the Twitter app is absent,
                    // and the catch then switches to the web profile link. The broad catch also
                    // covers any other error from this lookup.
                    getPackageManager().getPackageInfo("com.twitter.android",0);
                    intent = new Intent(Intent.ACTION_VIEW,Uri.parse("twitter://user?user_id=TWITTER_USER_ID"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                catch(Exception e){
                    intent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://twitter.com/studentunion"));
                }
                startActivity(intent);
            }
        });

        findViewById(R.id.imgInstagram).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                Uri uri = Uri.parse("http://instagram.com/_u/studentunion");
                Intent instagramIntent = new Intent(Intent.ACTION_VIEW,uri);
                // Binding the intent to the Instagram package makes startActivity throw
                // ActivityNotFoundException when that app is missing, which triggers the browser
                // fallback below.
                instagramIntent.setPackage("com.instagram.android");
                try{
                    startActivity(instagramIntent);
                }
                catch(ActivityNotFoundException e){
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://instagram.com/studentunion")));
                }
            }
        });

        findViewById(R.id.imgYoutube).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Follows the same pattern as Instagram: the package-bound intent fails without
                // the YouTube app. The catch then retries the same channel address with no package
                // set, so any handler can open it.
                try{
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setPackage("com.google.android.youtube");
                    intent.setData(Uri.parse("https://www.youtube.com/channel/YOUTUBE_CHANNEL_ID"));
                    startActivity(intent);
                }
                catch(ActivityNotFoundException e){
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.youtube.com/channel/YOUTUBE_CHANNEL_ID"));
                    startActivity(intent);
                }
            }
        });
    }

    public String getFacebookPageURL(Context context){
        String url;
        PackageManager packageManager = context.getPackageManager();
        try{
            int versionCode = packageManager.getPackageInfo("com.facebook.katana",0).versionCode;
            if(versionCode >= 3002850){
                url = "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            }
            else{
                url = "fb://page/" + FACEBOOK_PAGE_ID;
            }
        }
        catch(PackageManager.NameNotFoundException e){
            url = FACEBOOK_URL;
        }
        return url;
    }
}
