/*
 * Flattens the table once, in the constructor, into one list of cells read row by row, where each
 * cell gives its first image. That list goes to the shared image grid, with as many columns as the
 * first row has cells.
 */
package com.ralvavan.niangaomama.micropage.component.table;

import android.content.Context;

import com.dorrotor.base_lib.micropage.MicroImageBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.micropage.component.imagelist.MicroImageGridAdapter;

import java.util.ArrayList;
import java.util.List;

/** The "table" component: its cells row by row, each showing the cell's first image. */
public class MicroTableAdapter extends MicroImageGridAdapter<MicroTableBean> {
    private final List<MicroImageBean> cells = new ArrayList<>();

    public MicroTableAdapter(Context context, MicroTableBean data) {
        super(context, data);
        if (data != null && data.getTableInfo() != null) {
            for (List<MicroTableCellBean> row : data.getTableInfo()) {
                for (MicroTableCellBean cell : row) {
                    cells.add(CollectionUtils.getListItem(cell.getData(), 0));
                }
            }
        }
    }

    @Override
    protected List<MicroImageBean> images() {
        return cells;
    }

    @Override
    protected int columns() {
        // The count is never below 1, so a missing or empty first row still gives a one-column
        // grid. Two rows of three cells give six cells in three columns.
        return Math.max(1, CollectionUtils.size(CollectionUtils.getListItem(data.getTableInfo(), 0)));
    }
}
