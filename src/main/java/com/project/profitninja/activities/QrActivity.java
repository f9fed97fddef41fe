/*
 * Shows a QR image: a non-empty "image" extra is loaded as a URL through Picasso, with a
 * placeholder until it arrives, and an empty one shows the bundled QR drawable.
 */
package com.project.profitninja.activities;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import com.project.profitninja.R;
import com.squareup.picasso.Picasso;

public class QrActivity extends AppCompatActivity {

    private String image;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_qr);

        image = getIntent().getStringExtra("image");

        ImageView imgImage = findViewById(R.id.imageQr);
        if(!image.isEmpty()){
            // Setup errors from Picasso are only logged, so the screen stays open.
            try {
                Picasso.get().load(image).placeholder(R.drawable.placeholder).into(imgImage);
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }
        else {
            imgImage.setImageResource(R.drawable.qr);
        }
    }
}
