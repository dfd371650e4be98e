// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a small working replacement with only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * The view drawn over a CommonNavigator's titles that follows the pager.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The bounds of every title, in title order, each time the titles are laid out. */
    void onPositionDataProvide(List<PositionData> dataList);
}
