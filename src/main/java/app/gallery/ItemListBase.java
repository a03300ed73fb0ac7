package app.gallery;

import d.l.a.i_2;
import d.l.a.o;

import java.util.ArrayList;

/**
 * Pager base over o; the constructor forwards the fragment manager and behavior unchanged.
 */
public class ItemListBase extends o {

    public ItemListBase(i_2 fragmentManager, int behavior) {
        super(fragmentManager, behavior);

        // The new list is not stored anywhere, so it has no effect.
        new ArrayList<>();
    }
}
