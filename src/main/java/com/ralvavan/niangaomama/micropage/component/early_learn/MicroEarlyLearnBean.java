package com.ralvavan.niangaomama.micropage.component.early_learn;

import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;

/** The "earlyEduPlayer" component; its content comes from MicroEarlyLearnExecutor. */
public class MicroEarlyLearnBean extends BaseMicroComponentBean {
}
