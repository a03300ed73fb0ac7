/*
 * Help screen whose only control is a back image that runs the same back path as the system
 * button, so both leave with the shrink animation.
 */
package com.calrolix.videopinterestdownloader.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.blogspot.atifsoftwares.animatoolib.R;

public class GuideActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.calrolix.videopinterestdownloader.R.layout.activity_guide);
        // Routing the click through onBackPressed keeps one exit path and one transition for both
        // back actions.
        findViewById(com.calrolix.videopinterestdownloader.R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.animate_shrink_enter, R.anim.animate_shrink_exit);
    }
}
