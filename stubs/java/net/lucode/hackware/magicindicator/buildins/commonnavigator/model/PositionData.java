// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a small working replacement with only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Horizontal bounds of one title view, in pixels within the navigator's title row.
 */
public class PositionData {
    public int mLeft;
    public int mRight;
}
