/*
 * Hosts the app's bottom-navigation screens and also decides whether onboarding must be shown
 * first. onCreate enables messaging auto-init and gets the analytics instance. It sends the user
 * to IntroActivity when the stored intro flag is negative. It then initialises LitePal and
 * connects the bottom bar and the action bar to a single NavController.
 */
package com.veldetix.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.veldetix.R;
import com.veldetix.helpers.ConstantValues;
import com.veldetix.helpers.Global;

import org.litepal.LitePal;

public class MainActivity extends AppCompatActivity {

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // parseInt throws NumberFormatException if the stored value is not an integer;
        // IntroActivity stores "1", so after the intro this test is false.
        if (Integer.parseInt(Global.getPreference(ConstantValues.IntroKey, getApplicationContext())) < 0) {
            Intent intent = new Intent(MainActivity.this, IntroActivity.class);
            // finish() does not end onCreate, so the steps below still run even when the intro is
            // launched.
            finish();
            startActivity(intent);
        }

        LitePal.initialize(this);

        BottomNavigationView navView = findViewById(R.id.nav_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_home, R.id.navigation_dashboard, R.id.navigation_notifications)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // The action bar title follows the current destination, and taps on the bottom bar
        // navigate through the same controller.
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(navView, navController);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
