/*
 * Shows the menu layout and makes its start_call button launch voicecallActivity with an explicit
 * Intent. The menu is not finished, so it stays on the back stack beneath the call screen.
 */
package com.TelviLin.woody.video_call;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/** The menu, and the app's start: its button opens the call screen. */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Button start_call = findViewById(R.id.start_call);
        start_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The explicit Intent resolves on the target class alone, so any context from this
                // package would serve here.
                Intent myIntent = new Intent(getBaseContext(),
                        voicecallActivity.class);
                startActivity(myIntent);
            }
        });
    }
}
