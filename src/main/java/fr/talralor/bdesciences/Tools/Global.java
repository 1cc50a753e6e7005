package fr.talralor.bdesciences.Tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Settings and helpers shared by every screen.
 */
public class Global{

    /** Address of the web service that every Ion call posts to. */
    public static String WEBSERVICES_URL = "https://api.studentunion.example/webservices.php";

    /**
     * True when the active network is connected.
     */
    public static boolean isOnline(Context context){
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active. Both that and a network
        // still connecting count as offline.
        return networkInfo != null && networkInfo.isConnected();
    }
}
