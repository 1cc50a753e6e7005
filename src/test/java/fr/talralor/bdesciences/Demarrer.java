/*
 * Runs the app once under Robolectric with native graphics on a 360 by 900 dp screen. It starts
 * the web service process and builds whatever activity the launcher intent names. It then renders
 * that activity's window to a PNG and prints its visible texts to the test output. The process is
 * destroyed in the finally block, so a failure while drawing still stops it.
 */
package fr.talralor.bdesciences;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start here, where Robolectric is its host (mvn -B -ntp test -Dtest=Demarrer): starts the
 * stand-in, launches the manifest's LAUNCHER activity, draws it to target/ecran.png, prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp")
public class Demarrer{

    @Test
    public void demarrer() throws Exception{
        Process stub = WebServicesStandIn.demarrer(new File("target/contacts.log"));
        try{
            Context context = RuntimeEnvironment.getApplication();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The class is read from the intent rather than named, so whichever launcher the
            // manifest declares is what runs.
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            View ecran = activity.getWindow().getDecorView();
            // ARGB_8888 keeps full colour for the PNG; the quality value 100 is ignored because
            // PNG is lossless.
            Bitmap bitmap = Bitmap.createBitmap(ecran.getWidth(), ecran.getHeight(), Bitmap.Config.ARGB_8888);
            ecran.draw(new Canvas(bitmap));
            try(FileOutputStream png = new FileOutputStream("target/ecran.png")){
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            System.out.println("Écran de " + intent.getComponent().getShortClassName() + " dessiné dans target/ecran.png :");
            afficherTextes(ecran);
        }
        finally{
            stub.destroy();
        }
    }

    private static void afficherTextes(View view){
        // Only visible TextViews are printed, and the recursion walks each ViewGroup's children in
        // order, so texts appear depth first.
        if(view instanceof TextView && view.isShown()){
            System.out.println("  " + ((TextView) view).getText());
        }
        for(int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++){
            afficherTextes(((ViewGroup) view).getChildAt(i));
        }
    }
}
