/*
 * Inflates R.layout.activity_credits and does nothing else, so its whole content comes from the
 * layout, whose text MainActivityTest compares with R.string.credits.
 */
package fr.talralor.bdesciences.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import fr.talralor.bdesciences.R;

/**
 * Credits of the app. Needs no network.
 */
public class Activity_Credits extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credits);
    }
}
