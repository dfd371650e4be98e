package com.dorrotor.base_lib.utils.micropage;

import androidx.recyclerview.widget.LinearSnapHelper;

/** Snaps a horizontal strip of micro page items so that one item settles in place after a fling. */
public class MicroSnapHelper extends LinearSnapHelper {
}
