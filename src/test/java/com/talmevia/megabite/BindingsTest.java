/*
 * Inflates twelve of the app's view-binding layouts under Robolectric, with the app's own theme,
 * and checks that each gives a root view.
 */
package com.talmevia.megabite;

import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.talmevia.megabite.databinding.ActivityHomeBinding;
import com.talmevia.megabite.databinding.ActivityLoginBinding;
import com.talmevia.megabite.databinding.ActivityTicketDetailBinding;
import com.talmevia.megabite.databinding.ActivityTicketTabBinding;
import com.talmevia.megabite.databinding.FragmentTab01Binding;
import com.talmevia.megabite.databinding.FragmentTab02Binding;
import com.talmevia.megabite.databinding.FragmentTab03Binding;
import com.talmevia.megabite.databinding.FragmentTab04Binding;
import com.talmevia.megabite.databinding.FragmentTab05Binding;
import com.talmevia.megabite.databinding.FragmentTab06Binding;
import com.talmevia.megabite.databinding.FragmentTicketBinding;
import com.talmevia.megabite.databinding.ListTicketsBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric supplies the Android framework on the JVM, so the layouts inflate without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    /** Each bind throws when its layout lacks a view or gives one, or the root, another type. */
    @Test
    public void everyBindingInflatesItsLayoutAndFindsItsViews() {
        // Wrapping the context in Theme_MegaBite makes the theme attributes the layouts use
        // resolve the way they do in the running app.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MegaBite));
        // A failing inflate or bind throws. The first broken layout fails the test, and the
        // layouts after it go unchecked.
        assertNotNull(ActivityHomeBinding.inflate(inflater).getRoot());
        assertNotNull(ActivityLoginBinding.inflate(inflater).getRoot());
        assertNotNull(ActivityTicketDetailBinding.inflate(inflater).getRoot());
        assertNotNull(ActivityTicketTabBinding.inflate(inflater).getRoot());
        assertNotNull(FragmentTab01Binding.inflate(inflater).getRoot());
        assertNotNull(FragmentTab02Binding.inflate(inflater).getRoot());
        assertNotNull(FragmentTab03Binding.inflate(inflater).getRoot());
        assertNotNull(FragmentTab04Binding.inflate(inflater).getRoot());
        assertNotNull(FragmentTab05Binding.inflate(inflater).getRoot());
        assertNotNull(FragmentTab06Binding.inflate(inflater).getRoot());
        assertNotNull(FragmentTicketBinding.inflate(inflater).getRoot());
        assertNotNull(ListTicketsBinding.inflate(inflater).getRoot());
    }
}
