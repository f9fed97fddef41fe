/*
 * Shows the admin screen by inflating its layout, with no further behavior defined here.
 */
package com.project.profitninja;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AdminActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin);


    }
}
