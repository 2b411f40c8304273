/*
 * Supplies the pages of the verb detail tabs, each built for one verb id. getItem maps positions 0
 * to 4 to the conjugation and note fragments, creating each on first request and keeping it in a
 * field. getCount and getPageTitle follow the titles list, while the tags list is read only for
 * the note page.
 */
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

public class TabPagerAdapter extends FragmentPagerAdapter {
    ArrayList titles;
    ArrayList tags;
    int verbId;
    final SparseArray fragmentCache = new SparseArray();
    PrimaryConjugationFragment firstPage = null;
    TertiaryConjugationFragment secondPage = null;
    SecondaryConjugationFragment thirdPage = null;
    ImperfectConjugationFragment fourthPage = null;
    VerbNoteFragment fifthPage = null;

    public TabPagerAdapter(FragmentManager fm, ArrayList titles, ArrayList tags, int verbId) {
        // With this behaviour only the visible page is resumed; off-screen pages stay at most
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tags = tags;
        this.titles = titles;
        this.verbId = verbId;

    }
    @Override
    public int getCount() {
        // The page count comes from titles, while only positions 0 to 4 have a page below.
        return titles.size();
    }


    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0: {
                // Created lazily and reused, so verbId is fixed at first creation for every page.
                if (firstPage == null) {
                    firstPage = PrimaryConjugationFragment.newInstance(verbId);
                }
                return firstPage;
            }
            case 1: {
                if (secondPage == null) {
                    // Position 1 holds the tertiary fragment and position 2 the secondary one, in
                    // that order.
                    secondPage = TertiaryConjugationFragment.newInstance(verbId);
                }
                return secondPage;
            }

            case 2: {
                if (thirdPage == null) {
                    thirdPage = SecondaryConjugationFragment.newInstance(verbId);
                }
                return thirdPage;
            }
            case 3: {
                if (fourthPage == null) {
                    fourthPage = ImperfectConjugationFragment.newInstance(verbId);
                }
                return fourthPage;
            }

            case 4: {
                if (fifthPage == null) {
                    // The note page is the only one given a tag, taken from the same index, so
                    // tags needs at least five entries when this page is requested.
                    fifthPage = VerbNoteFragment.newInstance(verbId, (String) tags.get(position));
                }
                return fifthPage;
            }
        }
        return null;

    }
    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the end of the titles list get a null title.
        if (position < titles.size()) {
            return (CharSequence) titles.get(position);
        }
        return null;
    }
}
