/*
 * Single-button radio screen. The button label starts from RadioPlayer's playing flag, and each
 * tap checks the network before handing the stream address to RadioPlayer.playAudio. The callback
 * switches the label between pause and play and shows a toast on error.
 */
package com.veldetix.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.veldetix.R;
import com.veldetix.helpers.ConstantValues;
import com.veldetix.helpers.Global;
import com.veldetix.helpers.RadioPlayer;
import com.veldetix.interfaces.IRadioCallBack;

public class RadioFragment extends Fragment {

    ProgressDialog progressDialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Captured as finals so the click listener and stream callbacks can use them after
        // onCreateView returns.
        final Activity thisActivity = getActivity();
        final Context thisContext = getContext();
        View view = inflater.inflate(R.layout.fragment_radio, container, false);

     final  MaterialButton btnPlayPause = view.findViewById(R.id.btnPlayPause);

        // Only the pause label is set here; otherwise the layout's own text stays, which keeps the
        // label in step when returning while the stream plays.
        if (RadioPlayer.isPlaying) btnPlayPause.setText(R.string.radio_button_pause);

     btnPlayPause.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
             // With no network, a tap only shows a toast and never reaches the player.
             if (!Global.isNetworkAvailable(thisActivity)) {
                 Toast.makeText(thisContext, R.string.nonetwork_connetion, Toast.LENGTH_LONG).show();
             } else {
                 try{
                     // The label changes only through these callbacks, so it follows the player's
                     // reported state rather than the tap itself.
                     RadioPlayer.playAudio(thisContext, ConstantValues.RadioUrl,new IRadioCallBack() {
                         @Override
                         public void onStreamStared(boolean value) {
                             btnPlayPause.setText(R.string.radio_button_pause);
                         }

                         @Override
                         public void onStreamEnded(boolean value) {
                             btnPlayPause.setText(R.string.radio_button_play);
                         }

                         @Override
                         public void onError(boolean value) {
                             btnPlayPause.setText(R.string.radio_button_play);
                             Toast.makeText(thisContext, R.string.radio_onerrormessage, Toast.LENGTH_LONG).show();
                         }
                     });
                 }catch (Exception ex){
                     // A failure to start is told as a stream error.
                     ex.printStackTrace();
                     btnPlayPause.setText(R.string.radio_button_play);
                     Toast.makeText(thisContext, R.string.radio_onerrormessage, Toast.LENGTH_LONG).show();
                 }
             }
         }
     });

        return view;
    }
}
