// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a small working replacement with only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * One title view of a CommonNavigator, told when its page becomes or stops being the selected one.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
