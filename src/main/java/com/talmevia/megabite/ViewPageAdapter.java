/*
 * Supplies the pages of a ViewPager2 by building a new tab fragment each time the pager asks for a
 * page position, with getItemCount fixing the range at positions 0 through 5.
 */
package com.talmevia.megabite;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class ViewPageAdapter extends FragmentStateAdapter {

    public ViewPageAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public Fragment createFragment(int position) {

        // Position 0, and any position not listed below, falls through to Tab01.
        switch (position) {
            case 1: return new Tab02();
            case 2: return new Tab06();
            case 3: return new Tab03();
            case 4: return new Tab04();
            case 5: return new Tab05();
            default: return new Tab01();
        }
    }

    @Override
    public int getItemCount() {
        return 6;
    }
}
