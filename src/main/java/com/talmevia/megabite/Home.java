/*
 * Hosts the main screen: on a fresh start it shows TicketFragment in frame_layout, and the bottom
 * navigation either puts in a new TicketFragment or closes every activity of the task.
 */
package com.talmevia.megabite;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.talmevia.megabite.databinding.ActivityHomeBinding;

public class Home extends AppCompatActivity {

    ActivityHomeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // After recreation the fragment manager has already restored the shown fragment, and
        // replacing it here would throw that restored state away.
        if (savedInstanceState == null) {
            replaceFragment(new TicketFragment());
        }

        binding.bottonNav.setOnItemSelectedListener(item -> {
            if (item.getItemId() == R.id.ticket) {
                replaceFragment(new TicketFragment());
            } else if (item.getItemId() == R.id.exit) {
                finishAffinity();
            }
            return true;
        });
    }

    private void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment).commit();
    }
}
