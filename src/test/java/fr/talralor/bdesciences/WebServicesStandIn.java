package fr.talralor.bdesciences;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;

import fr.talralor.bdesciences.Tools.Global;

/**
 * Starts the web service stand-in of stubs/ on a free port and points Global at it.
 */
public class WebServicesStandIn{

    public static Process demarrer(File contacts) throws Exception{
        // Port 0 is passed to the script, which must print its address as the first output line.
        Process process = new ProcessBuilder("python3", "stubs/webservices.py", "0", contacts.getPath()).redirectErrorStream(true).start();
        // readLine blocks until that first line appears, so the address is set before any screen
        // posts.
        Global.WEBSERVICES_URL = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8")).readLine();
        return process;
    }

    /** Runs the main looper, where Ion delivers its answers, until the condition holds (ten seconds at most). */
    public static void attendre(Callable<Boolean> condition) throws Exception{
        long fin = System.currentTimeMillis() + 10000;
        while(!condition.call()){
            if(System.currentTimeMillis() > fin) throw new AssertionError("Pas de réponse du web service");
            // Runs the pending main-looper work, where Ion callbacks land. The sleep gives the
            // network thread time between checks.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
