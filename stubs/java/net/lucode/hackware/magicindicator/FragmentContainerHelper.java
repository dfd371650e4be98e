// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a small working replacement with only the members this app calls.
package net.lucode.hackware.magicindicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public class FragmentContainerHelper {

    /**
     * The bounds of the title at index. An index outside the list gets bounds extrapolated from the
     * nearest end: the first or last title shifted by its own width per missing step, so an
     * indicator can glide past either end.
     */
    public static PositionData getImitativePositionData(List<PositionData> positionDataList, int index) {
        if (index >= 0 && index < positionDataList.size()) {
            return positionDataList.get(index);
        }
        PositionData edge;
        int steps;
        if (index < 0) {
            edge = positionDataList.get(0);
            steps = index;
        } else {
            edge = positionDataList.get(positionDataList.size() - 1);
            steps = index - positionDataList.size() + 1;
        }
        int width = edge.mRight - edge.mLeft;
        PositionData result = new PositionData();
        result.mLeft = edge.mLeft + width * steps;
        result.mRight = edge.mRight + width * steps;
        return result;
    }
}
