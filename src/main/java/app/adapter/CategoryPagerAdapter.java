package app.adapter;

import a.m.a.o;

public class CategoryPagerAdapter extends o {

    public int tabCount;
    public CategoryPagerAdapter(a.m.a.i fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    // Tab title for the given page
    @Override
    public CharSequence a(int position)
    {
        // Only positions 0 to 6 have titles. Any other position gets null, so a tabCount above 7
        // leaves the extra tabs untitled.
        switch (position)
        {
            case 0:
                return "Trending";
            case 1:
                return "Popular";
            case 2:
                return "Magical";
            case 3:
                return "Love";
            case 4:
                return "Dialogue";
            case 5:
                return "Birthday";
            case 6:
                return "Anniversary";
            default:
                return null;
        }
    }
}
