/*
 * Supplies eight pager pages, mapping positions 0 to 7 to Collage2Fragment through
 * Collage9Fragment in order. Each fragment gets a Bundle with its position under "someInt" and a
 * title under "someTitle". As a FragmentStatePagerAdapter, it builds pages through getItem as the
 * pager needs them, and the pager can destroy and restore them.
 */
package app.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.ui.collage.Collage2Fragment;
import app.ui.collage.Collage3Fragment;
import app.ui.collage.Collage4Fragment;
import app.ui.collage.Collage5Fragment;
import app.ui.collage.Collage6Fragment;
import app.ui.collage.Collage7Fragment;
import app.ui.collage.Collage8Fragment;
import app.ui.collage.Collage9Fragment;

public class SectionsPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter
{

  public SectionsPagerAdapter( androidx.fragment.app.FragmentManager fm)
  {
    super(fm);
  }

  @Override
  public int getCount()
  {
    // Fixed at eight, matching cases 0 to 7 in getItem; adding a page means changing both.
    return 8;
  }

  @Override
  public Fragment getItem(int position)
  {

    // One case per page, with a fresh fragment and Bundle on each call.
    switch (position)
    {
      case 0:
        Collage2Fragment fragment2 = new Collage2Fragment();
        Bundle args2 = new Bundle();

        // Each page's "someInt" equals its position, e.g. position 3 gets Collage5Fragment with
        // someInt 3.
        args2.putInt("someInt", 0);
        args2.putString("someTitle",
                        "Page # 1");
        fragment2.setArguments(args2);
        return fragment2;

      case 1:
        Collage3Fragment fragment3 = new Collage3Fragment();
        Bundle args3 = new Bundle();
        args3.putInt("someInt", 1);
        args3.putString("someTitle",
                        "Page # 2");
        fragment3.setArguments(args3);
        return fragment3;

      case 2:
        Collage4Fragment fragment4 = new Collage4Fragment();
        Bundle args4 = new Bundle();
        args4.putInt("someInt", 2);
        args4.putString("someTitle",
                        "Page # 3");
        fragment4.setArguments(args4);
        return fragment4;
      case 3:
        Collage5Fragment fragment5 = new Collage5Fragment();
        Bundle args5 = new Bundle();
        args5.putInt("someInt", 3);
        args5.putString("someTitle",
                        "Page # 4");
        fragment5.setArguments(args5);
        return fragment5;

      case 4:
        Collage6Fragment fragment6 = new Collage6Fragment();
        Bundle args6 = new Bundle();
        args6.putInt("someInt", 4);
        args6.putString("someTitle",
                        "Page # 5");
        fragment6.setArguments(args6);
        return fragment6;
      case 5:
        Collage7Fragment fragment7 = new Collage7Fragment();
        Bundle args7 = new Bundle();
        args7.putInt("someInt", 5);
        args7.putString("someTitle",
                        "Page # 6");
        fragment7.setArguments(args7);
        return fragment7;
      case 6:
        Collage8Fragment fragment8 = new Collage8Fragment();
        Bundle args8 = new Bundle();
        args8.putInt("someInt", 6);
        // Positions 5, 6 and 7 all carry the title "Page # 6".
        args8.putString("someTitle",
                        "Page # 6");
        fragment8.setArguments(args8);
        return fragment8;
      case 7:
        Collage9Fragment fragment9 = new Collage9Fragment();
        Bundle args9 = new Bundle();
        args9.putInt("someInt", 7);
        args9.putString("someTitle",
                        "Page # 6");
        fragment9.setArguments(args9);
        return fragment9;

    }
    // Reached only for positions outside 0 to 7, which the pager does not request while getCount
    // returns 8.
    return null;

  }
}
