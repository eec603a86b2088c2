/*
 * Supplies a fixed set of four pages, each a fragment that shows one promoted app, with titles
 * "Page 0" to "Page 3". Any position outside 0 to 3 falls back to the first page.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class AppPagerAdapter extends FragmentPagerAdapter {

    public AppPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // This count must match the cases in getItem. Raising it alone only repeats the first
        // page.
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new TopAppFragment();
            case 1:
                return new SecondAppFragment();
            case 2:
                return new ThirdAppFragment();
            case 3:
                return new FourthAppFragment();
            default:
                return new TopAppFragment();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "Page " + position;
    }
}
