/*
 * Shows one ticket as six swipeable tabs. ViewPageAdapter supplies the pages, and
 * TabLayoutMediator labels each tab from TAB_TITLES by its position.
 */
package com.talmevia.megabite;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayoutMediator;
import com.talmevia.megabite.databinding.ActivityTicketTabBinding;

/**
 * One ticket in six tabs, in ViewPageAdapter's order.
 */
public class TicketTab extends AppCompatActivity {

    /**
     * Indexed by page position, so its order and length must match the adapter's pages; a seventh
     * page would index past the end.
     */
    private static final int[] TAB_TITLES = {R.string.tab_detalle, R.string.tab_instalacion,
            R.string.tab_equipos, R.string.tab_fotos, R.string.tab_firma, R.string.tab_pagos};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTicketTabBinding binding = ActivityTicketTabBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.viewPager.setAdapter(new ViewPageAdapter(this));
        new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                (tab, position) -> tab.setText(TAB_TITLES[position])).attach();
    }
}
