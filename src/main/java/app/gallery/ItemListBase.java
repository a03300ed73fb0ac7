package app.gallery;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.download.ui.VideosFragment;

import java.util.ArrayList;

/**
 * Pager over the downloads page; the constructor forwards the fragment manager and behavior unchanged.
 */
public class ItemListBase extends FragmentPagerAdapter {

    public ItemListBase(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);

        // The new list is not stored anywhere, so it has no effect.
        new ArrayList<>();
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Fragment getItem(int position) {
        return new VideosFragment();
    }
}
