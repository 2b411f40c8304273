package app.verb.ui;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import fragments.ImperfectConjugationFragment;
import fragments.PrimaryConjugationFragment;
import fragments.SecondaryConjugationFragment;
import fragments.TertiaryConjugationFragment;
import fragments.VerbNoteFragment;

import java.util.ArrayList;

/**
 * Five fixed pages, each created once and cached. getCount follows titles, so titles longer than
 * five make getItem return null.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    ArrayList titles;
    ArrayList tags;
    int mode;
    final SparseArray fragmentCache = new SparseArray();
    PrimaryConjugationFragment firstPage = null;
    TertiaryConjugationFragment secondPage = null;
    SecondaryConjugationFragment thirdPage = null;
    ImperfectConjugationFragment fourthPage = null;
    VerbNoteFragment fifthPage = null;

    public TabPagerAdapter(FragmentManager fm, ArrayList titles, ArrayList tags, int mode) {
        super(fm, 1);
        this.tags = tags;
        this.titles = titles;
        this.mode = mode;

    }
    @Override
    public int getCount() {
        return titles.size();
    }


    @Override
    public Fragment getItem(int position) {

        // Position 1 is TertiaryConjugationFragment and position 2 is
        // SecondaryConjugationFragment. The mapping follows position, not class-name order.
        switch (position) {
            case 0: {
                // Created lazily and reused, so mode is fixed at first creation for every page.
                if (firstPage == null) {
                    firstPage = PrimaryConjugationFragment.newInstance(mode);
                }
                return (PrimaryConjugationFragment) firstPage;
            }
            case 1: {
                if (secondPage == null) {
                    secondPage = TertiaryConjugationFragment.newInstance(mode);
                }
                return (TertiaryConjugationFragment) secondPage;
            }

            case 2: {
                if (thirdPage == null) {
                    thirdPage = SecondaryConjugationFragment.newInstance(mode);
                }
                return (SecondaryConjugationFragment) thirdPage;
            }
            case 3: {
                if (fourthPage == null) {
                    fourthPage = ImperfectConjugationFragment.newInstance(mode);
                }
                return (ImperfectConjugationFragment) fourthPage;
            }

            case 4: {
                if (fifthPage == null) {
                    // Only the last page reads tags, at index 4, so tags needs at least five
                    // entries once it is shown.
                    fifthPage = VerbNoteFragment.newInstance(mode, (String) tags.get(position));
                }
                return (VerbNoteFragment) fifthPage;
            }
        }
        // Positions outside 0 to 4 return null.
        return null;

    }
    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the end of titles return null. A negative position throws from
        // ArrayList.get.
        if (position < titles.size()) {
            return (CharSequence) titles.get(position);
        }
        return null;
    }
}
