/*
 * Hands a fixed list of fragments to FragmentPagerAdapter as pages and gives each page a title
 * from a separate list.
 */
package cn.jalmerel.bidding.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments, with one tab title per fragment (the titles
 * feed TabLayout.setupWithViewPager).
 */
public class GyFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public GyFragmentPagerAdapter(List<Fragment> fragments, List<String> titles, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The index wraps around the titles, so there may be fewer titles than pages: with three
        // pages and two titles, page 2 gets the first title.
        return titles.get(position % titles.size());
    }
}
